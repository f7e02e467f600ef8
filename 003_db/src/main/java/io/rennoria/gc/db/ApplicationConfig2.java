/*
 * Passes the init object straight to the nuiton ApplicationConfig parent and adds no state of its
 * own.
 */
package io.rennoria.gc.db;

import java.util.Properties;

import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ApplicationConfigInit;
import org.nuiton.config.ApplicationConfigScope;

public class ApplicationConfig2 extends ApplicationConfig {

    public ApplicationConfig2(ApplicationConfigInit init) {
        super(init);
    }

    /**
     * Overrides only to delegate, so the properties for the given scope are exactly what the
     * parent returns.
     */
    @Override
    public Properties getProperties(ApplicationConfigScope scope) {
        return super.getProperties(scope);
    }
}
