/*
 * Declares the log operations: fetching missing or all logs, reading a cache's logs with an
 * optional refresh, deleting them, and finding the user's archeo find.
 */
package io.rennoria.gc.service.api;

import io.rennoria.gc.model.GcArcheoLog;
import io.rennoria.gc.model.GcLog;

import java.util.List;
import java.util.Optional;

public interface GcLogService extends GcService {

    void loadLogs();

    List<GcLog> getLogsFromGcName(String gcName, boolean updateLogs);

    void deleteLogsForGcName(String gcName);

    Optional<GcArcheoLog> getMyArcheoLogFromGcName(String gcName, String username);

    void updateLogs();
}
