/*
 * Describes the GcDb configuration to the nuiton config framework. It gives a fixed name and
 * description, takes its options from every GcDbConfigOption constant, and declares no actions.
 */
package io.rennoria.gc.db;

import java.util.Locale;

import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ConfigActionDef;

public abstract class GeneratedGcDbConfigProvider implements ApplicationConfigProvider {

    public String getName() {
        return "GcDbConfig";
    }

    @Override
    public GcDbConfigOption[] getOptions() {
        return GcDbConfigOption.values();
    }

    public ConfigActionDef[] getActions() {
        // Returns a new empty array rather than null, so callers can loop over the actions without
        // a null check.
        return new ConfigActionDef[0];
    }

    /**
     * The locale is ignored, so every locale gets the same English text.
     */
    public String getDescription(Locale locale) {
        return "GC Db configuration";
    }
}
