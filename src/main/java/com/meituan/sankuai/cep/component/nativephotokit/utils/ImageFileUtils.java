package com.meituan.sankuai.cep.component.nativephotokit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

/**
 * Helpers of the photo kit's image lists and grids, and its image compression.
 */
public class ImageFileUtils {

    private ImageFileUtils() {
    }

    /**
     * Converts density-independent pixels to pixels on the context's screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * What compress reads: the source image, the file to write, the JPEG quality (0-100) and the
     * size bounds in pixels. The scene token names the business the picture is taken for.
     */
    public static class PhotoProcessOptions {
        public Uri sourceUri;
        public File outputFile;
        public int compression = 80;
        public int maxWidth;
        public int maxHeight;
        public int minWidth;
        public int minHeight;
        public String sceneToken;
    }

    /**
     * The written image: its file uri and its size in pixels.
     */
    public static class PhotoProcessResult {
        public Uri uri;
        public int width;
        public int height;
    }

    /**
     * Scales the source image down to fit maxWidth x maxHeight (never below minWidth x minHeight,
     * never up) and writes it as a JPEG of the given quality to outputFile. Throws when the source
     * cannot be decoded or the file cannot be written.
     */
    public static PhotoProcessResult compress(PhotoProcessOptions options) throws IOException {
        String path = options.sourceUri == null ? null : options.sourceUri.getPath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("cannot decode image: " + path);
        }
        float scale = 1f;
        if (options.maxWidth > 0) {
            scale = Math.min(scale, (float) options.maxWidth / bounds.outWidth);
        }
        if (options.maxHeight > 0) {
            scale = Math.min(scale, (float) options.maxHeight / bounds.outHeight);
        }
        if (options.minWidth > 0) {
            scale = Math.max(scale, Math.min(1f, (float) options.minWidth / bounds.outWidth));
        }
        if (options.minHeight > 0) {
            scale = Math.max(scale, Math.min(1f, (float) options.minHeight / bounds.outHeight));
        }
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));

        BitmapFactory.Options decode = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        decode.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, decode);
        if (decoded == null) {
            throw new IOException("cannot decode image: " + path);
        }
        Bitmap scaled = decoded.getWidth() == width && decoded.getHeight() == height
                ? decoded : Bitmap.createScaledBitmap(decoded, width, height, true);
        File parent = options.outputFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        int quality = Math.max(0, Math.min(100, options.compression));
        try (OutputStream out = new FileOutputStream(options.outputFile)) {
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot write image: " + options.outputFile);
            }
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
        PhotoProcessResult result = new PhotoProcessResult();
        result.uri = Uri.fromFile(options.outputFile);
        result.width = width;
        result.height = height;
        return result;
    }

    /**
     * A new file for a picture with the given extension in the app's pictures folder (the files
     * folder when there is no external one); the folder is made, the file is not. The scene token
     * names the business the picture is for and is not part of the path.
     */
    public static File createImageFile(Context context, String extension, String sceneToken) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + "." + extension);
    }
}
