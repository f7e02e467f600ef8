/*
 * Declares the three database options (URL, login and password) as config keys, each with a type,
 * help text and default, in the same ConfigOptionDef shape as the checker's option enum.
 */
package io.rennoria.gc.db;

import org.nuiton.config.ConfigOptionDef;

/**
 * Where the database is and who logs in; GcDbTopiaApplicationContext reads them.
 */
public enum GcDbConfigOption implements ConfigOptionDef {

    /**
     * The default URL points to an H2 database named gc-db under ${user.home}/.gc, the same
     * directory as the checker's default data directory.
     */
    URL(String.class, "gc.db.url", "JDBC url of the database", "jdbc:h2:${user.home}/.gc/gc-db", false, false),
    LOGIN(String.class, "gc.db.login", "Database login", "sa", false, false),
    PASSWORD(String.class, "gc.db.password", "Database password", "", false, false);

    private final Class type;

    private final String key;

    private final String description;

    private String defaultValue;

    private boolean _transient;

    private boolean _final;

    /**
     * Only the default and the transient and final flags can change after construction; key, type
     * and description stay fixed.
     */
    GcDbConfigOption(Class type, String key, String description, String defaultValue, boolean _transient, boolean _final) {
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
