/*
 * Describes the GcLfnConfig option set to the nuiton configuration framework: a fixed name and
 * description, every GcLfnConfigOption value, and no actions.
 */
package io.rennoria.gc.lfn;

import java.util.Locale;

import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ConfigActionDef;

public abstract class GeneratedGcLfnConfigProvider implements ApplicationConfigProvider {

    public String getName() {
        return "GcLfnConfig";
    }

    @Override
    public GcLfnConfigOption[] getOptions() {
        return GcLfnConfigOption.values();
    }

    public ConfigActionDef[] getActions() {
        // An empty array, not null, reports that there are no actions.
        return new ConfigActionDef[0];
    }

    public String getDescription(Locale locale) {
        return "GC configuration";
    }
}
