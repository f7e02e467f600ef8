/*
 * Unchecked exception that carries another exception as its cause, so callers need not declare it.
 */
package io.rennoria.gc.http;

public class GcExecuteRequestException extends RuntimeException {

    public GcExecuteRequestException(Exception e) {
        super(e);
    }

}
