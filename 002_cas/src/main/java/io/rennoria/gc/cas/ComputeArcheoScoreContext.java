/*
 * Hands the GcCasConfig to GcApplicationContext, whose getConfig then returns it as a GcCasConfig
 * for the checker's UI classes.
 */
package io.rennoria.gc.cas;

import io.rennoria.gc.ui.GcApplicationContext;

/**
 * The checker's config and site session; it works without a database, from the site's logs.
 */
public class ComputeArcheoScoreContext extends GcApplicationContext<GcCasConfig> {

    public ComputeArcheoScoreContext(GcCasConfig config) {
        super(config);
    }
}
