/*
 * Maps a ShareChannel.ShareCallback value to a new share handler, with no caching. The three
 * WeChat channels share WeixinShareService, QQ and QZONE share QQShareHandler, and each other
 * listed value gets its own handler type. Any value not listed leaves base null and ends in a
 * RuntimeException.
 */
package unnamed;

import android.content.Context;

import com.sankuai.android.share.keymodule.shareChannel.weixin.WeixinShareService;

public class ShareChannelFactory {

    /**
     * 创建渠道分享Base
     */
    public static ShareCallback2 create(Context appContext, ShareChannel.ShareCallback channelType) {
        AbstractResponseHandler base = null;

        // A null channelType throws NullPointerException here, before any case is tried.
        switch (channelType) {
            case WEIXIN_FRIEDN://微信好友
            case WEIXIN_CIRCLE://朋友圈
            case WEIXIN_MINI_PROGRAM://微信小程序
                base = new WeixinShareService();
                break;
            case QQ://qq好友
            case QZONE://qq空间
                base = new QQShareHandler();
                break;
            case MORE_SHARE:
                base = new MoreShareHandler();
                break;
            case COPY:
                base = new CopyLinkSharer();
                break;
            case PASSWORD:
                base = new PasswordShareHandler();
                break;
            case POSTER:
                base = new PosterShareHandler();
                break;
            case MICAR:
                base = new MicarShareHandler();
                break;
            case REPORT:
                base = new ShareSuccessCallback();
                break;
            case SCREENSHOT_DOWNLOAD:
                base = new ScreenshotDownloadHandler();
                break;
            case CUSTOM:
                base = new CustomShareHandler();
                break;
        }
        // The message includes channelType to show which value had no handler.
        if (base == null) {
            throw new RuntimeException("base is null, Can not find the channel according to the channelType. Is the channelType exist ? 【channelTye = " + channelType + "】");
        }

        return base;
    }
}
