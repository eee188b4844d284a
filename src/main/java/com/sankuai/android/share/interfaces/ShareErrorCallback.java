/*
 * Listener base for callers that want the ShareError along with the outcome, delivered through
 * onResultWithError.
 */
package com.sankuai.android.share.interfaces;

import com.sankuai.android.share.constant.ShareConstants;

public abstract class ShareErrorCallback implements ShareListener2 {

    public abstract void onResultWithError(ShareChannels.Channel2 channelType, ShareStatus status, final ShareConstants.ShareError error);

    /**
     * Left empty so subclasses only implement onResultWithError; ShareResultDispatcher calls that
     * method instead of share for this type.
     */
    @Override
    public void share(ShareChannels.Channel2 channelType, ShareStatus status) {

    }

}
