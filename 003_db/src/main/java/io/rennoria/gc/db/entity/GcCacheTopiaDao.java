package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcCache; getGcCacheDao returns this type.
 */
public class GcCacheTopiaDao extends AbstractGcCacheTopiaDao<GcCache> {
}
