/*
 * getRequestContext makes one of these per request. It reads the shared
 * GcRestApiApplicationContext from the server context attribute that GcRestApiServerListener set
 * at start. newService calls are then forwarded with the caller's token.
 */
package io.rennoria.gc.rest.api;

import io.rennoria.gc.service.api.GcService;

import org.debux.webmotion.server.call.HttpContext;

/**
 * One request: the caller's auth token (the session id that login gave, sent as
 * "Authorization: Bearer <id>") and the services working for it.
 */
public class GcRestApiRequestContext {

    private final GcRestApiApplicationContext applicationContext;

    private final String authToken;

    private GcRestApiRequestContext(GcRestApiApplicationContext applicationContext, String authToken) {
        this.applicationContext = applicationContext;
        this.authToken = authToken;
    }

    public static GcRestApiRequestContext getRequestContext(HttpContext context) {
        String authorization = context.getRequest().getHeader("Authorization");
        // The prefix is stripped in any case: "Bearer abc" and "bearer abc" both give "abc". A
        // header without the prefix is kept whole, and no header gives a null token.
        return new GcRestApiRequestContext((GcRestApiApplicationContext) context.getServerContext().getAttribute(GcRestApiApplicationContext.class.getName()),
                                           authorization == null ? null : authorization.replaceFirst("(?i)^bearer ", ""));
    }

    public String getAuthToken() {
        return authToken;
    }

    public <S extends GcService> S newService(Class<S> serviceType) {
        return applicationContext.newService(serviceType, authToken);
    }
}
