/*
 * Asks the user service for the French owners with their count of caches in France updated. It
 * logs each owner's name and count, then the number of owners; an empty set logs only "0 french
 * owner(s)."
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.model.GcUser;

import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Counts again the caches that every owner of a stored French cache owns in France.
 */
public class LoadFrenchOwners extends GcRestClientToolSupport {

    private static final Log log = LogFactory.getLog(LoadFrenchOwners.class);

    public LoadFrenchOwners() {
    }

    public void run() {
        Set<GcUser> owners = applicationContext.newUserService().getFrenchOwners(true);
        owners.forEach(owner -> log.info(String.format("%s owns %d cache(s) in France", owner.getName(), owner.getCachesOwnedInFrance())));
        log.info(String.format("%d french owner(s).", owners.size()));
    }
}
