/*
 * Adds an lch tracking parameter to share links and starts a share. buildLch combines any existing
 * lch with an appshare_ id, taken from ShareInfoUtils or from the bean depending on a feature
 * flag. It then either extends the existing parameter in place or appends a new one. appendLch and
 * appendPosterLch apply this to the bean's source URL or the poster's QR code URL and write it
 * back only when non-empty.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * 为分享链接拼接lch参数并发起分享
 */
public class ShareTrackingUtils {

    private static String buildLch(Context context, ShareBaseBean bean, ShareChannel.ShareCallback shareCallback, String sourceUrl) {

        Uri uri = Uri.parse(sourceUrl);
        StringBuilder lchBuilder = new StringBuilder();
        boolean isLchExist = false;
        // An existing value is followed by "___" as a separator before the new part.
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("lch"))) {
            isLchExist = true;
            lchBuilder.append(uri.getQueryParameter("lch") + "___");
        }

        if (FeatureFlags2.useChannelShareId()) {
            lchBuilder.append("appshare_" + ShareInfoUtils.getChannelShareId(context, shareCallback, bean));
        } else {
            lchBuilder.append("appshare_" + bean.d());
        }

        String lch = null;

        // 优先使用lch已存在的
        if (isLchExist) {
            String rawLch = getRawQueryValue(uri, "lch");
            // Replaces on the raw text, because sourceUrl holds the encoded form. It also cuts the
            // decoded old value off the builder so only "___appshare_…" is added. For example,
            // ...?lch=abc&k=1 becomes ...?lch=abc___appshare_ID&k=1.
            lch = sourceUrl.replace("lch=" + rawLch, "lch=" + rawLch + lchBuilder.substring(uri.getQueryParameter("lch").length()));
        } else {
            // uri可能为null
            if (uri != null) {
                // Without an existing lch, the whole value is appended as a new query parameter,
                // which Uri.Builder encodes.
                lch = uri.buildUpon().appendQueryParameter("lch", lchBuilder.toString()).toString();
            }
        }
        return lch;
    }

    /**
     * Scans the encoded query for the first key= pair and returns its still-encoded value. If
     * there is no match, it falls back to the decoded value from getQueryParameter.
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


    public static void appendLch(Context context, ShareBaseBean bean, ShareChannel.ShareCallback shareCallback) {
        // 如果业务方没有指定正确的sourceURL, 则不对url添加信息
        if (bean == null || TextUtils.isEmpty(bean.l0())) {
            return;
        }

        final String sourceUrl = bean.l0();
        final String lch = buildLch(context, bean, shareCallback, sourceUrl);
        if (!TextUtils.isEmpty(lch)) {
            // The bean's URL is replaced only when buildLch produced a non-empty result.
            bean.U0(lch);
        }
    }

    /**
     * Uses the POSTER callback for the id, and rewrites only config's URL, not the bean.
     */
    public static void appendPosterLch(Context context, ShareBaseBean bean, PosterConfig config) {
        // 如果业务方没有指定正确的sourceURL, 则不对url添加信息
        if (bean == null || TextUtils.isEmpty(config.getQrCodeJumpUrl())) {
            return;
        }

        final String sourceUrl = config.getQrCodeJumpUrl();
        final String lch = buildLch(context, bean, ShareChannel.ShareCallback.POSTER, sourceUrl);
        if (!TextUtils.isEmpty(lch)) {
            config.setQrCodeJumpUrl(lch);
        }
    }

    public static void share(Context context, ShareChannel.ShareCallback shareCallback, ShareBaseBean data, ItemProvider provider, ShareCallback2 postShareCallback) {
        ShareDialogFragment.showShareDialog(context);
        if (provider instanceof PreparableItemProvider) {
            ((PreparableItemProvider) provider).prepare();
        }
        // The link is tagged only when both J() and H() are non-empty. "?" or "&" is chosen by
        // whether J() already has a query, so ...?a=1 becomes ...?a=1&mt_share_id=ID.
        if (!TextUtils.isEmpty(data.J()) && !TextUtils.isEmpty(data.H())) {
            String linkUrl = data.J().contains("?") ? (data.J() + "&mt_share_id=" + data.d())
                    : (data.J() + "?mt_share_id=" + data.d());
            data.G0(linkUrl);
        }
        // Analytics sees the bean after the link change, and postShareCallback runs last with the
        // same bean.
        ShareAnalytics.reportShare(context, shareCallback, data);
        postShareCallback.share(context, shareCallback, data, provider);
    }
}
