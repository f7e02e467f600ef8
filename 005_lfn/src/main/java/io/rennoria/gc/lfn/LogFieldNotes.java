/*
 * Parses the command line into the app's config on the main thread, then builds the window on the
 * Swing event thread. It loads the account's field notes only when start() returns true. A parse
 * error ends main with ArgumentsParserException before any window exists.
 */
package io.rennoria.gc.lfn;

import io.rennoria.gc.lfn.ui.LogFieldNotesTableModel;
import io.rennoria.gc.lfn.ui.LogFieldNotesUI;
import io.rennoria.gc.ui.GcApplicationContext;

import javax.swing.SwingUtilities;

import org.nuiton.config.ArgumentsParserException;

/**
 * Starts the log field notes app: config from the command line, login, then the account's field
 * notes.
 */
public class LogFieldNotes {

    public static void main(String... args) throws ArgumentsParserException {
        GcLfnConfig config = new GcLfnConfig();
        config.get().parse(args);
        SwingUtilities.invokeLater(() -> {
            LogFieldNotesUI ui = new LogFieldNotesUI(new GcApplicationContext<>(config), new LogFieldNotesTableModel());
            if (ui.start()) {
                ui.loadFieldNotes();
            }
        });
    }
}
