/*
 * Adds share-tracking data to links and runs a share. Tracking goes into the lch query parameter.
 * buildTrackedUrl either extends an existing lch value with a triple-underscore separator and an
 * appshare_ tag, or appends a fresh lch. The two public append methods write the result back into
 * the bean URL or the poster QR-code URL. performShare initialises the share module, notifies a
 * start callback, tags a mini-program path with the share id, logs the event, and then hands off
 * to the channel service.
 */
package com.sankuai.android.share.keymodule;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.ShareInitializer;
import com.sankuai.android.share.common.ShareStartCallback;
import com.sankuai.android.share.common.util.ShareFlags;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.util.ShareEventLogger;
import com.sankuai.android.share.util.ShareIds;

public class ShareLinkUtils {

    /**
     * 分享跳转跟踪规范
     */
    public static void appendTrackingToBean(Context context, ShareBaseBean bean, ShareChannels.Channel2 channelType) {
        // Empty URLs are left alone. A null tracked result also leaves the bean unchanged.
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) return;
        String tracedUrl = buildTrackedUrl(context, bean, channelType, bean.getUrl());
        if (!TextUtils.isEmpty(tracedUrl)) {
            bean.setUrl(tracedUrl);
        }
    }

    public static void appendTrackingToPoster(Context context, ShareBaseBean bean, PosterConfig config) {
        // config must be non-null here. Tracking for poster QR codes always uses the POSTER
        // channel.
        if (bean == null || TextUtils.isEmpty(config.getQrCodeJumpUrl())) return;
        String targetUrl = config.getQrCodeJumpUrl();
        String tracedUrl = buildTrackedUrl(context, bean, ShareChannels.Channel2.POSTER, targetUrl);
        if (!TextUtils.isEmpty(tracedUrl)) {
            config.setQrCodeJumpUrl(tracedUrl);
        }
    }

    private static String buildTrackedUrl(Context context, ShareBaseBean bean, ShareChannels.Channel2 channelType,
                                          String originalUrl) {
        Uri originUri = Uri.parse(originalUrl);
        boolean appendTrace = false;
        StringBuilder traceBuilder = new StringBuilder();

        // An existing lch value is kept as a prefix, so earlier tracking is extended rather than
        // replaced.
        if (originUri != null && !TextUtils.isEmpty(originUri.getQueryParameter("lch"))) {
            appendTrace = true;
            String originLch = originUri.getQueryParameter("lch");
            traceBuilder.append(originLch + "___");
        }
        // A flag picks between a per-channel share id and the bean's own share id for the
        // appshare_ tag.
        if (ShareFlags.useChannelShareId()) {
            traceBuilder.append("appshare_" + ShareIds.getChannelShareId(context, channelType, bean));
        } else {
            traceBuilder.append("appshare_" + bean.getShareId());
        }

        String tracedUrl = null;
        if (appendTrace) {
            String temp = getRawQueryValue(originUri, "lch");
            // The raw (still-encoded) value is used so the literal text in the URL matches. The
            // suffix is cut from the builder using the decoded value's length, because the builder
            // starts with the decoded value. Example: for ...?lch=abc with id 42, the builder is
            // abc___appshare_42, the substring from 3 is ___appshare_42, and lch=abc becomes
            // lch=abc___appshare_42.
            tracedUrl = originalUrl.replace("lch=" + temp, "lch=" + temp + traceBuilder.substring(originUri.getQueryParameter("lch").length()));
        } else {
            if (originUri != null) {
                // Without an existing lch, a new parameter lch=appshare_<id> is appended;
                // appendQueryParameter encodes the value.
                tracedUrl = originUri.buildUpon().appendQueryParameter("lch", traceBuilder.toString()).toString();
            }
        }

        return tracedUrl;
    }

    /**
     * Returns the still-encoded value of the first pair that starts with key=. For example,
     * a=1&lch=x%20y gives x%20y. If no pair matches, it falls back to the decoded value.
     */
    private static String getRawQueryValue(Uri uri, String key) {
        String query = uri.getEncodedQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return uri.getQueryParameter(key);
    }

    public static void performShare(Context context, ShareChannels.Channel2 channelType, ShareBaseBean
            bean, ShareListener2 listener, ShareChannelService service) {
        ShareInitializer.init(context);

        if (listener instanceof ShareStartCallback) {
            ((ShareStartCallback) listener).onShareStart();
        }
        // Only runs when both a path and its app id are set. Example: pages/a becomes
        // pages/a?mt_share_id=ID, and a path already holding ? gets &mt_share_id=ID. Each call
        // appends again, so sharing the same bean twice adds a second parameter.
        if (!TextUtils.isEmpty(bean.getPath()) && !TextUtils.isEmpty(bean.getPathAppId())) {
            bean.setPath(bean.getPath().contains("?") ? bean.getPath() + "&mt_share_id=" + bean.getShareId() : bean.getPath() + "?mt_share_id=" + bean.getShareId());
        }

        // Logging happens before the channel service runs, so the share is logged whatever its
        // outcome.
        ShareEventLogger.logShare(context, channelType, bean);
        service.share(context, channelType, bean, listener);
    }

    /**
     * Returns short codes for seven channels. Any other channel, such as SMS, PASSWORD or POSTER,
     * and null as well, gets an empty string, since only == comparisons are made.
     */
    public static String channelName(ShareChannels.Channel2 channelType) {
        if (channelType == ShareChannels.Channel2.QQ) {
            return "qq";
        } else if (channelType == ShareChannels.Channel2.WEIXIN_FRIEDN) {
            return "wx";
        } else if (channelType == ShareChannels.Channel2.WEIXIN_CIRCLE) {
            return "pyq";
        } else if (channelType == ShareChannels.Channel2.SINA_WEIBO) {
            return "weibo";
        } else if (channelType == ShareChannels.Channel2.QZONE) {
            return "qqzone";
        } else if (channelType == ShareChannels.Channel2.COPY) {
            return "copy";
        } else if (channelType == ShareChannels.Channel2.MORE_SHARE) {
            return "more";
        }

        return "";
    }
}
