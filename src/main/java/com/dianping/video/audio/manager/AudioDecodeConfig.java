package com.dianping.video.audio.manager;

/**
 * Switches of the audio decoder. useAudioUtils picks AudioUtils (writes into a given array) over
 * AudioSampleUtils (returns new arrays) for sample conversion; both give the same samples.
 */
public class AudioDecodeConfig {

    public static boolean useAudioUtils = false;
}
