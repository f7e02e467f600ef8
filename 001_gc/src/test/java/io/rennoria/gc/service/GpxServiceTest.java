/*
 * Tests GpxService on a small pocket-query file and on a file that is not GPX. The file holds one
 * full waypoint with its cache details and one bare waypoint with only a position, time and code.
 */
package io.rennoria.gc.service;

import io.rennoria.gc.db.entity.GcCacheType;
import io.rennoria.gc.db.entity.GcCountry;
import io.rennoria.gc.db.entity.GcDifficulty;
import io.rennoria.gc.db.entity.GcState;
import io.rennoria.gc.model.GcCache;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public class GpxServiceTest {

    /**
     * The first waypoint carries the cache extension; the second has only its code, time and
     * position.
     */
    static final String GPX = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<gpx version=\"1.0\" creator=\"Groundspeak Pocket Query\" xmlns=\"http://www.topografix.com/GPX/1/0\">\n"
            + "<wpt lat=\"48.1173\" lon=\"-1.6778\"><time>2005-08-01T00:00:00</time><name>GC1A001</name><type>Geocache|Traditional Cache</type>\n"
            + "<groundspeak:cache id=\"1\" available=\"True\" archived=\"False\" xmlns:groundspeak=\"http://www.groundspeak.com/cache/1/0/1\">\n"
            + "<groundspeak:name>Old mill</groundspeak:name><groundspeak:owner id=\"1002\">bob</groundspeak:owner>\n"
            + "<groundspeak:type>Traditional Cache</groundspeak:type><groundspeak:container>Small</groundspeak:container>\n"
            + "<groundspeak:difficulty>1.5</groundspeak:difficulty><groundspeak:terrain>2</groundspeak:terrain>\n"
            + "<groundspeak:country>France</groundspeak:country><groundspeak:state>Bretagne</groundspeak:state>\n"
            + "<groundspeak:encoded_hints>Under the stone</groundspeak:encoded_hints>\n"
            + "<groundspeak:logs><groundspeak:log id=\"7\"><groundspeak:date>2019-05-04T19:00:00</groundspeak:date><groundspeak:type>Found it</groundspeak:type>\n"
            + "<groundspeak:finder id=\"1001\">alice</groundspeak:finder><groundspeak:text>TFTC</groundspeak:text></groundspeak:log></groundspeak:logs>\n"
            + "<groundspeak:travelbugs><groundspeak:travelbug id=\"9\" ref=\"TB1A001\"><groundspeak:name>Blue whale</groundspeak:name></groundspeak:travelbug></groundspeak:travelbugs>\n"
            + "</groundspeak:cache></wpt>\n"
            + "<wpt lat=\"43.2965\" lon=\"5.3698\"><time>2018-01-01T00:00:00</time><name>GC1A003</name></wpt>\n"
            + "</gpx>\n";

    /**
     * Writes the content to a new temp file, which each test reads back.
     */
    static File gpxFile(String content) throws Exception {
        File file = Files.createTempFile("caches", ".gpx").toFile();
        Files.writeString(file.toPath(), content);
        return file;
    }

    @Test
    public void cachesAreReadFromAPocketQuery() throws Exception {
        File file = gpxFile(GPX);
        // Both waypoints give a code, full or bare.
        Assert.assertEquals(Set.of("GC1A001", "GC1A003"), new GpxService().getGcNames(file));
        List<GcCache> caches = new GpxService().getCaches(file);
        GcCache cache = caches.get(0);
        Assert.assertEquals("Old mill", cache.getName());
        // Coordinates come from the waypoint's attributes.
        Assert.assertEquals(-1.6778, cache.getLon(), 0);
        // The type text "Traditional Cache" maps to Traditional.
        Assert.assertEquals(GcCacheType.Traditional, cache.getCacheType());
        // The text "1.5" maps to D1_5.
        Assert.assertEquals(GcDifficulty.D1_5, cache.getDifficulty());
        Assert.assertEquals("bob", cache.getOwner().getName());
        // The owner's id comes from the owner element's id attribute.
        Assert.assertEquals(1002, cache.getOwner().getUserId());
        Assert.assertEquals(GcCountry.France, cache.getCountry());
        // The state is looked up together with its country.
        Assert.assertEquals(GcState.France__Bretagne, cache.getState());
        Assert.assertEquals("Under the stone", cache.getHint());
        // Only the date part of the waypoint time is kept.
        Assert.assertEquals("2005-08-01", cache.getHidden());
        // The bare waypoint has no type element, so its type is null.
        Assert.assertNull(caches.get(1).getCacheType());
    }

    @Test
    public void aFileThatIsNotGpxFails() throws Exception {
        // A root element other than gpx is refused with an IllegalArgumentException whose message
        // starts with "Not a GPX file".
        IllegalArgumentException e = Assert.assertThrows(IllegalArgumentException.class, () -> new GpxService().getGcNames(gpxFile("<kml></kml>")));
        Assert.assertTrue(e.getMessage().startsWith("Not a GPX file"));
    }
}
