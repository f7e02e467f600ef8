/*
 * Binds the shared DAO base to GcCacheStateStats by reporting that entity class; the cast is
 * unchecked because E may be any subtype.
 */
package io.rennoria.gc.db.entity;

/**
 * DAO of GcCacheStateStats: the stand-in's queries, with the finders the callers use.
 */
public abstract class GeneratedGcCacheStateStatsTopiaDao<E extends GcCacheStateStats> extends AbstractGcDbTopiaDao<E> {

    @Override
    @SuppressWarnings("unchecked")
    public Class<E> getEntityClass() {
        return (Class<E>) GcCacheStateStats.class;
    }
}
