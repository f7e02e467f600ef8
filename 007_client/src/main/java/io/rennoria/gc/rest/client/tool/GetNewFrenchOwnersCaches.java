/*
 * Takes the stored codes, lets the server store each French owner's caches, takes the codes again
 * and reloads only the difference. Example: with four codes stored and one more added by loading,
 * removeAll leaves that one new code, and reloadCache reads it from the site.
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.model.GcUser;
import io.rennoria.gc.service.api.GcCacheService;

import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores the French caches of the french owners that are not stored yet, then reads them from the site.
 */
public class GetNewFrenchOwnersCaches extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(GetNewFrenchOwnersCaches.class);

    public GetNewFrenchOwnersCaches() {
    }

    public void run() {
        GcCacheService cacheService = applicationContext.newCacheService();
        // Taken before loading, since the difference needs the set from before.
        Set<String> stored = cacheService.getGcNames();
        for (GcUser owner : applicationContext.newUserService().getFrenchOwners(false)) {
            cacheService.loadFrenchOwnerCachesGcNames(owner);
        }
        Set<String> newCaches = cacheService.getGcNames();
        newCaches.removeAll(stored);
        newCaches.forEach(cacheService::reloadCache);
        log.info(String.format("%d new french owner cache(s) loaded: %s", newCaches.size(), newCaches));
    }
}
