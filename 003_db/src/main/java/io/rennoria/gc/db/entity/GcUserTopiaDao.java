package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcUser; getGcUserDao casts its lookup result to this type.
 */
public class GcUserTopiaDao extends AbstractGcUserTopiaDao<GcUser> {
}
