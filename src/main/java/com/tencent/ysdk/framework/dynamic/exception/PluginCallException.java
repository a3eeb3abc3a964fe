/*
 * Unchecked exception thrown by PluginCall when it has no reflected target, which happens when no
 * plugin was loaded at construction time.
 */
package com.tencent.ysdk.framework.dynamic.exception;

public class PluginCallException extends RuntimeException {

   public PluginCallException() {
   }

    public PluginCallException(String message) {
        super(message);
    }

    public PluginCallException(String message, Throwable cause) {
        super(message, cause);
    }

    public PluginCallException(Throwable cause) {
        super(cause);
    }
}
