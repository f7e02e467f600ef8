package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcAttribute; getGcAttributeDao returns this type.
 */
public class GcAttributeTopiaDao extends AbstractGcAttributeTopiaDao<GcAttribute> {
} //GcAttributeTopiaDao
