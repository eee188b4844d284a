package com.meituan.passport.exception;

import java.io.IOException;

/**
 * A failed passport API call: the error code, the error type and the error's extra data (JSON
 * text), with the message shown to the user.
 */
public class ApiException extends IOException {
    public final int code;
    public final String type;
    public final String data;

    /** A marker that a handler adds to the error for the handlers after it (for example "recommend.system.error"). */
    private String extraMessage;

    public ApiException(String message, int code, String type) {
        this(message, code, type, null);
    }

    public ApiException(String message, int code, String type, String data) {
        super(message);
        this.code = code;
        this.type = type;
        this.data = data;
    }

    public ApiException(String message, Throwable cause, int code, String type) {
        super(message, cause);
        this.code = code;
        this.type = type;
        this.data = null;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    /**
     * The message followed by the extra message, when there is one.
     */
    public String getAllMessage() {
        String message = getMessage();
        if (extraMessage == null || extraMessage.isEmpty()) {
            return message;
        }
        return message == null ? extraMessage : message + extraMessage;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", type=" + type + ", message=" + getMessage() + '}';
    }
}
