/*
 * Supplies the GcConfig view of the generated option accessors and adds a way to save the last log
 * text.
 */
package io.rennoria.gc.lfn;

import io.rennoria.gc.config.GcConfig;
import io.rennoria.gc.config.SecurityHelper;

import java.io.IOException;
import java.nio.file.Files;

public class GcLfnConfig extends GeneratedGcLfnConfig implements GcConfig {

    GcLfnConfig() {
    }

    @Override
    public void storeLastLogText(String logText) {
        try {
            // Parent directories are created first. The write then replaces any earlier file
            // content, and an IOException is rethrown unchecked.
            getLogFile().getParentFile().mkdirs();
            Files.write(getLogFile().toPath(), logText.getBytes());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public SecurityHelper getSecurityHelper() {
        return null;
    }
}
