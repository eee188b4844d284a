// Stand-in for the video SDK's FFmpeg software transcoder (native library, not available here):
// it takes the model and reports failure.
package com.dianping.video.ffmpeg;

import com.dianping.video.model.VideoModel;

public class CustomFFmpeg {

    private VideoModel videoModel;

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    public boolean transcode() {
        return false;
    }
}
