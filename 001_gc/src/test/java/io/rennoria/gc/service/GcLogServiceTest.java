/*
 * Tests GcLogService on a local site and database. Logs read from the site are kept with the
 * stored cache until updateLogs or loadLogs fetches them again. An archeo find is one that comes
 * at least three years after the previous find.
 */
package io.rennoria.gc.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.rennoria.gc.model.GcArcheoLog;
import io.rennoria.gc.model.GcLog;

import java.util.List;
import java.util.Optional;

import org.junit.Assert;
import org.junit.Test;

public class GcLogServiceTest extends GcServicesTestSupport {

    @Test
    public void logsAreReadFromTheSiteAndKeptInTheStoredCache() {
        // Bare cache rows with only a code, enough for logs to attach to.
        storeCache("GC1A001");
        storeCache("GC1A002");
        GcLogService service = service(new GcLogService());
        List<GcLog> logs = service.getLogsFromGcName("GC1A001", false);
        Assert.assertEquals(3, logs.size());
        Assert.assertEquals("carol", logs.get(0).getUserName());
        Assert.assertEquals("2012-09-15", logs.get(0).getDate());

        // Removing a log on the site changes nothing until updateLogs, since the kept logs are
        // returned until then.
        site.getData().getAsJsonArray("caches").get(0).getAsJsonObject().getAsJsonArray("logs").remove(0);
        Assert.assertEquals(3, service.getLogsFromGcName("GC1A001", false).size());
        service.updateLogs();
        Assert.assertEquals(2, service.getLogsFromGcName("GC1A001", false).size());

        // Deleting clears the kept logs; loadLogs fetches them again from the site.
        service.deleteLogsForGcName("GC1A002");
        Assert.assertNull(service.inDatabase(c -> c.getGcCacheDao().forEquals("gcName", "GC1A002").findAnyOrNull().getLogsJson()));
        service.loadLogs();
        Assert.assertEquals(3, service.getLogsFromGcName("GC1A002", false).size());
    }

    @Test
    public void archeoFindComesAtLeastThreeYearsAfterThePreviousFind() {
        // Index 2 is the third cache; finds are added after its existing logs.
        JsonArray logs = site.getData().getAsJsonArray("caches").get(2).getAsJsonObject().getAsJsonArray("logs");
        logs.add(find("first", "2021-01-01"));
        logs.add(find("under", "2023-12-31"));
        logs.add(find("over", "2027-01-01"));
        // No database, so the logs come straight from the site.
        context.setDatabase(null);
        GcLogService service = service(new GcLogService());

        Optional<GcArcheoLog> first = service.getMyArcheoLogFromGcName("GC1A003", "first");
        // The first added find counts back to the site's earlier date.
        Assert.assertEquals("2018-01-01", first.get().getPreviousDate());
        // One day short of three years after the previous find, so it is not archeo.
        Assert.assertFalse(service.getMyArcheoLogFromGcName("GC1A003", "under").isPresent());
        // The under-three-years find still counts as the previous find for the next one.
        Assert.assertEquals("2023-12-31", service.getMyArcheoLogFromGcName("GC1A003", "over").get().getPreviousDate());
        // A user without a find gives an empty result.
        Assert.assertFalse(service.getMyArcheoLogFromGcName("GC1A003", "nobody").isPresent());
    }

    /**
     * Builds a find log shaped like the site's data; the code is unique per user.
     */
    private static JsonObject find(String user, String date) {
        JsonObject log = new JsonObject();
        log.addProperty("code", "GL" + user);
        log.addProperty("type", "Found it");
        log.addProperty("date", date);
        log.addProperty("user", user);
        return log;
    }
}
