package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcCache; getGcCacheDao casts its lookup result to this type.
 */
public class GcCacheTopiaDao extends AbstractGcCacheTopiaDao<GcCache> {
}
