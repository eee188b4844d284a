/*
 * Post-processes picked images, each an ImageItem, using the ImageParams given at construction.
 * filterOrientation reads a rotation from the MediaStore for content URIs or from EXIF for file
 * URIs and, when it is positive, rotates and re-saves the image and points the item at the new
 * file. filterScale compresses the clipped or original image within the configured limits.
 * fillCompressedData and decodeBitmap fill the Base64 and Bitmap fields only while empty,
 * mergeFilterResults copies them onto result items with the same URI, and each list method runs
 * its single-item method on every element in order.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.util.List;

import subscaleview.SubsamplingScaleImageView;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * 修改照片的旋转角度
 * 图片缩放和压缩, 包括base64扩展
 */
public class ImageOrientationFilter {

    /**
     * Supplies the clip, size, compression, deletion and result-type settings, and the scene token
     * handed to the privacy-wrapped storage calls.
     */
    private final ImageParams params;

    public ImageOrientationFilter(ImageParams params) {
        this.params = params;
    }

    /**
     * 解析图片旋转角度
     */
    private int resolveOrientation(Context context, String path) {
        int orientation = 0;

        if (path.startsWith("content")) {
            orientation = queryMediaStoreOrientation(context, path);
        } else if (path.startsWith("file:///") && !path.startsWith("file:///android_asset/")) {
            orientation = readExifOrientation(path);
        }

        return orientation;
    }


    /**
     * 解析图片旋转角度
     */
    private int readExifOrientation(String path) {
        int rotationDegrees = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(path.substring(7));
            // 1 is returned when the tag is absent, and it maps to no rotation below.
            int orientation = exifInterface.getAttributeInt("Orientation", 1);

            // EXIF code 6 maps to 90 degrees, 3 to 180 and 8 to 270; mirrored codes such as 2, 4,
            // 5 and 7 are only logged and leave 0.
            if (orientation == 1 || orientation == 0) {
                rotationDegrees = 0;
            } else if (orientation == 6) {
                rotationDegrees = 90;
            } else if (orientation == 3) {
                rotationDegrees = 180;
            } else if (orientation == 8) {
                rotationDegrees = 270;
            } else {
                Log.w("ImageFilterAdapter", "Unsupported EXIF orientation: " + orientation);
            }

        } catch (Throwable t) {
            // A missing or unreadable file ends here with 0, so a failed lookup never stops the
            // caller.
            Log.w("ImageFilterAdapter", "Could not get EXIF orientation of image");
        }

