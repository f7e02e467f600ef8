package io.rennoria.gc.service;

import io.rennoria.gc.db.entity.GcDbTopiaApplicationContext;

import java.util.Optional;

@SuppressWarnings("WeakerAccess")
public class GcServiceContext {

    private String authId;

    private GcDbTopiaApplicationContext database;

    private String neutralAuthId;

    public static GcServiceContext create(String authId) {
        GcServiceContext gcServiceContext = new GcServiceContext();
        gcServiceContext.setAuthId(authId);
        return gcServiceContext;
    }

    /**
     * Empty when no id was set, or null was set.
     */
    public Optional<String> getAuthId() {
        return Optional.ofNullable(authId);
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    /**
     * Empty when the program works without a database (the archeo checker).
     */
    public Optional<GcDbTopiaApplicationContext> getDatabase() {
        return Optional.ofNullable(database);
    }

    public void setDatabase(GcDbTopiaApplicationContext database) {
        this.database = database;
    }

    /**
     * The session of the program's neutral account (one with no corrected coordinates), if any.
     */
    public Optional<String> getNeutralAuthId() {
        return Optional.ofNullable(neutralAuthId);
    }

    public void setNeutralAuthId(String neutralAuthId) {
        this.neutralAuthId = neutralAuthId;
    }
}
