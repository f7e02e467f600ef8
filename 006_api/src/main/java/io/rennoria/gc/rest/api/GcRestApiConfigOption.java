/*
 * Declares the options the REST API configuration knows, each with a value type, a key, a
 * description, a string default and transient and final flags, exposed through ConfigOptionDef.
 * Defaults may refer to other options with ${key} placeholders.
 */
package io.rennoria.gc.rest.api;

import java.io.File;

import org.nuiton.config.ConfigOptionDef;
import org.nuiton.version.Version;

public enum GcRestApiConfigOption implements ConfigOptionDef {

    /**
     * The default filename embeds ${gc.classifier}, so once the placeholder is resolved each
     * classifier value gives its own configuration filename.
     */
    CONFIG_FILE(String.class, "config.file", "Configuration filename", "gc-server${gc.classifier}.conf", true, false),

    BUILD_VERSION(Version.class, "gc.build.version", "gc.build.version.description", null, true, false),
    BUILD_DATE(String.class, "gc.build.date", "gc.build.date.description", null, true, false),
    BUILD_NUMBER(String.class, "gc.build.number", "gc.build.number.description", null, true, false),

    DEV_MODE(boolean.class, "gc.rest.devMode", "gc.rest.devMode.description", "true", true, false),

    CLASSIFIER(String.class, "gc.classifier", "Instance classifier", null, false, false),

    /**
     * The path defaults chain through placeholders: the temporary directory and the log4j file sit
     * under the base directory, whose own default ends with the classifier.
     */
    BASE_DIRECTORY(File.class, "gc.rest.baseDirectory", "gc.rest.baseDirectory.description", "/var/local/gc-rest-api/v${gc.classifier}", true, false),
    TEMPORARY_DIRECTORY(File.class, "gc.rest.temporaryDirectory", "gc.rest.temporaryDirectory.description", "${gc.rest.baseDirectory}/temp", true, false),
    LOG4J_CONFIGURATION_FILE(File.class, "gc.rest.log4jConfigurationFile", "gc.rest.log4jConfigurationFile.description", "${gc.rest.baseDirectory}/gc-rest-api-log4j.conf", true, false),
    SESSION_EXPIRATION_DELAY(int.class, "gc.rest.sessionExpirationDelay", "gc.rest.sessionExpirationDelay.description", "60", true, false),
    /**
     * Unlike most options, the timeout, the classifier and the two neutral credentials pass false
     * for transient; the credentials and the classifier have no default.
     */
    HTTP_TIMEOUT(int.class, "gc.rest.httpTimeout", "gc.rest.httpTimeout.description", "30000", false, false),
    NEUTRAL_LOGIN(String.class, "gc.rest.neutralLogin", "gc.rest.neutralLogin.description", null, false, false),
    NEUTRAL_PASSWORD(String.class, "gc.rest.neutralPassword", "gc.rest.neutralPassword.description", null, false, false);

    private final Class type;

    private final String key;

    private final String description;

    /**
     * Not final because setDefaultValue and the flag setters change these at runtime; each enum
     * constant is a single shared instance, so a change is seen by every user of that option.
     */
    private String defaultValue;

    private boolean _transient;

    private boolean _final;

    /**
     * Argument order is type, key, description, default, transient, final; every constant above
     * passes false for final.
     */
    @SuppressWarnings({"unchecked"})
    GcRestApiConfigOption(Class type, String key, String description, String defaultValue, boolean _transient, boolean _final) {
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
