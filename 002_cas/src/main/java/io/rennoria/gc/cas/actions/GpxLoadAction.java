/*
 * Swing action, bound to Ctrl+L and labelled "...", that lets the user pick a GPX file for the
 * archeo score screen. It opens a file chooser starting in the configured data directory and
 * filtered to names matching ".gpx"; on a pick it stores the file in the UI model and then asks
 * the content panel to update its apply state.
 */
package io.rennoria.gc.cas.actions;

import io.rennoria.gc.cas.GcCasConfig;
import io.rennoria.gc.cas.ui.ComputeArcheoScoreUI;
import io.rennoria.gc.ui.actions.UIActionSupport;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.KeyStroke;

import org.nuiton.jaxx.widgets.file.JaxxFileChooser;

public class GpxLoadAction extends UIActionSupport<ComputeArcheoScoreUI> {

    /**
     * Action's constructor
     *
     * @param ui User interface
     */
    public GpxLoadAction(ComputeArcheoScoreUI ui) {
        super(ui, KeyStroke.getKeyStroke("ctrl L"));
        putValue(Action.NAME, "...");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        GcCasConfig config = ui.getApplicationContext().getConfig();
        File file = JaxxFileChooser.forLoadingFile().
                setStartDirectory(config.getDataDirectory()).
                setApprovalText("Choose gpx file").
                setFileHidingEnabled(true).
                setParent(ui.getContentPanel()).
                setPatternOrDescriptionFilters(".+\\.gpx", "Gpx file").
                choose();

        // A null result means no file was picked; the model and panel are then left as they were.
        if (file != null) {
            ui.getModel().setGpxInputFile(file);
            ui.getContentPanel().updateApply();
        }
    }
}
