/*
 * Base class for the REST clients. It gives each client the application context, that context's
 * request builder factory and request execution, and builds the operation path for each call.
 */
package io.rennoria.gc.rest.client.v1;

import io.rennoria.gc.rest.client.GcRequestBuilderFactory;
import io.rennoria.gc.rest.client.GcRestClientApplicationContext;
import io.rennoria.gc.service.api.GcServiceSupport;
import io.rennoria.java4all.http.HRequest;
import io.rennoria.java4all.http.HRequestBuilder;
import io.rennoria.java4all.http.HResponse;
import io.rennoria.java4all.http.HRestClientService;

import org.apache.commons.lang3.StringUtils;

public abstract class GcRestClientServiceSupport extends GcServiceSupport implements HRestClientService {


    @Override
    public GcRequestBuilderFactory getRequestBuilderFactory() {
        return getServiceContext().getRequestBuilderFactory();
    }

    @Override
    public GcRestClientApplicationContext getServiceContext() {
        // The cast throws ClassCastException if the service context is not a
        // GcRestClientApplicationContext.
        return (GcRestClientApplicationContext) super.getServiceContext();
    }

    /**
     * Uses the concrete runtime class name, so GcCacheServiceRestClient with baseUrl getStateStats
     * gives GcCacheService/getStateStats. A class name that does not end in RestClient is used
     * whole.
     */
    public HRequestBuilder create(String baseUrl) {
        return getRequestBuilderFactory().create(StringUtils.removeEnd(getClass().getSimpleName(), "RestClient") + "/" + baseUrl);
    }

    public HResponse executeRequest(HRequest request) {
        return getServiceContext().executeRequest(request);
    }

    public HResponse executeRequest(HRequest request, int expectedStatusCode) {
        return getServiceContext().executeRequest(request, expectedStatusCode);
    }
}
