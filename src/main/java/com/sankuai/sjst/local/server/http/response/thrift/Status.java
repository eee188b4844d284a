package com.sankuai.sjst.local.server.http.response.thrift;

/**
 * The status of a thrift answer: a result code (0 for success) and its message.
 */
public class Status {
    public int code;
    public String message;

    public Status() {
    }

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
