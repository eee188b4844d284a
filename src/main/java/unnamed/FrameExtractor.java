package unnamed;

import android.graphics.Bitmap;

import com.sankuai.ng.baselibrary.utils.BitmapUtils;

import java.io.File;
import java.util.UUID;

/**
 * Takes a video's first frame into an image file. The frame is decoded by the platform's media retriever
 * ({@link CameraUtils#getVideoFrame}); it is written under a temporary name in the output folder first and
 * renamed once complete, so a half-written frame never carries a frame's name.
 */
public final class FrameExtractor {

    private static final String TEMP_SUFFIX = ".tmp";

    private FrameExtractor() {
    }

    /**
     * Writes the first frame of the video at {@code videoPath} into the folder {@code outputDir} in the given
     * format (the bitmap is recycled afterwards when {@code recycle} is set) and returns the frame file's path, or
     * null when no frame could be decoded or written.
     */
    public static String extractFrame(String videoPath, String outputDir, Bitmap.CompressFormat format, boolean recycle) {
        Bitmap frame = CameraUtils.getVideoFrame(videoPath);
        if (frame == null) {
            return null;
        }
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        String name = "frame_" + UUID.randomUUID().toString().replace("-", "");
        File temp = new File(outputDir, name + TEMP_SUFFIX);
        if (!BitmapUtils.saveBitmap(frame, temp.getAbsolutePath(), format, recycle)) {
            temp.delete();
            return null;
        }
        File target = new File(outputDir, name + extension);
        return temp.renameTo(target) ? target.getAbsolutePath() : null;
    }

    /**
     * Deletes the temporary files that unfinished extractions left in the output folder; the frames stay.
     */
    public static void cleanup(String outputDir) {
        File[] files = new File(outputDir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(TEMP_SUFFIX)) {
                file.delete();
            }
        }
    }
}
