/*
 * Entry point of the client: it parses the command line into options and actions, sets the context
 * the tools read, then runs the actions. Actions are invoked reflectively, so a failure arrives
 * wrapped in InvocationTargetException; its cause is logged and the process exits with status 1.
 */
package io.rennoria.gc.rest.client;

import io.rennoria.gc.rest.client.tool.GcRestClientToolSupport;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command line: options (--option gc.rest.client.serverUrl ..., gc.login, gc.password) and the
 * actions to run (--load-state-caches "United States: Texas", ...).
 */
public class GcRestClient {

    private static final Log log = LogFactory.getLog(GcRestClient.class);

    public static void main(String... args) throws Exception {
        GcRestClientConfig config = new GcRestClientConfig();
        config.get().parse(args);
        // Must come after parse, which already creates the tools, and before doAllAction, which
        // runs them.
        GcRestClientToolSupport.setApplicationContext(new GcRestClientApplicationContext(config));
        try {
            config.get().doAllAction();
        } catch (InvocationTargetException e) {
            log.error(e.getCause().getMessage(), e.getCause());
            System.exit(1);
        }
    }
}
