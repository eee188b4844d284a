/*
 * Static helpers that decode, resize, rotate, compress and save images on Android, and turn them
 * into and out of Base64. Most calls that read a URI go through Privacy.createContentResolver with
 * the caller's storageKey, which is passed down through every helper that touches a URI.
 * compressImage is the main pipeline: it resolves the source URI to a file path, decodes it,
 * returns early if the CompressOptions limits already hold, scales up or down, then saves through
 * saveBitmapToFile or saveBitmapToClipCache. Those save methods lower JPEG quality step by step to
 * approach a byte limit. decodeBitmapSafely picks between decodeBitmapWithRetry and
 * decodeSampledBitmap based on free heap.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.meituan.android.privacy.interfaces.Privacy;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BitmapUtil {

    /**
     * Settings read by compressImage. A width or height bound of zero or less turns that bound
     * off. maxFileSize is in bytes (the default 1048576 is 1 MiB), and zero or less means no size
     * limit.
     */
    public static class CompressOptions {
        public Uri sourceUri;
        public String storageKey;
        /**
         * When set, compressImage writes here and the format follows the file name (".png" gives
         * PNG, anything else gives JPEG). When null, a new file is created in the cache "clip"
         * directory.
         */
        @Nullable
        public File outputFile = null;
        public int maxWidth = -1;
        public int maxHeight = -1;
        public int minWidth = -1;
        public int minHeight = -1;
        public long maxFileSize = 1048576;
        /**
         * Passed straight to Bitmap.compress as 0..100. It is the starting point for the JPEG
         * quality reduction loop.
         */
        public int quality = 100;
        /**
         * Only honoured when outputFile is null. Otherwise the file name decides the format.
         */
        public boolean png = false;
        /**
         * When true, compressImage deletes the source after the new file has been written, and
         * only if write permission is granted.
         */
        public boolean deleteSource = false;
        /**
         * Only compared against "image/gif". A GIF source is returned unchanged so it keeps its
         * animation frames.
         */
        public String mimeType = null;
    }

    /**
     * Output of compressImage. When nothing is rewritten, it holds the source URI and whatever
     * source size and dimensions were read before returning. After a save, it holds the saved
     * file's URI, size and dimensions.
     */
    public static class ImageResult2 {
        public int height;
        public long size;
        public Uri uri;
        public int width;
    }

    @NonNull
    public static Uri saveBitmapToCacheNoLimit(@NonNull Context context, @NonNull Bitmap bitmap, int quality, boolean isPng, String storageKey) throws IOException {
        return saveBitmapToClipCache(context, bitmap, quality, 2147483647L, isPng, storageKey);
    }

    @Nullable
    public static Uri saveBitmapSafely(@NonNull Context context, @NonNull Bitmap bitmap, int quality, boolean isPng, String storageKey) {
        try {
            return saveBitmapToCacheNoLimit(context, bitmap, quality, isPng, storageKey);
        } catch (Throwable th) {
            return null;
        }
    }

    @NonNull
    public static Uri saveBitmapToFile(@NonNull Context context, @NonNull Bitmap bitmap, @Nullable File file, int quality, long maxSize, String storageKey) throws IOException {
        if (file == null) {
            return saveBitmapToClipCache(context, bitmap, quality, maxSize, false, storageKey);
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (file.getName().endsWith(".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Each pass re-encodes 10 points lower until the bytes fit or quality is 10 or less.
            // Starting at 100, the tries are 90, 80, ... 10. Starting at 95, the last try is 5.
            // The result may still exceed maxSize.
            while (baos.toByteArray().length > maxSize && quality > 10) {
                quality -= 10;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
        }
        // The whole encoded buffer is written in one call, replacing any existing content. The
        // finally block closes the stream even if the write throws.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        return Uri.fromFile(file);
    }

    @NonNull
    public static Uri saveBitmapToClipCache(@NonNull Context context, @NonNull Bitmap bitmap, int quality, long maxSize, boolean isPng, String storageKey) throws IOException {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(getCacheDirectory(context, storageKey), "/clip/");
        // The mkdirs result is not checked. If the folder can't be created, opening the
        // FileOutputStream below throws FileNotFoundException.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = FileDeleter.createUniqueFile(dir, "clip_", ".png");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (isPng) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while (baos.toByteArray().length > maxSize && quality > 10) {
                quality -= 10;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        return Uri.fromFile(file);
    }

    /**
     * Null is ignored and IOException is swallowed. Runtime exceptions from close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 10 dp
     * at density 2.75 gives 27.5 + 0.5, which becomes 28.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    /**
     * Requires a URI with a scheme, since equals is called on it. For file URIs it returns the
     * scheme-specific part. For content URIs it returns the first row's "_data" column. Every
     * other case returns null.
     */
    public static String getFilePathFromUri(Context context, Uri uri, String storageKey) {
        String scheme = uri.getScheme();
        String path = null;
        if (scheme.equals("file")) {
            path = uri.getSchemeSpecificPart();
        } else if (scheme.equals("content")) {
            String[] data = {"_data"};
            Cursor cursor = Privacy.createContentResolver(context, storageKey).query(uri, data, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Unlike getFilePathFromUri, a scheme-less URI is treated as a plain path. The column is
     * looked up with getColumnIndex, so a provider that lacks "_data" yields null instead of an
     * exception.
     */
    public static String getRealPath(Context context, Uri uri, String storageKey) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String filePath = null;
        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = uri.getPath();
        } else if ("content".equals(scheme)) {
            Cursor cur = Privacy.createContentResolver(context, storageKey).query(uri, new String[]{"_data"}, null, null, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    int columnIndex = cur.getColumnIndex("_data");
                    if (columnIndex > -1) {
                        filePath = cur.getString(columnIndex);
                    }
                }
                cur.close();
            }
        }
        return filePath;
    }

    /**
     * Only the header is read because inJustDecodeBounds is set, so outWidth, outHeight and
     * outMimeType are filled without allocating pixels. A missing file or an IOException returns
     * the options without those fields being filled in. Other throwables are rethrown after the
     * stream is closed.
     */
    public static BitmapFactory.Options decodeBounds(Context context, Uri uri, String storageKey) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = null;
        try {
            try {
                stream = Privacy.createContentResolver(context, storageKey).openInputStream(uri);
                BitmapFactory.decodeStream(stream, null, options);
                if (stream != null) {
                    stream.close();
                }
            } catch (FileNotFoundException e) {
                if (stream != null) {
                    stream.close();
                }
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e2) {
                    }
                }
                throw th;
            }
        } catch (IOException e3) {
        }
        return options;
    }

    /**
     * Scales both axes by one factor so the longer side becomes newWidth. For example, 4000x3000
     * with newWidth 1000 gives r = 0.25 and a 1000x750 result. Square images use the height, which
     * gives the same factor.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth) {
        int u = origin.getWidth();
        int h = origin.getHeight();
        float r = (float) (origin.getWidth() > origin.getHeight() ? (newWidth * 1.0d) / u : (newWidth * 1.0d) / h);
        Matrix matrix = new Matrix();
        matrix.postScale(r, r);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, u, h, matrix, true);
        return newBM;
    }

    /**
     * The external cache is used only when storage is mounted and the write permission check
     * passes. Otherwise it falls back to the internal cache. Null is returned, after a warning,
     * only if both are unavailable.
     */
    public static File getCacheDirectory(Context context, String storageKey) {
        File appCacheDir;
        boolean externalCacheCanWrite = isExternalStorageMounted() && canWriteStorage(context, storageKey);
        if (externalCacheCanWrite) {
            appCacheDir = context.getExternalCacheDir();
        } else {
            appCacheDir = null;
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            Log.w("BitmapUtil", "Can't define system cache directory! The app should be re-installed.");
        }
        return appCacheDir;
    }

    public static boolean isExternalStorageMounted() {
        try {
            String status = Environment.getExternalStorageState();
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Any exception from the query
            // counts as not mounted.
            return "mounted".equals(status);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null path makes the File constructor throw NullPointerException, which is caught and
     * reported as false. This lets callers pass the possibly null result of getFilePathFromUri
     * directly.
     */
    public static boolean fileExists(String file) {
        boolean exists = false;
        try {
            File f = new File(file);
            exists = f.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter is built on each call. The China locale affects localized text such as
        // month and weekday names in the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        String dateTimeString = sdf.format(date);
        return dateTimeString;
    }

    private static boolean canWriteStorage(Context context, String storageKey) {
        // Write access is decided entirely by PermissionChecker3 under the "Storage.write" token
        // and the caller's storageKey.
        return PermissionChecker3.isPermissionGranted(context, "Storage.write", storageKey);
    }

    public static String toBase64DataUri(Context context, Uri uri, int quality, String storageKey) {
        // Decodes from uri.getPath() at full resolution, so the URI must point to a readable file
        // path. A non-image or missing file returns null.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bytes = baos.toByteArray();
        // Flag 0 is Base64.DEFAULT.
        byte[] base64 = Base64.encode(bytes, 0);
        String mimeType = getMimeType(context, uri, storageKey);
        // The payload is always JPEG, so any other or unreadable source type is reported as
        // "image/jpeg".
        if (!"image/jpeg".equals(mimeType)) {
            mimeType = "image/jpeg";
        }
        return String.format("data:%s;base64,%s", mimeType, new String(base64));
    }

    @NonNull
    public static ImageResult2 compressImage(@NonNull CompressOptions options) throws IOException {
        ImageResult2 imageResult2 = new ImageResult2();
        imageResult2.uri = options.sourceUri;
        Application baseActivity = AppContextHolder2.getApplication();
        Uri sourceUri = options.sourceUri;
        if (sourceUri == null) {
            return imageResult2;
        }
        if (isGif(options.mimeType)) {
            return imageResult2;
        }
        String imagePath = getRealPath(baseActivity, sourceUri, options.storageKey);
        if (TextUtils.isEmpty(imagePath)) {
            return imageResult2;
        }
        File imageFile = new File(imagePath);
        // The size is recorded from the source first, so an early return still reports it.
        imageResult2.size = imageFile.length();
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // Decodes the full image with default options. bitmapOptions then carries the source's
        // outWidth and outHeight, which the scaling steps below divide by and overwrite.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bitmapOptions);
        int h = bitmapOptions.outHeight;
        int w = bitmapOptions.outWidth;
        int maxWidth = options.maxWidth;
        int maxHeight = options.maxHeight;
        int minWidth = options.minWidth;
        int minHeight = options.minHeight;
        imageResult2.height = h;
        imageResult2.width = w;
        // Fast path: if every enabled limit already holds, nothing is re-encoded. For example, an
        // 800 KB file with the default 1 MiB limit and no dimension bounds is returned as is.
        if ((options.maxFileSize <= 0 || imageFile.length() <= options.maxFileSize) && (maxHeight <= 0 || h <= maxHeight) && (maxWidth <= 0 || w <= maxWidth)
                && (minHeight <= 0 || h >= minHeight) && (minWidth <= 0 || w >= minWidth)) {
            return imageResult2;
        }
        // Upscaling uses the larger factor so both minimums are met. For example, w=400 and h=300
        // with both minimums at 600 give scaleHeight 2.0 and scaleWidth 1.5, so 2.0 is used and
        // the result is 800x600. The out fields are set to the bounds, so later steps see the
        // bounded values.
        if ((minHeight > 0 && h < minHeight) || (minWidth > 0 && w < minWidth)) {
            double scaleHeight = 1.0d;
            double scaleWidth = 1.0d;
            if (h < minHeight) {
                scaleHeight = (minHeight * 1.0f) / bitmapOptions.outHeight;
                bitmapOptions.outHeight = minHeight;
            }
            if (w < minWidth) {
                scaleWidth = (minWidth * 1.0f) / bitmapOptions.outWidth;
                bitmapOptions.outWidth = minWidth;
            }
            double minScale = Math.max(scaleHeight, scaleWidth);
            if (minScale > 1.0d) {
                int minw = (int) (w * minScale);
                int minh = (int) (h * minScale);
                bitmap = Bitmap.createScaledBitmap(bitmap, minw, minh, false);
            }
        }
        // Downscaling uses the smaller factor so both maximums hold. For example, w=4000 and
        // h=3000 with both maximums at 1000 give scaleWidth 0.25 and scaleHeight about 0.33, so
        // 0.25 is used and the result is 1000x750. The target size is computed from the original w
        // and h.
        if ((maxHeight > 0 && h > maxHeight) || (maxWidth > 0 && w > maxWidth)) {
            double scaleHeight2 = 1.0d;
            double scaleWidth2 = 1.0d;
            if (maxHeight > 0 && h > maxHeight) {
                scaleHeight2 = (maxHeight * 1.0f) / bitmapOptions.outHeight;
                bitmapOptions.outHeight = maxHeight;
            }
            if (maxWidth > 0 && w > maxWidth) {
                scaleWidth2 = (maxWidth * 1.0f) / bitmapOptions.outWidth;
                bitmapOptions.outWidth = maxWidth;
            }
            double minScale2 = Math.min(scaleHeight2, scaleWidth2);
            if (minScale2 <= 1.0d) {
                int maxw = (int) (w * minScale2);
                int maxh = (int) (h * minScale2);
                bitmap = Bitmap.createScaledBitmap(bitmap, maxw, maxh, false);
            }
        }
        // A non-positive limit becomes Long.MAX_VALUE, which effectively disables the quality
        // reduction loop in the save methods.
        long maxFileSize = options.maxFileSize > 0 ? options.maxFileSize : Long.MAX_VALUE;
        Uri newUri = options.outputFile != null ? saveBitmapToFile(baseActivity, bitmap, options.outputFile, options.quality, maxFileSize, options.storageKey) : saveBitmapToClipCache(baseActivity, bitmap, options.quality, maxFileSize, options.png, options.storageKey);
        // Deletion only runs after the save returns. A save that throws leaves the source in
        // place.
        if (options.deleteSource) {
            deleteSourceIfAllowed(baseActivity, sourceUri, options.storageKey);
        }
        imageResult2.uri = newUri;
        // newUri is a file URI, so getRealPath resolves it through uri.getPath(), and the size
        // reported is the saved file's length.
        String newPath = getRealPath(baseActivity, newUri, options.storageKey);
        if (!TextUtils.isEmpty(newPath)) {
            File newFile = new File(newPath);
            imageResult2.size = newFile.length();
        }
        // The result reports the saved bitmap's dimensions.
        imageResult2.height = bitmap != null ? bitmap.getHeight() : bitmapOptions.outHeight;
        imageResult2.width = bitmap != null ? bitmap.getWidth() : bitmapOptions.outWidth;
        return imageResult2;
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isGif(String mimeType) {
        // This is an exact, case-sensitive comparison. A null mimeType returns false.
        return TextUtils.equals(mimeType, "image/gif");
    }

    /**
     * Returns true only when write permission is granted, the URI resolves to a non-empty path,
     * and FileDeleter.deleteFile reports success.
     */
    public static boolean deleteSourceIfAllowed(Context context, Uri uri, String storageKey) {
        boolean hasPermission = canWriteStorage(context, storageKey);
        if (hasPermission) {
            String path = getRealPath(context, uri, storageKey);
            return !TextUtils.isEmpty(path) && FileDeleter.deleteFile(path);
        }
        return false;
    }

    @NonNull
    public static ImageResult2 compressImageSafely(@NonNull CompressOptions options) {
        try {
            return compressImage(options);
        } catch (Throwable th) {
            ImageResult2 imageResult2 = new ImageResult2();
            imageResult2.uri = options.sourceUri;
            return imageResult2;
        }
    }

    /**
     * This mutates the caller's options: it turns off bounds-only mode and requests RGB_565, which
     * uses 2 bytes per pixel. A missing file, an undecodable image or an OutOfMemoryError returns
     * null. Any other throwable is rethrown after the stream is closed.
     */
    private static Bitmap decodeFileWithOptions(Context context, Uri uri, BitmapFactory.Options options, int inSampleSize, String storageKey) {
        String path = getFilePathFromUri(context, uri, storageKey);
        Bitmap theBitmap = null;
        if (fileExists(path)) {
            FileInputStream stream = null;
            try {
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                stream = new FileInputStream(path);
                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                // EXIF orientation is read from the file after decoding, and the pixels are
                // physically rotated so the bitmap displays upright.
                int degrees = readExifRotation(path);
                if (bitmap != null && degrees != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    theBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } else {
                    theBitmap = bitmap;
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            } catch (FileNotFoundException e2) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e3) {
                    }
                }
            } catch (OutOfMemoryError e4) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e5) {
                    }
                }
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e6) {
                    }
                }
                throw th;
            }
        }
        return theBitmap;
    }

    public static Bitmap decodeBitmapWithRetry(Context mContext, Uri uri, int initSample, int maxSample, String storageKey) {
        // Reuses the options from decodeBounds. inJustDecodeBounds must be cleared first,
        // otherwise every decode would return no pixels.
        String path = getFilePathFromUri(mContext, uri, storageKey);
        if (fileExists(path)) {
            BitmapFactory.Options options = decodeBounds(mContext, uri, storageKey);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = null;
            // Doubles the sample size after each failed decode until maxSample has been tried
            while (true) {
                FileInputStream stream = null;
                try {
                    try {
                        // With initSample 1 and maxSample 4, the tries are 1, 2, then 4. With
                        // initSample 3 and maxSample 4, the tries are 3, then 6, because the limit
                        // is checked before doubling.
                        options.inSampleSize = initSample;
                        stream = new FileInputStream(path);
                        Bitmap bitmap2 = BitmapFactory.decodeStream(stream, null, options);
                        int degrees = readExifRotation(path);
                        if (bitmap2 != null && degrees != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(degrees);
                            bitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                        } else {
                            bitmap = bitmap2;
                        }
                        closeQuietly(stream);
                    } catch (FileNotFoundException e) {
                        closeQuietly(stream);
                    } catch (OutOfMemoryError e2) {
                        closeQuietly(stream);
                    }
                    // A null bitmap here means the decode failed, the file was missing, or memory
                    // ran out. Each of those leads to another try at the next sample size.
                    if (bitmap != null || initSample >= maxSample) {
                        break;
                    }
                } catch (Throwable th) {
                    closeQuietly(stream);
                    throw th;
                }
                initSample *= 2;
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Maps EXIF orientation codes to clockwise degrees. Mirrored codes 2, 4, 5 and 7 map to 0
     * because only rotation is applied. Any failure, such as a missing file or a non-numeric tag,
     * returns 0.
     */
    public static int readExifRotation(String path) {
        int degree = 0;
        try {
            String path2 = path.startsWith("file://") ? Uri.parse(path).getPath() : path.startsWith("FILE://") ? Uri.parse(path).getPath() : path;
            ExifInterface exifInterface = new ExifInterface(path2);
            String orientation = exifInterface.getAttribute("Orientation");
            if (!TextUtils.isEmpty(orientation)) {
                switch (Integer.parseInt(orientation)) {
                    case 1:
                        degree = 0;
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 7:
                        degree = 0;
                        break;
                    case 3:
                        degree = 180;
                        break;
                    case 6:
                        degree = 90;
                        break;
                    case 8:
                        degree = 270;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * When the rotated bitmap is a different object, the original is recycled, so callers must use
     * only the returned bitmap afterwards. Bitmap.createBitmap can return the same instance for a
     * 0-degree rotation, and in that case the original is left intact.
     */
    public static Bitmap rotateBitmap(Bitmap orginBitmap, float rotate) {
        if (orginBitmap == null) {
            return null;
        }
        int width = orginBitmap.getWidth();
        int height = orginBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate);
        Bitmap updateBitmap = Bitmap.createBitmap(orginBitmap, 0, 0, width, height, matrix, false);
        if (!updateBitmap.equals(orginBitmap)) {
            orginBitmap.recycle();
        }
        return updateBitmap;
    }

    @TargetApi(9)
    public static int getCameraDisplayOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case 0:
                degrees = 0;
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
        }
        // Front-facing cameras are mirrored, so their result is flipped
        int result = info.facing == 1 ? (360 - (info.orientation + degrees) % 360) % 360 : ((info.orientation - degrees) + 360) % 360;
        return result;
    }

    public static int getCameraPictureOrientation(int cameraId, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Rounds the device angle to the nearest multiple of 90. For example, 50 becomes (95 / 90)
        // * 90 = 90, 359 becomes 360, and -1 becomes 0. The final % 360 folds 360 back into range.
        int orientation2 = ((orientation + 45) / 90) * 90;
        int rotation = info.facing == 1 ? ((info.orientation - orientation2) + 360) % 360 : (info.orientation + orientation2) % 360;
        return rotation;
    }

    public static Bitmap decodeBitmapSafely(Context context, Uri imageUri, String storageKey) {
        Bitmap bitmap = null;
        // The maximum heap minus the allocated heap plus the free part of the allocated heap gives
        // the memory the heap can still supply. 16777216 bytes is 16 MiB.
        long freeHeap = (Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory()) + Runtime.getRuntime().freeMemory();
        if (freeHeap >= 16777216L) {
            bitmap = decodeBitmapWithRetry(context, imageUri, 1, 4, storageKey);
        }
        if (bitmap == null) {
            // This fallback runs when memory is low or the retries failed. It decodes a
            // downsampled image sized against 640x1000.
            return decodeSampledBitmap(context, imageUri, 640, 1000, storageKey);
        }
        return bitmap;
    }

    /**
     * Uses the plain content resolver instead of the Privacy wrapper. It returns null only when
     * the stream can't be opened. An undecodable stream still yields a Point built from the
     * unfilled out fields.
     */
    public static Point getImageSize(Context context, Uri uri) {
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            closeQuietly(stream);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            return new Point(outWidth, outHeight);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads only the header. Returns null when the stream can't be opened or decoded, or when
     * BitmapFactory doesn't recognise the format.
     */
    public static String getMimeType(Context context, Uri imageUri, String storageKey) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            try {
                in = Privacy.createContentResolver(context, storageKey).openInputStream(imageUri);
                BitmapFactory.decodeStream(in, null, options);
                String str = options.outMimeType;
                closeQuietly(in);
                return str;
            } catch (IOException e2) {
                closeQuietly(in);
                return null;
            }
        } catch (Throwable th) {
            closeQuietly(in);
            throw th;
        }
    }

    /**
     * Returns a File inside a fixed subfolder of the public Pictures directory without creating
     * the file itself. Returns null if storage isn't mounted or the subfolder can't be created.
     */
    public static File getPublicPictureFile(String fileName) {
        if (!isExternalStorageMounted()) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageDir = new File(dir, "ErpBoss");
        if (!imageDir.exists()) {
            boolean made = imageDir.mkdirs();
            if (!made) {
                return null;
            }
        }
        return new File(imageDir.getPath() + File.separator + fileName);
    }

    /**
     * Doubles the sample size while either half-dimension divided by it still exceeds the request.
     * For example, 4000x3000 with a 640x1000 request gives halves of 2000x1500. At 1, 1500 > 1000
     * fails the check, so the size becomes 2. At 2, 1000 > 640 fails, so it becomes 4. At 4, both
     * pass, so the result is 4, giving about 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight || halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static final Bitmap decodeSampledBitmap(Context context, Uri imageUri, int reqWidth, int reqHeight, String storageKey) {
        // Reads bounds first so the sample size can be chosen before any pixels are allocated.
        BitmapFactory.Options options = decodeBounds(context, imageUri, storageKey);
        int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        return decodeFileWithOptions(context, imageUri, options, inSampleSize, storageKey);
    }

    /**
     * Expects raw Base64 with no "data:" prefix. Invalid Base64 throws IllegalArgumentException,
     * which is caught here. Both that case and undecodable bytes return null.
     */
    public static Bitmap decodeBase64(String input) {
        Bitmap bitmap = null;
        try {
            byte[] data = Base64.decode(input, 0);
            Bitmap bitmap2 = BitmapFactory.decodeByteArray(data, 0, data.length);
            bitmap = bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns 0 when the URI can't be resolved to a path or the file doesn't exist.
     */
    public static long getFileSize(Context context, Uri uri, String storageKey) {
        String filePath = getRealPath(context, uri, storageKey);
        if (filePath != null) {
            File f = new File(filePath);
            if (f.exists()) {
                return f.length();
            }
            return 0L;
        }
        return 0L;
    }

    /**
     * Returns the larger image-to-view ratio, and divides further when the image is narrower than
     * the view. For example, a 500x1000 image in a 1000x500 view gives scaleX 0.5 and scaleY 2, so
     * 2 / 0.5 = 4. An unmeasured (zero) view dimension uses a ratio of 1, and a null view or
     * bitmap returns 1.
     */
    public static float calculateScale(View view, Bitmap bitmap) {
        float scaleX;
        float scaleY;
        float scale = 1.0f;
        if (!(view == null || bitmap == null)) {
            float viewWidth = view.getMeasuredWidth();
            float viewHeight = view.getMeasuredHeight();
            float imageWidth = bitmap.getWidth();
            float imageHeight = bitmap.getHeight();
            if (viewWidth != 0.0f) {
                scaleX = imageWidth / viewWidth;
            } else {
                scaleX = 1.0f;
            }
            if (viewHeight != 0.0f) {
                scaleY = imageHeight / viewHeight;
            } else {
                scaleY = 1.0f;
            }
            scale = Math.max(scaleX, scaleY);
            if (imageWidth < viewWidth) {
                scale /= scaleX;
            }
        }
        return scale;
    }

    @NonNull
    public static File createClipFile(@NonNull Context context, String format, String storageKey) {
        File dir = new File(getCacheDirectory(context, storageKey), "/clip/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = FileDeleter.createUniqueFile(dir, "clip_", "." + format);
        return file;
    }
}
