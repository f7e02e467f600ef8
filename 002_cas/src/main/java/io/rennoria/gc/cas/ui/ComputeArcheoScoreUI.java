/*
 * Main window of the archeo challenges checker, built on GcApplicationUISupport with the CAS
 * config, context, model and content panel types. It supplies the window title and creates the
 * content panel from this UI and the model; openConfig opens a ComputeArcheoScoreConfigUI over the
 * frame with the application context.
 */
package io.rennoria.gc.cas.ui;

import io.rennoria.gc.cas.ComputeArcheoScoreContext;
import io.rennoria.gc.cas.GcCasConfig;
import io.rennoria.gc.ui.GcApplicationUISupport;

public class ComputeArcheoScoreUI extends GcApplicationUISupport<GcCasConfig, ComputeArcheoScoreContext, ComputeArcheoScoreUIModel, ComputeArcheoScoreContentPanelUI> {

    public ComputeArcheoScoreUI(ComputeArcheoScoreContext applicationContext, ComputeArcheoScoreUIModel uiModel) {
        super(applicationContext, uiModel, "Archeo challenges checker");
    }

    @Override
    protected ComputeArcheoScoreContentPanelUI createContentPanel(ComputeArcheoScoreUIModel uiModel) {
        return new ComputeArcheoScoreContentPanelUI(this, uiModel);
    }

    @Override
    protected void afterLogOut() {
    }

    public void openConfig() {
        ComputeArcheoScoreConfigUI config = new ComputeArcheoScoreConfigUI(getFrame(), getApplicationContext());

        if (config.isComplete()) {
            config.getUserName();
            config.getGpxFile();
        }
    }
}
