/*
 * Declares access to application settings: stored login credentials with an auto-login flag, build
 * version, date and number, the wrapped ApplicationConfig, a security helper, and storage for the
 * last log text.
 */
package io.rennoria.gc.config;

import org.nuiton.config.ApplicationConfig;
import org.nuiton.version.Version;

public interface GcConfig {

    String getLogin();

    String getPassword();

    boolean isAutoLogin();

    void setLogin(String newLogin);

    void setPassword(String newValue);

    ApplicationConfig get();

    Version getBuildVersion();

    String getBuildDate();

    String getBuildNumber();

    /**
     * Keeps the last log text sent, to offer it again.
     */
    void storeLastLogText(String logText);

    SecurityHelper getSecurityHelper();
}
