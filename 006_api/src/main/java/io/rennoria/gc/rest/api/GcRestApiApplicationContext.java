/*
 * Holds what every request shares and builds a fresh service object for each call. The constructor
 * opens the database from the config and, when a neutral login is set, logs in once with it and
 * keeps the returned auth id. Any runtime failure there becomes
 * GcRestApiApplicationContextInitException. newService then gives each new service its own
 * GcServiceContext, carrying the caller's token plus the shared database and neutral auth id.
 */
package io.rennoria.gc.rest.api;

import io.rennoria.gc.db.entity.GcDbTopiaApplicationContext;
import io.rennoria.gc.service.GcAuthService;
import io.rennoria.gc.service.GcServiceContext;
import io.rennoria.gc.service.GcServiceSupport;
import io.rennoria.gc.service.api.GcService;
import io.rennoria.gc.service.api.LoginService;
import io.rennoria.java4all.http.ClassMapping;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * What every request shares: the database, the neutral account's session (when configured), and
 * the service implementations (io.rennoria.gc.service.X for the interface X; GcAuthService for
 * LoginService).
 */
public class GcRestApiApplicationContext {

    private static final Log log = LogFactory.getLog(GcRestApiApplicationContext.class);

    private final GcDbTopiaApplicationContext database;

    private final String neutralAuthId;

    private final ClassMapping<GcService, GcServiceSupport> implementations = new ClassMapping<>(GcService.class.getPackage(), GcServiceSupport.class.getPackage(), "");

    public GcRestApiApplicationContext(GcRestApiConfig config) {
        try {
            database = new GcDbTopiaApplicationContext(config.get());
            // Without a neutral login neutralAuthId stays null, and both the log message below and
            // every service context receive that null.
            neutralAuthId = config.getNeutralLogin() == null ? null : new GcAuthService().login(config.getNeutralLogin(), config.getNeutralPassword());
        } catch (RuntimeException e) {
            throw new GcRestApiApplicationContextInitException("Can't start the application context", e);
        }
        log.info("Application context started" + (neutralAuthId == null ? " without neutral account" : " with neutral account " + config.getNeutralLogin()));
    }

    /**
     * The implementation of the service, working for the given session (none for a login).
     */
    public <S extends GcService> S newService(Class<S> serviceType, String authToken) {
        // LoginService is the one interface whose implementation does not follow the package
        // mapping; every other type is looked up in implementations.
        Class<?> implementation = serviceType == LoginService.class ? GcAuthService.class : implementations.getClass(serviceType);
        try {
            // The implementation needs a no-argument constructor; a missing or failing one ends in
            // IllegalStateException. A class that does not implement the requested interface fails
            // at the cast below.
            GcServiceSupport service = (GcServiceSupport) implementation.getDeclaredConstructor().newInstance();
            GcServiceContext serviceContext = GcServiceContext.create(authToken);
            serviceContext.setDatabase(database);
            serviceContext.setNeutralAuthId(neutralAuthId);
            service.setServiceContext(serviceContext);
            return serviceType.cast(service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + implementation, e);
        }
    }
}
