/*
 * Exposes the REST API options to the nuiton config library under the name GcRestApiConfig: the
 * options are the GcRestApiConfigOption constants in declaration order, there are no actions, and
 * the description text is the same for any locale.
 */
package io.rennoria.gc.rest.api;

import java.util.Locale;

import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ConfigActionDef;

/**
 * GcRestApi configuration provider.
 */
public abstract class GeneratedGcRestApiConfigProvider implements ApplicationConfigProvider {

    @Override
    public String getName() {
        return "GcRestApiConfig";
    }

    @Override
    public GcRestApiConfigOption[] getOptions() {
        return GcRestApiConfigOption.values();
    }

    @Override
    public ConfigActionDef[] getActions() {
        return new ConfigActionDef[0];
    }

    @Override
    public String getDescription(Locale locale) {
        return "Gc Rest Api configuration";
    }

}
