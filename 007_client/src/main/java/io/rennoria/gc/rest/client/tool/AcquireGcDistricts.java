/*
 * Runs acquireDistricts on the server with the given geonames user. It logs how many districts
 * came back, together with the map from cache code to district; an empty map logs a count of 0.
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.db.entity.GcDistrict;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gives (geonames) the district of the stored French caches that have none, without storing it.
 */
public class AcquireGcDistricts extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(AcquireGcDistricts.class);

    public AcquireGcDistricts() {
    }

    public void run(String geonamesUser) {
        Map<String, GcDistrict> districts = applicationContext.newCacheService().acquireDistricts(geonamesUser);
        log.info(String.format("%d french cache district(s) acquired: %s", districts.size(), districts));
    }
}
