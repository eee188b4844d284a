package com.sankuai.android.share.interfaces;

/**
 * Told the outcome of the share panel, e.g. INVALID with CANCEL when it is closed without a choice.
 */
public interface ShareChannelListener {
    void onShareResult(ShareChannels.Channel2 channel, ShareListener2.ShareStatus status);
}
