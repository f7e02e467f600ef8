/*
 * Binds the shared DAO base to GcAttribute by reporting that entity class; the cast is unchecked
 * because E may be any subtype.
 */
package io.rennoria.gc.db.entity;

/**
 * DAO of GcAttribute: the stand-in's queries, with the finders the callers use.
 */
public abstract class GeneratedGcAttributeTopiaDao<E extends GcAttribute> extends AbstractGcDbTopiaDao<E> {

    @Override
    @SuppressWarnings("unchecked")
    public Class<E> getEntityClass() {
        return (Class<E>) GcAttribute.class;
    }
}
