/*
 * Keeps a cache's logs as one JSON string through Gson: setLogs turns the list into text, and
 * getLogs turns it back into new GcCacheLog objects.
 */
package io.rennoria.gc.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The logs are kept as JSON in the logsJson property; no stored logs read as an empty list.
 */
public class GcCacheImpl extends GcCacheAbstract {

    private static final long serialVersionUID = 1L;

    private static final Gson GSON = new Gson();

    @Override
    public List<GcCacheLog> getLogs() {
        if (logsJson == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken keeps the element type so Gson builds GcCacheLog objects. Each
        // call parses the text again, so changes to the returned list are kept only if that list
        // is passed back to setLogs.
        return GSON.fromJson(logsJson, new TypeToken<List<GcCacheLog>>() {
        }.getType());
    }

    @Override
    public void setLogs(List<GcCacheLog> logs) {
        setLogsJson(logs == null ? null : GSON.toJson(logs));
    }
}
