/*
 * Tests GcCacheService on a local site and a fresh database. Caches are read through a second,
 * neutral account and stored. The tests cover coordinate updates and reloads, searches that
 * combine criteria, country and state stats, French owners' caches, districts and elevations from
 * geonames, and challenge checks.
 */
package io.rennoria.gc.service;

import io.rennoria.gc.db.entity.GcCacheCountryStats;
import io.rennoria.gc.db.entity.GcCacheStateStats;
import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDifficulty;
import io.rennoria.gc.db.entity.GcDistrict;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.db.entity.GcTerrain;
import io.rennoria.gc.model.GcCache;
import io.rennoria.gc.model.GcUser;
import io.rennoria.gc.service.api.GcSearchFilter;

import java.util.Map;
import java.util.Set;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class GcCacheServiceTest extends GcServicesTestSupport {

    private GcCacheService service;

    @Before
    public void setUpService() {
        // A second account on top of the logged-in one; cache reads below go through it.
        context.setNeutralAuthId(new GcAuthService().login("bob", "builder"));
        service = service(new GcCacheService());
    }

    @Test
    public void cachesAreReadWithTheNeutralAccountAndStored() {
        // The logged-in account's own view shows other coordinates than the neutral read at
        // 48.3902, and it stores nothing, as the empty set after it shows.
        Assert.assertEquals(48.4, service.getMyCacheFromGcName("GC1A002").getLat(), 0);
        Assert.assertEquals(Set.of(), service.getGcNames());
        GcCache cache = service.getCacheFromGcName("GC1A002");
        Assert.assertEquals(48.3902, cache.getLat(), 0);
        Assert.assertEquals("Forest walk challenge", cache.getName());
        Assert.assertEquals(GcCacheType.Unknown, cache.getCacheType());
        Assert.assertEquals("bob", cache.getOwner().getName());
        Assert.assertEquals("2015-03-01", cache.getHidden());
        // Reading a cache by code stores it.
        Assert.assertEquals(Set.of("GC1A002"), service.getGcNames());

        // New coordinates replace the current ones, and the previous ones are kept as old latitude
        // and longitude.
        service.updateCoordinates("GC1A002", "48.5", "-4.6");
        cache = service.getCacheFromGcName("GC1A002");
        Assert.assertEquals(48.5, cache.getLat(), 0);
        Assert.assertEquals(48.3902, cache.getOldLat(), 0);
        Assert.assertEquals(-4.4861, cache.getOldLon(), 0);

        // Storing a cache without a last update makes the true variant of getGcNames list it.
        cache.setLastUpdate(null);
        service.storeCache(cache);
        Assert.assertEquals(Set.of("GC1A002"), service.getGcNames(GcCacheType.Unknown, true));
        // reloadCache sets a last update again and brings back the site's coordinates, so the
        // cache leaves that list and reads 48.3902 again.
        service.reloadCache("GC1A002");
        Assert.assertEquals(Set.of(), service.getGcNames(GcCacheType.Unknown, true));
        Assert.assertEquals(48.3902, service.getCacheFromGcName("GC1A002").getLat(), 0);
    }

    @Test
    public void storedCachesAreSearchedByEveryCriterionGiven() {
        service.getCacheFromGcName("GC1A001");
        service.getCacheFromGcName("GC1A003");
        service.getCacheFromGcName("GC1A004");
        GcSearchFilter filter = new GcSearchFilter();
        filter.setCountry(GcCountry.France);
        // Two of the three stored caches are French.
        Assert.assertEquals(Set.of("GC1A001", "GC1A003"), service.searchCaches(filter));
        // Each added criterion narrows the result, so the criteria combine.
        filter.setDifficulty(GcDifficulty.D1_5);
        Assert.assertEquals(Set.of("GC1A001"), service.searchCaches(filter));
        filter.setTerrain(GcTerrain.T1_5);
        // With the terrain added as well, no cache matches.
        Assert.assertEquals(0, service.searchCachesCount(filter));
        GcSearchFilter byType = new GcSearchFilter();
        byType.setCacheType(GcCacheType.Traditional);
        // A filter with only a type ignores country, and finds caches in any country.
        Assert.assertEquals(Set.of("GC1A001", "GC1A004"), service.searchCaches(byType));
        // No stored cache has logs yet, so all three are listed.
        Assert.assertEquals(3, service.getGcNamesWithoutLogs().size());
    }

    @Test
    public void statsCompareStoredCachesWithTheSiteTotal() {
        // Run once before any cache is stored and again after one is, yet only one row exists, so
        // the second run updates the row instead of adding one.
        service.computeCountryStats(GcCountry.France, GcDifficulty.D1_5, GcTerrain.T2);
        service.getCacheFromGcName("GC1A001");
        service.computeCountryStats(GcCountry.France, GcDifficulty.D1_5, GcTerrain.T2);
        GcCacheCountryStats row = service.inDatabase(c -> c.getGcCacheCountryStatsDao().findAll()).get(0);
        Assert.assertEquals(1, row.getTotal());
        Assert.assertEquals(1, row.getCurrent());

        // With false the figures differ from the stored row's 1 and 1, so they do not come from
        // that row.
        GcCacheCountryStats france = service.getCountryStats(GcCountry.France, false);
        Assert.assertEquals(3, france.getTotal());
        Assert.assertEquals(3, france.getCurrent());
        GcCacheStateStats texas = service.getStateStats(GcState.United_States__Texas, false);
        Assert.assertEquals(2, texas.getCurrent());
        // Fills the state stats table from the site; the expected row count is fixed by the site's
        // data.
        service.loadStateStats(GcState.United_States__Texas);
        Assert.assertEquals(82, service.inDatabase(c -> c.getGcCacheStateStatsDao().count()).intValue());
    }

    @Test
    public void frenchOwnerCachesAreStoredWithOnlyTheirCode() {
        service.getCacheFromGcName("GC1A001");
        GcUser bob = new GcUser();
        bob.setUserId(1002);
        // Only the owner's id is needed; the owner's other cache is added by code alone.
        service.loadFrenchOwnerCachesGcNames(bob);
        Assert.assertEquals(Set.of("GC1A001", "GC1A002"), service.getGcNames());
        Assert.assertEquals("bob", service.getCacheFromGcName("GC1A002").getOwner().getName());
        // A cache added this way has never been loaded, so its last update is null.
        Assert.assertNull(service.getCacheFromGcName("GC1A002").getLastUpdate());
    }

    @Test
    public void districtsAndElevationsComeFromGeonames() {
        service.getCacheFromGcName("GC1A001");
        service.getCacheFromGcName("GC1A003");
        service.getCacheFromGcName("GC1A004");
        // Only caches that the geonames answer resolves get a district; the third cache gets none.
        // "demo" is passed as the argument to every geonames call.
        Assert.assertEquals(Map.of("GC1A001", GcDistrict.Ille_et_Vilaine, "GC1A003", GcDistrict.Bouches_du_Rhone), service.acquireDistricts("demo"));
        Assert.assertEquals(2, service.updateDistricts("demo"));
        // Reloading keeps the stored district, so nothing is left to acquire.
        service.reloadCache("GC1A001");
        Assert.assertEquals(Map.of(), service.acquireDistricts("demo"));
        Assert.assertEquals(Integer.valueOf(150), service.acquireElevations("demo").get("GC1A004"));
        // Elevations are written for all three stored caches.
        Assert.assertEquals(3, service.updateElevations("demo"));
        Assert.assertEquals(Integer.valueOf(12), service.getCacheFromGcName("GC1A003").getElevation());
    }

    @Test
    public void challengesAreCheckedOnProjectGcAndFoundByName() {
        GcChallengeService challenges = service(new GcChallengeService());
        // The check fails, and its message tells how many of the two conditions are met.
        Assert.assertFalse(challenges.runProjectGcChallenge("GC1A002").isSuccess());
        Assert.assertTrue(challenges.runProjectGcChallenge("GC1A002").getMessage().contains("1 of the 2"));
        service.getCacheFromGcName("GC1A002");
        service.getCacheFromGcName("GC1A005");
        service.getCacheFromGcName("GC1A001");
        // Only stored caches are considered: the French challenge and the Texas one.
        Assert.assertEquals(Set.of("GC1A002"), challenges.getCountryChallenges(GcCountry.France));
        Assert.assertEquals(Set.of("GC1A005"), challenges.getStateChallenges(GcState.United_States__Texas));
    }
}
