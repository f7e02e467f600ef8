/*
 * Adds no members to GeneratedGcCacheCountryStatsTopiaDao, and E stays bounded by
 * GcCacheCountryStats.
 */
package io.rennoria.gc.db.entity;

public class AbstractGcCacheCountryStatsTopiaDao<E extends GcCacheCountryStats> extends GeneratedGcCacheCountryStatsTopiaDao<E> {
} //AbstractGcCacheCountryStatsTopiaDao
