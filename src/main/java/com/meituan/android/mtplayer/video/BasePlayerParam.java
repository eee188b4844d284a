package com.meituan.android.mtplayer.video;

/**
 * What a player plays: the address of its video.
 */
public class BasePlayerParam {
    private final String videoUrl;

    public BasePlayerParam(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
