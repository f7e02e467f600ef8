/*
 * Unchecked exception that holds a message and, through the second constructor, the cause behind
 * it.
 */
package io.rennoria.gc.http;

public class GcLoginException extends RuntimeException {

    public GcLoginException(String message, Throwable cause) {
        super(message, cause);
    }

    public GcLoginException(String message) {
        super(message);
    }

}
