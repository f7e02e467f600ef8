/*
 * Supplies the two GcConfig methods that the generated checker config lacks: stored log text is
 * discarded, and getSecurityHelper always returns null.
 */
package io.rennoria.gc.cas;

import io.rennoria.gc.config.GcConfig;
import io.rennoria.gc.config.SecurityHelper;

public class GcCasConfig extends GeneratedGcCasConfig implements GcConfig {

    /**
     * The checker sends no log text, so there is none to keep.
     */
    @Override
    public void storeLastLogText(String logText) {
    }

    @Override
    public SecurityHelper getSecurityHelper() {
        return null;
    }
}
