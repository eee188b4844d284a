/*
 * Processes one captured photo as a Runnable and reports where it was saved. run reads EXIF from
 * the raw bytes, then may rotate, scale and mirror a bitmap that is decoded lazily by the first
 * step that needs it. If no step ran, the original bytes are written unchanged; otherwise the
 * bitmap is re-encoded as JPEG. The file's web path, URI, size and optional EXIF map go to the
 * event dispatcher in fast mode or to the callback otherwise, and any exception ends in
 * callback.onFail.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.component.camera.CameraApi;
import com.meituan.msi.api.component.camera.cameralmode.event.TakePhtotEvent;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoParam;
import com.meituan.msi.api.component.camera.cameralmode.param.TakePhotoResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class TakePhotoTask2 implements Runnable{
    /**
     * Stays null until a transform step needs it. run uses this null to choose between saving the
     * raw bytes and re-encoding.
     */
    private Bitmap bitmap;
    private byte[] imageData;
    /**
     * Used only in the fast-mode event; the callback path does not carry it.
     */
    private int callbackId;
    /**
     * Compared with CameraFacing.FRONT's code to decide whether selfie mirroring applies.
     */
    private int facing;
    private TakePhotoParam param;
    private CameraApi.ApiCallback callback;
    private EventDispatcher5 eventDispatcher;
    private FilePathResolver fileManager;

    public TakePhotoTask2(int facing,int callbackId, byte[] imageData, TakePhotoParam param, CameraApi.ApiCallback callback, EventDispatcher5 eventDispatcher, FilePathResolver fileManager) {
        this.facing = facing;
        this.callbackId = callbackId;
        this.imageData = imageData;
        this.param = param;
        this.callback = callback;
        this.eventDispatcher = eventDispatcher;
        this.fileManager = fileManager;
    }


    private Bitmap mirrorBitmap(Bitmap bitmap) {
        //因为水平镜像 只改变x轴坐标 其他地方保持不变，因此参数为-1
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);  // 镜像水平翻转
        // The mirrored copy keeps the source's width and height.
        Bitmap bp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bp2;
    }

    /**
     * Decodes imageData at most once, and later steps keep working on the already transformed
     * bitmap. A decode failure raises IOException, which run turns into onFail.
     */
    private void ensureBitmapDecoded() throws IOException {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode Image Bitmap");
        }
    }

    /**
     * Keeps the aspect ratio by scaling the height by the same ratio, truncated. For example,
     * 4000x3000 scaled to width 1080 gives ratio 0.27 and height 810.
     */
    private Bitmap scaleBitmap(Bitmap bm, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleRatio = ((float) newWidth) / width;
        Bitmap newImage = Bitmap.createScaledBitmap(bm, newWidth, (int) (height * scaleRatio), true);
        return newImage;
    }

    /**
     * For a 90 or 270 degree turn, Bitmap.createBitmap returns a bitmap with width and height
     * swapped.
     */
    private Bitmap rotateBitmap(Bitmap bm, final int orientation) {
        Matrix m = new Matrix();
        m.postRotate(orientation);
        Bitmap bitmapRotate = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                m, true);
        return bitmapRotate;
    }

    /**
     * Only the three plain rotations map to degrees. Normal, flipped and transposed orientations
     * all give 0, so run leaves them unrotated.
     */
    private int exifOrientationToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
        }
        return 0;
    }

    /**
     * Writes the buffered JPEG to fileCache and returns that same path. A write error is kept, the
     * stream is still closed, and then the write error is rethrown; an error while closing is only
     * logged.
     */
    private String saveStream(ByteArrayOutputStream baos, String fileCache)
            throws IOException {
        FileOutputStream fos = null;
        IOException exception = null;
        String path = fileCache;
        try {
            fos = new FileOutputStream(path);
            baos.writeTo(fos);
        } catch (IOException e) {
            exception = e;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (exception != null) {
                throw exception;
            }
        }
        return path;
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        ByteArrayInputStream bais = null;
        String fileCacheName;
        try {
            fileCacheName = fileManager.createFileName(FileUtils5.randomName(".jpg"), 0);
            String fileCache = FileUtils5.joinPath(new File(fileManager.getCacheDirPath()),
                    fileCacheName);
            bais = new ByteArrayInputStream(imageData);
            // EXIF is read from the original bytes, before any transform runs.
            ExifInterface exif = new ExifInterface(bais);

            if (param._mt != null) {
                // Rotation runs before scaling, so the target width applies to the upright image.
                // For example, a 4000x3000 capture tagged ROTATE_90 becomes 3000x4000 and, at
                // width 1000, ends up 1000x1333.
                if (param._mt.fixOrientation) {
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    if (orientation != ExifInterface.ORIENTATION_UNDEFINED && exifOrientationToDegrees(orientation) != 0) {
                        ensureBitmapDecoded();
                        bitmap = rotateBitmap(bitmap, exifOrientationToDegrees(orientation));
                    }
                }
                if (param._mt.width > 0) {
                    ensureBitmapDecoded();
                    bitmap = scaleBitmap(bitmap, param._mt.width);
                }
            }
            // Mirroring runs last, and only for the front camera when selfieMirror is set. It also
            // forces a decode if nothing else did.
            if(param.selfieMirror && facing == CameraFacing.FRONT.getCode()){
                ensureBitmapDecoded();
                bitmap=mirrorBitmap(bitmap);
            }

            int realWidth;
            int realHeight;
            String fileName;
            String fileUri;
            // No transform ran, so the original bytes are saved as they are. inJustDecodeBounds
            // reads only the size without building a bitmap.
            if (bitmap == null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;

                BitmapFactory.decodeByteArray(imageData, 0, imageData.length, opts);

                realWidth = opts.outWidth;
                realHeight = opts.outHeight;
                File out = new File(fileCache);
                out.createNewFile();
                FileOutputStream outStream = new FileOutputStream(out);
                try {
                    outStream.write(imageData);
                    outStream.flush();
                } finally {
                    outStream.close();
                }
                fileName = out.getName();
                fileUri = FileUtils5.toUri(out).toString();

            } else {
                realWidth = bitmap.getWidth();
                realHeight = bitmap.getHeight();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // JPEG quality is the parsed speed value times 100, cast to int; a value of 0.8
                // would give 80.
                bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (SpeedLevel.parse(param.quality).getSpeed() * 100), out);
                String savedFilePath = saveStream(out, fileCache);
                fileName = new File(savedFilePath).getName();
                fileUri = FileUtils5.toUri(new File(savedFilePath)).toString();
            }

            Map<String, Object> exifInfo = null;
            // The EXIF map is built only on request. Its width and height are replaced with the
            // saved image's size after any rotation or scaling.
            if (param._mt != null && param._mt.exif) {
                exifInfo = ExifUtils.toMap(exif);
                exifInfo.put("width", realWidth);
                exifInfo.put("height", realHeight);
            }

            String fileWebPath = fileManager.getWebPath(fileName);
            // Fast mode publishes an event carrying callbackId instead of calling onSuccess.
            if (param._mt != null && param._mt.fastMode) {
                TakePhtotEvent event = new TakePhtotEvent(callbackId, fileWebPath, fileUri, realWidth, realHeight, exifInfo);
                eventDispatcher.publishData(event.getEventName(), event);
            } else {
                TakePhotoResponse photoResponse = new TakePhotoResponse(fileWebPath, fileUri, realWidth, realHeight, exifInfo);
                callback.onSuccess(photoResponse);
            }
        } catch (Exception e) {
            // Any exception above, including a failed decode or file write, is reported here with
            // its message.
            callback.onFail(e.getMessage(), ApiError.internalError(57998));
        } finally {
            // The input stream is closed on both success and failure.
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
