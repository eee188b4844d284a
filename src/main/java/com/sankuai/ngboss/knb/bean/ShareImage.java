/*
 * Image share request: image holds a url or base64 data as isBase64 says, channel takes one of the
 * two constants, and a thumbnail and a picture quality go alongside.
 */
package com.sankuai.ngboss.knb.bean;

import android.support.annotation.Keep;

@Keep
public class ShareImage {

    /**
     * 微信朋友
     */
    public static final int WECHAT_FRIENDS = 0;
    /**
     * 微信朋友圈
     */
    public static final int WECHAT_TIMELINE = 1;

    /**
     * 图片url或者base64
     */
    public String image;

    public boolean isBase64;

    /**
     * 缩略图
     */
    public String thumbPic;

    public int channel;

    public int picQuality;
}
