/*
 * Carries one such find as text: the cache code, the finder's name, the find date and the date of
 * the find before it. Plain getters and setters with no checks, so any field may stay null.
 */
package io.rennoria.gc.model;

/**
 * A find that came at least three years after the find before it (or the cache's hidden date).
 */
public class GcArcheoLog implements GcDto {

    private String gcName;

    private String userName;

    private String date;

    private String previousDate;

    public String getGcName() {
        return gcName;
    }

    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPreviousDate() {
        return previousDate;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

}
