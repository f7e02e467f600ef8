/*
 * Runs the REST server's web app in an embedded Jetty against the site of GcSitesStandIn, then
 * drives the tools and the service clients through one GcRestClientApplicationContext. The tests
 * share the server, the in-memory database, the site's data and the client session. What one test
 * stores or adds to the site is therefore seen by the others.
 */
package io.rennoria.gc.rest.client;

import com.google.gson.JsonObject;

import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDistrict;
import io.rennoria.gc.model.GcCache;
import io.rennoria.gc.rest.client.tool.AcquireGcDistricts;
import io.rennoria.gc.rest.client.tool.FixCoordinates;
import io.rennoria.gc.rest.client.tool.GcRestClientToolSupport;
import io.rennoria.gc.rest.client.tool.GetNewFrenchOwnersCaches;
import io.rennoria.gc.rest.client.tool.LoadCountryCaches;
import io.rennoria.gc.rest.client.tool.LoadFrenchOwners;
import io.rennoria.gc.rest.client.tool.LoadFrenchOwnersCaches;
import io.rennoria.gc.rest.client.tool.LoadStateCaches;
import io.rennoria.gc.rest.client.tool.ReloadCaches;
import io.rennoria.gc.rest.client.tool.UpdateElevations;
import io.rennoria.gc.rest.client.tool.UpdateGcDistricts;
import io.rennoria.gc.service.api.FieldNotesService;
import io.rennoria.gc.service.api.GcCacheService;
import io.rennoria.gc.service.api.GcChallengeService;
import io.rennoria.gc.service.api.GcLogService;
import io.rennoria.gc.service.api.GcTrackableService;
import io.rennoria.gc.service.api.GcUserService;
import io.rennoria.gc.service.api.GpxService;
import io.rennoria.gc.service.api.LoginService;
import io.rennoria.gc.stubs.GcSitesStandIn;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tools and the clients, against the REST server's web app in Jetty, on the site stand-in.
 */
public class GcRestClientTest {

    private static GcSitesStandIn site;

    private static Server server;

    /**
     * Also given to the tools, so tool runs and direct service calls share one session.
     */
    private static GcRestClientApplicationContext context;

    @BeforeClass
    public static void startServer() throws Exception {
        site = GcSitesStandIn.start();
        // Set before start so the web app finds its site, geonames and project URLs, a database
        // under its own name, and the neutral account.
        System.setProperty("gc.site.url", site.getUrl());
        System.setProperty("gc.geonames.url", site.getUrl() + "/geonames");
        System.setProperty("gc.projectgc.url", site.getUrl() + "/projectgc");
        System.setProperty("gc.db.url", "jdbc:h2:mem:client;DB_CLOSE_DELAY=-1");
        System.setProperty("gc.rest.neutralLogin", "bob");
        System.setProperty("gc.rest.neutralPassword", "builder");
        server = new Server(0);
        // The web app directory belongs to the API module and is reached relative to this module's
        // working directory.
        WebAppContext webapp = new WebAppContext("../006_api/src/main/webapp", "/");
        webapp.setParentLoaderPriority(true);
        webapp.setThrowUnavailableOnStartupException(true);
        server.setHandler(webapp);
        server.start();
        GcRestClientConfig config = new GcRestClientConfig();
        // Parsed like a command line, with the server URL taking the port Jetty picked; no login
        // happens until the first request.
        config.get().parse("--option", "gc.rest.client.serverUrl", "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort(),
                           "--option", "gc.login", "alice", "--option", "gc.password", "secret");
        context = new GcRestClientApplicationContext(config);
        GcRestClientToolSupport.setApplicationContext(context);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        site.stop();
    }

    @Test
    public void placeCachesAreLoadedFixedAndReloaded() throws Exception {
        // A bare state name is refused with IllegalStateException; the tool needs the
        // country-qualified form.
        Assert.assertThrows(IllegalStateException.class, () -> new LoadStateCaches().run("Texas"));
        new LoadStateCaches().run("United States: Texas");
        new LoadCountryCaches().run("France");
        GcCacheService cacheService = context.newCacheService();
        Assert.assertTrue(cacheService.getGcNames().containsAll(Set.of("GC1A001", "GC1A002", "GC1A003", "GC1A004", "GC1A005")));

        Path gpx = Files.createTempFile("incoming", ".gpx");
        Files.writeString(gpx, "<gpx version=\"1.0\"><wpt lat=\"30.5\" lon=\"-97.5\"><name>GC1A004</name></wpt></gpx>");
        // The fix replaces the latitude, 30.2672 becoming 30.5, and keeps the earlier value as the
        // old latitude.
        new FixCoordinates().run(gpx.toString());
        GcCache fixed = cacheService.getCacheFromGcName("GC1A004");
        Assert.assertEquals(30.5, fixed.getLat(), 0);
        Assert.assertEquals(30.2672, fixed.getOldLat(), 0);
        new ReloadCaches().run("Traditional");
        // Reloading the Traditional caches brings back the site's 30.2672, so a fixed coordinate
        // lasts only until the next reload.
        Assert.assertEquals(30.2672, cacheService.getCacheFromGcName("GC1A004").getLat(), 0);
    }

