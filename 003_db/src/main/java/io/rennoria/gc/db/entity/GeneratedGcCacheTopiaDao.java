/*
 * Binds the shared DAO base to GcCache by reporting that entity class; the cast is unchecked
 * because E may be any subtype.
 */
package io.rennoria.gc.db.entity;

/**
 * DAO of GcCache: the stand-in's queries, with the finders the callers use.
 */
public abstract class GeneratedGcCacheTopiaDao<E extends GcCache> extends AbstractGcDbTopiaDao<E> {

    @Override
    @SuppressWarnings("unchecked")
    public Class<E> getEntityClass() {
        return (Class<E>) GcCache.class;
    }
}
