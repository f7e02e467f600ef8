package io.rennoria.gc.lfn;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ApplicationConfigInit;
import org.nuiton.version.Version;

/**
 * Typed accessors over one ApplicationConfig. Every getter reads its option by key, and every
 * setter stores the value as a string.
 */
public abstract class GeneratedGcLfnConfig implements Supplier<ApplicationConfig> {

    private ApplicationConfig applicationConfig;

    /**
     * Builds the configuration from all scopes.
     */
    protected GeneratedGcLfnConfig() {
        this(ApplicationConfigInit.forAllScopes());
    }

    /**
     * Each GcLfnConfigOption default is loaded right after creation, so a getter falls back to the
     * declared default when no scope sets the option.
     */
    protected GeneratedGcLfnConfig(ApplicationConfigInit init) {
        applicationConfig = new ApplicationConfig(init);
        applicationConfig.loadDefaultOptions(GcLfnConfigOption.values());
    }

    @Override
    public ApplicationConfig get() {
        return applicationConfig;
    }

    /**
     * Every value is stored as String.valueOf(value). Booleans become "true" or "false", and a
     * File or Version becomes its toString. A null argument is stored as the text "null", not as a
     * cleared option.
     */
    protected void setOption(String key, Object value) {
        applicationConfig.setOption(key, String.valueOf(value));
    }

    /**
     * File from which configuration is loaded.
     *
     * @return the path of the configuration file.
     */
    public String getConfigFile() {
        return applicationConfig.getOption(GcLfnConfigOption.CONFIG_FILE.getKey());
    }

    /**
     * File from which configuration is loaded.
     *
     * @param configFile new path of the configuration file.
     * @see GcLfnConfigOption#CONFIG_FILE
     */
    public void setConfigFile(String configFile) {
        setOption(GcLfnConfigOption.CONFIG_FILE.getKey(), configFile);
    }

    /**
     * Build date of the application.
     *
     * @return the build date of the application.
     */
    public String getBuildDate() {
        return applicationConfig.getOption(GcLfnConfigOption.BUILD_DATE.getKey());
    }

    /**
     * Build date of the application.
     *
     * @param buildDate new value for the build date of the application.
     * @see GcLfnConfigOption#BUILD_DATE
     */
    public void setBuildDate(String buildDate) {
        setOption(GcLfnConfigOption.BUILD_DATE.getKey(), buildDate);
    }

    /**
     * Build number of the application.
     *
     * @return the build number of the application.
     */
    public String getBuildNumber() {
        return applicationConfig.getOption(GcLfnConfigOption.BUILD_NUMBER.getKey());
    }

    /**
     * Build number of the application.
     *
     * @param buildNumber new value for the build number of the application.
     * @see GcLfnConfigOption#BUILD_NUMBER
     */
    public void setBuildNumber(String buildNumber) {
        setOption(GcLfnConfigOption.BUILD_NUMBER.getKey(), buildNumber);
    }

    /**
     * Version of the application.
     *
     * @return the version of the application.
     */
    public Version getBuildVersion() {
        // Read back as a Version from the string that setBuildVersion stored.
        return applicationConfig.getOptionAsVersion(GcLfnConfigOption.BUILD_VERSION.getKey());
    }

    /**
     * Version of the application.
     *
     * @param buildVersion new value for the version of the application.
     * @see GcLfnConfigOption#BUILD_VERSION
     */
    public void setBuildVersion(Version buildVersion) {
        setOption(GcLfnConfigOption.BUILD_VERSION.getKey(), buildVersion);
    }

    /**
     * Classifier of the release.
     *
     * @return the classifier of the release.
     */
    public String getClassifier() {
        return applicationConfig.getOption(GcLfnConfigOption.CLASSIFIER.getKey());
    }

    /**
     * Classifier of the release.
     *
     * @param classifier new value for the classifier of the release.
     * @see GcLfnConfigOption#CLASSIFIER
     */
    public void setClassifier(String classifier) {
        setOption(GcLfnConfigOption.CLASSIFIER.getKey(), classifier);
    }

    /**
     * Application main data directory.
     *
     * @return the application main data directory.
     */
    public File getDataDirectory() {
        // Converted from the stored path string; setDataDirectory stores File.toString, so the
        // same path comes back.
        return applicationConfig.getOptionAsFile(GcLfnConfigOption.DATA_DIRECTORY.getKey());
    }

    /**
     * Application main data directory.
     *
     * @param dataDirectory new value for the application main data directory.
     * @see GcLfnConfigOption#DATA_DIRECTORY
     */
    public void setDataDirectory(File dataDirectory) {
        setOption(GcLfnConfigOption.DATA_DIRECTORY.getKey(), dataDirectory);
    }

    /**
     * Application temporary directory.
     *
     * @return the application temporary directory.
     */
    public File getTemporaryDirectory() {
        return applicationConfig.getOptionAsFile(GcLfnConfigOption.TEMPORARY_DIRECTORY.getKey());
    }

