/*
 * Holds a parsed response: a status code and a Data payload with display texts, image and avatar
 * addresses, links, a button text and a type number.
 */
package com.sankuai.android.share.keymodule.shareChannel.password.bean;

public class IndexCarpetData {

    public int code;
    public IndexCarpetData.Data data;

    public static class Data {
        public String image;
        public String title;
        public String subTitle;
        public String toast;
        public String url;
        public String btn;
        public String userAvatar;
        public String nickName;
        public String shortLink;
        public int type;
    }
}
