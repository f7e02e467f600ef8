/*
 * Service contract that returns the trackables as a set, so duplicates collapse.
 */
package io.rennoria.gc.service.api;

import io.rennoria.gc.model.GcTrackable;

import java.util.Set;

public interface GcTrackableService extends GcService {

    Set<GcTrackable> getTrackables();
}