        return rotationDegrees;
    }

    /**
     * 获取路径
     */
    private String resolveFilePath(Context context, Uri uri) {
        String path = "";
        String uriPath = uri.toString();
        if (uriPath.startsWith("file:///")) {
            path = uri.getPath();
        } else if (uriPath.startsWith("content")) {
            Cursor cursor = null;
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                // Reads the DATA column, the file path behind the content URI, through the
                // privacy-wrapped resolver with the scene token.
                cursor = Privacy.createContentResolver(context, getSceneTokenOrEmpty()).query(Uri.parse(uriPath), projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (Throwable ignored) {
            } finally {
                // Closing in finally releases the cursor even when query or getString throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return path;
    }

    /**
     * 从MediaStore解析图片的旋转角度
     *
     * @param context  上下文
     * @param uriPath  路径
     * @return 图片的旋转角度
     */
    private int queryMediaStoreOrientation(Context context, String uriPath) {
        int rotationDegrees = 0;
        Cursor cursor = null;

        try {
            String[] projection = {MediaStore.Images.Media.ORIENTATION};
            cursor = Privacy.createContentResolver(context, getSceneTokenOrEmpty()).query(Uri.parse(uriPath), projection, null, null, null);
            // Only the first row is read; an empty or null cursor leaves the result at 0.
            if (cursor != null && cursor.moveToFirst()) {
                int orientation = cursor.getInt(0);
                // Values not in VALID_DEGREES, and -1, leave the result at 0.
                if (SubsamplingScaleImageView.VALID_DEGREES.contains(orientation) && orientation != -1) {
                    rotationDegrees = orientation;
                } else {
                    Log.w("ImageFilterAdapter", "Unsupported orientation: " + orientation);
                }
            }
        } catch (Throwable t) {
            Log.w("ImageFilterAdapter", "Could not get orientation of image from media store");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return rotationDegrees;
    }


    /**
     * 校准照片的旋转角度：角度大于0时旋转图片并保存为新图片
     */
    public void filterOrientation(ImageItem item) {
        // Any throwable is logged and swallowed. setUri runs last, so the item's URI changes only
        // after saving and the size lookup have succeeded.
        try {
            // GIFs are left as they are, since decoding one into a single Bitmap would lose its
            // animation.
            if (isGif(item)) return;
            // 解析图片旋转角度
            Uri sourceUri = item.getUri();
            if (sourceUri == null) return;

            // The Context comes from the ImagePickerImpl singleton's config, so that config must
            // be set before any method here runs.
            Context context = ImagePickerImpl.getInstance().getConfig().getContext();
            int orientation = resolveOrientation(context, sourceUri.toString());
            // 0 stands for both an upright image and every failed lookup, and in both cases all
            // file work is skipped.
            if (orientation > 0) {
                String path = resolveFilePath(context, sourceUri);
                if (!TextUtils.isEmpty(path)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    bitmap = BitmapUtil.rotateBitmap(bitmap, orientation);
                    // Re-saves at quality 100; the width and height recorded next come from the
                    // rotated bitmap, not from the source file.
                    Uri newUri = BitmapUtil.saveBitmapSafely(context, bitmap, 100, false, getSceneTokenOrEmpty());
                    //同时返回图片的宽、高和大小
                    item.setWidth(bitmap.getWidth());
                    item.setHeight(bitmap.getHeight());
                    item.setSize(BitmapUtil.getFileSize(context, newUri, getSceneTokenOrEmpty()));
                    // The source is deleted only when params ask for it, and sourceUri was
                    // captured before setUri replaces it.
                    if (params.isDeleteOriginPic()) {
                        BitmapUtil.deleteSourceIfAllowed(context, sourceUri, params.getSceneToken());
                    }
                    item.setUri(newUri);
                }
            }
        } catch (Throwable t) {
            Log.e("ImageFilterAdapter", "filterImageOrientation -> ", t);
        }
    }


    public void filterOrientations(List<ImageItem> lists) {
        for (ImageItem item : lists) {
            filterOrientation(item);
        }
    }

    /**
     * 按参数对图片进行缩放和压缩，并更新图片的 uri、大小和宽高
     */
    public void filterScale(ImageItem item) {
        Log.i("ImageFilterAdapter", "filterImageScale --> Looper.myLooper() : " + Looper.myLooper());

        BitmapUtil.CompressOptions options = new BitmapUtil.CompressOptions();
        // A clipped image is compressed from its clip URI, but a GIF still uses its original URI,
        // while the width and height limits come from the clip size whenever clipping is on, GIF
        // or not.
        options.sourceUri = params.isNeedClip() && !isGif(item) ? item.getClipUri() : item.getUri();
        options.maxWidth = params.isNeedClip() ? params.getClipWidth() : params.getMaxWidth();
        options.maxHeight = params.isNeedClip() ? params.getClipHeight() : params.getMaxHeight();
        options.maxFileSize = params.getScaleImageSize();
        options.quality = params.getCompression();
        options.png = params.isClipAlpha();
        options.storageKey = params.getSceneToken();
        options.deleteSource = params.isDeleteOriginPic();
        options.mimeType = item.getMimeType();

        BitmapUtil.ImageResult2 scaleResult = BitmapUtil.compressImageSafely(options);
        // On a null result the item keeps its previous URI, size and dimensions.
        if (scaleResult == null) return;

        item.setUri(scaleResult.uri);
        item.setSize(scaleResult.size);
        item.setWidth(scaleResult.width);
        item.setHeight(scaleResult.height);
    }

    public void filterScales(List<ImageItem> lists) {
        for (ImageItem item : lists) {
            filterScale(item);
        }
    }

    /**
     * 裁剪算法处理后，如果当前需要合并数据更新结果
     */
    public void mergeFilterResults(List<ImageItem> from, SelectImageResult to) {
        // Returns at once if either side is empty. Otherwise every pair is compared, so one item
        // in from can update several targets, and when two items in from share a URI the later one
        // wins.
        if (CollectionUtils2.isEmpty(from) || CollectionUtils2.isEmpty(to.getSelectImageList())) return;
        for (ImageItem m1 : from) {
            for (ImageItem m2 : to.getSelectImageList()) {
                if (m2.getUri() == null || m1.getUri() == null) continue;
                // Items match on URI text, not on object identity; a null URI on either side skips
                // that pair.
                if (TextUtils.equals(m1.getUri().toString(), m2.getUri().toString())) {
                    m2.setBitmap(m1.getBitmap());
                    m2.setBase64(m1.getBase64());
                    m2.setClipUri(m1.getClipUri());
                }
            }
        }
    }

    /**
     * 为图片生成压缩后的数据
     *
     * @param item 图片信息
     */
    public void fillCompressedData(ImageItem item) {
        // An existing value is kept, so a second call does no work.
        if (item.getBase64() != null) {
            return;
        }

        try {
            Context context = ImagePickerImpl.getInstance().getConfig().getContext();
            int quality = params.getCompression();

            // When both URIs exist the clipped file is encoded. With neither, base64 stays null
            // and a later call tries again.
            if (item.getClipUri() != null) { // 裁剪（压缩）的图片
                item.setBase64(BitmapUtil.toBase64DataUri(context, item.getClipUri(), quality, getSceneTokenOrEmpty()));
            } else if (item.getUri() != null) { // 原图
                item.setBase64(BitmapUtil.toBase64DataUri(context, item.getUri(), quality, getSceneTokenOrEmpty()));
            }

        } catch (Throwable t) {
            Log.e("ImageFilterAdapter", "fillCompressedData -> ", t);
        }
    }

    public void fillCompressedDataAll(List<ImageItem> items) {
        for (ImageItem item : items) {
            fillCompressedData(item);
        }
    }

    public void decodeBitmap(ImageItem item) {
        // An existing bitmap is kept, and the clip URI is preferred, as in fillCompressedData.
        if (item.getBitmap() != null) {
            return;
        }
        try {
            Bitmap bitmap = null;

            if (item.getClipUri() != null) {
                bitmap = BitmapFactory.decodeFile(item.getClipUri().getPath()); // 裁剪（压缩）的图片
            } else if (item.getUri() != null) { // 原图
                bitmap = BitmapFactory.decodeFile(item.getUri().getPath());
            }

            // decodeFile returns null for a path it cannot decode; that null is stored, so a later
            // call tries again.
            item.setBitmap(bitmap);

        } catch (Throwable ignored) {
        }
    }

    public void decodeBitmaps(List<ImageItem> lists) {
        // 结果类型为 3 时解码位图
        if (params.getResultType() == 3) {
            for (ImageItem item : lists) {
                decodeBitmap(item);
            }
        }
    }

    private String getSceneTokenOrEmpty() {
        // Null params give an empty token instead of a NullPointerException.
        return params != null ? params.getSceneToken() : "";
    }

    public boolean isGif(ImageItem item) {
        // The match is exact and case-sensitive; a null MIME type compares unequal and counts as
        // not a GIF.
        return TextUtils.equals(item.getMimeType(), "image/gif");
    }
}
