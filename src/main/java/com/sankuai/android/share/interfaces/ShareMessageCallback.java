/*
 * Listener base that adds a result callback carrying a text message alongside the channel and
 * status.
 */
package com.sankuai.android.share.interfaces;

public abstract class ShareMessageCallback implements ShareListener2 {

    public abstract void onResultWithMessage(ShareChannels.Channel2 channelType, ShareStatus status, String errorText);
}
