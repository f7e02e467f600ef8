/*
 * Builds the client's nuiton ApplicationConfig from the option and action enums and reads the
 * three options by key. The constructor only declares options and actions; values come from parse,
 * which must run before the getters can return what the command line gave.
 */
package io.rennoria.gc.rest.client;

import java.util.function.Supplier;

import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ApplicationConfigInit;

/**
 * The client's options and its command-line actions (GcRestClientConfigAction).
 */
public class GcRestClientConfig implements Supplier<ApplicationConfig> {

    private final ApplicationConfig applicationConfig;

    public GcRestClientConfig() {
        applicationConfig = new ApplicationConfig(ApplicationConfigInit.forAllScopes());
        applicationConfig.loadDefaultOptions(GcRestClientConfigOption.values());
        applicationConfig.loadActions(GcRestClientConfigAction.values());
    }

    @Override
    public ApplicationConfig get() {
        return applicationConfig;
    }

    public String getServerUrl() {
        return applicationConfig.getOption(GcRestClientConfigOption.SERVER_URL.getKey());
    }

    public String getLogin() {
        return applicationConfig.getOption(GcRestClientConfigOption.LOGIN.getKey());
    }

    public String getPassword() {
        return applicationConfig.getOption(GcRestClientConfigOption.PASSWORD.getKey());
    }
}
