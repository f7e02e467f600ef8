/*
 * Base for the field notes actions: it passes the UI and key stroke to UIActionSupport and reaches
 * the notes table through the UI's content panel.
 */
package io.rennoria.gc.lfn.actions;

import io.rennoria.gc.lfn.ui.LogFieldNotesUI;
import io.rennoria.gc.ui.actions.UIActionSupport;

import javax.swing.JTable;
import javax.swing.KeyStroke;

public abstract class LogFieldNotesActionSupport extends UIActionSupport<LogFieldNotesUI> {

    protected LogFieldNotesActionSupport(LogFieldNotesUI ui, KeyStroke keyStroke) {
        super(ui, keyStroke);
    }

    protected JTable getFieldNotesTable() {
        return ui.getContentPanel().getFieldNotesTable();
    }
}
