package com.sankuai.ng.baselibrary.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Writes the bitmap to path in the given format at full quality, making the folder. With
     * recycle set the bitmap is recycled afterwards. Returns whether the file was written; a null
     * bitmap writes nothing.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
