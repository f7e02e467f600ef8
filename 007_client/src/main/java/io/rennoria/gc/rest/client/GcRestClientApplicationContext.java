/*
 * Client-side service context: newService gives an HTTP client for a service interface, bound to
 * this context, and each client sends its requests through executeRequest. Requests carry a token
 * from the supplier made in the constructor. That supplier logs in with the configured login and
 * password the first time a token is needed and reuses the stored id after that. One HttpClient
 * serves every request.
 */
package io.rennoria.gc.rest.client;

import io.rennoria.gc.http.GcExecuteRequestException;
import io.rennoria.gc.http.GcLoginException;
import io.rennoria.gc.http.GcResponseErrorException;
import io.rennoria.gc.http.GcResponseNotAvailableException;
import io.rennoria.gc.rest.client.v1.ClassMappingRestClient;
import io.rennoria.gc.rest.client.v1.GcRestClientServiceSupport;
import io.rennoria.gc.service.GcServiceContext;
import io.rennoria.gc.service.api.GcCacheService;
import io.rennoria.gc.service.api.GcService;
import io.rennoria.gc.service.api.GcServiceSupport;
import io.rennoria.gc.service.api.GcUserService;
import io.rennoria.gc.service.api.LoginService;
import io.rennoria.java4all.http.HRequest;
import io.rennoria.java4all.http.HResponse;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.http.HttpClient;

/**
 * The client's service context: the server, and the session token, got by logging in with the
 * config's login and password before the first call that needs it.
 */
public class GcRestClientApplicationContext extends GcServiceContext {

    private final GcRestClientConfig config;

    private final GcRequestBuilderFactory requestBuilderFactory;

    private final ClassMappingRestClient classMapping = new ClassMappingRestClient();

    private final HttpClient client = HttpClient.newHttpClient();

    public GcRestClientApplicationContext(GcRestClientConfig config) {
        this.config = config;
        // Lazy login: while getAuthId() is empty, the LoginService client is asked for a token,
        // which setAuthId stores. After setAuthId(null), as the client test does, the next request
        // logs in again.
        this.requestBuilderFactory = new GcRequestBuilderFactory(config.getServerUrl(), () -> {
            if (getAuthId().isEmpty()) {
                setAuthId(newService(LoginService.class).login(config.getLogin(), config.getPassword()));
            }
            return getAuthId().get();
        });
    }

    public GcRequestBuilderFactory getRequestBuilderFactory() {
        return requestBuilderFactory;
    }

    public HResponse executeRequest(HRequest request) {
        try {
            // ConnectException is caught before IOException, its parent, so an unreachable server
            // becomes GcResponseNotAvailableException naming the server URL; if that URL does not
            // parse, the MalformedURLException is wrapped instead.
            return request.send(client, GcServiceSupport.gson());
        } catch (ConnectException e) {
            try {
                throw new GcResponseNotAvailableException(new URL(config.getServerUrl()));
            } catch (MalformedURLException malformed) {
                throw new GcExecuteRequestException(malformed);
            }
        } catch (IOException e) {
            throw new GcExecuteRequestException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so callers higher up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new GcExecuteRequestException(e);
        }
    }

    /**
     * A 401 (unknown session, refused login) throws GcLoginException, another unexpected status
     * GcResponseErrorException.
     */
    public HResponse executeRequest(HRequest request, int expectedStatusCode) {
        HResponse response = executeRequest(request);
        // Checked before the expected status, so a 401 always ends in GcLoginException, even when
        // 401 was the expected code.
        if (response.getStatusCode() == 401) {
            throw new GcLoginException(request + " refused: " + response.getBody());
        }
        if (response.getStatusCode() != expectedStatusCode) {
            throw new GcResponseErrorException(String.format("%s answered %d, expected %d", request, response.getStatusCode(), expectedStatusCode));
        }
        return response;
    }

    public <S extends GcService> S newService(Class<S> serviceType) {
        try {
            // The mapped client class needs an accessible no-argument constructor. Each call makes
            // a new instance, and any reflective failure becomes IllegalStateException.
            GcRestClientServiceSupport service = classMapping.getClass(serviceType).getDeclaredConstructor().newInstance();
            service.setServiceContext(this);
            // A mapped class that does not implement serviceType fails here with
            // ClassCastException.
            return serviceType.cast(service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create client of " + serviceType, e);
        }
    }

    public GcCacheService newCacheService() {
        return newService(GcCacheService.class);
    }

    public GcUserService newUserService() {
        return newService(GcUserService.class);
    }
}
