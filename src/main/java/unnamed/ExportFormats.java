package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Plain H.264 output formats for the export strategies.
 */
public class ExportFormats {

    /** Bitrate of the default export; this build's choice (the tree's 720x1280 export uses it). */
    public static final int DEFAULT_BITRATE = 2097152;

    /** Keeps the source size (made even) at the default bitrate. */
    public static MediaFormat createVideoFormat(int width, int height) {
        return createAvcFormat(width & ~1, height & ~1, DEFAULT_BITRATE);
    }

    static MediaFormat createAvcFormat(int width, int height, int bitrate) {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }
}
