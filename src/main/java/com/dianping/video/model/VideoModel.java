package com.dianping.video.model;

import com.dianping.video.videofilter.gpuimage.FilterGroup;
import com.dianping.video.videofilter.transcoder.format.FormatStrategy;

/**
 * Everything one video process run works on: source and target paths, output format, background
 * music and its decoded/encoded intermediates, filters, clip range and retry/fallback switches.
 */
public class VideoModel {

    public String originVideoPath;
    public String targetVideoPath;

    public FormatStrategy formatStrategy;
    /** Used to build a format strategy when none is set (see CameraUtils.createFormatStrategy). */
    public int formatConfig;

    /** Source rotation in degrees; negative means not set, then it is read from the source. */
    public int rotation = -1;
    public int bitrate;

    public boolean hasBgm;
    public String bgmPath;
    public int bgmType;
    public String pcmCacheDir;
    public String pcmPath;
    public String aacPath;
    /** True when bgmPath is a silent track made for this run, deleted afterwards. */
    public boolean tempAudioCreated;

    public FilterGroup gpuFilterGroup;

    /** Clip range in milliseconds; clipEndMs <= 0 means the whole video. */
    public long clipStartMs;
    public long clipEndMs;

    public boolean hardwareDisabled;
    public boolean softwareFallback;
    public boolean retrying;
    public RetryConfig retryConfig = new RetryConfig();

    public static class RetryConfig {
        /** Above zero enables one retry of a hardware transcode that failed with a known error. */
        public int maxRetries = 1;
    }

    @Override
    public String toString() {
        return "VideoModel{originVideoPath='" + originVideoPath + '\''
                + ", targetVideoPath='" + targetVideoPath + '\''
                + ", rotation=" + rotation
                + ", bitrate=" + bitrate
                + ", hasBgm=" + hasBgm
                + ", bgmPath='" + bgmPath + '\''
                + ", bgmType=" + bgmType
                + ", clipStartMs=" + clipStartMs
                + ", clipEndMs=" + clipEndMs
                + ", hardwareDisabled=" + hardwareDisabled
                + ", softwareFallback=" + softwareFallback
                + '}';
    }
}
