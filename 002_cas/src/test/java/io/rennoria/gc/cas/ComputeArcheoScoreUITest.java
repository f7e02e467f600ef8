/*
 * Runs the whole checker against GcSitesStandIn, using a GPX file with three caches and a
 * temporary data directory, and checks both the finds in the model and the CSV written to disk.
 */
package io.rennoria.gc.cas;

import io.rennoria.gc.cas.ui.ComputeArcheoScoreUI;
import io.rennoria.gc.cas.ui.ComputeArcheoScoreUIModel;
import io.rennoria.gc.stubs.GcSitesStandIn;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

public class ComputeArcheoScoreUITest {

    @Test
    public void archeoFindsOfTheGpxCachesAreCountedAndWritten() throws Exception {
        GcSitesStandIn site = GcSitesStandIn.start();
        // Points the site URL at GcSitesStandIn before the UI starts, so login and log lookups go
        // to it.
        System.setProperty("gc.site.url", site.getUrl());
        Path dataDirectory = Files.createTempDirectory("cas");
        Path gpx = dataDirectory.resolve("caches.gpx");
        Files.writeString(gpx, "<gpx version=\"1.0\" xmlns=\"http://www.topografix.com/GPX/1/0\">"
                + "<wpt lat=\"48.1\" lon=\"-1.6\"><name>GC1A001</name></wpt><wpt lat=\"48.3\" lon=\"-4.4\"><name>GC1A002</name></wpt>"
                + "<wpt lat=\"43.2\" lon=\"5.3\"><name>GC1A003</name></wpt></gpx>");
        GcCasConfig config = new GcCasConfig();
        // Auto login is turned on with a login and a password, and overriding the data directory
        // moves the default archeo logs file into the temporary directory.
        config.get().parse("--option", "gc.login", "alice", "--option", "gc.password", "secret", "--option", "gc.autoLogin", "true",
                           "--option", "gc.dataDirectory", dataDirectory.toString(), "--option", "gc.archeoUser", "carol");
        ComputeArcheoScoreUIModel model = new ComputeArcheoScoreUIModel();
        ComputeArcheoScoreUI[] ui = new ComputeArcheoScoreUI[1];
        // The UI is built and Apply is pressed on the event thread; apply returns at once and its
        // worker finishes later.
        SwingUtilities.invokeAndWait(() -> {
            ui[0] = new ComputeArcheoScoreUI(new ComputeArcheoScoreContext(config), model);
            Assert.assertTrue(ui[0].start());
            model.setGpxInputFile(gpx.toFile());
            ui[0].getContentPanel().updateApply();
            ui[0].getContentPanel().apply();
        });
        // Checks every 100 ms, at most 100 times (about 10 seconds), until done has put the finds
        // into the model.
        for (int i = 0; i < 100 && model.getArcheoLogs().isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Of the three caches only GC1A002 yields a find, so the file holds the header plus that
        // one line.
        Assert.assertEquals(1, model.getArcheoLogs().size());
        Assert.assertEquals("2015-03-05", model.getArcheoLogs().get(0).getPreviousDate());
        Assert.assertEquals(List.of("gcName;user;date;previousDate", "GC1A002;carol;2019-06-01;2015-03-05"),
                            Files.readAllLines(dataDirectory.resolve("archeo-logs.csv")));
        ui[0].getFrame().dispose();
        site.stop();
    }
}
