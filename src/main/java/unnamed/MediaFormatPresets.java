package unnamed;

import android.media.MediaFormat;

/**
 * Video output formats for the export presets.
 */
public class MediaFormatPresets {

    /**
     * Scales so that the longer side is at most maxSize (never up), keeping the aspect ratio,
     * with even sizes; H.264 at the given bitrate.
     */
    public static MediaFormat createScaledFormat(int width, int height, int maxSize, int bitrate) {
        int longer = Math.max(width, height);
        float scale = longer > maxSize && longer > 0 ? maxSize / (float) longer : 1f;
        int outWidth = Math.round(width * scale) & ~1;
        int outHeight = Math.round(height * scale) & ~1;
        return ExportFormats.createAvcFormat(outWidth, outHeight, bitrate);
    }
}
