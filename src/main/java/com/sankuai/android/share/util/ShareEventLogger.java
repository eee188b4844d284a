package com.sankuai.android.share.util;

import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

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
        return channel != null ? channel.name().toLowerCase() : "";
    }
}
