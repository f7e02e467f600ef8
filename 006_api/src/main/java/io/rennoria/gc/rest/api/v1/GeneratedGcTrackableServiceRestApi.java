/*
 * Forwards getTrackables to the delegate from getService and returns the service's set unchanged,
 * with no filtering or copying here.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.model.GcTrackable;
import io.rennoria.gc.service.api.GcTrackableService;

import java.util.Set;

public abstract class GeneratedGcTrackableServiceRestApi extends GcRestApiServiceSupport<GcTrackableService> implements GcTrackableService {

    public GeneratedGcTrackableServiceRestApi() {
        super(GcTrackableService.class);
    }

    @Override
    public Set<GcTrackable> getTrackables() {
        return getService().getTrackables();
    }

}
