package io.rennoria.gc.db.entity;

/**
 * DAO bound to GcUser; getGcUserDao returns this type.
 */
public class GcUserTopiaDao extends AbstractGcUserTopiaDao<GcUser> {
}
