/*
 * Logs the request, then returns a new Meituan VOD video player view manager for React Native to
 * register.
 */
package unnamed;

import com.facebook.react.uimanager.ViewGroupManager;
import com.meituan.android.mrn.component.video.MRNMTVodVideoPlayerViewManager;

public class VideoPlayerFactory {
    public static ViewGroupManager createVideoViewManager() {
        AppLogger3.log("[MRNVideoPlayerFactory@createVideoViewManager]", "mtVodPlayer");
        return new MRNMTVodVideoPlayerViewManager();
    }
}
