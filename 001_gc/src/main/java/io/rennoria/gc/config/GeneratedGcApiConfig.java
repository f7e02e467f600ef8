/*
 * Builds one ApplicationConfig at construction and loads the default of every GcApiConfigOption
 * into it before any getter can run. get() hands out that config for callers that need it raw, and
 * the typed getters read it by the options' keys.
 */
package io.rennoria.gc.config;

import java.io.File;
import java.util.function.Supplier;

import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ApplicationConfigInit;

/**
 * Typed accessors over one ApplicationConfig, loaded with every GcApiConfigOption default.
 */
public abstract class GeneratedGcApiConfig implements Supplier<ApplicationConfig> {

    private final ApplicationConfig applicationConfig;

    protected GeneratedGcApiConfig() {
        // The no-argument form reads from every scope that ApplicationConfigInit.forAllScopes
        // offers.
        this(ApplicationConfigInit.forAllScopes());
    }

    protected GeneratedGcApiConfig(ApplicationConfigInit init) {
        applicationConfig = new ApplicationConfig(init);
        // Loading defaults right after creation lets the getters find a value even when nothing
        // else sets the key; login and password then still read null.
        applicationConfig.loadDefaultOptions(GcApiConfigOption.values());
    }

    @Override
    public ApplicationConfig get() {
        return applicationConfig;
    }

    public File getDataDirectory() {
        return applicationConfig.getOptionAsFile(GcApiConfigOption.DATA_DIRECTORY.getKey());
    }

    public String getLogin() {
        return applicationConfig.getOption(GcApiConfigOption.LOGIN.getKey());
    }

    public String getPassword() {
        return applicationConfig.getOption(GcApiConfigOption.PASSWORD.getKey());
    }
}
