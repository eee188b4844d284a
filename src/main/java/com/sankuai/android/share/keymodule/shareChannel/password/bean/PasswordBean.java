/*
 * Holds a response's status code, message and a payload carrying one groupPw string.
 */
package com.sankuai.android.share.keymodule.shareChannel.password.bean;

public class PasswordBean {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public String groupPw;
    }
}
