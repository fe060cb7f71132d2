/*
 * Carries two ints beside the message, so handlers can branch on the app code or the HTTP status;
 * both are final and set only by the constructor.
 */
package com.jalnezo.comm.widget.global.extend;

/** A failed call: the app's own error code, the HTTP status and the text the service answered. */
public class CommWithCodeException extends Exception {
    public final int code;
    public final int httpCode;

    public CommWithCodeException(int code, int httpCode, String message) {
        super(message);
        this.code = code;
        this.httpCode = httpCode;
    }
}
