/*
 * Reads the caches of a GPX file, then fetches each stored cache from the server and sends new
 * coordinates only when the latitude or longitude differs, counting the updates. Example: stored
 * 30.2672 against 30.5 in the file gives one update, logged as "1 of 1".
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.model.GcCache;
import io.rennoria.gc.service.GpxService;
import io.rennoria.gc.service.api.GcCacheService;

import java.io.File;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gives the stored caches the coordinates of an incoming GPX file (the previous ones are kept as old).
 */
public class FixCoordinates extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(FixCoordinates.class);

    public FixCoordinates() {
    }

    /**
     * The GPX file is read before any request is made.
     */
    public void run(String gpxFile) {
        List<GcCache> caches = new GpxService().getCaches(new File(gpxFile));
        GcCacheService cacheService = applicationContext.newCacheService();
        int fixed = 0;
        for (GcCache cache : caches) {
            GcCache stored = cacheService.getCacheFromGcName(cache.getGcName());
            // Exact double comparison, so any difference at all counts; the coordinates go to the
            // server as the strings String.valueOf makes.
            if (stored.getLat() != cache.getLat() || stored.getLon() != cache.getLon()) {
                cacheService.updateCoordinates(cache.getGcName(), String.valueOf(cache.getLat()), String.valueOf(cache.getLon()));
                fixed++;
            }
        }
        log.info(String.format("%d of %d cache coordinate(s) fixed.", fixed, caches.size()));
    }
}
