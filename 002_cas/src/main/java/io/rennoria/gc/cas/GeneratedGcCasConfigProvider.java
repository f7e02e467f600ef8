/*
 * Describes this configuration to the ApplicationConfigProvider API: a fixed name, every
 * GcCasConfigOption as its options, an empty action list, and the same description text whatever
 * locale is asked for.
 */
package io.rennoria.gc.cas;

import java.util.Locale;

import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ConfigActionDef;

/**
 * Provider your configuration defined in options and actions.
 */
public abstract class GeneratedGcCasConfigProvider implements ApplicationConfigProvider {

    @Override
    public String getName() {
        return "GcCasConfig";
    }

    @Override
    public GcCasConfigOption[] getOptions() {
        return GcCasConfigOption.values();
    }

    @Override
    public ConfigActionDef[] getActions() {
        return new ConfigActionDef[0];
    }

    @Override
    public String getDescription(Locale locale) {
        return "GC configuration";
    }
}
