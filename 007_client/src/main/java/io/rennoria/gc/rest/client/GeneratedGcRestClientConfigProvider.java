/*
 * Exposes the client configuration to nuiton-config under the name GcRestClientConfig, returning
 * every GcRestClientConfigOption and GcRestClientConfigAction constant.
 */
package io.rennoria.gc.rest.client;

import java.util.Locale;

import org.nuiton.config.ApplicationConfigProvider;

public abstract class GeneratedGcRestClientConfigProvider implements ApplicationConfigProvider {

    @Override
    public String getName() {
        return "GcRestClientConfig";
    }

    @Override
    public GcRestClientConfigOption[] getOptions() {
        return GcRestClientConfigOption.values();
    }

    @Override
    public GcRestClientConfigAction[] getActions() {
        return GcRestClientConfigAction.values();
    }

    @Override
    public String getDescription(Locale locale) {
        return "Gc Rest Client configuration";
    }
}
