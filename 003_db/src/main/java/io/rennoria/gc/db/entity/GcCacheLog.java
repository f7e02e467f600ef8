/*
 * Plain bean for one cache log, with no checks. Gson fills and reads its fields by name when
 * GcCacheImpl converts the logs list, so renaming a field changes the JSON key, and logs already
 * stored under the old key read back with that field null.
 */
package io.rennoria.gc.db.entity;

/**
 * One log of a cache, as kept in the cache's logsJson property.
 */
public class GcCacheLog {

    /**
     * logCode and logType are free text; nothing here limits them to known values.
     */
    private String logCode;

    private String logType;

    /**
     * As yyyy-MM-dd.
     */
    private String date;

    private String userName;

    private String text;

    public String getLogCode() {
        return logCode;
    }

    public void setLogCode(String logCode) {
        this.logCode = logCode;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
