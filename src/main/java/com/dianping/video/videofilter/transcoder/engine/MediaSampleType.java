package com.dianping.video.videofilter.transcoder.engine;

/**
 * Kinds of samples the transcoder and muxer pass around.
 */
public class MediaSampleType {

    public enum SampleType {
        VIDEO,
        AUDIO
    }
}
