/*
 * Gathers the selected notes and the log text on the event thread, then sends each note through
 * FieldNotesService on a SwingWorker thread. Meanwhile a ProgressMonitor carries step messages and
 * counts back to the progress bar. The action and the frame's wait cursor stay set for the whole
 * run and are restored in done(). done() saves the text only when every note went through, and
 * always reloads the list.
 */
package io.rennoria.gc.lfn.actions;

import io.rennoria.gc.lfn.GcLfnConfig;
import io.rennoria.gc.lfn.ui.LogFieldNotesUI;
import io.rennoria.gc.model.GcFieldNote;
import io.rennoria.gc.service.FieldNotesService;
import io.rennoria.gc.service.ProgressMonitor;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs every selected note with the log text, out of the event thread, the progress bar showing
 * each step; then stores the text and reloads the list.
 */
public class SendLogsAction extends LogFieldNotesActionSupport {

    private static final Log log = LogFactory.getLog(SendLogsAction.class);

    public SendLogsAction(LogFieldNotesUI ui) {
        super(ui, KeyStroke.getKeyStroke("ctrl S"));
        putValue(NAME, "Send logs");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        GcLfnConfig config = ui.getApplicationContext().getConfig();
        String logText = ui.getContentPanel().getLogText().getText();
        // The notes and the text are taken here, before the worker starts, so ticking or unticking
        // rows during the run does not change which notes are sent.
        List<GcFieldNote> selected = StreamSupport.stream(ui.getModel().spliterator(), false).filter(GcFieldNote::isSelected).collect(Collectors.toList());
        JProgressBar progressBar = ui.getContentPanel().getProgressBar();
        progressBar.setMaximum(selected.size());
        progressBar.setValue(0);
        FieldNotesService service = ui.getApplicationContext().newService(new FieldNotesService());
        // Its methods are called from the worker thread, so every bar update is posted to the
        // event thread with invokeLater.
        ProgressMonitor monitor = new ProgressMonitor() {
            @Override
            public void increment(String stepMessage) {
                log.info(stepMessage);
                SwingUtilities.invokeLater(() -> progressBar.setString(stepMessage));
            }

            @Override
            public void setValue(int i) {
                SwingUtilities.invokeLater(() -> progressBar.setValue(i));
            }
        };
        setEnabled(false);
        ui.setBusy(true);
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                for (int i = 0; i < selected.size(); i++) {
                    service.logFieldNote(selected.get(i), logText, config.isAutoVistTrackables(), monitor);
                    // Counts the notes done: after the third of three notes the value is 3, equal
                    // to the maximum set above.
                    monitor.setValue(i + 1);
                }
                return null;
            }

            @Override
            protected void done() {
                ui.setBusy(false);
                try {
                    get();
                    config.storeLastLogText(logText);
                } catch (Exception ex) {
                    log.error("Can't send logs", ex);
                    JOptionPane.showMessageDialog(ui.getFrame(), String.valueOf(ex.getCause()), "Send logs", JOptionPane.ERROR_MESSAGE);
                }
                ui.loadFieldNotes();
            }
        }.execute();
    }
}
