/*
 * Holds one ApplicationConfig, created and seeded in the constructor, and exposes a typed getter
 * and setter for each GcCasConfigOption, looked up by the option's key. Getters read through the
 * config's typed accessors (text, File, boolean, Version), while every setter goes through
 * setOption, which stores the value as text. get() hands out that same ApplicationConfig, so
 * writes made through it are seen by these accessors too. getConfigurationDescription renders the
 * config file name and then each option, sorted by key, as a framed text block.
 */
package io.rennoria.gc.cas;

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
 *
 * Gc configuration.
 *
 */
public abstract class GeneratedGcCasConfig implements Supplier<ApplicationConfig> {

    /**
     * Assigned only in the constructors; every accessor below reads or writes this one instance.
     */
    private ApplicationConfig applicationConfig;

    protected GeneratedGcCasConfig() {
        // Delegates with ApplicationConfigInit.forAllScopes(), the init used when a subclass
        // passes none.
        this(ApplicationConfigInit.forAllScopes());
    }

    protected GeneratedGcCasConfig(ApplicationConfigInit init) {
        applicationConfig = new ApplicationConfig(init);
        // Registers every GcCasConfigOption constant with the new config so their default values
        // are in place before any getter runs.
        applicationConfig.loadDefaultOptions(GcCasConfigOption.values());
    }

    @Override
    public ApplicationConfig get() {
        return applicationConfig;
    }

    /**
     * String.valueOf turns any value into its text form: a File becomes its path, a boolean "true"
     * or "false", and a null reference the text "null".
     */
    protected void setOption(String key, Object value) {
        applicationConfig.setOption(key, String.valueOf(value));
    }

    public String getConfigFile() {
        return applicationConfig.getOption(GcCasConfigOption.CONFIG_FILE.getKey());
    }

    public void setConfigFile(String configFile) {
        setOption(GcCasConfigOption.CONFIG_FILE.getKey(), configFile);
    }

    public String getBuildDate() {
        return applicationConfig.getOption(GcCasConfigOption.BUILD_DATE.getKey());
    }

    public void setBuildDate(String buildDate) {
        setOption(GcCasConfigOption.BUILD_DATE.getKey(), buildDate);
    }

    public String getBuildNumber() {
        return applicationConfig.getOption(GcCasConfigOption.BUILD_NUMBER.getKey());
    }

    public void setBuildNumber(String buildNumber) {
        setOption(GcCasConfigOption.BUILD_NUMBER.getKey(), buildNumber);
    }

    /**
     * The Version is parsed back from the stored text by getOptionAsVersion, so it round-trips
     * only through the text form setBuildVersion writes.
     */
    public Version getBuildVersion() {
        return applicationConfig.getOptionAsVersion(GcCasConfigOption.BUILD_VERSION.getKey());
    }

    public void setBuildVersion(Version buildVersion) {
        setOption(GcCasConfigOption.BUILD_VERSION.getKey(), buildVersion);
    }

    public String getClassifier() {
        return applicationConfig.getOption(GcCasConfigOption.CLASSIFIER.getKey());
    }

    public void setClassifier(String classifier) {
        setOption(GcCasConfigOption.CLASSIFIER.getKey(), classifier);
    }

    public File getDataDirectory() {
        return applicationConfig.getOptionAsFile(GcCasConfigOption.DATA_DIRECTORY.getKey());
    }

    public void setDataDirectory(File dataDirectory) {
        setOption(GcCasConfigOption.DATA_DIRECTORY.getKey(), dataDirectory);
    }

    public File getTemporaryDirectory() {
        return applicationConfig.getOptionAsFile(GcCasConfigOption.TEMPORARY_DIRECTORY.getKey());
    }

    public void setTemporaryDirectory(File temporaryDirectory) {
        setOption(GcCasConfigOption.TEMPORARY_DIRECTORY.getKey(), temporaryDirectory);
    }

    public String getLogin() {
        return applicationConfig.getOption(GcCasConfigOption.LOGIN.getKey());
    }

    public void setLogin(String login) {
        setOption(GcCasConfigOption.LOGIN.getKey(), login);
    }

    public String getPassword() {
        return applicationConfig.getOption(GcCasConfigOption.PASSWORD.getKey());
    }

    public void setPassword(String password) {
        setOption(GcCasConfigOption.PASSWORD.getKey(), password);
    }

    public boolean isAutoLogin() {
        return applicationConfig.getOptionAsBoolean(GcCasConfigOption.AUTO_LOGIN.getKey());
    }

    public void setAutoLogin(boolean autoLogin) {
        setOption(GcCasConfigOption.AUTO_LOGIN.getKey(), autoLogin);
    }

    public File getArcheoLogsFile() {
        return applicationConfig.getOptionAsFile(GcCasConfigOption.ARCHEO_LOGS_FILE.getKey());
    }

    public void setArcheoLogsFile(File archeoLogsFile) {
        setOption(GcCasConfigOption.ARCHEO_LOGS_FILE.getKey(), archeoLogsFile);
    }

    public File getGpxfile() {
        return applicationConfig.getOptionAsFile(GcCasConfigOption.GPXFILE.getKey());
    }

    public void setGpxfile(File gpxfile) {
        setOption(GcCasConfigOption.GPXFILE.getKey(), gpxfile);
    }

    public String getArcheoUser() {
        return applicationConfig.getOption(GcCasConfigOption.ARCHEO_USER.getKey());
    }

    public void setArcheoUser(String archeoUser) {
        setOption(GcCasConfigOption.ARCHEO_USER.getKey(), archeoUser);
    }

    public String getWishKey() {
        return applicationConfig.getOption(GcCasConfigOption.WISH_KEY.getKey());
    }

    public void setWishKey(String wishKey) {
        setOption(GcCasConfigOption.WISH_KEY.getKey(), wishKey);
    }

    public String getWritableTabs() {
        return applicationConfig.getOption(GcCasConfigOption.WRITABLE_TABS.getKey());
    }

    public void setWritableTabs(String writableTabs) {
        setOption(GcCasConfigOption.WRITABLE_TABS.getKey(), writableTabs);
    }

    /**
     * Rows show the raw stored text for each key, not the typed values the getters return.
     */
    public String getConfigurationDescription() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n=====================================================================================================================");
        builder.append("\n=== Configuration ===================================================================================================");
        builder.append("\n=====================================================================================================================");
        // %1$-40s left-justifies the label in a 40-character column; "Filename" (8 characters)
        // gets 32 trailing spaces before " = ".
        builder.append(String.format("\n=== %1$-40s = %2$s", "Filename", get().getConfigFileName()));
        for (GcCasConfigOption option : orderedByKey()) {
            builder.append(String.format("\n=== %1$-40s = %2$s", option.getKey(), get().getOption(option.getKey())));
        }
        builder.append("\n=====================================================================================================================");
        return builder.toString();
    }

    protected List<GcCasConfigOption> orderedByKey() {
        // values() returns a fresh array on each call, so sorting the list backed by it leaves the
        // enum's declaration order untouched; Arrays.asList is fixed-size but supports set, which
        // sort needs.
        List<GcCasConfigOption> values = Arrays.asList(GcCasConfigOption.values());
        Collections.sort(values, new Comparator<GcCasConfigOption>() {

            @Override
            public int compare(GcCasConfigOption o1, GcCasConfigOption o2) {
                // Plain String order, so comparison is case-sensitive and uppercase letters sort
                // before lowercase ones.
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        // The wrapper stops callers from replacing elements in the sorted backing array.
        return Collections.unmodifiableList(values);
    }
}
