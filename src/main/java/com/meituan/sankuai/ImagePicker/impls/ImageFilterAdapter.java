/*
 * Applies post-processing steps to picked ImageItem objects according to one ImageParams. The
 * steps are base64 compression, bitmap decoding, scaling or clipping, and EXIF or MediaStore based
 * rotation, plus copying results back onto a result list by matching URI. Each batch method loops
 * over its list and calls the single-item method, which writes its outputs back onto the item. The
 * Context comes from the ImagePickerImpl singleton's environment, and file work goes through
 * ImageFileUtils with the scene token taken from the params. The compress, decode and rotate steps
 * catch failures, so one bad image leaves that item partly or wholly unchanged instead of stopping
 * the batch.
 */
package com.meituan.sankuai.ImagePicker.impls;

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
import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CollectionUtils2;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ImageFileUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ImageFileUtils.PhotoProcessOptions;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ImageFileUtils.PhotoProcessResult;

import java.util.List;

import subscaleview.SubsamplingScaleImageView;

/**
 * <p>图片参数处理适配类，在此对图片进行加工处理</p>
 */

public class ImageFilterAdapter {
    private final ImageParams params;
    private static final String TAG = "ImageFilterAdapter";

    public ImageFilterAdapter(ImageParams params) {
        this.params = params;
    }

    public void compressImages(List<ImageItem> selectedItems) {
        for (ImageItem item : selectedItems) {
            compressImage(item);
        }
    }

    /**
     * 压缩为 base64
     * 出错时（例如图片已经损坏）直接跳过，不保留base64编码
     */
    public void compressImage(ImageItem item) {
        // Items that are already encoded are skipped, so repeated calls do no extra work.
        if (item.getBase64() != null) {
            return;
        }
        try {
            Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
            int quality = params.getCompression();
            // A clipped copy takes priority over the original uri; when neither uri is set, base64
            // stays unset.
            if (item.getClipUri() != null) {
                item.setBase64(ImageFileUtils.compressToBase64(context, item.getClipUri(), quality, getSceneToken()));
            } else if (item.getUri() != null) {
                item.setBase64(ImageFileUtils.compressToBase64(context, item.getUri(), quality, getSceneToken()));
            }
        } catch (Throwable throwable) {
            // 跳过无法处理的图片
        }
    }

    /**
     * 解码
     */
    public void decodeImages(List<ImageItem> selectedItems) {
        // Decoding runs only when the params' result type equals 3; for any other value the items
        // are left unchanged.
        if (params.getResultType() == 3) {
            for (ImageItem item : selectedItems) {
                decodeImage(item);
            }
        }
    }

    public void decodeImage(ImageItem item) {
        if (item.getBitmap() != null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (item.getClipUri() != null) {
                // Decodes from uri.getPath(), so the uri is read as a file path; the clipped copy
                // is preferred here as well.
                bitmap = BitmapFactory.decodeFile(item.getClipUri()
                        .getPath());
            } else if (item.getUri() != null) {
                bitmap = BitmapFactory.decodeFile(item.getUri()
                        .getPath());
            }
            // BitmapFactory returns null when it cannot decode, and that null is stored on the
            // item too.
            item.setBitmap(bitmap);
        } catch (Throwable throwable) {
            // 解码失败时不设置 Bitmap
        }
    }

    /**
     * 缩放图片
     */
    public void scaleImages(List<ImageItem> list) {
        for (ImageItem item : list) {
            this.scaleImage(item);
        }
    }

    public void scaleImage(ImageItem item) {
        // Logs the Looper of the calling thread; the value is null on a thread that has none.
        Log.i(TAG, "filterImageScale --> Looper.myLooper() : " + Looper.myLooper());
        PhotoProcessOptions options = new PhotoProcessOptions();
        // GIFs keep their original uri even when clipping is on; the target size comes from the
        // clip dimensions when clipping and from the maximum dimensions otherwise.
        options.uri = params.isNeedClip() && !isGif(item) ? item.getClipUri() : item.getUri();
        options.width = params.isNeedClip() ? params.getClipWidth() : params.getMaxWidth();
        options.height = params.isNeedClip() ? params.getClipHeight() : params.getMaxHeight();
        options.scaleImageSize = params.getScaleImageSize();
        options.compression = params.getCompression();
        options.clipAlpha = params.isClipAlpha();
        options.sceneToken = params.getSceneToken();
        options.deleteOriginPic = params.isDeleteOriginPic();
        options.mimeType = item.getMimeType();
        PhotoProcessResult result = ImageFileUtils.processImage(options);
        // A null result leaves the item unchanged; otherwise its uri, base64, width and height are
        // all replaced.
        if (result == null) {
            return;
        }

        item.setUri(result.uri);
        item.setBase64(result.base64);
        item.setWidth(result.width);
        item.setHeight(result.height);
    }

    /**
     * 方向旋转
     */
    public void rotateImages(List<ImageItem> list) {
        for (ImageItem item : list) {
            this.rotateImage(item);
        }
    }

