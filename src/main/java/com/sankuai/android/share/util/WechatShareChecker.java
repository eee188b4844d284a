/*
 * Routes share requests to the launcher and checks, off the caller's thread, whether a link shared
 * to WeChat is blocked there. dispatchShare reports Sina Weibo shares as failed through the result
 * dispatcher and hands every other channel to ShareLauncher. checkWebpageAsync starts a named
 * thread that queries a redirect endpoint about the link, but only for webpage media objects and
 * when the share flag is enabled. A 302 answer whose Location differs from the link is reported to
 * the monitor as a banned link, and the network check never blocks the caller.
 */
package com.sankuai.android.share.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.util.ShareFlags;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.presenter.ShareResultDispatcher;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信分享检查
 */
public class WechatShareChecker {

    public static boolean sChecked;

    public static ShareChannels dispatchShare(final Context context, final ShareChannels.Channel2 shareChannel,
                                              final ShareBaseBean shareData, ShareListener2 iBaseShareCallback) {
        // Weibo shares never reach the launcher; the callback receives a failure with no extra
        // data.
        if (shareChannel == ShareChannels.Channel2.SINA_WEIBO) {
            ShareResultDispatcher.notifyFailed(shareChannel, iBaseShareCallback, null);
            return null;
        } else {
            ShareLauncher.share(context, shareChannel, shareData, iBaseShareCallback);
            return null;
        }
    }

    public static void checkWebpageAsync(final Context context, final WXMediaMessage.IMediaObject mediaObject,
                                         final ShareBaseBean bean) {
        Jarvis.newThread("share-check-wechat-thread", new Runnable() {
            @Override
            public void run() {
                // Both conditions are checked on the background thread, so the flag is read when
                // the thread runs, not when the method is called.
                if (mediaObject instanceof WXWebpageObject && ShareFlags.isEnabled()) {
                    checkBannedLink(context, bean);
                }
            }
        }).start();
    }

    /**
     * 通过微信跳转接口检查分享链接是否被封禁，被封禁时上报
     */
    private static void checkBannedLink(Context context, ShareBaseBean bean) {
        // A null bean or an empty URL ends the check without sending a request.
        final String originUrl = (bean != null) ? bean.getUrl() : "";
        if (TextUtils.isEmpty(originUrl)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            // The link is URL-encoded so that its own query string stays inside the single url
            // parameter.
            String url = "https://mp.weixinbridge.com/mp/wapredirect?url=" + Uri.encode(originUrl);
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects must not be followed, because the Location header of the first response
            // decides the result.
            connection.setInstanceFollowRedirects(false);
            // Ten-second connect and read limits keep the background thread from hanging on a slow
            // server.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            connection.connect();
            int responseCode = connection.getResponseCode();

            // Only a 302 is examined; any other status, or an exception, ends the check without a
            // report.
            if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("location");
                // A redirect back to the exact link means it is allowed; any other target,
                // including a missing Location header, is treated as banned.
                if (!TextUtils.equals(location, originUrl)) {
                    Map<String, Object> labels = new HashMap<>();
                    String address = "";
                    Uri uri = Uri.parse(originUrl);
                    if(uri != null) {
                        address = uri.getHost() + uri.getPath();
                    }
                    labels.put("url", originUrl);
                    labels.put("address", address);
                    labels.put("bu_name", ShareIds.getBuName(context, bean));
                    labels.put("cid", ShareBeanUtils.getCid(bean));
                    SkyeyeMonitor.getInstance().reportEvent("biz_share", "share_wechat_org_perception",
                            "share_wechat_org_perception_banned", "分享链接被微信封禁", labels);
                }
            }
        } catch (Exception e) {
        } finally {
            // The connection is released whether or not the request succeeded.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
