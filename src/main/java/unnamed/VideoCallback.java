/*
 * Receives either a VideoInfo result or notice that the operation was cancelled.
 */
package unnamed;

import com.sankuai.xm.video.VideoInfo;

public interface VideoCallback {

    void onVideoInfo(VideoInfo info);

    void onCancel();
}
