package com.meituan.ssologin.entity.response;

/**
 * Reply carrying the request code of a risk verification.
 */
@lombok.Data
public class YodaCodeResponse {
    private int code;
    private String msg;
    private Data data;

    /** The verification's request code. */
    @lombok.Data
    public static class Data {
        private String requestCode;
    }
}
