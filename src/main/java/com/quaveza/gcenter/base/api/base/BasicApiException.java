package com.quaveza.gcenter.base.api.base;

/**
 * A failed request: code is the server's non-zero code, the HTTP status, or -1 when no answer
 * came.
 */
public class BasicApiException extends Exception {
    /**
     * A server code and an HTTP status can be equal, so the code alone does not tell where it came
     * from.
     */
    public final int code;
    public final String message;

    public BasicApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
