package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcCacheAttribute; getGcCacheAttributeDao returns this type.
 */
public class GcCacheAttributeTopiaDao extends AbstractGcCacheAttributeTopiaDao<GcCacheAttribute> {
} //GcCacheAttributeTopiaDao
