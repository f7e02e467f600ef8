package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcCacheCountryStats; getGcCacheCountryStatsDao returns this type.
 */
public class GcCacheCountryStatsTopiaDao extends AbstractGcCacheCountryStatsTopiaDao<GcCacheCountryStats> {
} //GcCacheCountryStatsTopiaDao
