/*
 * Parses the country name, then asks the server for that country's stats without a reload and logs
 * the current count, the total and the whole-number percentage.
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.db.entity.GcCacheCountryStats;
import io.rennoria.gc.db.entity.GcCountry;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores the caches of a country not stored yet, and gives its stats.
 */
public class LoadCountryCaches extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(LoadCountryCaches.class);

    public LoadCountryCaches() {
    }

    /**
     * GcCountry.of parses the argument before any request is made.
     */
    public void run(String countryStr) {
        GcCountry country = GcCountry.of(countryStr);
        log.info(String.format("Will load caches for country: %s", country));
        GcCacheCountryStats stats = applicationContext.newCacheService().getCountryStats(country, false);
        // Integer percentage: a current count of 3 out of a total of 4 gives 300 / 4, logged as
        // 75%.
        log.info(String.format("stats: %d, %d : %d%%", stats.getCurrent(), stats.getTotal(), stats.getCurrent() * 100 / stats.getTotal()));
    }
}
