package unnamed;

import android.media.MediaFormat;

/**
 * Keeps the (rotated) source size and sets the bitrate in linear proportion to the pixel count:
 * 3 bits per pixel, this build's choice.
 */
public class LinearFormatStrategy extends MediaFormatStrategy {

    @Override
    public MediaFormat createTargetFormat(MediaFormat inputFormat, int rotation) {
        int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        if (rotation == 90 || rotation == 270) {
            int temp = width;
            width = height;
            height = temp;
        }
        width &= ~1;
        height &= ~1;
        return ExportFormats.createAvcFormat(width, height, width * height * 3);
    }
}
