package com.dianping.video.videofilter.transcoder.format;

import android.media.MediaFormat;

/**
 * Output format of a transcode: builds the video output format from the source format, and says
 * whether the source audio is carried over (needAudio) or replaced by a prepared track.
 */
public abstract class FormatStrategy {

    private boolean needAudio = true;

    /**
     * @param rotation the source rotation in degrees; 90 and 270 swap width and height
     */
    public abstract MediaFormat createVideoOutputFormat(MediaFormat inputFormat, int rotation);

    public void setNeedAudio(boolean needAudio) {
        this.needAudio = needAudio;
    }

    public boolean isNeedAudio() {
        return needAudio;
    }
}
