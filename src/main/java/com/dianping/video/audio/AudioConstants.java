package com.dianping.video.audio;

import java.nio.ByteOrder;

/**
 * Constants of the audio pipeline. PCM written by the decoders is little endian, as MediaCodec gives it.
 */
public class AudioConstants {

    public static final ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
}
