package org.nuiton.topia.persistence;

/**
 * Stand-in for ToPIA (not served): any persistence failure.
 */
public class TopiaException extends RuntimeException {

    public TopiaException(String message, Throwable cause) {
        super(message, cause);
    }
}
