/*
 * Swing action, bound to Alt+R with R as mnemonic, that reloads the field notes shown in the UI
 * while the UI is marked busy.
 */
package io.rennoria.gc.lfn.actions;

import io.rennoria.gc.lfn.ui.LogFieldNotesUI;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReloadFieldNotesAction extends LogFieldNotesActionSupport {

    private static final Log log = LogFactory.getLog(ReloadFieldNotesAction.class);

    public ReloadFieldNotesAction(LogFieldNotesUI ui) {
        super(ui, KeyStroke.getKeyStroke("alt pressed R"));
        putValue(MNEMONIC_KEY, KeyEvent.VK_R);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        log.info("Reload field notes");

        // The finally block clears the busy flag even when loading throws, so the UI is never left
        // busy.
        ui.setBusy(true);
        try {
            ui.loadFieldNotes();
        } finally {
            ui.setBusy(false);
        }
    }

}
