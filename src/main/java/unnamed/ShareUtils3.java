/*
 * Share helpers. attachBubbleConfig builds a CustomConfigHolder for a bean and merges a valid
 * bubble entry into the bean's bubble map. checkWechatRedirectAsync starts a thread that, for
 * webpage objects with FeatureFlags2's check on, queries WeChat's redirect endpoint and reports a
 * monitor event. share hands every channel but SINA_WEIBO to ShareExecutor.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.PTCustomConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class ShareUtils3 {
    public static boolean wechatRedirectCheckEnabled;

    public static void checkWechatRedirectAsync(final Context context, final WXMediaMessage.IMediaObject iMediaObject, final ShareBaseBean shareBaseBean) {
        // Runs on a new thread because the probe opens a blocking network connection, which
        // Android forbids on the main thread.
        Jarvis.newThread("share-check-wechat-thread", new Runnable() {
            @Override
            public void run() {
                checkWechatWebpage(iMediaObject, context, shareBaseBean);
            }
        }).start();
    }

    public static void attachBubbleConfig(final ShareBaseBean shareBaseBean) {
        if (shareBaseBean == null) {
            return;
        }
        List<String> customConfigKeys = FeatureFlags2.getCustomConfigKeys();
        // The flag is true only when the key list is non-empty and contains the bean's share key;
        // a null list gives false.
        CustomConfigHolder configHolder = new CustomConfigHolder(shareBaseBean.getSource(), shareBaseBean.getShareKey(), (customConfigKeys == null || customConfigKeys.isEmpty()) ? false : customConfigKeys.contains(shareBaseBean.getShareKey()));
        PTCustomConfig pTCustomConfig = configHolder.config;
        if (pTCustomConfig != null && pTCustomConfig.isValid() && pTCustomConfig.isBubbleValid()) {
            HashMap<String, String> bubbleMap = shareBaseBean.getBubbleMap();
            // An existing map is updated in place, keyed by channel; otherwise a one-entry map is
            // set on the bean.
            if (bubbleMap != null) {
                bubbleMap.put(pTCustomConfig.channel, pTCustomConfig.bubble);
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(pTCustomConfig.channel, pTCustomConfig.bubble);
                shareBaseBean.setBubbleMap(hashMap);
            }
        }
        // The holder is attached even when no bubble was added.
        shareBaseBean.setCustomConfigHolder(configHolder);
    }

    private static void checkWechatWebpage(WXMediaMessage.IMediaObject iMediaObject, Context context, ShareBaseBean shareBaseBean) {
        if ((iMediaObject instanceof WXWebpageObject) && FeatureFlags2.isWechatBanCheckEnabled()) {
            probeWechatRedirect(context, shareBaseBean);
        }
    }

    // Reports the link when WeChat redirects it somewhere else, i.e. the link is blocked.
    private static void probeWechatRedirect(Context context, ShareBaseBean shareBaseBean) {
        // A null bean yields an empty URL and the method returns at once.
        String shareUrl = shareBaseBean != null ? shareBaseBean.getUrl() : "";
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL("https://mp.weixinbridge.com/mp/wapredirect?url=" + Uri.encode(shareUrl)).openConnection();
            // Redirects are not followed, so the 302 and its location header stay visible to the
            // check below.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            // Only a 302 whose location differs from the shared URL is reported; a 200, or a 302
            // pointing back to the same URL, reports nothing.
            if (httpURLConnection.getResponseCode() == 302 && !TextUtils.equals(httpURLConnection.getHeaderField("location"), shareUrl)) {
                HashMap hashMap = new HashMap();
                Uri uri = Uri.parse(shareUrl);
                String address = uri != null ? uri.getHost() + uri.getPath() : "";
                hashMap.put("url", shareUrl);
                hashMap.put("address", address);
                hashMap.put("bu_name", ShareReportParams.getBuName(context, shareBaseBean));
                hashMap.put("cid", ShareReportParams.getCid(shareBaseBean));
                SkyeyeMonitor.getInstance().reportEvent("biz_share", "share_wechat_org_perception", "share_wechat_org_perception_banned", "\u5206\u4eab\u94fe\u63a5\u88ab\u5fae\u4fe1\u5c01\u7981", hashMap);
            }
        } catch (Exception ignored) {
        } finally {
            // Disconnects on every path, including after a failure.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public static ShareService share(Context context, ShareService.Channel channel, ShareBaseBean shareBaseBean, ShareCallback callback) {
        // SINA_WEIBO is not shared; its result goes straight to the callback with null.
        if (channel == ShareService.Channel.SINA_WEIBO) {
            ShareResultReporter.notifyResult(channel, callback, null);
            return null;
        }
        ShareExecutor.share(context, channel, shareBaseBean, callback);
        return null;
    }

}
