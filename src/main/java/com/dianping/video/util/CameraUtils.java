package com.dianping.video.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.dianping.video.videofilter.transcoder.format.FormatStrategies;
import com.dianping.video.videofilter.transcoder.format.FormatStrategy;

/**
 * Camera and video helpers of the video SDK.
 */
public class CameraUtils {

    /**
     * The strategy used when a caller sets none. This build's choice: every config gets the
     * 720 x 1280, 2 Mbps strategy that the upload helper asks for.
     */
    public static FormatStrategy createFormatStrategy(int formatConfig) {
        return FormatStrategies.create(720, 1280, 2097152);
    }

    /**
     * The first frame of the video at videoPath; null when it can't be read.
     */
    public static Bitmap decodeBitmap(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
