package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcCacheCountryStats; getGcCacheCountryStatsDao casts its lookup result to this
 * type.
 */
public class GcCacheCountryStatsTopiaDao extends AbstractGcCacheCountryStatsTopiaDao<GcCacheCountryStats> {
} //GcCacheCountryStatsTopiaDao
