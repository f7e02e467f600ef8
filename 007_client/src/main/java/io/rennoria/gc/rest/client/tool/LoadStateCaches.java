/*
 * Command-line tool that asks the cache service for one state's cache statistics and logs them.
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.db.entity.GcCacheStateStats;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.service.api.GcCacheService;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoadStateCaches extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(LoadStateCaches.class);

    public LoadStateCaches() {
    }

    /**
     * stateStr is parsed with GcState.of, and getStateStats is called with reload false. The
     * logged percentage uses integer division, so current 37 of total 120 gives 3700 / 120 and
     * prints 30%.
     */
    public void run(String stateStr) throws IOException {
        GcState state = GcState.of(stateStr);
        log.info(String.format("Will load caches for state: %s", state));
        GcCacheService gcCacheService = applicationContext.newCacheService();
        GcCacheStateStats stats = gcCacheService.getStateStats(state, false);
        log.info(String.format("stats: %d, %d : %d%%", stats.getCurrent(), stats.getTotal(), stats.getCurrent() * 100 / stats.getTotal()));
    }
}
