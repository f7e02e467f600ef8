package io.rennoria.gc.rest.api;

/**
 * Lever lorsque la config n'a pas pu être chargée.
 */
public class GcRestApiConfigInitException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Use this form when there is no underlying exception to chain, only a message.
     */
    public GcRestApiConfigInitException(String message) {
        super(message);
    }

    public GcRestApiConfigInitException(String message, Throwable cause) {
        super(message, cause);
    }

}
