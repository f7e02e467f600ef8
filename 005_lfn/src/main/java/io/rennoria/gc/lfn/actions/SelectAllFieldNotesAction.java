/*
 * Action on Shift+F1, labelled Select all, that sets the selected flag on every field note in the
 * table model of the UI's content panel.
 */
package io.rennoria.gc.lfn.actions;

import io.rennoria.gc.lfn.ui.LogFieldNotesContentPanelUI;
import io.rennoria.gc.lfn.ui.LogFieldNotesTableModel;
import io.rennoria.gc.lfn.ui.LogFieldNotesUI;
import io.rennoria.gc.model.GcFieldNote;

import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.KeyStroke;

public class SelectAllFieldNotesAction extends LogFieldNotesActionSupport {

    public SelectAllFieldNotesAction(LogFieldNotesUI ui) {
        super(ui, KeyStroke.getKeyStroke("shift F1"));
        putValue(NAME, "Select all");
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        LogFieldNotesContentPanelUI contentPanel = ui.getContentPanel();
        JTable table = contentPanel.getFieldNotesTable();
        LogFieldNotesTableModel model = (LogFieldNotesTableModel) table.getModel();

        for (GcFieldNote fieldNote : model) {
            fieldNote.setSelected(true);
        }

        // The notes were modified directly, so the model announces the row update for the table to
        // redraw. The panel's updateApply is called afterwards, when every note is selected.
        model.fireTableRowsUpdated(0, model.getRowCount());

        contentPanel.updateApply();

    }

}
