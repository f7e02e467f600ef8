package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcCacheAttribute; getGcCacheAttributeDao casts its lookup result to this type.
 */
public class GcCacheAttributeTopiaDao extends AbstractGcCacheAttributeTopiaDao<GcCacheAttribute> {
} //GcCacheAttributeTopiaDao
