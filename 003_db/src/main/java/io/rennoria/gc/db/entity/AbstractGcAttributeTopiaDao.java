/*
 * Adds no members to GeneratedGcAttributeTopiaDao. GcAttributeTopiaDao fixes its type to
 * GcAttribute.
 */
package io.rennoria.gc.db.entity;

public class AbstractGcAttributeTopiaDao<E extends GcAttribute> extends GeneratedGcAttributeTopiaDao<E> {
} //AbstractGcAttributeTopiaDao
