/*
 * Tests GcUserService: counting one owner's caches in France on the site, listing French owners
 * with or without a recount from stored caches, and listing users and trackables.
 */
package io.rennoria.gc.service;

import io.rennoria.gc.db.entity.GcCache;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.model.GcUser;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Assert;
import org.junit.Test;

public class GcUserServiceTest extends GcServicesTestSupport {

    @Test
    public void frenchOwnersAreCountedOnTheSite() {
        GcUserService service = service(new GcUserService());
        // Fetches this owner's count of caches in France from the site.
        service.updateFrenchOwner("1002");
        Assert.assertEquals(2, service.getUser("bob").get().getCachesOwnedInFrance());
        // A user never loaded is not known.
        Assert.assertFalse(service.getUser("carol").isPresent());

        // A stored French cache whose owner is loaded by id, so that owner is now known from the
        // database.
        GcCache cache = storeCache("GC1A003");
        service.inDatabase(c -> {
            cache.setCountry(GcCountry.France);
            cache.setOwner(new io.rennoria.gc.db.GcUserLoader(service.getSession(), c, false).load("1003"));
            return c.getGcCacheDao().update(cache);
        });
        // With false only owners already counted appear; with true the stored caches are counted
        // too, adding the new owner.
        Assert.assertEquals(Set.of("bob"), names(service.getFrenchOwners(false)));
        Assert.assertEquals(Set.of("bob", "carol"), names(service.getFrenchOwners(true)));
        Assert.assertEquals(2, service.getUsers().size());
        Assert.assertEquals(2, service(new GcTrackableService()).getTrackables().size());
    }

    private static Set<String> names(Set<GcUser> users) {
        return users.stream().map(GcUser::getName).collect(Collectors.toSet());
    }
}
