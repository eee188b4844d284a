/*
 * Builds the output video format for an export from the input format and its rotation. Width and
 * height are swapped for quarter turns before ExportFormats chooses the output size, and both
 * sizes are logged.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.util.Log;

public class ExportPresetResolver extends MediaFormatStrategy {
    @Override
    @TargetApi(16)
    public MediaFormat createTargetFormat(MediaFormat inputFormat, int rotation) {
        int srcWidth = inputFormat.getInteger("width");
        int srcHeight = inputFormat.getInteger("height");
        // For example, 1920x1080 at rotation 90 is passed on as 1080x1920, while 0 or 180 keeps
        // the order.
        if (rotation == 90 || rotation == 270) {
            int temp = srcWidth;
            srcWidth = srcHeight;
            srcHeight = temp;
        }
        // The output size comes from ExportFormats, so it can differ from the source size.
        MediaFormat outputFormat = ExportFormats.createVideoFormat(srcWidth, srcHeight);
        int dstWidth = outputFormat.getInteger("width");
        int dstHeight = outputFormat.getInteger("height");
        Log.d("ExportPreset", String.format("input: %dx%d => output: %dx%d", Integer.valueOf(srcWidth), Integer.valueOf(srcHeight), Integer.valueOf(dstWidth), Integer.valueOf(dstHeight)));
        return outputFormat;
    }
}
