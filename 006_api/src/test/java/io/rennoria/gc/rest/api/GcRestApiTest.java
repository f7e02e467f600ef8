/*
 * Starts the web app in an embedded Jetty against the site that GcSitesStandIn serves, logs in
 * once, then calls the routes over plain HTTP and checks the status and the JSON bodies. Every
 * route is "<service>/<method>", with its parameters in the query string; objects go in as
 * URL-encoded JSON. The three tests share the server, the in-memory database and the session
 * token, so a test that changes the token must put it back.
 */
package io.rennoria.gc.rest.api;

import io.rennoria.gc.stubs.GcSitesStandIn;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web app in Jetty, on the site stand-in: one route per purpose, over HTTP.
 */
public class GcRestApiTest {

    private static GcSitesStandIn site;

    private static Server server;

    /**
     * Session of the login made in startServer; it is null before that, which keeps the login
     * request itself free of an Authorization header.
     */
    private static String token;

    @BeforeClass
    public static void startServer() throws Exception {
        site = GcSitesStandIn.start();
        // Set before server.start() so the web app finds its site, geonames and project URLs, its
        // database and its neutral account in place when it starts; DB_CLOSE_DELAY=-1 keeps the
        // in-memory database alive between connections.
        System.setProperty("gc.site.url", site.getUrl());
        System.setProperty("gc.geonames.url", site.getUrl() + "/geonames");
        System.setProperty("gc.projectgc.url", site.getUrl() + "/projectgc");
        System.setProperty("gc.db.url", "jdbc:h2:mem:rest;DB_CLOSE_DELAY=-1");
        System.setProperty("gc.rest.neutralLogin", "bob");
        System.setProperty("gc.rest.neutralPassword", "builder");
        // Port 0 lets Jetty pick a free port; call() reads the real one from the first connector.
        server = new Server(0);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        // The web app loads classes from the test classpath first, and a failed startup makes
        // start() throw, so the class fails at once.
        webapp.setParentLoaderPriority(true);
        webapp.setThrowUnavailableOnStartupException(true);
        server.setHandler(webapp);
        server.start();
        // The login answer is a JSON string, so its quotes are stripped to leave the bare token.
        token = call("GET", "LoginService/login?login=alice&password=secret", 200).replace("\"", "");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        site.stop();
    }

    /**
     * Sends a bodiless request of the given method, with the bearer token when one is set, and
     * fails with the route and the body in the message unless the status matches.
     */
    private static String call(String method, String route, int expectedStatus) throws Exception {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/" + route)).method(method, HttpRequest.BodyPublishers.noBody());
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        Assert.assertEquals(route + ": " + response.body(), expectedStatus, response.statusCode());
        return response.body();
    }

    /**
     * URL-encodes a query value, e.g. {"userId":1002}, so its braces and quotes survive.
     */
    private static String json(String json) {
        return URLEncoder.encode(json, StandardCharsets.UTF_8);
    }

    @Test
    public void everyPurposeAnswersOverHttp() throws Exception {
        Assert.assertTrue(call("GET", "GcCacheService/getCacheFromGcName?gcName=GC1A002", 200).contains("\"lat\":48.3902"));
        Assert.assertTrue(call("GET", "GcCacheService/getMyCacheFromGcName?gcName=GC1A002", 200).contains("\"lat\":48.4"));
        Assert.assertEquals("[\"GC1A002\"]", call("GET", "GcCacheService/getGcNames?cacheType=Unknown&nullLastUpdate=false", 200));
        Assert.assertEquals("1", call("GET", "GcCacheService/searchCachesCount?filter=" + json("{\"country\":\"France\"}"), 200));
        Assert.assertTrue(call("GET", "GcCacheService/getStateStats?state=UnitedStatesTexas&reload=false", 200).contains("\"total\":2,\"current\":2"));
        // Stores the owner's French caches; the unfiltered getGcNames that follows lists four
        // codes, so it depends on this call coming first.
        call("POST", "GcCacheService/loadFrenchOwnerCachesGcNames?owner=" + json("{\"userId\":1002}"), 200);
        Assert.assertEquals("[\"GC1A002\",\"GC1A004\",\"GC1A005\",\"GC1A001\"]", call("GET", "GcCacheService/getGcNames", 200));
        Assert.assertEquals("2", call("POST", "GcCacheService/updateDistricts?geonamesUser=demo", 200));
        Assert.assertEquals("4", call("POST", "GcCacheService/updateElevations?geonamesUser=demo", 200));
        Assert.assertTrue(call("GET", "GcUserService/getFrenchOwners?updateCachesOwnedInFrance=true", 200).contains("\"cachesOwnedInFrance\":2"));
        Assert.assertEquals("[\"GC1A002\"]", call("GET", "GcChallengeService/getCountryChallenges?country=France", 200));
        Assert.assertTrue(call("GET", "GcChallengeService/runProjectGcChallenge?gcName=GC1A002", 200).contains("\"success\":false"));
        Assert.assertTrue(call("GET", "GcLogService/getMyArcheoLogFromGcName?gcName=GC1A002&username=carol", 200).contains("\"previousDate\":\"2015-03-05\""));
        Assert.assertEquals("null", call("GET", "GcLogService/getMyArcheoLogFromGcName?gcName=GC1A002&username=dave", 200));
        Assert.assertTrue(call("GET", "GcTrackableService/getTrackables", 200).contains("TB1A2B3"));
        Path gpx = Files.createTempFile("caches", ".gpx");
        Files.writeString(gpx, "<gpx version=\"1.0\"><wpt lat=\"1\" lon=\"2\"><name>GC1A004</name></wpt></gpx>");
        // The server reads the GPX path from its own disk, which works because both run on the
        // same machine.
        Assert.assertEquals("[\"GC1A004\"]", call("GET", "GpxService/getGcNames?gpxFile=" + json(gpx.toString()), 200));
    }

    @Test
    public void fieldNoteIsLoggedFromItsJson() throws Exception {
        String notes = call("GET", "FieldNotesService/loadFieldNotes", 200);
        // Cuts the first object out of the JSON array, from after '[' through the first "}", so it
        // needs at least two notes and no nested object closing with "}," before that point.
        String first = notes.substring(1, notes.indexOf("},") + 1);
        call("POST", "FieldNotesService/logFieldNote?logText=" + json("{{found}} TFTC") + "&autoVisitTrackables=false&fieldNote=" + json(first), 200);
        Assert.assertFalse(call("GET", "FieldNotesService/loadFieldNotes", 200).contains("Old mill"));
    }

    @Test
    public void unknownTokenIsRefusedAndLogoutEndsTheSession() throws Exception {
        // Swaps in an unknown token to get a 401, then opens and closes a fresh session to check
        // that its token is refused. Finally it restores the first token, which this logout does
        // not end.
        String alice = token;
        token = "unknown";
        call("GET", "GcTrackableService/getTrackables", 401);
        token = call("GET", "LoginService/login?login=alice&password=secret", 200).replace("\"", "");
        call("GET", "LoginService/logout", 200);
        call("GET", "GcTrackableService/getTrackables", 401);
        token = alice;
    }
}
