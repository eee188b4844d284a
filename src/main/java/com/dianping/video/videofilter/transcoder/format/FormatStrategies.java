package com.dianping.video.videofilter.transcoder.format;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Factories of format strategies. Each call returns a new instance.
 */
public class FormatStrategies {

    /**
     * Scales the (rotated) source to fit inside width x height, keeping its aspect ratio and never
     * scaling up, and encodes H.264 at the given bitrate.
     */
    public static FormatStrategy create(int width, int height, int bitrate) {
        return new FitFormatStrategy(width, height, bitrate);
    }

    private static class FitFormatStrategy extends FormatStrategy {

        private final int maxWidth;
        private final int maxHeight;
        private final int bitrate;

        FitFormatStrategy(int maxWidth, int maxHeight, int bitrate) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.bitrate = bitrate;
        }

        @Override
        public MediaFormat createVideoOutputFormat(MediaFormat inputFormat, int rotation) {
            int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
            int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
            if (rotation == 90 || rotation == 270) {
                int temp = width;
                width = height;
                height = temp;
            }
            // Portrait and landscape limits are matched to the source's orientation.
            int boxLong = Math.max(maxWidth, maxHeight);
            int boxShort = Math.min(maxWidth, maxHeight);
            int boxWidth = width >= height ? boxLong : boxShort;
            int boxHeight = width >= height ? boxShort : boxLong;
            float scale = Math.min(1f, Math.min(boxWidth / (float) width, boxHeight / (float) height));
            int outWidth = Math.round(width * scale) & ~1;
            int outHeight = Math.round(height * scale) & ~1;
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            return format;
        }
    }
}
