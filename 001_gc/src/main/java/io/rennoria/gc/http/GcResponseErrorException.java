/*
 * Unchecked exception created either bare or with a message, never with a cause; serialVersionUID
 * fixes its serialized form.
 */
package io.rennoria.gc.http;

public class GcResponseErrorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public GcResponseErrorException() {
        super();
    }

    public GcResponseErrorException(String message) {
        super(message);
    }

}
