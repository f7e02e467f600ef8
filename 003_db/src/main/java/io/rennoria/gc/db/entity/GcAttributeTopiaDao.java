package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcAttribute; getGcAttributeDao casts its lookup result to this type.
 */
public class GcAttributeTopiaDao extends AbstractGcAttributeTopiaDao<GcAttribute> {
} //GcAttributeTopiaDao
