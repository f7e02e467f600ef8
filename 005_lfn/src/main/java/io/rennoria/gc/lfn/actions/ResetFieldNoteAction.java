/*
 * Action on Ctrl+F1 that clears the selected flag of every field note in the table model, then
 * notifies the table and calls the panel's updateApply.
 */
package io.rennoria.gc.lfn.actions;

import io.rennoria.gc.lfn.ui.LogFieldNotesTableModel;
import io.rennoria.gc.lfn.ui.LogFieldNotesUI;
import io.rennoria.gc.model.GcFieldNote;

import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.KeyStroke;

public class ResetFieldNoteAction extends LogFieldNotesActionSupport {

    public ResetFieldNoteAction(LogFieldNotesUI ui) {
        super(ui, KeyStroke.getKeyStroke("ctrl pressed F1"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        JTable table = getFieldNotesTable();
        LogFieldNotesTableModel model = (LogFieldNotesTableModel) table.getModel();

        for (GcFieldNote fieldNote : model) {
            fieldNote.setSelected(false);
        }

        // The flags were changed directly on the notes, so the model reports the rows as updated
        // for the table to redraw them.
        model.fireTableRowsUpdated(0, model.getRowCount());

        ui.getContentPanel().updateApply();

    }

}
