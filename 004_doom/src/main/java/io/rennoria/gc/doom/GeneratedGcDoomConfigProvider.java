/*
 * Describes the configuration to the nuiton config framework: a fixed name, every value of the
 * option enum as options, no actions, and one description whatever the locale.
 */
package io.rennoria.gc.doom;

import java.util.Locale;

import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ConfigActionDef;

public abstract class GeneratedGcDoomConfigProvider implements ApplicationConfigProvider {

    @Override
    public String getName() {
        return "GcDoomConfig";
    }

    @Override
    public GcDoomConfigOption[] getOptions() {
        return GcDoomConfigOption.values();
    }

    @Override
    public ConfigActionDef[] getActions() {
        return new ConfigActionDef[0];
    }

    @Override
    public String getDescription(Locale locale) {
        return "Gc Rest Client configuration";
    }
}
