/*
 * Implements GpxService by sending the GPX file as a request parameter and decoding the reply as a
 * set of names or a list of caches.
 */
package io.rennoria.gc.rest.client.v1;

import io.rennoria.gc.model.GcCache;
import io.rennoria.gc.service.api.GpxService;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class GeneratedGpxServiceRestClient extends GcRestClientServiceSupport implements GpxService {

    @Override
    public Set<String> getGcNames(File gpxFile) {
        // This request carries no auth token, while getCaches below adds one.
        return executeRequest(this.create("getGcNames").addParameter("gpxFile", gpxFile).setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(String.class);
    }

    @Override
    public List<GcCache> getCaches(File gpxFile) {
        return executeRequest(this.create("getCaches").addParameter("gpxFile", gpxFile).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toList(GcCache.class);
    }
}
