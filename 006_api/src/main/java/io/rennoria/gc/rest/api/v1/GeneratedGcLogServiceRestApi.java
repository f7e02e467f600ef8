/*
 * Exposes GcLogService as a controller by forwarding each method, with its arguments and its
 * result unchanged, to the implementation that getService() gives for the current request. An
 * empty Optional from getMyArcheoLogFromGcName comes back as it is; the HTTP test sees it answered
 * as the JSON body null.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.model.GcArcheoLog;
import io.rennoria.gc.model.GcLog;
import io.rennoria.gc.service.api.GcLogService;

import java.util.List;
import java.util.Optional;

/**
 * Pure delegation to getService().
 */
public abstract class GeneratedGcLogServiceRestApi extends GcRestApiServiceSupport<GcLogService> implements GcLogService {

    public GeneratedGcLogServiceRestApi() {
        super(GcLogService.class);
    }

    @Override
    public void loadLogs() {
        getService().loadLogs();
    }

    @Override
    public List<GcLog> getLogsFromGcName(String gcName, boolean updateLogs) {
        return getService().getLogsFromGcName(gcName, updateLogs);
    }

    @Override
    public void deleteLogsForGcName(String gcName) {
        getService().deleteLogsForGcName(gcName);
    }

    @Override
    public Optional<GcArcheoLog> getMyArcheoLogFromGcName(String gcName, String username) {
        return getService().getMyArcheoLogFromGcName(gcName, username);
    }

    @Override
    public void updateLogs() {
        getService().updateLogs();
    }

}
