/*
 * Adds two distinctly named actions that forward to the generated getGcNames overloads: one takes
 * a cache type and update flag, the other takes no arguments.
 */
package io.rennoria.gc.rest.api.v1;

import io.rennoria.gc.db.entity.GcCacheType;

import java.util.Set;

/**
 * Concrete class for the mapping. WebMotion finds an action's method by name alone, so the two
 * getGcNames forms get a name of their own here.
 */
public class GcCacheServiceRestApi extends GeneratedGcCacheServiceRestApi {

    public Set<String> getGcNamesOfType(GcCacheType cacheType, boolean nullLastUpdate) {
        return getGcNames(cacheType, nullLastUpdate);
    }

    public Set<String> getAllGcNames() {
        return getGcNames();
    }
}
