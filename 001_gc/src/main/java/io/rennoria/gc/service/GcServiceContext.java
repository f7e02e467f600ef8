package io.rennoria.gc.service;

import java.util.Optional;

@SuppressWarnings("WeakerAccess")
public class GcServiceContext {

    private String authId;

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
}
