/*
 * Adds no members to GeneratedGcUserTopiaDao, and E stays bounded by GcUser.
 */
package io.rennoria.gc.db.entity;

public class AbstractGcUserTopiaDao<E extends GcUser> extends GeneratedGcUserTopiaDao<E> {
} //AbstractGcUserTopiaDao
