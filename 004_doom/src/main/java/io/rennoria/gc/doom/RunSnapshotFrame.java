/*
 * Runs the capture. A read-only window in the top-right corner shows the chosen play time and
 * delay plus a progress bar. Meanwhile a java.util.Timer captures the model's zone as a PNG file
 * at each delay. The timer thread does the capture and the file writing, and hands progress
 * updates to the Swing thread. The run ends when the ending time passes, the quit button is
 * pressed or a capture fails; each of these paths goes through dispose, which also cancels the
 * timer.
 */
package io.rennoria.gc.doom;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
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

class RunSnapshotFrame extends JFrame implements SnapshotRectangleRunner.AcceptFrame {

    private static final Log log = LogFactory.getLog(RunSnapshotFrame.class);
    private final SnapshotRectangleModel model;
    /**
     * True after the quit button or a normal end. It stays false when a failure disposes the
     * frame.
     */
    private boolean accepted;
    private final Timer timer;
    private final JProgressBar progressBar;

    RunSnapshotFrame(SnapshotRectangleModel model, WindowAdapter windowAdapter) throws HeadlessException {
        this.model = model;
        setUndecorated(true);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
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
        timeToPlayEditor.setSelectedItem(model.getMinutesToPlay());
        // Both lists only display the model's values and are disabled, so nothing can be changed
        // during the run.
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
        // One step per expected capture, so the bar reads full when every snapshot has been taken.
        progressBar.setMaximum(model.getNbSteps());
        progressBar.setBorderPainted(true);
        progressBar.setStringPainted(true);
        conf.add(progressBar);
        add(conf, BorderLayout.CENTER);


        actions.setOpaque(true);

        add(actions, BorderLayout.SOUTH);

        pack();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Right edge of the screen, top row. On a 1920-pixel screen a 400-pixel frame sits at x
        // 1520.
        setLocation(dim.width - this.getWidth(), 0);
        addWindowListener(windowAdapter);
        // This first call to getStartingTime fixes the start. The end time and the timer's first
        // run below use that same value.
        log.info("Timer start time: " + model.getStartingTime());
        log.info("Timer end time: " + model.getEndingTime());
        log.info("Timer nb steps: " + model.getNbSteps());

        timer = new Timer();
        // Runs at a fixed rate from the start date, with the delay as period. A start already in
        // the past makes the first runs happen at once.
        timer.scheduleAtFixedRate(new SnapshotRectangleTask(), model.getStartingTime(), model.getMillisecondsDelay());

        SwingUtilities.invokeLater(() -> setVisible(true));

    }

    @Override
    public void dispose() {
        super.dispose();
        // Cancelling the timer here stops further captures, whichever path closes the window.
        timer.cancel();
    }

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

    @Override
    public boolean isAccepted() {
        return accepted;
    }

    public class SnapshotRectangleTask extends TimerTask {
        private final Robot robot;
        private final SimpleDateFormat simpleDateFormat;
        private final String filenamePattern = "%s.png";

        @Override
        public void run() {
            try {
                Date now = new Date();
                // Once the end time has passed, the task stops the timer and closes the frame as a
                // normal, accepted finish.
                if (now.after(model.getEndingTime())) {
                    log.info("Ending snapshot task");
                    timer.cancel();
                    accepted = true;
                    dispose();
                    return;
                }
                BufferedImage image = robot.createScreenCapture(model.getZone());
                // The file name is the capture time, down to the millisecond, plus .png, inside
                // the model's zone folder.
                File file = model.getPath().resolve(String.format(filenamePattern, simpleDateFormat.format(now))).toFile();
                log.info(String.format("Save %s", file));
                try {
                    ImageIO.write(image, "png", file);
                } catch (IOException e) {
                    // Rethrown unchecked so the outer catch logs it and disposes the frame without
                    // accepting.
                    throw new IllegalStateException("Can't save capture", e);
                }
                // Progress changes run on the Swing thread. Example: with 600 steps, value 2
                // becomes 3 and the text reads Snapshot 3/600.
                SwingUtilities.invokeLater(() -> {
                    progressBar.setValue(progressBar.getValue() + 1);
                    progressBar.setString(String.format("Snapshot %d/%d", progressBar.getValue(), progressBar.getMaximum()));
                });
            } catch (Exception e) {
                log.error("Something was wrong, cancel runner.", e);
                dispose();
            }
        }

        SnapshotRectangleTask() {
            super();
            try {
                // A failure to create the Robot is rethrown unchecked, so the frame constructor
                // that builds this task fails too.
                robot = new Robot();
            } catch (AWTException e) {
                throw new IllegalStateException(e);
            }
            simpleDateFormat = new SimpleDateFormat("dd-MM-yyy-hh-mm-ss-SSSS");
        }
    }

}
