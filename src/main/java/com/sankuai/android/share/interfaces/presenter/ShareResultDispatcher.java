/*
 * Routes a share outcome to a listener. ShareErrorCallback instances get onResultWithError, any
 * other non-null listener gets the plain share callback, and a null listener is ignored. Each of
 * the three methods fixes the status it reports.
 */
package com.sankuai.android.share.interfaces.presenter;

import com.sankuai.android.share.constant.ShareConstants;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareErrorCallback;
import com.sankuai.android.share.interfaces.ShareListener2;

public class ShareResultDispatcher {
    public static void notifyComplete(final ShareChannels.Channel2 channelType, final ShareListener2 listener) {
        // The subtype test comes before the null test. instanceof is false for null, so null still
        // falls through to the ignore case, and error-aware listeners always get the richer
        // callback.
        if (listener instanceof ShareErrorCallback) {
            ((ShareErrorCallback)listener).onResultWithError(channelType, ShareListener2.ShareStatus.COMPLETE, null);
        } else if (listener != null) {
            listener.share(channelType, ShareListener2.ShareStatus.COMPLETE);
        }
    }

    /**
     * The error object reaches only ShareErrorCallback listeners; plain listeners see FAILED
     * without it.
     */
    public static void notifyFailed(final ShareChannels.Channel2 channelType, final ShareListener2 listener, final ShareConstants.ShareError error) {
        if (listener instanceof ShareErrorCallback) {
            ((ShareErrorCallback)listener).onResultWithError(channelType, ShareListener2.ShareStatus.FAILED, error);
        } else if (listener != null) {
            listener.share(channelType, ShareListener2.ShareStatus.FAILED);
        }
    }

    public static void notifyCancel(final ShareChannels.Channel2 channelType, final ShareListener2 listener) {
        if (listener instanceof ShareErrorCallback) {
            ((ShareErrorCallback)listener).onResultWithError(channelType, ShareListener2.ShareStatus.CANCEL, null);
        } else if (listener != null) {
            listener.share(channelType, ShareListener2.ShareStatus.CANCEL);
        }
    }
}