    @Test
    public void frenchOwnersTheirCachesDistrictsAndElevations() {
        new LoadCountryCaches().run("France");
        new LoadFrenchOwners().run();
        // After the recount, the user of the neutral login owns two caches in France.
        Assert.assertEquals(2, context.newUserService().getUser("bob").get().getCachesOwnedInFrance());
        addBobCache("GC1A006");
        new GetNewFrenchOwnersCaches().run();
        GcCacheService cacheService = context.newCacheService();
        // GetNewFrenchOwnersCaches reloads the new code, so it has a last update;
        // LoadFrenchOwnersCaches below stores only the code and leaves it null.
        Assert.assertNotNull(cacheService.getCacheFromGcName("GC1A006").getLastUpdate());
        addBobCache("GC1A007");
        new LoadFrenchOwnersCaches().run();
        Assert.assertNull(cacheService.getCacheFromGcName("GC1A007").getLastUpdate());

        // Acquiring stores nothing, so the direct acquire calls still return the district and the
        // elevation; only the update tools store them.
        new AcquireGcDistricts().run("demo");
        Assert.assertEquals(GcDistrict.Finistere, cacheService.acquireDistricts("demo").get("GC1A002"));
        Assert.assertEquals(Integer.valueOf(85), cacheService.acquireElevations("demo").get("GC1A002"));
        new UpdateGcDistricts().run("demo");
        new UpdateElevations().run("demo");
        Assert.assertEquals(GcDistrict.Finistere, cacheService.getCacheFromGcName("GC1A002").getDistrict());
        Assert.assertEquals(Integer.valueOf(85), cacheService.getCacheFromGcName("GC1A002").getElevation());
    }

    private static void addBobCache(String gcName) {
        // Copies the first cache of the site data under a new code and appends it, giving its
        // owner one more cache on the site; deepCopy leaves the original untouched.
        JsonObject cache = site.getData().getAsJsonArray("caches").get(0).getAsJsonObject().deepCopy();
        cache.addProperty("code", gcName);
        site.getData().getAsJsonArray("caches").add(cache);
    }

    @Test
    public void servicesNoToolUsesAnswerThroughTheirClients() throws Exception {
        FieldNotesService fieldNotes = context.newService(FieldNotesService.class);
        // Two notes at first; after one is logged and the other deleted, none remain.
        Assert.assertEquals(2, fieldNotes.loadFieldNotes().size());
        fieldNotes.logFieldNote(fieldNotes.loadFieldNotes().get(0), "{{found}} thanks {{owner}}", false);
        Assert.assertEquals("d7af0000-0000-4000-8000-00000000d002", fieldNotes.getLogDraft("LD1A002").getGuid());
        Assert.assertEquals("3 ", fieldNotes.computeCommon("{{found}} {{owner}}"));
        fieldNotes.deleteFieldNote("LD1A002");
        Assert.assertEquals(0, fieldNotes.loadFieldNotes().size());

        GcLogService logs = context.newService(GcLogService.class);
        Assert.assertEquals(3, logs.getLogsFromGcName("GC1A002", false).size());
        Assert.assertEquals("2015-03-05", logs.getMyArcheoLogFromGcName("GC1A002", "carol").get().getPreviousDate());
        Assert.assertFalse(logs.getMyArcheoLogFromGcName("GC1A002", "dave").isPresent());
        Assert.assertTrue(context.newService(GcChallengeService.class).runProjectGcChallenge("GC1A002").isSuccess());
        Assert.assertEquals(Set.of(), context.newService(GcChallengeService.class).getStateChallenges(io.rennoria.gc.db.entity.GcState.France__Alsace));
        Assert.assertEquals(2, context.newService(GcTrackableService.class).getTrackables().size());
        Path gpx = Files.createTempFile("caches", ".gpx");
        Files.writeString(gpx, "<gpx version=\"1.0\"><wpt lat=\"1\" lon=\"2\"><name>GC1A003</name></wpt></gpx>");
        Assert.assertEquals(Set.of("GC1A003"), context.newService(GpxService.class).getGcNames(gpx.toFile()));
        Assert.assertFalse(context.newService(GcUserService.class).getUser("nobody").isPresent());
        // Null arguments are accepted here; the stats for France are then read back.
        context.newCacheService().computeCountryStats(GcCountry.France, null, null);
        Assert.assertEquals(GcCountry.France, context.newCacheService().getCountryStats(GcCountry.France, false).getCountry());

        LoginService login = context.newService(LoginService.class);
        // A second login gets a token of its own. logout goes out with the context's token, as
        // every client request does, so the context's id is cleared and the next call logs in
        // again.
        String other = login.login("bob", "builder");
        Assert.assertNotEquals(context.getAuthId().get(), other);
        login.logout();
        context.setAuthId(null);
        Assert.assertEquals(2, context.newService(GcTrackableService.class).getTrackables().size());
    }
}
