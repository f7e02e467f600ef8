/*
 * The GPX file lives only in the shared UI model, which GpxLoadAction may change; updateApply
 * copies it into the read-only field and sets the Apply button. Apply runs the lookups and the
 * file write in a SwingWorker off the event thread. done then stores the result in the model,
 * fills the list and count, and reports failures in a dialog.
 */
package io.rennoria.gc.cas.ui;

import io.rennoria.gc.cas.GcCasConfig;
import io.rennoria.gc.cas.actions.GpxLoadAction;
import io.rennoria.gc.model.GcArcheoLog;
import io.rennoria.gc.service.GcLogService;
import io.rennoria.gc.service.GpxService;
import io.rennoria.gc.ui.GcApplicationUISupport;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GPX file and archeo user, then "Apply": the user's archeo find on every cache of the file, shown
 * with their count and written to the archeo logs file.
 */
public class ComputeArcheoScoreContentPanelUI extends JPanel {

    private static final Log log = LogFactory.getLog(ComputeArcheoScoreContentPanelUI.class);

    private final ComputeArcheoScoreUI ui;

    private final ComputeArcheoScoreUIModel model;

    private final JTextField gpxFile = new JTextField(30);

    private final JTextField archeoUser = new JTextField(20);

    private final JButton apply = new JButton("Apply");

    private final JLabel count = new JLabel(" ");

    private final DefaultListModel<String> archeoLogs = new DefaultListModel<>();

    public ComputeArcheoScoreContentPanelUI(ComputeArcheoScoreUI ui, ComputeArcheoScoreUIModel model) {
        super(new BorderLayout());
        this.ui = ui;
        this.model = model;
        GcCasConfig config = ui.getApplicationContext().getConfig();
        // The config's GPX file is the starting choice; the text field only mirrors the model, so
        // the value set here is what apply reads.
        model.setGpxInputFile(config.getGpxfile());
        archeoUser.setText(config.getArcheoUser());
        gpxFile.setEditable(false);
        JPanel form = new JPanel(new GridLayout(0, 1));
        JPanel gpx = new JPanel();
        gpx.add(new JLabel("GPX file"));
        gpx.add(gpxFile);
        gpx.add(new JButton(new GpxLoadAction(ui)));
        form.add(gpx);
        JPanel user = new JPanel();
        user.add(new JLabel("Archeo user"));
        user.add(archeoUser);
        user.add(apply);
        form.add(user);
        form.add(count);
        add(form, BorderLayout.NORTH);
        add(new JScrollPane(new JList<>(archeoLogs)), BorderLayout.CENTER);
        apply.addActionListener(e -> apply());
        // Typing in the user field re-runs updateApply so the button tracks the text; the call
        // below sets the initial state.
        GcApplicationUISupport.onTextChange(archeoUser, this::updateApply);
        updateApply();
    }

    public JTextField getArcheoUser() {
        return archeoUser;
    }

    public JLabel getCount() {
        return count;
    }

    /**
     * Shows the chosen file; applying is offered with both a file and a user.
     */
    public void updateApply() {
        File file = model.getGpxInputFile();
        gpxFile.setText(file == null ? "" : file.getPath());
        // A whitespace-only user keeps Apply disabled, which matches the trim apply performs
        // before using the name.
        apply.setEnabled(file != null && archeoUser.getText() != null && !archeoUser.getText().isBlank());
    }

    public void apply() {
        String user = archeoUser.getText().trim();
        File file = model.getGpxInputFile();
        // The services are created here on the event thread, and the worker thread below uses
        // them.
        GpxService gpxService = ui.getApplicationContext().newService(new GpxService());
        GcLogService logService = ui.getApplicationContext().newService(new GcLogService());
        // Apply stays disabled for the whole run so the button can't start a second run; done
        // turns it back on through updateApply.
        apply.setEnabled(false);
        ui.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        new SwingWorker<List<GcArcheoLog>, Void>() {
            @Override
            protected List<GcArcheoLog> doInBackground() throws IOException {
                List<GcArcheoLog> found = new ArrayList<>();
                for (String gcName : gpxService.getGcNames(file)) {
                    logService.getMyArcheoLogFromGcName(gcName, user).ifPresent(found::add);
                }
                // Header first, then one line per find in gcName;user;date;previousDate order,
                // such as GC1A002, the user, 2019-06-01 and 2015-03-05 joined by semicolons.
                List<String> lines = new ArrayList<>(List.of("gcName;user;date;previousDate"));
                lines.addAll(found.stream().map(a -> String.join(";", a.getGcName(), a.getUserName(), a.getDate(), a.getPreviousDate())).collect(Collectors.toList()));
                File archeoLogsFile = ui.getApplicationContext().getConfig().getArcheoLogsFile();
                // Creates the parent directories first so the write works in a fresh data
                // directory; the result of mkdirs is ignored.
                archeoLogsFile.getParentFile().mkdirs();
                // Files.write with no options creates or truncates the file, so each run replaces
                // the last one, and a run with no finds leaves only the header.
                Files.write(archeoLogsFile.toPath(), lines);
                return found;
            }

            @Override
            protected void done() {
                // Restores the default cursor before anything here can throw.
                ui.getFrame().setCursor(null);
                try {
                    // The model's list is replaced, not appended to, so the list and count show
                    // only this run.
                    model.setArcheoLogs(get());
                    archeoLogs.clear();
                    model.getArcheoLogs().forEach(a -> archeoLogs.addElement(String.format("%s: %s found it %s, previous find %s", a.getGcName(), a.getUserName(), a.getDate(), a.getPreviousDate())));
                    count.setText(String.format("%d archeo find(s) of %s", model.getArcheoLogs().size(), user));
                } catch (Exception e) {
                    log.error("Can't check archeo finds", e);
                    // get wraps a doInBackground failure in an ExecutionException, so the dialog
                    // shows its cause, such as an IOException from the write; String.valueOf turns
                    // a null cause into text.
                    JOptionPane.showMessageDialog(ui.getFrame(), String.valueOf(e.getCause()), "Archeo", JOptionPane.ERROR_MESSAGE);
                }
                // Runs after success and failure alike, turning Apply back on while a file and a
                // user are still set.
                updateApply();
            }
        }.execute();
    }
}
