package com.sankuai.android.share.interfaces;

/**
 * The places a share can go.
 */
public interface ShareChannels {

    /**
     * One share channel: WeChat friend or moments, QQ or QZone, Weibo, the system share sheet,
     * SMS, copying the link, a share password, or a poster image.
     */
    enum Channel2 {
        WEIXIN_FRIEDN,
        WEIXIN_CIRCLE,
        QQ,
        QZONE,
        SINA_WEIBO,
        MORE_SHARE,
        SMS,
        COPY,
        PASSWORD,
        POSTER,
        // No channel: a panel closed without choosing one.
        INVALID
    }
}
