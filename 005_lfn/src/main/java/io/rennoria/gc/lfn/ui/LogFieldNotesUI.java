/*
 * Sets up the field notes window on GcApplicationUISupport: it supplies the content panel, empties
 * the list after log out, and loads notes through a new FieldNotesService each time.
 * loadFieldNotes runs the service on the calling thread, and SendLogsAction calls it from done()
 * on the event thread.
 */
package io.rennoria.gc.lfn.ui;

import io.rennoria.gc.lfn.GcLfnConfig;
import io.rennoria.gc.service.FieldNotesService;
import io.rennoria.gc.ui.GcApplicationContext;
import io.rennoria.gc.ui.GcApplicationUISupport;

import java.awt.Cursor;
import java.util.List;

public class LogFieldNotesUI extends GcApplicationUISupport<GcLfnConfig, GcApplicationContext<GcLfnConfig>, LogFieldNotesTableModel, LogFieldNotesContentPanelUI> {

    public LogFieldNotesUI(GcApplicationContext<GcLfnConfig> applicationContext, LogFieldNotesTableModel model) {
        super(applicationContext, model, "Log field notes");
    }

    @Override
    protected LogFieldNotesContentPanelUI createContentPanel(LogFieldNotesTableModel model) {
        return new LogFieldNotesContentPanelUI(this, model);
    }

    @Override
    protected void afterLogOut() {
        getModel().setFieldNotes(List.of());
    }

    public void setBusy(boolean busy) {
        // A null cursor makes the frame use its parent's cursor again, which ends the wait cursor.
        getFrame().setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
    }

    /**
     * Replaces the list with the account's field notes on the site.
     */
    public void loadFieldNotes() {
        getModel().setFieldNotes(getApplicationContext().newService(new FieldNotesService()).loadFieldNotes());
        getContentPanel().updateApply();
    }
}
