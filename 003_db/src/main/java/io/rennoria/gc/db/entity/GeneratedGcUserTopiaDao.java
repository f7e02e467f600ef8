/*
 * Binds the shared DAO base to GcUser and adds two query starters that filter on the user id and
 * on the user GUID.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaQueryBuilderAddCriteriaOrRunQueryStep;

/**
 * DAO of GcUser: the stand-in's queries, with the finders the callers use.
 */
public abstract class GeneratedGcUserTopiaDao<E extends GcUser> extends AbstractGcDbTopiaDao<E> {

    @Override
    @SuppressWarnings("unchecked")
    public Class<E> getEntityClass() {
        return (Class<E>) GcUser.class;
    }

    /**
     * Returns a step on which more criteria can be added before the query runs; the tests end it
     * with tryFindAny, which gives an empty Optional when no user has the id.
     */
    public TopiaQueryBuilderAddCriteriaOrRunQueryStep<E> forUserIdEquals(int userId) {
        return forEquals(GcUser.PROPERTY_USER_ID, userId);
    }

    public TopiaQueryBuilderAddCriteriaOrRunQueryStep<E> forUserGuidEquals(String userGuid) {
        return forEquals(GcUser.PROPERTY_USER_GUID, userGuid);
    }
}
