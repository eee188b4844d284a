/*
 * Custom share channel that turns the share bean's custom config into an in-app deep link and
 * opens it. share reads jumpUrl, extra parameters and cateId from the config. It appends the
 * parameters and a buId entry either inside the URL's targetPath query value or directly onto the
 * URL, then hands the result to shareToUri. A missing config, a null jumpUrl or a decoding error
 * goes to showShareFailure instead, which shows a message bar and reports a failure reason derived
 * from the share type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.android.share.bean.PTCustomConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.meituan.android.ui.widget.MessageBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 自定义分享处理类
 */
public class CustomShareHandler extends AbstractResponseHandler {

    @Override
    public void share(
            Context context,
            ShareChannel.ShareCallback shareCallback,
            ShareBaseBean shareBaseBean,
            ItemProvider itemProvider
    ) {
        CustomShareData shareConfig = shareBaseBean.getCustomShareData();
        PTCustomConfig ptCustomConfig = null;
        if (shareConfig != null) {
            ptCustomConfig = shareConfig.customConfig;
        }
        String jumpUrl = null;
        String cateId = null;
        HashMap<String, String> paras = null;
        String customName = null;
        // A null shareConfig also lands in the else branch, because ptCustomConfig stays null
        // unless shareConfig was present, so shareConfig is non-null whenever this branch reads
        // extraParams.
        if (ptCustomConfig != null) {
            jumpUrl = ptCustomConfig.jumpUrl;
            paras = shareConfig.extraParams;
            cateId = ptCustomConfig.cateId;
            customName = ptCustomConfig.channel;
        } else {
            // 分享失败
            showShareFailure(context, shareCallback, shareBaseBean, itemProvider);
            ShareLogger.logShare("Custom share failed,  ConfigManager == null ");
            return;
        }
        Uri uri = jumpUrl == null ? null : Uri.parse(jumpUrl);
        if (uri != null) {
            // When the jump URL nests its real destination in a targetPath parameter, the extras
            // go into that nested path rather than onto the outer URL.
            String targetPath = uri.getQueryParameter("targetPath");
            if (!TextUtils.isEmpty(targetPath)) {
                try {
                    // URLDecoder throws IllegalArgumentException on a malformed percent escape,
                    // and the catch below turns that into a share failure.
                    targetPath = URLDecoder.decode(targetPath, "UTF-8");
                    // Example: targetPath "/a" with extra params {p=q} and cateId 7 becomes
                    // "/a?p=q&buId=7"; a null cateId is appended as the text "null".
                    StringBuilder targetPathBuilder = new StringBuilder(targetPath);
                    if (paras != null) {
                        for (String key : paras.keySet()) {
                            targetPathBuilder.append(getQuerySeparator(targetPathBuilder)).append(key).
                                    append("=").append(paras.get(key));
                        }
                    }
                    targetPathBuilder.append(getQuerySeparator(targetPathBuilder)).append("buId=").append(cateId);
                    // Every original parameter is copied, with targetPath swapped for the rebuilt
                    // value; getQueryParameter keeps only the first value, so repeated names
                    // collapse to one entry.
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    Map<String, String> querys = new HashMap<>();
                    for (String queryParameterName : queryParameterNames) {
                        String value;
                        if (TextUtils.equals(queryParameterName, "targetPath")) {
                            value = targetPathBuilder.toString();
                        } else {
                            value = uri.getQueryParameter(queryParameterName);
                        }
                        querys.put(queryParameterName, value);
                    }
                    Uri.Builder uriBuilder = uri.buildUpon();
                    // The query is cleared and rebuilt from the map, so parameter order follows
                    // HashMap iteration, and appendQueryParameter encodes the rebuilt targetPath
                    // value.
                    uriBuilder.clearQuery();
                    for (String key : querys.keySet()) {
                        uriBuilder.appendQueryParameter(key, querys.get(key));
                    }
                    shareToUri(context, shareCallback, shareBaseBean, itemProvider, uriBuilder.build());
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // 分享失败
                    showShareFailure(context, shareCallback, shareBaseBean, itemProvider);
                    ShareLogger.logShare(customName + " share failed, jumpUrl encode fail: + " + e.getMessage());
                }
            } else {
                // Without targetPath, the extras are appended to the raw jump URL as given,
                // without encoding.
                StringBuilder uriBuilder = new StringBuilder(jumpUrl);
                if (paras != null) {
                    for (String key : paras.keySet()) {
                        uriBuilder.append(getQuerySeparator(uriBuilder)).append(key).
                                append("=").append(paras.get(key));
                    }
                }
                uriBuilder.append(getQuerySeparator(uriBuilder)).append("buId=").append(cateId);
                shareToUri(context, shareCallback, shareBaseBean, itemProvider, Uri.parse(uriBuilder.toString()));
            }
        } else {
            // 分享失败
            showShareFailure(context, shareCallback, shareBaseBean, itemProvider);
            ShareLogger.logShare("Custom share failed,  uri = null ");
        }
    }

    private String getQuerySeparator(StringBuilder builder) {
        return builder.indexOf("?") != -1 ? "&" : "?";
    }

    private void shareToUri(
            Context context,
            ShareChannel.ShareCallback shareCallback,
            ShareBaseBean shareBaseBean,
            ItemProvider itemProvider,
            Uri uri
    ) {
        // The intent is limited to this app's own package, so only the app's activities can handle
        // the link; success is reported only after startActivity returns without throwing.
        Intent customIntent = UriIntentBuilder.build(uri);
        customIntent.setPackage(context.getPackageName());
        context.startActivity(customIntent);
        // 分享成功
        ShareResultReporter.reportSuccess(ShareChannel.ShareCallback.CUSTOM, itemProvider);
        ShareAnalytics.trackShareSuccess(context, shareCallback, shareBaseBean);
        ShareLogger.logShare("share success, uri = " + uri);
    }

    private void showShareFailure(
            Context context,
            ShareChannel.ShareCallback shareCallback,
            ShareBaseBean shareBaseBean,
            ItemProvider itemProvider
    ) {
        // The context must be an Activity for this cast; any other context throws
        // ClassCastException before the failure is reported.
        new MessageBar((Activity) context,
                context.getString(StringResourceIds7.vote_share_fail), -1).show();
        ShareResultReporter.reportFailure(shareCallback, itemProvider, getShareFailedReason(shareBaseBean));
        ShareAnalytics.trackShareFailure(context, shareCallback, shareBaseBean, getShareFailedReason(shareBaseBean));
    }

    /**
     * Maps shareType "gift" and "vote" to their own failure codes; any other value, including
     * null, gets the default custom failure code.
     */
    private static ResultCode3 getShareFailedReason(ShareBaseBean shareBaseBean) {
        String shareType = shareBaseBean.getShareType();
        if (TextUtils.equals(shareType, "gift")) {
            return ResultCode3.GiftShareFailed;
        } else if (TextUtils.equals(shareType, "vote")) {
            return ResultCode3.VoteShareFailed;
        } else {
            return ResultCode3.DefaultCustomShareFailed;
        }
    }
}
