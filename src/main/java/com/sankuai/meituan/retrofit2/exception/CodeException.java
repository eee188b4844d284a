package com.sankuai.meituan.retrofit2.exception;

import java.io.IOException;

/**
 * A request failure that carries the network layer's own error code (for example the
 * traffic-limit code that callers tell apart).
 */
public class CodeException extends IOException {
    private final int code;

    public CodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
