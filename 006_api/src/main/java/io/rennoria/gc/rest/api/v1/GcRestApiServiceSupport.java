/*
 * Base of the REST controllers: a subclass passes its service interface to the constructor, and
 * each delegating call gets the implementation from the current request context.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.rest.api.internal.GcRestMotionController;
import io.rennoria.gc.service.api.GcService;

/**
 * Controller of one service: each call runs on the implementation of S working for the caller's
 * session and the server's database.
 */
public abstract class GcRestApiServiceSupport<S extends GcService> extends GcRestMotionController {

    private final Class<S> serviceType;

    protected GcRestApiServiceSupport(Class<S> serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Asked again on every call, so the controller keeps nothing between requests.
     */
    protected S getService() {
        return getRequestContext().newService(serviceType);
    }
}
