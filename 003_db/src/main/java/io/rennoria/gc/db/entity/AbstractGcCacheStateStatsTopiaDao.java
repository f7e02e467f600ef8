/*
 * Adds no members to GeneratedGcCacheStateStatsTopiaDao, and E stays bounded by GcCacheStateStats.
 */
package io.rennoria.gc.db.entity;

public class AbstractGcCacheStateStatsTopiaDao<E extends GcCacheStateStats> extends GeneratedGcCacheStateStatsTopiaDao<E> {
} //AbstractGcCacheStateStatsTopiaDao
