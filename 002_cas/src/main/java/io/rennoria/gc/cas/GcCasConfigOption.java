/*
 * Defines each checker option as a config key with its Java type, help text, default value and two
 * flags, which the nuiton config library reads through the ConfigOptionDef getters. A default may
 * refer to another key in ${...} form, so a file option follows the data directory when only that
 * directory is set. The default and both flags can be changed at run time, while type, key and
 * description are fixed when the enum is loaded.
 */
package io.rennoria.gc.cas;

import java.io.File;

import org.nuiton.config.ConfigOptionDef;
import org.nuiton.version.Version;

/**
 * Options of the archeo challenges checker, given on the command line as --option key value.
 */
public enum GcCasConfigOption implements ConfigOptionDef {

    /**
     * The last two arguments are transient, then final; only the config file name and the three
     * build options are transient, and no option is final.
     */
    CONFIG_FILE(String.class, "config.file", "Configuration filename", "gc-cas.conf", true, false),
    BUILD_VERSION(Version.class, "gc.build.version", "Version of the application", null, true, false),
    BUILD_DATE(String.class, "gc.build.date", "Build date of the application", null, true, false),
    BUILD_NUMBER(String.class, "gc.build.number", "Build number of the application", null, true, false),
    CLASSIFIER(String.class, "gc.classifier", "Classifier of the release", null, false, false),
    DATA_DIRECTORY(File.class, "gc.dataDirectory", "Application main data directory", "${user.home}/.gc", false, false),
    /**
     * Example: with gc.dataDirectory set to /tmp/cas, this becomes /tmp/cas/temp, and the archeo
     * logs file below becomes /tmp/cas/archeo-logs.csv, as the test relies on.
     */
    TEMPORARY_DIRECTORY(File.class, "gc.temporaryDirectory", "Application temporary directory", "${gc.dataDirectory}/temp", false, false),
    LOGIN(String.class, "gc.login", "Login used to connect on the GC site", null, false, false),
    PASSWORD(String.class, "gc.password", "Password used to connect on the GC site", null, false, false),
    AUTO_LOGIN(boolean.class, "gc.autoLogin", "Whether to log in automatically", "false", false, false),
    ARCHEO_LOGS_FILE(File.class, "gc.archeoLogsFile", "File the archeo finds are written to", "${gc.dataDirectory}/archeo-logs.csv", false, false),
    GPXFILE(File.class, "gc.gpxFile", "GPX file of the challenge's caches", null, false, false),
    ARCHEO_USER(String.class, "gc.archeoUser", "User whose archeo finds are looked up", null, false, false),
    WISH_KEY(String.class, "gc.wishKey", "Wish key", null, false, false),
    WRITABLE_TABS(String.class, "gc.writableTabs", "Writable tabs", null, false, false);

    private final Class type;

    private final String key;

    private final String description;

    private String defaultValue;

    private boolean _transient;

    private boolean _final;

    /**
     * Arguments follow the order of every entry above; final is stored before transient, which has
     * no effect because they are separate fields.
     */
    GcCasConfigOption(Class type, String key, String description, String defaultValue, boolean _transient, boolean _final) {
        this.type = type;
        this.key = key;
        this.description = description;
        this.defaultValue = defaultValue;
        this._final = _final;
        this._transient = _transient;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Class getType() {
        return type;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean isTransient() {
        return _transient;
    }

    @Override
    public void setTransient(boolean _transient) {
        this._transient = _transient;
    }

    @Override
    public boolean isFinal() {
        return _final;
    }

    @Override
    public void setFinal(boolean _final) {
        this._final = _final;
    }


}
