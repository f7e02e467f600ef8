/*
 * Configuration type whose two constructors simply pass to the generated parent class.
 */
package io.rennoria.gc.doom;

import org.nuiton.config.ApplicationConfigInit;

public class GcDoomConfig extends GeneratedGcDoomConfig {

    public GcDoomConfig() {
    }

    public GcDoomConfig(ApplicationConfigInit init) {
        super(init);
    }

}
