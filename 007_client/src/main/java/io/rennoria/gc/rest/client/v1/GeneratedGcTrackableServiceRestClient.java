/*
 * Implements GcTrackableService with one authenticated GET that has a one-minute timeout and
 * expects status 200, reading the body as a set of GcTrackable.
 */
package io.rennoria.gc.rest.client.v1;

import io.rennoria.gc.model.GcTrackable;
import io.rennoria.gc.service.api.GcTrackableService;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class GeneratedGcTrackableServiceRestClient extends GcRestClientServiceSupport implements GcTrackableService {

    @Override
    public Set<GcTrackable> getTrackables() {
        return executeRequest(this.create("getTrackables").addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toSet(GcTrackable.class);
    }
}
