/*
 * Implements GcLogService over HTTP. Each method sends one request with the auth token and 200 as
 * the expected status, naming the operation after the method.
 */
package io.rennoria.gc.rest.client.v1;

import io.rennoria.gc.model.GcArcheoLog;
import io.rennoria.gc.model.GcLog;
import io.rennoria.gc.service.api.GcLogService;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public abstract class GeneratedGcLogServiceRestClient extends GcRestClientServiceSupport implements GcLogService {

    @Override
    public void loadLogs() {
        executeRequest(this.create("loadLogs").addAuthToken().setTimeout(TimeUnit.MINUTES, 1).post(), 200);
    }

    @Override
    public List<GcLog> getLogsFromGcName(String gcName, boolean updateLogs) {
        return executeRequest(this.create("getLogsFromGcName").addParameter("gcName", gcName).addParameter("updateLogs", updateLogs).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toList(GcLog.class);
    }

    @Override
    public void deleteLogsForGcName(String gcName) {
        // Sent as a POST rather than a DELETE, unlike deleteFieldNote in the field notes client.
        executeRequest(this.create("deleteLogsForGcName").addParameter("gcName", gcName).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).post(), 200);
    }

    @Override
    public Optional<GcArcheoLog> getMyArcheoLogFromGcName(String gcName, String username) {
        // Sends both gcName and username, and toOptional turns the body into the Optional that the
        // interface returns.
        return executeRequest(this.create("getMyArcheoLogFromGcName").addParameter("gcName", gcName).addParameter("username", username).addAuthToken().setTimeout(TimeUnit.MINUTES, 1).get(), 200).toOptional(GcArcheoLog.class);
    }

    @Override
    public void updateLogs() {
        // This call is given 1440 minutes, which is twenty-four hours, far above the one minute
        // used by the other log calls.
        executeRequest(this.create("updateLogs").addAuthToken().setTimeout(TimeUnit.MINUTES, 1440).post(), 200);
    }
}
