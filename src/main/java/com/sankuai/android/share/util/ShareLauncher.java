package com.sankuai.android.share.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.epassport.base.thirdparty.WxAppIdProvider;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a share to its channel. WeChat friends and moments are sent through the WeChat open SDK;
 * other channels are not served here and report FAILED.
 */
public final class ShareLauncher {

    private ShareLauncher() {
    }

    /**
     * Shares the bean on the channel and tells the listener COMPLETE when WeChat took the
     * request, FAILED otherwise (no context or bean, WeChat missing, channel not served).
     */
    public static void share(Context context, ShareChannels.Channel2 channel, ShareBaseBean bean,
                             ShareListener2 listener) {
        boolean sent = false;
        if (context != null && bean != null
                && (channel == ShareChannels.Channel2.WEIXIN_FRIEDN || channel == ShareChannels.Channel2.WEIXIN_CIRCLE)) {
            sent = shareToWeixin(context, channel, bean);
        }
        if (listener != null) {
            listener.share(channel, sent ? ShareListener2.ShareStatus.COMPLETE : ShareListener2.ShareStatus.FAILED);
        }
    }

    /**
     * Sends the bean to WeChat: a mini-program card to a friend when the bean names a
     * mini-program page, else the link, else the text. Returns whether WeChat took it.
     */
    private static boolean shareToWeixin(Context context, ShareChannels.Channel2 channel, ShareBaseBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WxAppIdProvider.getWxAppId(context), false);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        boolean friend = channel == ShareChannels.Channel2.WEIXIN_FRIEDN;
        WXMediaMessage message;
        if (friend && !TextUtils.isEmpty(bean.getPath()) && !TextUtils.isEmpty(bean.getPathAppId())) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = bean.getUrl();
            miniProgram.userName = bean.getPathAppId();
            miniProgram.path = bean.getPath();
            miniProgram.miniprogramType = bean.getMiniProgramType();
            message = new WXMediaMessage(miniProgram);
        } else if (!TextUtils.isEmpty(bean.getUrl())) {
            message = new WXMediaMessage(new WXWebpageObject(bean.getUrl()));
        } else {
            String text = TextUtils.isEmpty(bean.getContent()) ? bean.getTitle() : bean.getContent();
            message = new WXMediaMessage(new WXTextObject(text));
        }
        message.title = bean.getTitle();
        message.description = bean.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = friend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }
}
