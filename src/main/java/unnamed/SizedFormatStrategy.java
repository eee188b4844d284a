package unnamed;

import android.media.MediaFormat;

/**
 * Encodes to a fixed width x height at the default export bitrate.
 */
public class SizedFormatStrategy extends MediaFormatStrategy {
    private final int width;
    private final int height;

    public SizedFormatStrategy(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public MediaFormat createTargetFormat(MediaFormat inputFormat, int rotation) {
        return ExportFormats.createAvcFormat(width, height, ExportFormats.DEFAULT_BITRATE);
    }
}
