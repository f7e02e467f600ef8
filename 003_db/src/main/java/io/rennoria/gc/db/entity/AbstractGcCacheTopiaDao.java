/*
 * Adds no members to GeneratedGcCacheTopiaDao, and E stays bounded by GcCache.
 */
package io.rennoria.gc.db.entity;

public class AbstractGcCacheTopiaDao<E extends GcCache> extends GeneratedGcCacheTopiaDao<E> {
} //AbstractGcCacheTopiaDao
