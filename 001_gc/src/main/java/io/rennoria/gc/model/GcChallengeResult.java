/*
 * Records one check: the cache code, the user name, whether the challenge is met, and the
 * checker's message text. Mutable fields that stay null or false until set.
 */
package io.rennoria.gc.model;

/**
 * What the project-gc checker says of a user and a challenge cache.
 */
public class GcChallengeResult implements GcDto {

    private String gcName;

    private String userName;

    private boolean success;

    private String message;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
