/*
 * Holds its own copy of the notes and shows them as five columns; only the first two can be
 * edited, and they are shown as check boxes. Edits write straight into the GcFieldNote objects and
 * fire a row update, which the content panel listens to. Iteration walks the same objects, so
 * actions see ticks as soon as they are made.
 */
package io.rennoria.gc.lfn.ui;

import io.rennoria.gc.model.GcFieldNote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The account's field notes: selected and favorite (both editable), name, date, log type.
 */
public class LogFieldNotesTableModel extends AbstractTableModel implements Iterable<GcFieldNote> {

    private static final String[] COLUMNS = {"Selected", "Favorite", "Name", "Date", "Log type"};

    private final List<GcFieldNote> fieldNotes = new ArrayList<>();

    public void setFieldNotes(List<GcFieldNote> fieldNotes) {
        // Clears and copies rather than keeping the caller's list, so later changes to that list
        // do not reach the table; a full data change event follows.
        this.fieldNotes.clear();
        this.fieldNotes.addAll(fieldNotes);
        fireTableDataChanged();
    }

    @Override
    public Iterator<GcFieldNote> iterator() {
        return fieldNotes.iterator();
    }

    @Override
    public int getRowCount() {
        return fieldNotes.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Boolean for columns 0 and 1 makes JTable draw and edit them as check boxes.
        return column < 2 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column < 2;
    }

    @Override
    public Object getValueAt(int row, int column) {
        GcFieldNote note = fieldNotes.get(row);
        switch (column) {
            case 0:
                return note.isSelected();
            case 1:
                return note.isFavorite();
            case 2:
                return note.getName();
            case 3:
                return note.getDate();
            default:
                return note.getLogType();
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Any column but 0 is taken as the favorite flag; isCellEditable keeps JTable to columns 0
        // and 1.
        if (column == 0) {
            fieldNotes.get(row).setSelected((Boolean) value);
        } else {
            fieldNotes.get(row).setFavorite((Boolean) value);
        }
        fireTableRowsUpdated(row, row);
    }
}
