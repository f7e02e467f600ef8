/*
 * Shows a small undecorated window that repeats the chosen play time and delay as disabled choices
 * while it packs the PNG snapshots found under the model's directory into the model's zip file.
 * The constructor does the archiving itself, on the calling thread. It queues the showing on the
 * event thread, writes the zip, marks the step accepted and queues the dispose, so the caller has
 * the finished archive as soon as the constructor returns. Each archived snapshot is deleted, and
 * the directory is removed last.
 */
package io.rennoria.gc.doom;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ZipResultsFrame extends JFrame implements SnapshotRectangleRunner.AcceptFrame {

    private static final Log log = LogFactory.getLog(ZipResultsFrame.class);
    private final SnapshotRectangleModel model;

    /**
     * Set after a successful zip or by the quit button, and read by the runner through isAccepted.
     */
    private boolean accepted;

    private final JProgressBar progressBar;

    ZipResultsFrame(SnapshotRectangleModel model, WindowAdapter windowAdapter) throws HeadlessException {
        this.model = model;
        setUndecorated(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setLayout(new BorderLayout());
        JPanel actions = new JPanel();
        actions.setLayout(new BorderLayout());
        JButton quit = new JButton(new QuitAction());
        actions.add(quit, BorderLayout.EAST);

        JPanel conf = new JPanel();
        conf.setLayout(new GridLayout(0, 1));
        JPanel timeToPlayPanel = new JPanel();
        timeToPlayPanel.add(new JLabel("Time to play (in minutes)"));
        JComboBox<Integer> timeToPlayEditor = new JComboBox<>(ConfigureSnapshotFrame.MINUTES_TO_PLAY);

        // A value that is not in the list leaves this non-editable combo on its first item.
        timeToPlayEditor.setSelectedItem(model.getMinutesToPlay());
        timeToPlayEditor.setEditable(false);
        timeToPlayEditor.setEnabled(false);
        timeToPlayPanel.add(timeToPlayEditor);
        conf.add(timeToPlayPanel);

        JPanel delayPanel = new JPanel();
        delayPanel.add(new JLabel("Delay between each snapshot (in milliseconds)"));
        JComboBox<Integer> delayEditor = new JComboBox<>(ConfigureSnapshotFrame.MILLISECONDS_DELAYS);

        delayEditor.setSelectedItem(model.getMillisecondsDelay());
        delayEditor.setEditable(false);
        delayEditor.setEnabled(false);
        delayPanel.add(delayEditor);
        conf.add(delayPanel);

        progressBar = new JProgressBar();
        // Placeholder maximum; run replaces it with the PNG count.
        progressBar.setMaximum(model.getNbSteps());
        progressBar.setBorderPainted(true);
        progressBar.setStringPainted(true);
        conf.add(progressBar);

        add(conf, BorderLayout.CENTER);

        actions.setOpaque(true);
        add(actions, BorderLayout.SOUTH);
        pack();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        // Centers the packed frame: on a 1920x1080 screen, a 400x200 frame lands at 760,440.
        setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
        // This is the runner's shared listener, so closing this frame notifies its lock, although
        // the runner does not wait after this step.
        addWindowListener(windowAdapter);
        log.info("Timer start time: " + model.getStartingTime());
        log.info("Timer end time: " + model.getEndingTime());
        log.info("Timer nb steps: " + model.getNbSteps());

        // The showing is deferred, and so is the dispose, queued after it so that it never shows
        // the frame again. The zip itself runs on the calling thread, so the constructor returns
        // after the archive is written.
        SwingUtilities.invokeLater(() -> {
            setVisible(true);
        });
        try {

            run();
            accepted = true;

        } catch (IOException e) {
            throw new IllegalStateException("Can't zip results.", e);
        }
        SwingUtilities.invokeLater(this::dispose);
    }

    private void run() throws IOException {

        Path zipPath = model.getZipPath();

        log.info("Creates " + zipPath);
        // The stream is closed, which finishes the archive, before the directory is deleted.
        try (ZipOutputStream zipFile = new ZipOutputStream(Files.newOutputStream(zipPath))) {
            progressBar.setValue(0);
            // A first recursive walk only counts the PNG files, so that during the second walk the
            // bar reads, for example, Snapshot 1/3 up to Snapshot 3/3.
            progressBar.setMaximum((int) Files.walk(model.getPath()).filter(file -> file.toFile().getName().endsWith(".png")).count());

            // Each snapshot is removed once it has been written into the archive
            Files.walk(model.getPath()).filter(file -> file.toFile().getName().endsWith(".png")).forEach(file -> {

                // Entries are named by file name only, which flattens any subfolders. A repeated
                // name makes putNextEntry throw a ZipException, which is caught below and leaves
                // that file on disk.
                ZipEntry entry = new ZipEntry(file.toFile().getName());
                try {
                    zipFile.putNextEntry(entry);
                    zipFile.write(Files.readAllBytes(file));
                    progressBar.setValue(progressBar.getValue() + 1);
                    progressBar.setString(String.format("Snapshot %d/%d", progressBar.getValue(), progressBar.getMaximum()));
                    Files.delete(file);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            });

        }
        // Files.delete removes only an empty directory, so any file left behind makes this throw,
        // and the constructor then reports a failed zip.
        Files.delete(model.getPath());
    }

    @Override
    public boolean isAccepted() {
        return accepted;
    }

    /**
     * Marks the step accepted and closes the frame; Q is its mnemonic key.
     */
    private class QuitAction extends AbstractAction {

        private QuitAction() {
            super("Quitter");
            putValue(MNEMONIC_KEY, KeyEvent.VK_Q);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            accepted = true;
            dispose();
        }
    }
}
