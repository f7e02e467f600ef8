/*
 * Passes the geonames user to updateElevations on the server and logs the count it returns, which
 * is 4 for the data of the HTTP test.
 */
package io.rennoria.gc.rest.client.tool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Computes (geonames) and stores the elevation of the stored caches that have none.
 */
public class UpdateElevations extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(UpdateElevations.class);

    public UpdateElevations() {
    }

    public void run(String geonamesUser) {
        log.info(String.format("%d cache elevation(s) updated.", applicationContext.newCacheService().updateElevations(geonamesUser)));
    }
}
