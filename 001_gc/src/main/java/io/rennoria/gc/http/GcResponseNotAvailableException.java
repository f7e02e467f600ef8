/*
 * Unchecked exception that keeps the server URL it concerns, builds its message from that URL
 * ("Server " + url + " not available") and returns the URL from a getter.
 */
package io.rennoria.gc.http;

import java.net.URL;

public class GcResponseNotAvailableException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final URL serverUrl;

    public GcResponseNotAvailableException(URL serverUrl) {
        super("Server " + serverUrl + " not available");
        this.serverUrl = serverUrl;
    }

    public URL getServerUrl() {
        return serverUrl;
    }

}
