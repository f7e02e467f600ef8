/*
 * Keeps one application context in a static field shared by every tool. setApplicationContext must
 * run before any tool's run, which otherwise fails with NullPointerException on the field.
 */
package io.rennoria.gc.rest.client.tool;

import io.rennoria.gc.rest.client.GcRestClientApplicationContext;

/**
 * Base of the command-line tools. The config framework creates them while it reads the command
 * line, before the application context exists, so the context is the one set for the whole run.
 */
public abstract class GcRestClientToolSupport {

    protected static GcRestClientApplicationContext applicationContext;

    public static void setApplicationContext(GcRestClientApplicationContext applicationContext) {
        GcRestClientToolSupport.applicationContext = applicationContext;
    }
}
