/*
 * Prepares a picked portrait image in place, and checks whether a picture URI still points at
 * something. compressAndRotateImage turns a content URI into a file path through a privacy-scoped
 * content resolver. It then decodes that file downsampled against the requested size, rotates it
 * by its EXIF orientation and writes the result back over the same file as PNG. An image with no
 * rotation tag is left untouched on disk. isUriAvailable queries the content resolver on Android
 * 11 and later and checks a file path otherwise. Caught errors are handed to
 * DebugAssert.throwIfDebug instead of being rethrown directly.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.passport.utils.DebugAssert;
import com.meituan.passport.utils.LogUtils2;
import unnamed.BitmapUtil;

import java.io.FileOutputStream;
import java.io.IOException;

public class PortraitImageUtils {
    /**
     * 压缩并旋转图片
     */
    public static void compressAndRotateImage(Context context, Uri picUri, int reqWidth, int reqHeight, String privacyPrefix) {
        if (picUri == null) {
            return;
        }

        String filePath = picUri.getPath();

        // A content URI's own path is a provider path, not a file, so the real file path is read
        // from the provider's _data column.
        if ("content".equals(picUri.getScheme())) {
            filePath = resolveContentPath(context, picUri, privacyPrefix);
        }

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        int orientation;
        int inSampleSize;

        Bitmap processResultBitmap = null;

        try {
            ExifInterface bitmapWrapper = new ExifInterface(filePath);
            orientation = bitmapWrapper.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int width = bitmapWrapper.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int height = bitmapWrapper.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Stored EXIF width and height are pre-rotation, so for 90 and 270 degrees they are
            // swapped against the requested size. Example: width 4000, height 3000, reqWidth and
            // reqHeight 100, normal orientation gives min(4000/500, 3000/500) = 6. A zero reqWidth
            // or reqHeight throws ArithmeticException, which the catch below absorbs, so nothing
            // is written.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                inSampleSize = Math.min(height / (reqWidth * 5), width / (reqHeight * 5));
            } else {
                inSampleSize = Math.min(width / (reqWidth * 5), height / (reqHeight * 5));
            }
            // EXIF sizes default to 0 when absent, which makes the ratio 0; clamping to 1 then
            // decodes at full size.
            options.inSampleSize = Math.max(inSampleSize, 1);
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // Only the three rotation cases set processResultBitmap; any other orientation leaves
            // it null, so the file is not rewritten below.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    processResultBitmap = rotateBitmap(bitmap, 90f);
                    break;
                }

                case ExifInterface.ORIENTATION_ROTATE_180: {
                    processResultBitmap = rotateBitmap(bitmap, 180f);
                    break;
                }

                case ExifInterface.ORIENTATION_ROTATE_270: {
                    processResultBitmap = rotateBitmap(bitmap, 270f);
                    break;
                }

                default: {
                    break;
                }
            }
            // The rotated result is a separate bitmap made by createBitmap with a non-identity
            // matrix, so the decoded source can be freed here.
            bitmap.recycle();
        } catch (Throwable e) {
            DebugAssert.throwIfDebug(e);
        }

        if (processResultBitmap != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePath);

                // PNG ignores the quality argument, so output is lossless, and it overwrites the
                // source file whatever format that file had.
                processResultBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                processResultBitmap.recycle();
            } catch (Exception e) {
                DebugAssert.throwIfDebug(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        DebugAssert.throwIfDebug(e);
                    }
                }
            }
        }
    }

    /**
     * Returns the _data column of the first row, or null when no resolver is available. An empty
     * cursor or a query failure throws inside the try, and that also leaves null.
     */
    private static String resolveContentPath(Context context, Uri uri, String privacyPrefix) {
        String result = null;
        ContentResolverProxy contentResolver;
        Cursor cursor = null;
        try {
            if ((contentResolver = Privacy.createContentResolver(context, privacyPrefix)) == null) {
                return null;
            }

            cursor = contentResolver.query(uri, new String[]{"_data"},
                    null, null, null);
            int idx = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            result = cursor.getString(idx);
        } catch (Exception e) {
            DebugAssert.throwIfDebug(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Returns null on OutOfMemoryError instead of throwing, which makes the caller skip writing
     * the file.
     */
    private static Bitmap rotateBitmap(Bitmap originBitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap returnBitmap = null;
        try {
            returnBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {

        }
        return returnBitmap;
    }


    /**
     * Below API 30 (R), the scheme-specific part, everything after the "file:" scheme, is treated
     * as a file system path.
     */
    public static boolean isUriAvailable(Context context, Uri uri, String privacyPrefix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return queryUriExists(context, uri, privacyPrefix);
        } else {
            return BitmapUtil.fileExists(uri.getSchemeSpecificPart());
        }
    }

    /**
     * True only when the query returns at least one row; a null resolver, a null cursor or an
     * exception all yield false, and each case is logged.
     */
    private static boolean queryUriExists(Context context, Uri tempUri, String privacyPrefix) {
        Cursor cursor = null;
        boolean isExist = false;
        try {
            ContentResolverProxy contentResolver = Privacy.createContentResolver(context, privacyPrefix);
            if (contentResolver == null) {
                LogUtils2.log("UserAdminHelper.checkUri", "contentResolver is null", "");
                return false;
            }
            cursor = contentResolver.query(tempUri, null, null, null, null);
            if (cursor == null) {
                LogUtils2.log("UserAdminHelper.checkUri", "cursor is null", "");
                return false;
            }
            if (cursor.moveToFirst()) {
                isExist = true;
            }
            LogUtils2.log("UserAdminHelper.checkUri", "file is exist?", String.valueOf(isExist));
            return isExist;
        } catch (Exception e) {
            LogUtils2.log("UserAdminHelper.checkUri", "exception occurred", e.getMessage());
            DebugAssert.throwIfDebug(e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
