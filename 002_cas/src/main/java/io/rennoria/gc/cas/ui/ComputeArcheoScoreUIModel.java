/*
 * Shared state between the content panel and its actions: the chosen GPX file, which is null until
 * one is chosen, and the finds from the last run.
 */
package io.rennoria.gc.cas.ui;

import io.rennoria.gc.model.GcArcheoLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chosen GPX file and the archeo finds found in it.
 */
public class ComputeArcheoScoreUIModel {

    private File gpxInputFile;

    /**
     * Starts empty, and the setter puts in the given list as it is, without copying it.
     */
    private List<GcArcheoLog> archeoLogs = new ArrayList<>();

    public File getGpxInputFile() {
        return gpxInputFile;
    }

    public void setGpxInputFile(File gpxInputFile) {
        this.gpxInputFile = gpxInputFile;
    }

    public List<GcArcheoLog> getArcheoLogs() {
        return archeoLogs;
    }

    public void setArcheoLogs(List<GcArcheoLog> archeoLogs) {
        this.archeoLogs = archeoLogs;
    }
}
