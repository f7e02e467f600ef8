/*
 * Joins the server URL and a route with a slash, so "GcCacheService/getGcNames" lands under the
 * server root. It hands the token supplier to the builder uncalled, which leaves the moment of
 * login to the request.
 */
package io.rennoria.gc.rest.client;

import io.rennoria.java4all.http.HRequestBuilder;

import java.util.function.Supplier;

/**
 * Builds requests to paths under the server URL.
 */
public class GcRequestBuilderFactory {

    private final String serverUrl;

    private final Supplier<String> authToken;

    public GcRequestBuilderFactory(String serverUrl, Supplier<String> authToken) {
        this.serverUrl = serverUrl;
        this.authToken = authToken;
    }

    public HRequestBuilder create(String path) {
        return new HRequestBuilder(serverUrl + "/" + path, authToken);
    }
}
