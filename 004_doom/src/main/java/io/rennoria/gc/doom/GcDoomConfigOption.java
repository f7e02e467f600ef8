/*
 * Declares the snapshot recorder's three options as ConfigOptionDef values that ApplicationConfig
 * loads as defaults: the parent directory for captures, the minutes to play and the delay between
 * snapshots. Each constant carries its type, key, description and default text. The default,
 * transient and final settings can be changed through setters, and because they live on the enum
 * constant, a change reaches every config that loads it afterwards.
 */
package io.rennoria.gc.doom;

import java.io.File;

import org.nuiton.config.ConfigOptionDef;

/**
 * Options of the snapshot recorder. The minutes and delay defaults are values offered by the
 * step-2 combo boxes.
 */
public enum GcDoomConfigOption implements ConfigOptionDef {

    /**
     * The default directory is written with a ${java.io.tmpdir} placeholder rather than as a fixed
     * path.
     */
    TEMPORARY_DIRECTORY(File.class, "gc.doom.temporaryDirectory", "Parent directory of every capture directory", "${java.io.tmpdir}/gc-doom", false, false),
    MINUTES_TO_PLAY(int.class, "gc.doom.minutesToPlay", "Minutes to play", "10", false, false),
    MILLISECONDS_DELAY(int.class, "gc.doom.millisecondsDelay", "Delay between each snapshot (in milliseconds)", "500", false, false);

    private final Class type;

    private final String key;

    private final String description;

    private String defaultValue;

    private boolean _transient;

    private boolean _final;

    /**
     * The arguments end with _transient and then _final; every constant passes false for both.
     */
    GcDoomConfigOption(Class type, String key, String description, String defaultValue, boolean _transient, boolean _final) {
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
