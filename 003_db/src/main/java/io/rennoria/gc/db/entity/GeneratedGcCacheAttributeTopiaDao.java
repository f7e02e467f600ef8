/*
 * Binds the shared DAO base to GcCacheAttribute by reporting that entity class; the cast is
 * unchecked because E may be any subtype.
 */
package io.rennoria.gc.db.entity;

/**
 * DAO of GcCacheAttribute: the stand-in's queries, with the finders the callers use.
 */
public abstract class GeneratedGcCacheAttributeTopiaDao<E extends GcCacheAttribute> extends AbstractGcDbTopiaDao<E> {

    @Override
    @SuppressWarnings("unchecked")
    public Class<E> getEntityClass() {
        return (Class<E>) GcCacheAttribute.class;
    }
}
