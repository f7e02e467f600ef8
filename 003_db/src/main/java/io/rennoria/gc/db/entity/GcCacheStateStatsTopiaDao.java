package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcCacheStateStats; getGcCacheStateStatsDao returns this type.
 */
public class GcCacheStateStatsTopiaDao extends AbstractGcCacheStateStatsTopiaDao<GcCacheStateStats> {
} //GcCacheStateStatsTopiaDao
