/*
 * Drives the snapshot recorder end to end. It builds a model for a fixed zone from options parsed
 * into a GcDoomConfig, and runs the capture frame long enough to write several PNG files. It then
 * lets the zip frame pack those files beside the capture directory and remove that directory. A
 * second test feeds mouse events to the zone selection frame and checks the rectangle it builds,
 * and shownValues reads back what the frames' combo boxes display.
 */
package io.rennoria.gc.doom;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

public class SnapshotRectangleJobTest {

    @Test
    public void capturesZoneThenZipsBesideCaptureFolder() throws Exception {
        Path tmp = Files.createTempDirectory("doom");
        GcDoomConfig config = new GcDoomConfig();
        // Options go through parse as --option key value triples; a 100 ms delay and one minute
        // keep the run short.
        config.get().parse("--option", "gc.doom.temporaryDirectory", tmp.toString(),
                           "--option", "gc.doom.millisecondsDelay", "100", "--option", "gc.doom.minutesToPlay", "1");

        SnapshotRectangleModel model = SnapshotRectangleModel.create(config)
                .setZone(new Rectangle(10, 20, 30, 40))
                .build();
        // The capture directory sits directly under the temporary directory option and is named
        // from the zone. The test creates it because the captures are written there.
        Assert.assertEquals(tmp.resolve("zone-10-20-30-40---100"), model.getPath());
        Files.createDirectories(model.getPath());

        RunSnapshotFrame run = new RunSnapshotFrame(model, new WindowAdapter() {});
        // The frame shows the model's minutes and then its delay: 1 and 100.
        Assert.assertEquals(List.of(1, 100), shownValues(run));
        // 1500 ms at one snapshot per 100 ms allows about 15 captures. The test asks for only 3,
        // leaving room for a slow machine.
        Thread.sleep(1500);
        run.dispose();
        long captures = Files.list(model.getPath()).filter(p -> p.toString().endsWith(".png")).count();
        Assert.assertTrue("captures: " + captures, captures >= 3);

        // Built on the event thread, as Swing frames may be: once the zip is done, the frame is not
        // shown again.
        ZipResultsFrame[] zipFrame = new ZipResultsFrame[1];
        SwingUtilities.invokeAndWait(() -> zipFrame[0] = new ZipResultsFrame(model, new WindowAdapter() {}));
        // An empty task only returns after every event queued before it has run, so work that the
        // frame's constructor posted to the event thread is finished before the checks.
        SwingUtilities.invokeAndWait(() -> { });
        ZipResultsFrame zip = zipFrame[0];
        // Not displayable means the frame was disposed once the zip finished, without being shown
        // again.
        Assert.assertFalse(zip.isDisplayable());
        Assert.assertEquals(List.of(1, 100), shownValues(zip));
        Assert.assertTrue(zip.isAccepted());
        Assert.assertEquals(tmp, model.getZipPath().getParent());
        // The capture directory is removed once its files are in the zip.
        Assert.assertFalse(Files.exists(model.getPath()));
        try (ZipFile zipFile = new ZipFile(model.getZipPath().toFile())) {
            // There is one zip entry for each PNG counted earlier.
            Assert.assertEquals(captures, zipFile.size());
            ZipEntry entry = zipFile.entries().nextElement();
            Assert.assertTrue(entry.getName().endsWith(".png"));
            Assert.assertTrue(entry.getSize() > 0);
        }
    }

    @Test
    public void zoneDraggedUpAndLeftStartsAtTheReleasePoint() throws Exception {
        GcDoomConfig config = new GcDoomConfig();
        // parse with no arguments leaves every option at its default.
        config.get().parse();
        SnapshotRectangleModel.Builder builder = SnapshotRectangleModel.create(config);
        DetectRectangleFrame frame = new DetectRectangleFrame(builder, new WindowAdapter() {});
        // Press at (400, 300), then drag and release at (100, 250). The zone starts at the smaller
        // x and y, 100 and 250, with width 400 − 100 = 300 and height 300 − 250 = 50.
        frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_PRESSED, 0, 0, 400, 300, 1, false, MouseEvent.BUTTON1));
        frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_DRAGGED, 0, 0, 100, 250, 1, false, MouseEvent.BUTTON1));
        frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_RELEASED, 0, 0, 100, 250, 1, false, MouseEvent.BUTTON1));
        // dispose runs on the event thread before the model is built from the builder.
        SwingUtilities.invokeAndWait(frame::dispose);
        Assert.assertEquals(new Rectangle(100, 250, 300, 50), builder.build().getZone());
    }

    /**
     * The values the frame's read-only lists show.
     */
    private static List<Object> shownValues(Container container) {
        // Walks the component tree depth first, in component order, taking each combo box's
        // selected item without looking inside the combo box itself.
        List<Object> values = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (component instanceof JComboBox) {
                values.add(((JComboBox<?>) component).getSelectedItem());
            } else if (component instanceof Container) {
                values.addAll(shownValues((Container) component));
            }
        }
        return values;
    }
}
