/*
 * Passes the geonames user to updateDistricts on the server and logs the count it returns, which
 * is 2 for the data of the HTTP test.
 */
package io.rennoria.gc.rest.client.tool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Computes (geonames) and stores the district of the stored French caches that have none.
 */
public class UpdateGcDistricts extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(UpdateGcDistricts.class);

    public UpdateGcDistricts() {
    }

    public void run(String geonamesUser) {
        log.info(String.format("%d french cache district(s) updated.", applicationContext.newCacheService().updateDistricts(geonamesUser)));
    }
}
