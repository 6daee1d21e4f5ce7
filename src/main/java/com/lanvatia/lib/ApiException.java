/*
 * Checked exception with a message and an optional cause that wraps a lower-level failure.
 */
package com.lanvatia.lib;

public final class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
