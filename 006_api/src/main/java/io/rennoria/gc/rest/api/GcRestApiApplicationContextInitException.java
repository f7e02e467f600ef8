package io.rennoria.gc.rest.api;

/**
 * Lever lorsque le contexte applicatif n'a pas pu être initialisé.
 */
public class GcRestApiApplicationContextInitException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Keeps the failure as the cause, so the startup error still shows where it came from.
     */
    public GcRestApiApplicationContextInitException(String message, Throwable cause) {
        super(message, cause);
    }

}
