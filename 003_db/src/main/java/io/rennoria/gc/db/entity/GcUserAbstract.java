/*
 * Holds a user record's six persisted fields as a ToPIA entity, with plain getters and setters
 * that store and return values without checks or conversion. A TopiaEntityVisitor walks the entity
 * through accept, which reports every field between a start and an end call.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntityVisitor;
import org.nuiton.topia.persistence.TopiaException;
import org.nuiton.topia.persistence.internal.AbstractTopiaEntity;

public abstract class GcUserAbstract extends AbstractTopiaEntity implements GcUser {
    protected String name;

    /**
     * Being an int, userId reads as 0 until set, so an unset id cannot be told apart from zero;
     * the same holds for cachesOwnedInFrance.
     */
    protected int userId;

    protected String userGuid;

    /**
     * Kept as free text rather than a date, so its format is whatever the caller passes to
     * setMemberSince.
     */
    protected String memberSince;

    protected int cachesOwnedInFrance;

    protected String comment;

    private static final long serialVersionUID = 3774357564836557881L;

    @Override
    public void accept(TopiaEntityVisitor visitor) throws TopiaException {
        // start comes before the field visits and end after them, so the visitor sees one complete
        // entity per accept call.
        visitor.start(this);
        accept0(visitor);
        visitor.end(this);
    }

    /**
     * Kept apart from accept so an override can report extra fields while start and end stay in
     * one place.
     */
    protected void accept0(TopiaEntityVisitor visitor) throws TopiaException {
        // Each field goes out with its name, declared type and current value, always in this
        // order.
        visitor.visit(this, "name", String.class, name);
        visitor.visit(this, "userId", int.class, userId);
        visitor.visit(this, "userGuid", String.class, userGuid);
        visitor.visit(this, "memberSince", String.class, memberSince);
        visitor.visit(this, "cachesOwnedInFrance", int.class, cachesOwnedInFrance);
        visitor.visit(this, "comment", String.class, comment);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    @Override
    public String getUserGuid() {
        return userGuid;
    }

    @Override
    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    @Override
    public String getMemberSince() {
        return memberSince;
    }

    @Override
    public void setCachesOwnedInFrance(int cachesOwnedInFrance) {
        this.cachesOwnedInFrance = cachesOwnedInFrance;
    }

    @Override
    public int getCachesOwnedInFrance() {
        return cachesOwnedInFrance;
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String getComment() {
        return comment;
    }
}
