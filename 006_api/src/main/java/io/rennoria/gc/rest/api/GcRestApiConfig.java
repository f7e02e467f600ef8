/*
 * Builds and parses the server's ApplicationConfig once, at construction, and hands it out through
 * get() for the database setup. Defaults are loaded before parse() so every other source can
 * override them. A parse or runtime failure becomes GcRestApiConfigInitException. The two getters
 * read the neutral account's login and password, which GcRestApiApplicationContext uses for its
 * one login.
 */
package io.rennoria.gc.rest.api;

import java.util.function.Supplier;

import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ApplicationConfigInit;
import org.nuiton.config.ArgumentsParserException;

/**
 * The server's config: GcRestApiConfigOption defaults, then its config file, the environment and
 * the system properties (-Dgc.rest.neutralLogin=...); the database options (gc.db.*) are read from
 * it too.
 */
public class GcRestApiConfig implements Supplier<ApplicationConfig> {

    private final ApplicationConfig applicationConfig;

    public GcRestApiConfig() {
        applicationConfig = new ApplicationConfig(ApplicationConfigInit.forAllScopes());
        applicationConfig.loadDefaultOptions(GcRestApiConfigOption.values());
        try {
            applicationConfig.parse();
        } catch (ArgumentsParserException | RuntimeException e) {
            throw new GcRestApiConfigInitException("Can't load the configuration", e);
        }
    }

    @Override
    public ApplicationConfig get() {
        return applicationConfig;
    }

    public String getNeutralLogin() {
        return applicationConfig.getOption(GcRestApiConfigOption.NEUTRAL_LOGIN.getKey());
    }

    public String getNeutralPassword() {
        return applicationConfig.getOption(GcRestApiConfigOption.NEUTRAL_PASSWORD.getKey());
    }
}
