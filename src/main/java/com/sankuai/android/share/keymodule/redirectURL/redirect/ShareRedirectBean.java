/*
 * Response holder: status code, message, and a nested payload carrying the share URL.
 */
package com.sankuai.android.share.keymodule.redirectURL.redirect;

public class ShareRedirectBean {

    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String shareUrl;

    }
}