    public void rotateImage(ImageItem item) {
        try {
            // GIFs are never rotated.
            if (isGif(item)) {
                return;
            }
            Uri uri = item.getUri();
            if (uri == null) {
                return;
            }
            Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
            int orientation = getOrientation(context, uri.toString());
            // Only positive angles from the helpers below (90, 180 or 270) trigger any work; 0
            // means upright or undetermined.
            if (orientation > 0) {
                String path = getFilePath(context, uri);
                if (!TextUtils.isEmpty(path)) {
                    // Decodes the full-size file, rotates it, then saves a new copy at quality
                    // 100.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    bitmap = ImageFileUtils.rotateBitmap(bitmap, (float) orientation);
                    Uri rotateUri = ImageFileUtils.saveBitmap(context, bitmap, 100, false, getSceneToken());
                    item.setWidth(bitmap.getWidth());
                    item.setHeight(bitmap.getHeight());
                    item.setBase64(ImageFileUtils.encodeToBase64(context, rotateUri, getSceneToken()));
                    // The original is deleted while the item's uri still points at it; setUri
                    // comes last, so the item switches to the rotated copy only after saving,
                    // encoding and the optional delete have all returned.
                    if (params.isDeleteOriginPic()) {
                        ImageFileUtils.deleteImage(context, uri, params.getSceneToken());
                    }
                    item.setUri(rotateUri);
                }
            }
        } catch (Throwable throwable) {
            // Any failure is logged, and fields already set before the failure keep their new
            // values.
            Log.e(TAG, "filterImageOrientation -> ", throwable);
        }
    }

    /**
     * <p>匹配图片（先判断uri，然后反馈给外部）</p>
     *
     * @param originList 源数据
     * @param result     目标数据
     */
    public void matchImages(List<ImageItem> originList, SelectImageResult result) {
        // Returns without changes when either list is empty.
        if (CollectionUtils2.isEmpty(originList) || CollectionUtils2.isEmpty(result.getSelectImageList())) {
            return;
        }

        // Compares every pair by uri string, n times m checks; when several originals share a uri,
        // the last one wins, and items without a uri on either side are never matched.
        for (ImageItem originItem : originList) {
            for (ImageItem item : result.getSelectImageList()) {
                if (item.getUri() == null || originItem.getUri() == null) {
                    continue;
                }
                if (TextUtils.equals(originItem.getUri().toString(), item.getUri()
                        .toString())) {
                    // Copies the bitmap, base64 and clip uri onto the result item, overwriting its
                    // own values even when the copied values are null.
                    item.setBitmap(originItem.getBitmap());
                    item.setBase64(originItem.getBase64());
                    item.setClipUri(originItem.getClipUri());
                }
            }
        }
    }

    public boolean isGif(ImageItem item) {
        // Decides only from the item's mime type string; the image content is not inspected.
        return TextUtils.equals(item.getMimeType(), "image/gif");
    }

    /**
     * 获取文件路径
     */
    private String getFilePath(Context context, Uri uri) {
        String path = "";
        String uriString = uri.toString();
        if (uriString.startsWith("file:///")) {
            path = uri.getPath();
        } else if (uriString.startsWith("content")) {
            Cursor cursor = null;
            try {
                String[] columns = {MediaStore.Images.Media.DATA};
                // Queries the MediaStore DATA column for the file path; any failure is swallowed
                // and the cursor is closed in either case.
                cursor = Privacy.createContentResolver(context, getSceneToken()).query(Uri.parse(uriString), columns,
                        null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } catch (Throwable ignore) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return path;
    }

    private String getSceneToken() {
        return params != null ? params.getSceneToken() : "";
    }

    /**
     * Gets the orientation of an image on disk.
     *
     * @return the orientation, or 0 if it is unable to be determined
     */
    private int getOrientation(Context context, String uri) {
        int result = 0;
        // Content uris use the MediaStore column and local file uris use EXIF; asset files and all
        // other schemes give 0.
        if (uri.startsWith("content")) {
            result = getMediaStoreOrientation(context, uri);
        } else if (uri.startsWith("file:///") &&
                !uri.startsWith("file:///android_asset/")) {
            result = getExifOrientation(uri);
        }
        return result;
    }

    /**
     * Identifies the orientation of a JPEG image file on disk by inspecting the EXIF header.
     */
    private int getExifOrientation(String uri) {
        int rotation = 0;

        try {
            ExifInterface exif = new ExifInterface(uri.substring(7));
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Maps the three rotation tags to degrees; flip and transpose tags fall through to
            // default, are logged and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                case ExifInterface.ORIENTATION_UNDEFINED:
                    break;
                default:
                    Log.w(TAG, "Unsupported EXIF orientation: " + orientation);
            }
        } catch (Throwable exception) {
            Log.w(TAG, "Could not get EXIF orientation of image");
        }
        return rotation;
    }

    /**
     * 获取 Media store 的方向.
     */
    private int getMediaStoreOrientation(Context context, String photoUri) {

        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.ORIENTATION};
            Uri uri = Uri.parse(photoUri);
            cursor = Privacy.createContentResolver(context, getSceneToken()).query(uri, projection, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; no row, a failed query or an unaccepted value all
                // end in 0.
                int orientation = cursor.getInt(0);

                /**
                 * 只支持 0, 90, 180, 270 的旋转角度，其它的不支持
                 */
                if (!SubsamplingScaleImageView.VALID_DEGREES.contains(orientation) || orientation == -1) {
                    Log.w(TAG, "Unsupported orientation: " + orientation);
                    return 0;
                } else {
                    return orientation;
                }
            }
        } catch (Throwable e1) {
            Log.w(TAG, "Could not get orientation of image from media store");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }


}
