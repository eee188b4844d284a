package com.meituan.ssologin.entity.response;

/**
 * Reply to an assisted (second-device) log-in step.
 */
@lombok.Data
public class AssociateAssistedRequestCodeResponseVO {
    private int code;
    private String msg;
    private Data data;

    /** The assisted log-in's state, ticket and page. */
    @lombok.Data
    public static class Data {
        private int status;
        private String ticket;
        private String url;
        private String requestCode;
    }
}
