/*
 * Forwards the two GpxService calls to the delegate from getService: the File argument goes
 * through untouched, and the set of names and list of caches come back as the service returns
 * them, with no reading of the file here.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.model.GcCache;
import io.rennoria.gc.service.api.GpxService;

import java.io.File;
import java.util.List;
import java.util.Set;

public abstract class GeneratedGpxServiceRestApi extends GcRestApiServiceSupport<GpxService> implements GpxService {

    public GeneratedGpxServiceRestApi() {
        super(GpxService.class);
    }

    @Override
    public Set<String> getGcNames(File gpxFile) {
        return getService().getGcNames(gpxFile);
    }

    @Override
    public List<GcCache> getCaches(File gpxFile) {
        return getService().getCaches(gpxFile);
    }

}
