/*
 * Chooses a transcoding output format whose sides are bounded by a maximum length. The constructor
 * keeps the larger of the given width and height as that bound. createTargetFormat then scales the
 * input's displayed size to fit it, using the stored mode.
 */
package unnamed;

import android.media.MediaFormat;
import android.util.Log;

public class ExportResizePreset extends MediaFormatStrategy {
    public int maxSize;
    public int resizeMode;

    public ExportResizePreset(int width, int height, int mode) {
        this.maxSize = Math.max(width, height);
        this.resizeMode = mode;
    }

    @Override
    public MediaFormat createTargetFormat(MediaFormat format, int rotation) {
        int inputWidth = format.getInteger("width");
        int inputHeight = format.getInteger("height");
        // For a rotated source, width and height are swapped so scaling uses the displayed
        // orientation. For example, a 1920x1080 track with rotation 90 is scaled as 1080x1920.
        if (rotation == 90 || rotation == 270) {
            int temp = inputWidth;
            inputWidth = inputHeight;
            inputHeight = temp;
        }
        MediaFormat outputFormat = MediaFormatPresets.createScaledFormat(inputWidth, inputHeight, this.maxSize, this.resizeMode);
        int outputWidth = outputFormat.getInteger("width");
        int outputHeight = outputFormat.getInteger("height");
        Log.d("ExportPreset", String.format("input: %dx%d => output: %dx%d", inputWidth, inputHeight, outputWidth, outputHeight));
        return outputFormat;
    }

    @Override
    public MediaFormat adaptFormat(MediaFormat format) {
        return super.adaptFormat(format);
    }
}
