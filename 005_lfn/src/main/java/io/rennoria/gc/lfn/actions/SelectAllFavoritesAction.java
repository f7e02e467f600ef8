/*
 * Action on Shift+F2, labelled Favorite all, that sets the favorite flag on every field note in
 * the table model of the UI's content panel.
 */
package io.rennoria.gc.lfn.actions;

import io.rennoria.gc.lfn.ui.LogFieldNotesContentPanelUI;
import io.rennoria.gc.lfn.ui.LogFieldNotesTableModel;
import io.rennoria.gc.lfn.ui.LogFieldNotesUI;
import io.rennoria.gc.model.GcFieldNote;

import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.KeyStroke;

public class SelectAllFavoritesAction extends LogFieldNotesActionSupport {

    public SelectAllFavoritesAction(LogFieldNotesUI ui) {
        super(ui, KeyStroke.getKeyStroke("shift F2"));
        putValue(NAME, "Favorite all");
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        LogFieldNotesContentPanelUI contentPanel = ui.getContentPanel();
        JTable table = contentPanel.getFieldNotesTable();
        LogFieldNotesTableModel model = (LogFieldNotesTableModel) table.getModel();

        for (GcFieldNote fieldNote : model) {
            fieldNote.setFavorite(true);
        }

        // The flags change in place, so the rows are reported as updated for the table to repaint
        // them. updateApply runs only after that, once every note is marked.
        model.fireTableRowsUpdated(0, model.getRowCount());

        contentPanel.updateApply();

    }

}
