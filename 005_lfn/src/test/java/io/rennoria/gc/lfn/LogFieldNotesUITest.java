/*
 * Drives the field notes window against a site started by GcSitesStandIn, whose URL is passed
 * through the gc.site.url system property. Each test gets a fresh window, logged in through the
 * options given in setUp, with the notes already loaded. tearDown closes the window and stops the
 * site. The tests check the bulk select and reset actions, and a full sending from the key binding
 * to the stored text.
 */
package io.rennoria.gc.lfn;

import io.rennoria.gc.lfn.actions.ResetFavoriteAction;
import io.rennoria.gc.lfn.actions.SelectAllFavoritesAction;
import io.rennoria.gc.lfn.actions.SelectAllFieldNotesAction;
import io.rennoria.gc.lfn.actions.SendLogsAction;
import io.rennoria.gc.lfn.ui.LogFieldNotesTableModel;
import io.rennoria.gc.lfn.ui.LogFieldNotesUI;
import io.rennoria.gc.model.GcFieldNote;
import io.rennoria.gc.stubs.GcSitesStandIn;
import io.rennoria.gc.ui.GcApplicationContext;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class LogFieldNotesUITest {

    private GcSitesStandIn site;

    private LogFieldNotesUI ui;

    private Path dataDirectory;

    @Before
    public void setUp() throws Exception {
        site = GcSitesStandIn.start();
        System.setProperty("gc.site.url", site.getUrl());
        // A path under a fresh temp directory that does not exist yet. No last-log.txt can prefill
        // the text, and the app must create the directory to store it.
        dataDirectory = Files.createTempDirectory("lfn").resolve("new");
        GcLfnConfig config = new GcLfnConfig();
        config.get().parse("--option", "gc.login", "alice", "--option", "gc.password", "secret", "--option", "gc.autoLogin", "true",
                           "--option", "gc.dataDirectory", dataDirectory.toString());
        // Built and started on the event thread while the test waits, so the notes are loaded
        // before any test runs.
        SwingUtilities.invokeAndWait(() -> {
            ui = new LogFieldNotesUI(new GcApplicationContext<>(config), new LogFieldNotesTableModel());
            Assert.assertTrue(ui.start());
            ui.loadFieldNotes();
        });
    }

    @After
    public void tearDown() {
        ui.getFrame().dispose();
        site.stop();
    }

    @Test
    public void selectAndFavoriteActionsSetEveryNote() throws Exception {
        // Actions are called directly with a null event, not through buttons.
        new SelectAllFieldNotesAction(ui).actionPerformed(null);
        new SelectAllFavoritesAction(ui).actionPerformed(null);
        for (GcFieldNote note : ui.getModel()) {
            Assert.assertTrue(note.isSelected() && note.isFavorite());
        }
        new ResetFavoriteAction(ui).actionPerformed(null);
        SwingUtilities.invokeAndWait(() -> {
            JTable table = ui.getContentPanel().getFieldNotesTable();
            table.requestFocusInWindow();
            // Exercises the ctrl F1 binding on the table itself. With ResetFavoriteAction already
            // run, every note must end neither selected nor favorite.
            table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
        });
        for (GcFieldNote note : ui.getModel()) {
            Assert.assertFalse(note.isSelected() || note.isFavorite());
        }
    }

    @Test
    public void selectedNotesAreSentThenGoneAndTheTextStored() throws Exception {
        JRootPane rootPane = ui.getFrame().getRootPane();
        // Looks the action up by its key stroke in the root pane, showing that creating
        // SendLogsAction bound ctrl S for the whole window.
        Action send = rootPane.getActionMap().get(rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ctrl S")));
        Assert.assertTrue(send instanceof SendLogsAction);
        // Ticks the first note; the row update reaches updateApply, but the text area is still
        // empty.
        ui.getModel().setValueAt(true, 0, 0);
        Assert.assertFalse("no text, no sending", send.isEnabled());
        SwingUtilities.invokeAndWait(() -> ui.getContentPanel().getLogText().setText("{{found}} thanks {{owner}}"));
        Assert.assertTrue(send.isEnabled());

        SwingUtilities.invokeAndWait(() -> send.actionPerformed(null));
        // The sending runs on a worker thread, so this polls every 100 ms for up to about 10 s
        // until the reload leaves one note.
        for (int i = 0; i < 100 && ui.getModel().getRowCount() != 1; i++) {
            Thread.sleep(100);
        }
        Assert.assertEquals("Harbour view", ui.getModel().iterator().next().getName());
        // The file keeps the text as typed, placeholders included, while the log on the site holds
        // them filled in.
        Assert.assertEquals("{{found}} thanks {{owner}}", Files.readString(dataDirectory.resolve("last-log.txt")));
        Assert.assertEquals("2 thanks bob", site.getData().getAsJsonArray("caches").get(0).getAsJsonObject()
                .getAsJsonArray("logs").get(3).getAsJsonObject().get("text").getAsString());
        // A value equal to the maximum shows the monitor counted every selected note.
        Assert.assertEquals(ui.getContentPanel().getProgressBar().getMaximum(), ui.getContentPanel().getProgressBar().getValue());
    }
}
