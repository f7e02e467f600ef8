package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcCacheStateStats; getGcCacheStateStatsDao casts its lookup result to this type.
 */
public class GcCacheStateStatsTopiaDao extends AbstractGcCacheStateStatsTopiaDao<GcCacheStateStats> {
} //GcCacheStateStatsTopiaDao
