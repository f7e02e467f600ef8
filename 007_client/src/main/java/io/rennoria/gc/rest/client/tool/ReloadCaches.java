/*
 * Turns the argument into a GcCacheType, takes the stored codes of that type with false for
 * nullLastUpdate, and has the server reload each one. The argument must match a constant name
 * exactly, such as Traditional; any other text makes valueOf throw IllegalArgumentException before
 * a request is sent.
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.service.api.GcCacheService;

import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads again, with the server's neutral account, every stored cache of a type.
 */
public class ReloadCaches extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(ReloadCaches.class);

    public ReloadCaches() {
    }

    public void run(String cacheTypeStr) {
        GcCacheType cacheType = GcCacheType.valueOf(cacheTypeStr);
        GcCacheService cacheService = applicationContext.newCacheService();
        Set<String> gcNames = cacheService.getGcNames(cacheType, false);
        gcNames.forEach(cacheService::reloadCache);
        log.info(String.format("%d %s cache(s) reloaded.", gcNames.size(), cacheType));
    }
}
