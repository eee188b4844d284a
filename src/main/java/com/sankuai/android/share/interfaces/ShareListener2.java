/*
 * Callback that receives the channel used and one of three terminal statuses: completed, failed or
 * cancelled.
 */
package com.sankuai.android.share.interfaces;

public interface ShareListener2 {

    void share(ShareChannels.Channel2 channelType, ShareStatus status);

    enum ShareStatus {
        COMPLETE,
        FAILED,
        CANCEL
    }

}
