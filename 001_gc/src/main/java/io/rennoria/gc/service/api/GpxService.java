/*
 * Service contract that reads a GPX file, either as a set of cache codes or as the full caches in
 * file order.
 */
package io.rennoria.gc.service.api;

import io.rennoria.gc.model.GcCache;

import java.io.File;
import java.util.List;
import java.util.Set;

public interface GpxService extends GcService {

    Set<String> getGcNames(File gpxFile);

    List<GcCache> getCaches(File gpxFile);
}
