package com.sankuai.android.share.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

/**
 * Helpers the share templates fill their views with.
 */
public class ShareIds {

    /**
     * Shows text in the view, or hides the view (GONE) when the text is empty.
     */
    public static void setTextOrHide(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The share id tagged with the channel, e.g. "7_QQ" for id 7 shared to QQ (this build's choice
     * of form); "" without a bean.
     */
    public static String getChannelShareId(Context context, ShareChannels.Channel2 channel, ShareBaseBean bean) {
        if (bean == null) {
            return "";
        }
        String shareId = bean.getShareId() != null ? bean.getShareId() : "";
        return channel != null ? shareId + "_" + channel.name() : shareId;
    }
}
