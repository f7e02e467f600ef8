/*
 * Reads a cache's logs from the site's log page and keeps them as JSON on the stored cache.
 * getLogsFromGcName parses the page directly when the program has no database or the cache is not
 * stored. Otherwise it fetches logs on request, or when none are kept yet, and then decodes the
 * stored JSON. loadLogs fetches only for caches without logs, while updateLogs refetches every
 * cache. The archeo check sorts the "Found it" logs by date and compares the user's first find
 * with the find before it, or with the hidden date.
 */
package io.rennoria.gc.service;

import com.google.gson.reflect.TypeToken;

import io.rennoria.gc.db.entity.GcCache;
import io.rennoria.gc.db.entity.GcDbTopiaPersistenceContext;
import io.rennoria.gc.model.GcArcheoLog;
import io.rennoria.gc.model.GcLog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Logs of caches, read from the site's log page and kept in the stored cache's logsJson. Without
 * a database, the site's logs are used as they are.
 */
public class GcLogService extends GcServiceSupport implements io.rennoria.gc.service.api.GcLogService {

    /**
     * An archeo find comes at least this many years after the find before it.
     */
    public static final int ARCHEO_YEARS = 3;

    private static final String URL_GET_LOGS = "https://www.geocaching.com/seek/geocache_logs.aspx?code=%s";

    private static final String FOUND_IT = "Found it";

    @Override
    public List<GcLog> getLogsFromGcName(String gcName, boolean updateLogs) {
        // Without a database, inDatabase would throw, so the page is parsed and nothing is kept.
        if (serviceContext.getDatabase().isEmpty()) {
            return readLogs(logsPage(gcName));
        }
        return inDatabase(context -> {
            GcCache cache = context.getGcCacheDao().forEquals(GcCache.PROPERTY_GC_NAME, gcName).findAnyOrNull();
            if (cache == null) {
                return readLogs(logsPage(gcName));
            }
            // Stored logs are decoded with no request unless the caller asks for a refresh or none
            // are stored yet.
            if (updateLogs || cache.getLogsJson() == null) {
                storeLogs(context, cache);
            }
            return gson().<List<GcLog>>fromJson(cache.getLogsJson(), new TypeToken<List<GcLog>>() {
            }.getType());
        });
    }

    @Override
    public void loadLogs() {
        inDatabase(context -> {
            // Only caches whose logsJson is null are selected, so a rerun touches just the caches
            // still without logs.
            context.getGcCacheDao().forEquals(GcCache.PROPERTY_LOGS_JSON, null).findAll().forEach(cache -> storeLogs(context, cache));
            return null;
        });
    }

    @Override
    public void updateLogs() {
        inDatabase(context -> {
            context.getGcCacheDao().findAll().forEach(cache -> storeLogs(context, cache));
            return null;
        });
    }

    @Override
    public void deleteLogsForGcName(String gcName) {
        inDatabase(context -> {
            GcCache cache = context.getGcCacheDao().forEquals(GcCache.PROPERTY_GC_NAME, gcName).findAnyOrNull();
            cache.setLogsJson(null);
            return context.getGcCacheDao().update(cache);
        });
    }

    /**
     * The user's first find, when it came at least ARCHEO_YEARS after the find before it, or after
     * the cache's hidden date when no find came before it.
     */
    @Override
    public Optional<GcArcheoLog> getMyArcheoLogFromGcName(String gcName, String username) {
        // Dates are compared as strings. LocalDate.parse below needs ISO dates such as 2018-05-10,
        // and those sort as text in date order.
        List<GcLog> finds = getLogsFromGcName(gcName, false).stream()
                .filter(log -> FOUND_IT.equals(log.getLogType()))
                .sorted(Comparator.comparing(GcLog::getDate))
                .collect(Collectors.toList());
        for (int i = 0; i < finds.size(); i++) {
            if (finds.get(i).getUserName().equals(username)) {
                // The hidden date costs one extra log-page request. It is read only when the
                // user's find is the first find of the cache.
                String previousDate = i > 0 ? finds.get(i - 1).getDate() : logsPage(gcName).select("span.hidden-date").text();
                // For example, a previous find on 2018-05-10 plus 3 years gives 2021-05-10. A find
                // on 2021-05-09 gives empty, and one on 2021-05-10 counts.
                if (LocalDate.parse(finds.get(i).getDate()).isBefore(LocalDate.parse(previousDate).plusYears(ARCHEO_YEARS))) {
                    return Optional.empty();
                }
                GcArcheoLog archeoLog = new GcArcheoLog();
                archeoLog.setGcName(gcName);
                archeoLog.setUserName(username);
                archeoLog.setDate(finds.get(i).getDate());
                archeoLog.setPreviousDate(previousDate);
                return Optional.of(archeoLog);
            }
        }
        // Reached when the user has no "Found it" log on this cache.
        return Optional.empty();
    }

    /**
     * The whole current log page replaces the kept logs, and the update time is stamped before the
     * entity is saved in the caller's context.
     */
    private void storeLogs(GcDbTopiaPersistenceContext context, GcCache cache) {
        cache.setLogs(new ArrayList<>(readLogs(logsPage(cache.getGcName()))));
        cache.setLastLogsUpdate(new Date());
        context.getGcCacheDao().update(cache);
    }

    private Document logsPage(String gcName) {
        return executeRequest(forGet(String.format(URL_GET_LOGS, gcName)).build(), 200).getResponseAsHtml();
    }

    /**
     * Each row of the logs table gives one log. A missing cell gives empty text, not null.
     */
    private static List<GcLog> readLogs(Document page) {
        List<GcLog> logs = new ArrayList<>();
        for (Element row : page.select("table.LogsTable tr.log")) {
            GcLog log = new GcLog();
            log.setLogCode(row.attr("data-code"));
            log.setLogType(row.select("td.type").text());
            log.setDate(row.select("td.date").text());
            log.setUserName(row.select("td.user").text());
            log.setText(row.select("td.text").text());
            logs.add(log);
        }
        return logs;
    }
}
