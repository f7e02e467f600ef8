/*
 * Builds the window's content: the notes table fed by the shared table model, a log text area
 * prefilled from the log file of the last sending, the action buttons and a progress bar. Both the
 * model and the text area call updateApply on every change, so the send action's enabled state
 * always follows the selection and the text. SendLogsAction reads the text area and drives the
 * progress bar through the getters here.
 */
package io.rennoria.gc.lfn.ui;

import io.rennoria.gc.lfn.actions.ReloadFieldNotesAction;
import io.rennoria.gc.lfn.actions.ResetFavoriteAction;
import io.rennoria.gc.lfn.actions.ResetFieldNoteAction;
import io.rennoria.gc.lfn.actions.SelectAllFavoritesAction;
import io.rennoria.gc.lfn.actions.SelectAllFieldNotesAction;
import io.rennoria.gc.lfn.actions.SendLogsAction;
import io.rennoria.gc.model.GcFieldNote;
import io.rennoria.gc.ui.GcApplicationUISupport;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.stream.StreamSupport;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ToolTipManager;

/**
 * The field notes table, the log text (offered again from the last one sent), the actions and
 * the progress of a sending.
 */
public class LogFieldNotesContentPanelUI extends JPanel {

    private final LogFieldNotesTableModel model;

    private final JTable fieldNotesTable;

    private final JTextArea logText = new JTextArea(6, 60);

    private final JProgressBar progressBar = new JProgressBar();

    private final SendLogsAction sendLogsAction;

    public LogFieldNotesContentPanelUI(LogFieldNotesUI ui, LogFieldNotesTableModel model) {
        super(new BorderLayout());
        this.model = model;
        fieldNotesTable = new JTable(model);
        // The tooltip manager takes ctrl F1 on the focused table; the table shows no tooltips, so
        // ctrl F1 is left to ResetFieldNoteAction.
        ToolTipManager.sharedInstance().unregisterComponent(fieldNotesTable);
        // The log file option defaults to last-log.txt in the data directory. A missing file
        // leaves the area empty, while an unreadable one stops the panel from being built.
        File lastLogText = ui.getApplicationContext().getConfig().getLogFile();
        try {
            if (lastLogText != null && lastLogText.exists()) {
                logText.setText(Files.readString(lastLogText.toPath()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + lastLogText, e);
        }
        // Must exist before the listeners below and the final updateApply, since they enable or
        // disable it.
        sendLogsAction = new SendLogsAction(ui);
        // These two are not kept or put on buttons; they are built only for their key strokes.
        new ResetFieldNoteAction(ui);
        new ResetFavoriteAction(ui);
        JPanel actions = new JPanel();
        JButton reload = new JButton(new ReloadFieldNotesAction(ui));
        // Replaces the action's own name as the button label.
        reload.setText("Reload");
        actions.add(reload);
        actions.add(new JButton(new SelectAllFieldNotesAction(ui)));
        actions.add(new JButton(new SelectAllFavoritesAction(ui)));
        actions.add(new JButton(sendLogsAction));
        progressBar.setStringPainted(true);
        JPanel south = new JPanel(new BorderLayout());
        south.add(new JScrollPane(logText), BorderLayout.NORTH);
        south.add(actions, BorderLayout.CENTER);
        south.add(progressBar, BorderLayout.SOUTH);
        add(new JScrollPane(fieldNotesTable), BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        model.addTableModelListener(e -> updateApply());
        GcApplicationUISupport.onTextChange(logText, this::updateApply);
        // Sets the initial state: whatever text was prefilled, no notes are loaded yet, so sending
        // starts off.
        updateApply();
    }

    public JTable getFieldNotesTable() {
        return fieldNotesTable;
    }

    public JTextArea getLogText() {
        return logText;
    }

    public JProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Sending is offered when at least one note is selected and a log text is given.
     */
    public void updateApply() {
        // Example: one ticked note with a text of only spaces still turns sending off, because
        // isBlank counts whitespace as empty.
        boolean selected = StreamSupport.stream(model.spliterator(), false).anyMatch(GcFieldNote::isSelected);
        sendLogsAction.setEnabled(selected && !logText.getText().isBlank());
    }
}
