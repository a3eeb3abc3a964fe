/*
 * Unchecked exception that only forwards a message and cause to RuntimeException, so it can be
 * thrown without being declared.
 */
package com.tencent.ysdk.framework.dynamic.exception;

public class ReflectException extends RuntimeException {

    private static final long serialVersionUID = -6213149635297151442L;

    public ReflectException() {
        super();
    }

    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectException(Throwable cause) {
        super(cause);
    }
}
