/*
 * Declares a ToPIA persistent user entity with getter and setter pairs for a name, a numeric id, a
 * GUID, a membership start kept as text, a count of caches owned in France, and a free comment.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntity;

public interface GcUser extends TopiaEntity {

    /**
     * Each constant spells the bean property name of one getter and setter pair below.
     */
    String PROPERTY_NAME = "name";
    String PROPERTY_USER_ID = "userId";
    String PROPERTY_USER_GUID = "userGuid";
    String PROPERTY_MEMBER_SINCE = "memberSince";
    String PROPERTY_CACHES_OWNED_IN_FRANCE = "cachesOwnedInFrance";
    String PROPERTY_COMMENT = "comment";

    void setName(String name);

    String getName();

    void setUserId(int userId);

    int getUserId();

    void setUserGuid(String userGuid);

    String getUserGuid();

    void setMemberSince(String memberSince);

    String getMemberSince();

    void setCachesOwnedInFrance(int cachesOwnedInFrance);

    int getCachesOwnedInFrance();

    void setComment(String comment);

    String getComment();

}
