package io.rennoria.gc.rest.api.internal;

import io.rennoria.gc.rest.api.GcRestApiRequestContext;

import org.debux.webmotion.server.WebMotionController;

public abstract class GcRestMotionController extends WebMotionController {

    /**
     * Looked up from the current WebMotion context on every call; nothing is cached in the
     * controller.
     */
    protected GcRestApiRequestContext getRequestContext() {
        return GcRestApiRequestContext.getRequestContext(getContext());
    }

}
