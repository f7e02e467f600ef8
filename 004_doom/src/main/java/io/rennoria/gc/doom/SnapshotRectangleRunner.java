/*
 * Runs a four-step desktop workflow: after parsing the arguments into a config, it has the user
 * pick a screen zone, then configure and run the snapshot tool, and finally zips the results and
 * opens the folder holding the archive. For each of the first three steps it shows a frame and
 * blocks on a shared lock until the window listener, attached to every frame, notifies it on
 * close. The frame's accepted flag then decides whether to continue or stop with an
 * IllegalStateException. One builder is handed to the first two frames and is built only after
 * both accept.
 */
package io.rennoria.gc.doom;

import java.awt.Desktop;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.config.ArgumentsParserException;

public class SnapshotRectangleRunner {
    private static final Log log = LogFactory.getLog(SnapshotRectangleRunner.class);

    /**
     * Monitor shared by the main thread, which waits on it, and the event thread, whose
     * windowClosed call notifies it.
     */
    private static final Object lock = new Object();

    public static void main(String... args) throws IOException, InterruptedException, InvocationTargetException, ArgumentsParserException {

        GcDoomConfig config = new GcDoomConfig();
        config.get().parse(args);

        log.info(config.getConfigurationDescription());

        SnapshotRectangleModel.Builder builder = SnapshotRectangleModel.create(config);

        log.info("Step 1: Detect zone");

        // One listener serves every frame: windowClosed fires after a frame is disposed, which
        // wakes the main thread for the next step.
        WindowAdapter windowAdapter = new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                synchronized (lock) {
                    lock.notify();
                }
            }
        };
        AcceptFrame frame = new DetectRectangleFrame(builder, windowAdapter);
        synchronized (lock) {
            lock.wait();
        }

        if (!frame.isAccepted()) {
            throw new IllegalStateException("Zone was not selected, goodbye.");
        }

        log.info("Step 2: Configure tool");
        frame = new ConfigureSnapshotFrame(builder, windowAdapter);
        synchronized (lock) {
            lock.wait();
        }

        if (!frame.isAccepted()) {
            throw new IllegalStateException("You did not accept configuration, goodbye.");
        }

        SnapshotRectangleModel model = builder.build();
        log.info("Step 3: Run snapshot engine from: " + model);

        if (!Files.exists(model.getPath())) {
            Files.createDirectories(model.getPath());
        }
        frame = new RunSnapshotFrame(model, windowAdapter);
        synchronized (lock) {
            lock.wait();
        }

        if (!frame.isAccepted()) {
            throw new IllegalStateException("You did cancel something, goodbye.");
        }

        log.info(String.format("Step 4: Zip results from: %s", model.getPath()));

        // The zip is written before the constructor returns: no window event to wait for, whose
        // notify could come before the wait.
        frame = new ZipResultsFrame(model, windowAdapter);

        if (!frame.isAccepted()) {
            throw new IllegalStateException("You did cancel something, goodbye.");
        }

        log.info(String.format("Zip result is ready at: %s", model.getZipPath()));

        // Opens the directory holding the zip with the desktop's default handler, rather than the
        // archive itself.
        Desktop.getDesktop().browse(model.getZipPath().getParent().toUri());
    }

    interface AcceptFrame {

        boolean isAccepted();
    }

}
