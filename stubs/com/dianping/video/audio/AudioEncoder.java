// Stand-in for the video SDK's AAC encoder (MediaCodec audio encoding, not in the tree): it
// encodes nothing and reports failure, so callers take their no-audio/failure paths.
package com.dianping.video.audio;

public class AudioEncoder {

    public static boolean createSilentAac(String outputPath, long size) {
        return false;
    }

    public static boolean encodePcmToAac(String pcmPath, String aacPath) {
        return false;
    }
}
