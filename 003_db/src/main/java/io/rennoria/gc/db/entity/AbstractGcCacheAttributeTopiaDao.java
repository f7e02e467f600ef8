/*
 * Adds no members to GeneratedGcCacheAttributeTopiaDao, and E stays bounded by GcCacheAttribute.
 */
package io.rennoria.gc.db.entity;

public class AbstractGcCacheAttributeTopiaDao<E extends GcCacheAttribute> extends GeneratedGcCacheAttributeTopiaDao<E> {
} //AbstractGcCacheAttributeTopiaDao
