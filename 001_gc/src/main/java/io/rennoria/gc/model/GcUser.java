/*
 * Mutable bean for a geocacher; GcCacheService sets only the name and user id when it reads a
 * cache page. Equality and hash rest on the int user id alone, so every user whose id was never
 * set (0) equals every other such user.
 */
package io.rennoria.gc.model;

/**
 * A geocacher: name, site ids, and how many caches they own in France; two with the same user id are the same.
 */
public class GcUser implements GcDto {

    private String name;

    private int userId;

    private String userGuid;

    private String memberSince;

    private int cachesOwnedInFrance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getMemberSince() {
        return memberSince;
    }

    public void setMemberSince(String memberSince) {
        this.memberSince = memberSince;
    }

    public int getCachesOwnedInFrance() {
        return cachesOwnedInFrance;
    }

    public void setCachesOwnedInFrance(int cachesOwnedInFrance) {
        this.cachesOwnedInFrance = cachesOwnedInFrance;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GcUser && userId == ((GcUser) o).userId;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so changing it while the object sits in a hash set makes the
        // object unreachable there.
        return userId;
    }
}
