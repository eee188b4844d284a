/*
 * Logs the fixed player type "mtVodPlayer" and always returns a new
 * MRNMTVodVideoPlayerViewManager.
 */
package com.meituan.android.mrn.component.video;

import com.facebook.common.logging.FLog;
import com.facebook.react.uimanager.ViewGroupManager;

public class VideoPlayerFactory{

    public static ViewGroupManager createVideoViewManager() {
        String type = "mtVodPlayer";
        FLog.b("[MRNVideoPlayerFactory@createVideoViewManager]", type);
        return new MRNMTVodVideoPlayerViewManager();
    }
}
