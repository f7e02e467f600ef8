/*
 * Asks for the French owners without updating their counts and has the server store each owner's
 * French cache codes in turn. The closing count is the size of the whole stored set, not only of
 * the codes just added.
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.model.GcUser;
import io.rennoria.gc.service.api.GcCacheService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores, with only their code, the French caches of the french owners that are not stored yet.
 */
public class LoadFrenchOwnersCaches extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(LoadFrenchOwnersCaches.class);

    public LoadFrenchOwnersCaches() {
    }

    public void run() {
        GcCacheService cacheService = applicationContext.newCacheService();
        for (GcUser owner : applicationContext.newUserService().getFrenchOwners(false)) {
            cacheService.loadFrenchOwnerCachesGcNames(owner);
        }
        log.info(String.format("%d cache(s) stored.", cacheService.getGcNames().size()));
    }
}
