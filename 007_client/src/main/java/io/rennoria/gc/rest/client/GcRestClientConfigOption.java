/*
 * Describes each client option to the nuiton config: its value type, key, description, default,
 * and the transient and final flags. The config reads them through the ConfigOptionDef getters.
 * The setters can change the default and the two flags, while type, key and description stay
 * fixed.
 */
package io.rennoria.gc.rest.client;

import org.nuiton.config.ConfigOptionDef;

/**
 * Options of the REST client: the server and the account it logs in with.
 */
public enum GcRestClientConfigOption implements ConfigOptionDef {

    SERVER_URL(String.class, "gc.rest.client.serverUrl", "URL of the REST server", "http://localhost:8080", false, false),
    /**
     * No default value: the command line supplies these with --option gc.login and --option
     * gc.password.
     */
    LOGIN(String.class, "gc.login", "Login used to connect on the GC site", null, false, false),
    PASSWORD(String.class, "gc.password", "Password used to connect on the GC site", null, false, false);

    private final Class type;

    private final String key;

    private final String description;

    private String defaultValue;

    private boolean _transient;

    private boolean _final;

    /**
     * Takes _transient before _final; all three options pass false for both.
     */
    GcRestClientConfigOption(Class type, String key, String description, String defaultValue, boolean _transient, boolean _final) {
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
