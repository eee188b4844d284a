package com.meituan.ssologin.entity.response;

/**
 * Reply telling whether log-in is switched to its fallback pages.
 */
@lombok.Data
public class DegradedResponse {
    private int code;
    private String msg;
    private Data data;

    /** The switch (1 first fallback page, 2 second) and the pages. */
    @lombok.Data
    public static class Data {
        private String loginUrl;
        private String secondLoginUrl;
        /** 1 first fallback page, 2 second, else none. */
        @com.google.gson.annotations.SerializedName("switch")
        private int switchValue;

        /** Returns the fallback switch. */
        public int getSwitch() {
            return switchValue;
        }
    }
}
