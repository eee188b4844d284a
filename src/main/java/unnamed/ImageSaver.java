/*
 * Saves bitmaps as image files and adds a few view and size helpers. Below SDK level R, saving
 * writes a file straight into a subfolder of the public Pictures directory and then broadcasts a
 * media-scan request. From R on, it inserts a MediaStore row and streams the image into it.
 * saveBitmap and copyToAlbum choose between these two paths by SDK level and share the time-based
 * naming. saveAsJpeg and saveAsPng write into a separate share directory and return the path.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.sankuai.meituan.android.ui.widget.ToastBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class ImageSaver {
    private static final String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "meituan";

    /**
     * Null arguments give false with no toast. Any throwable shows the failure toast, closes the
     * stream if open and gives false.
     */
    public static boolean saveBitmap(Activity activity, Bitmap bitmap) {
        File out = null;
        FileOutputStream fos = null;
        String shareImagePath = "";
        if (activity != null && bitmap != null) {
            try {
                // A name is a fixed prefix, an underscore, the millisecond time in hex and .png; a
                // time of 4096 ms gives 1000 as the middle part, so two saves in one millisecond
                // share a name.
                String displayName = String.format("%s_%s%s", "meituan", Long.toHexString(System.currentTimeMillis()), ".png");
                File file = new File(getSaveDir(activity));
                if (!file.exists()) {
                    file.mkdirs();
                }

                out = new File(file, displayName);

                // Removing a same-named file first leaves the new write as the only content at
                // that path.
                if (out.exists()) {
                    out.delete();
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    fos = new FileOutputStream(out);
                    // PNG is lossless, so the compressor ignores the quality value 70.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
                    fos.flush();
                    shareImagePath = out.getAbsolutePath();
                    scanMediaFile(shareImagePath, activity);
                } else {
                    // Only the name of out is used here; the bytes go to the MediaStore row, not
                    // to that path.
                    saveWithMediaStore(bitmap, out, activity);
                }

                ToastBar toast = new ToastBar(activity, "保存成功", -1);
                toast.show();
            } catch (Throwable e) {
                try {
                    ToastBar toast = new ToastBar(activity, "保存失败", -1);
                    toast.show();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception ignored) {
                    }

                }
                return false;
            }

            try {
                fos.close();
            } catch (Exception ignored) {
            }
            return true;
        }
        return false;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to nearest by adding 0.5 before truncating: 10.3 dp at density 2.0 gives 20.6 +
        // 0.5 = 21.1, which becomes 21. A null context or resources gives 0.
        return context != null && context.getResources() != null ? (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F) : 0;
    }

    public static void scanMediaFile(String path, Context context) {
        if (context != null) {
            // Asks the media scanner to index the file so gallery apps can see it; this is how
            // saves below R become visible.
            Uri data = Uri.parse("file://" + path);
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", data));
        }
    }

    public static void saveWithMediaStore(Bitmap bitmap, File file, Context context) {
        // A null resolver and a null insert result both become a RuntimeException, which the
        // callers in this class catch.
        ContentResolverProxy resolver = Privacy.createContentResolver(context, "pt-3feed91ee1f33732");
        if (resolver == null) {
            throw new RuntimeException("resolver is null");
        } else {
            ContentValues values = new ContentValues();
            if (file != null) {
                // The relative path and display name come only from file; with a null file the row
                // gets neither.
                values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "meituan");
                values.put("_display_name", file.getName());
            }

            values.put("mime_type", "image/png");
            // Keep the entry pending until the image data has been written
            values.put("is_pending", 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new RuntimeException("uri is null");
            } else {
                OutputStream out = null;

                try {
                    out = resolver.openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                    // Clearing first makes the update send only the pending flag, so nothing else
                    // on the row changes.
                    values.clear();
                    values.put("is_pending", 0);
                    resolver.update(uri, values, null, null);
                } catch (Exception e) {
                    // A failed write deletes the half-made row, so no pending entry is left
                    // behind, and then rethrows the error wrapped.
                    resolver.delete(uri, null, null);
                    throw new RuntimeException(e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception ignored) {
                    }

                }

            }
        }
    }

    public static String stripSizeSuffix(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        } else {
            // Replaces every /w.h/ segment with a single slash, so a/w.h/b.png becomes a/b.png;
            // null or empty input gives an empty string.
            String dest = source.replace("/w.h/", "/");
            return dest;
        }
    }

    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        // Measures at exactly the screen width with no height limit, so the height is whatever the
        // content needs. It then lays the view out at the origin so that getWidth and getHeight
        // below return those sizes.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getContext().getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // ARGB_4444 stores 2 bytes per pixel, half of ARGB_8888, at the cost of colour depth.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static String saveToShareDir(Context context, Bitmap bitmap, Bitmap.CompressFormat format) {
        // Returns null unless context and bitmap are set and external storage reports mounted.
        if (context != null && bitmap != null && "mounted".equals(Environment.getExternalStorageState())) {
            File shareImgDir = CIPStorageCenter.requestExternalFilePath(context, "homepage_share", "", StorageScope.STORAGE_ONLY);
            if (!shareImgDir.exists()) {
                try {
                    shareImgDir.mkdirs();
                } catch (Exception e) {
                    return null;
                }
            }

            String suffix = null;
            if (format == Bitmap.CompressFormat.JPEG) {
                suffix = ".jpg";
            } else if (format == Bitmap.CompressFormat.PNG) {
                suffix = ".png";
            }

            // Only JPEG and PNG get a suffix; any other format, such as WEBP, makes the method
            // return null.
            if (TextUtils.isEmpty(suffix)) {
                return null;
            } else {
                String name = String.format("%s_%s" + suffix, "meituan", Long.toHexString((new Date()).getTime()));
                File out = new File(shareImgDir, name);
                if (!out.exists()) {
                    try {
                        out.createNewFile();
                    } catch (Exception e) {
                        return null;
                    }
                }

                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(out);
                    bitmap.compress(format, 70, fos);
                    fos.flush();
                    // The path is returned only after compress and flush succeed; finally still
                    // closes the stream.
                    return out.getAbsolutePath();
                } catch (Exception e) {
                    return null;
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ignored) {
                    }

                }
            }
        } else {
            return null;
        }
    }

    private static String getSaveDir(Context activity) {
        // From R on, this is an app-managed external path from the storage helper; otherwise it is
        // the public Pictures subfolder. On R and later, callers still create this folder even
        // though the bytes go to MediaStore.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? CIPStorageCenter.requestExternalFilePath(activity, "share", "meituan", StorageScope.BOTH).getPath(): Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "meituan";
    }

    /**
     * Returns false when an existing target cannot be deleted or the source file is missing; an
     * exception during the copy also leaves false.
     */
    public static boolean copyToAlbum(Context context, String localImagePath) {
        String fileName = String.format("%s_%s%s", "meituan", Long.toHexString(System.currentTimeMillis()), ".png");
        String saveDir = getSaveDir(context);
        File localImageFile = new File(saveDir);
        if (!localImageFile.exists()) {
            localImageFile.mkdirs();
        }

        localImageFile = new File(saveDir, fileName);

        if (localImageFile.exists() && !deleteWithRetry(localImageFile)) {
            return false;
        } else {
            File sourceFile = new File(localImagePath);
            if (!sourceFile.exists()) {
                return false;
            }

            boolean success = false;

            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // renameTo moves the file, so on success the source path no longer exists;
                    // from R on, the source is decoded and left in place.
                    boolean renamed = sourceFile.renameTo(localImageFile);
                    scanMediaFile(localImageFile.getAbsolutePath(), context);
                    success = renamed;
                } else {
                    Bitmap srcBitmap = BitmapFactory.decodeFile(localImagePath);
                    saveWithMediaStore(srcBitmap, localImageFile, context);
                    success = true;
                }
            } catch (Exception ignored) {
            }

            return success;
        }
    }

    // Tries to delete the file up to three times
    private static boolean deleteWithRetry(File localImageFile) {
        short attempts = 0;

        // attempts counts failed deletes: success on the first try leaves 0, success on the third
        // leaves 2, and three failures reach 3 and give false.
        while(!localImageFile.delete()) {
            ++attempts;
            if (attempts >= 3) {
                break;
            }
        }

        if (attempts < 3) {
            return true;
        } else {
            return false;
        }
    }

    public static String saveAsJpeg(Context context, Bitmap bitmap) {
        return saveToShareDir(context, bitmap, Bitmap.CompressFormat.JPEG);
    }

    public static String saveAsPng(Context context, Bitmap bitmap) {
        return saveToShareDir(context, bitmap, Bitmap.CompressFormat.PNG);
    }
}
