/*
 * Callback contract that reports share progress as an integer and a final result for one channel.
 */
package com.sankuai.android.share.interfaces;

public interface ShareActionListener {
    void onProgress(int progess);

    void onResult(ShareChannels.Channel2 type, ShareListener2.ShareStatus shareStatus);

}