    /**
     * Application temporary directory.
     *
     * @param temporaryDirectory new value for the application temporary directory.
     * @see GcLfnConfigOption#TEMPORARY_DIRECTORY
     */
    public void setTemporaryDirectory(File temporaryDirectory) {
        setOption(GcLfnConfigOption.TEMPORARY_DIRECTORY.getKey(), temporaryDirectory);
    }

    /**
     * Login used to connect on the GC site.
     *
     * @return the login.
     */
    public String getLogin() {
        return applicationConfig.getOption(GcLfnConfigOption.LOGIN.getKey());
    }

    /**
     * Login used to connect on the GC site.
     *
     * @param login new value for the login.
     * @see GcLfnConfigOption#LOGIN
     */
    public void setLogin(String login) {
        setOption(GcLfnConfigOption.LOGIN.getKey(), login);
    }

    /**
     * Password used to connect on the GC site.
     *
     * @return the password.
     */
    public String getPassword() {
        return applicationConfig.getOption(GcLfnConfigOption.PASSWORD.getKey());
    }

    /**
     * Password used to connect on the GC site.
     *
     * @param password new value for the password.
     * @see GcLfnConfigOption#PASSWORD
     */
    public void setPassword(String password) {
        setOption(GcLfnConfigOption.PASSWORD.getKey(), password);
    }

    /**
     * Whether to log in automatically.
     *
     * @return the value of the auto login option.
     */
    public boolean isAutoLogin() {
        return applicationConfig.getOptionAsBoolean(GcLfnConfigOption.AUTO_LOGIN.getKey());
    }

    /**
     * Whether to log in automatically.
     *
     * @param autoLogin new value for the auto login option.
     * @see GcLfnConfigOption#AUTO_LOGIN
     */
    public void setAutoLogin(boolean autoLogin) {
        setOption(GcLfnConfigOption.AUTO_LOGIN.getKey(), autoLogin);
    }

    /**
     * Whether to automatically visit trackables.
     *
     * @return the value of the auto visit trackables option.
     */
    public boolean isAutoVistTrackables() {
        return applicationConfig.getOptionAsBoolean(GcLfnConfigOption.AUTO_VIST_TRACKABLES.getKey());
    }

    /**
     * Whether to automatically visit trackables.
     *
     * @param autoVistTrackables new value for the auto visit trackables option.
     * @see GcLfnConfigOption#AUTO_VIST_TRACKABLES
     */
    public void setAutoVistTrackables(boolean autoVistTrackables) {
        setOption(GcLfnConfigOption.AUTO_VIST_TRACKABLES.getKey(), autoVistTrackables);
    }

    /**
     * The path of the log file.
     *
     * @return the log file.
     */
    public File getLogFile() {
        // storeLastLogText in GcLfnConfig writes to this path.
        return applicationConfig.getOptionAsFile(GcLfnConfigOption.LOG_FILE.getKey());
    }

    /**
     * The path of the log file.
     *
     * @param logFile new value for the log file.
     * @see GcLfnConfigOption#LOG_FILE
     */
    public void setLogFile(File logFile) {
        setOption(GcLfnConfigOption.LOG_FILE.getKey(), logFile);
    }

    /**
     * @return a printable description of the configuration file name and all option values, ordered by key
     */
    public String getConfigurationDescription() {
        StringBuilder builder = new StringBuilder();
        // The header and footer rules are plain text lines; only the key/value lines depend on the
        // options.
        builder.append("\n=====================================================================================================================");
        builder.append("\n=== Configuration ===================================================================================================");
        builder.append("\n=====================================================================================================================");
        // %1$-40s left-aligns the key in 40 columns. For example, "Filename" is followed by 32
        // spaces, then " = " and the value.
        builder.append(String.format("\n=== %1$-40s = %2$s", "Filename", get().getConfigFileName()));
        // Options are listed in key order, not in enum declaration order.
        for (GcLfnConfigOption option : orderedByKey()) {
            builder.append(String.format("\n=== %1$-40s = %2$s", option.getKey(), get().getOption(option.getKey())));
        }
        builder.append("\n=====================================================================================================================");
        return builder.toString();
    }

    protected List<GcLfnConfigOption> orderedByKey() {
        // values() returns a fresh array on each call, so sorting this fixed-size list in place
        // leaves the enum untouched.
        List<GcLfnConfigOption> values = Arrays.asList(GcLfnConfigOption.values());
        Collections.sort(values, new Comparator<GcLfnConfigOption>() {

            @Override
            public int compare(GcLfnConfigOption o1, GcLfnConfigOption o2) {
                // String.compareTo orders by UTF-16 code units, so uppercase keys sort before
                // lowercase ones.
                return o1.getKey().compareTo(o2.getKey());
            }

        });
        // Wrapped so that callers cannot reorder or replace entries.
        return Collections.unmodifiableList(values);
    }

}
