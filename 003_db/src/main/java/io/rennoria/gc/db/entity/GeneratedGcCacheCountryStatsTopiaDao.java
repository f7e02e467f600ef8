/*
 * Binds the shared DAO base to GcCacheCountryStats by reporting that entity class; the cast is
 * unchecked because E may be any subtype.
 */
package io.rennoria.gc.db.entity;

/**
 * DAO of GcCacheCountryStats: the stand-in's queries, with the finders the callers use.
 */
public abstract class GeneratedGcCacheCountryStatsTopiaDao<E extends GcCacheCountryStats> extends AbstractGcDbTopiaDao<E> {

    @Override
    @SuppressWarnings("unchecked")
    public Class<E> getEntityClass() {
        return (Class<E>) GcCacheCountryStats.class;
    }
}
