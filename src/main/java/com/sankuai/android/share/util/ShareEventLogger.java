package com.sankuai.android.share.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.constant.ShareConstants.ShareError;
import com.sankuai.android.share.interfaces.ShareChannels;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the values share events are logged with.
 */
public class ShareEventLogger {

    /**
     * The kind of share reported: the kind the bean names (such as "gift"), otherwise the channel's
     * name in lower case, e.g. "copy" (this build's choice), or "" when neither is known.
     */
    public static String getShareType(ShareChannels.Channel2 channel, ShareBaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getShareType())) {
            return bean.getShareType();
        }
        return channel != null ? channel.name().toLowerCase(Locale.ROOT) : "";
    }

    /**
     * Logs that a share was started on the channel.
     */
    public static void logShare(Context context, ShareChannels.Channel2 channel, ShareBaseBean bean) {
        // Event id: this build's choice (the tree names none).
        logEvent(context, "b_share_start", null, buildValues(channel, bean));
    }

    /**
     * Logs a share the channel finished.
     */
    public static void logSuccess(Context context, ShareChannels.Channel2 channel, ShareBaseBean bean) {
        Map<String, Object> values = buildValues(channel, bean);
        values.put("result", "success");
        // Event id: this build's choice (the tree names none).
        logEvent(context, "b_share_result", null, values);
    }

    /**
     * Logs a failed share with the error's code and message.
     */
    public static void logFailure(Context context, ShareChannels.Channel2 channel, ShareBaseBean bean,
            ShareError error) {
        Map<String, Object> values = buildValues(channel, bean);
        values.put("result", "fail");
        values.put("code", error != null ? error.code : "");
        values.put("message", error != null ? error.message : "");
        // Event id: this build's choice (the tree names none).
        logEvent(context, "b_share_result", null, values);
    }

    /**
     * Writes one click event of the bid to the statistics channel; nothing is written before
     * Statistics is initialized.
     */
    public static void logEvent(Context context, String bid, String cid, Map<String, Object> values) {
        if (!Statistics.isInitialized()) {
            return;
        }
        Statistics.getChannel().writeModelClick(null, bid, values, cid);
    }

    private static Map<String, Object> buildValues(ShareChannels.Channel2 channel, ShareBaseBean bean) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("channel", channel != null ? channel.name() : "");
        values.put("share_type", getShareType(channel, bean));
        values.put("share_id", bean != null && bean.getShareId() != null ? bean.getShareId() : "");
        values.put("url", bean != null && bean.getUrl() != null ? bean.getUrl() : "");
        return values;
    }
}
