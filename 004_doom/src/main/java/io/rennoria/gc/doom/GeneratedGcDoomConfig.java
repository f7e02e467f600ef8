/*
 * Wraps one ApplicationConfig, created from an ApplicationConfigInit and loaded with all
 * GcDoomConfigOption defaults, and reads each option back as a File or an int by key. get()
 * exposes that same object so callers can parse arguments into it, as the tests do before building
 * a model. getConfigurationDescription lists the config file name and every option value.
 */
package io.rennoria.gc.doom;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ApplicationConfigInit;

/**
 * Typed accessors over one ApplicationConfig, loaded with every GcDoomConfigOption default.
 */
public abstract class GeneratedGcDoomConfig implements Supplier<ApplicationConfig> {

    private final ApplicationConfig applicationConfig;

    protected GeneratedGcDoomConfig() {
        // Without an explicit init, every scope is used.
        this(ApplicationConfigInit.forAllScopes());
    }

    protected GeneratedGcDoomConfig(ApplicationConfigInit init) {
        applicationConfig = new ApplicationConfig(init);
        // Defaults are loaded at construction, so a getter returns the default when nothing else
        // has set the option.
        applicationConfig.loadDefaultOptions(GcDoomConfigOption.values());
    }

    @Override
    public ApplicationConfig get() {
        return applicationConfig;
    }

    public File getTemporaryDirectory() {
        return applicationConfig.getOptionAsFile(GcDoomConfigOption.TEMPORARY_DIRECTORY.getKey());
    }

    public int getMinutesToPlay() {
        return applicationConfig.getOptionAsInt(GcDoomConfigOption.MINUTES_TO_PLAY.getKey());
    }

    public int getMillisecondsDelay() {
        return applicationConfig.getOptionAsInt(GcDoomConfigOption.MILLISECONDS_DELAY.getKey());
    }

    /**
     * @return a printable description of the configuration file name and all option values, ordered by key
     */
    public String getConfigurationDescription() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n=== Configuration ===");
        builder.append(String.format("\n=== %1$-40s = %2$s", "Filename", get().getConfigFileName()));
        List<GcDoomConfigOption> options = Arrays.asList(GcDoomConfigOption.values());
        // values() returns a new array on each call, so sorting the list backed by it leaves the
        // enum order untouched. Sorted by key, millisecondsDelay comes before minutesToPlay, and
        // temporaryDirectory comes last.
        options.sort(Comparator.comparing(GcDoomConfigOption::getKey));
        for (GcDoomConfigOption option : options) {
            // %1$-40s pads the key to 40 characters so the equals signs line up in one column.
            builder.append(String.format("\n=== %1$-40s = %2$s", option.getKey(), get().getOption(option.getKey())));
        }
        return builder.toString();
    }

}
