/*
 * Shares one config and one service context between the services of a desktop app. login stores
 * the new session id in the context, newService attaches that same context to any service, and
 * logout ends the session before clearing the id.
 */
package io.rennoria.gc.ui;

import io.rennoria.gc.config.GcConfig;
import io.rennoria.gc.service.GcAuthService;
import io.rennoria.gc.service.GcServiceContext;
import io.rennoria.gc.service.GcServiceSupport;

/**
 * What a desktop app shares: its config and the site session its services work in.
 */
public class GcApplicationContext<C extends GcConfig> {

    private final C config;

    /**
     * A single context for every service from newService, so they all see the auth id that login
     * sets.
     */
    private final GcServiceContext serviceContext = new GcServiceContext();

    public GcApplicationContext(C config) {
        this.config = config;
    }

    public C getConfig() {
        return config;
    }

    /**
     * Logs in to the site with the config's login and password; a refused login throws
     * GcLoginException.
     */
    public void login() {
        // This GcAuthService is not attached to the context, since there is no session yet; only
        // the id it returns is kept.
        serviceContext.setAuthId(new GcAuthService().login(config.getLogin(), config.getPassword()));
    }

    public void logout() {
        // Runs in the current session, so it must come before the id is cleared.
        newService(new GcAuthService()).logout();
        serviceContext.setAuthId(null);
    }

    /**
     * The service, working in this app's session.
     */
    public <S extends GcServiceSupport> S newService(S service) {
        // Attaches the context to the instance passed in and returns that same instance.
        service.setServiceContext(serviceContext);
        return service;
    }
}
