/*
 * Work run after a camera recording stops: it grabs a frame of the video into a JPEG beside it,
 * builds a StopRecordResp with the resolved video and thumbnail paths and the file URI, then
 * reports to the callback. When params ask for compression, the video is first re-encoded to a
 * fresh path in the storage directory and, on success, renamed over the original before reporting.
 * The callback is cleared after its first use, so it gets at most one onSuccess or onFail.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.component.camera.CameraApi;
import com.meituan.msi.api.component.camera.cameralmode.param.StopRecordParam;
import com.meituan.msi.api.component.camera.cameralmode.param.StopRecordResp;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 停止录像后的后续工作，比如生成缩略图
 */
public class StopRecordTask implements Runnable {
    /**
     * Held weakly so the task does not keep the Context alive; if it is collected, the thumbnail
     * is skipped but the response is still sent.
     */
    private WeakReference<Context> contextRef;
    private String filePath;
    private CameraApi.ApiCallback callback;
    private StopRecordParam params;
    private FilePathResolver storage;

    public StopRecordTask(Context context, String filePath, StopRecordParam params, CameraApi.ApiCallback callback, FilePathResolver storage) {
        this.contextRef = new WeakReference<>(context);
        this.filePath = filePath;
        this.params = params;
        this.callback = callback;
        this.storage = storage;
    }

    /**
     * 生成缩略图
     */
    private boolean saveThumbnail(Context context, Uri uri, File thumbFile) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // With no time argument the retriever picks a representative frame rather than a fixed
            // position.
            Bitmap bitmap = retriever.getFrameAtTime();
            return PicassoHelper.saveBitmap(bitmap, thumbFile, Bitmap.CompressFormat.JPEG, 90);
        } finally {
            // Released in finally so the native retriever is freed even when setDataSource or
            // frame extraction throws.
            retriever.release();
        }
    }

    @Override
    public void run() {
        final File videoFile = new File(filePath);
        try {
            // Every ".mp4" in the name becomes ".jpg", e.g. clip.mp4 gives clip.jpg in the same
            // folder.
            File thumbFile = new File(videoFile.getParentFile(), videoFile.getName().replace(".mp4", ".jpg"));
            if (contextRef.get() != null) {
                saveThumbnail(contextRef.get(), Uri.fromFile(videoFile), thumbFile);
            }
            final StopRecordResp response = new StopRecordResp();
            // The response is filled before any compression, so these paths name the original file
            // that the compressed output later replaces.
            response.tempVideoPath = storage.resolvePath(videoFile.getName());
            response.tempThumbPath = storage.resolvePath(thumbFile.getName());
            response.uri = Uri.fromFile(videoFile).toString();
            if (params != null && params.compressed) {
                //按指定进行压缩
                final Uri fileUri = Uri.parse(filePath);
                // The target is a unique name built from a random .mp4 name inside the storage
                // directory, keeping it apart from the source file.
                final String compressedPath = FileUtils5.joinPath(new File(storage.getStorageDirectory()), storage.resolveUniqueName(FileUtils5.randomName(".mp4"), 0));
                ThumbnailLoader.loadThumbnail(fileUri, compressedPath, 0, 0, 2160000, new ThumbnailLoader.ThumbnailCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onResult(boolean success) {
                        // Replaces the original only when encoding succeeded and produced a
                        // separate file; success is reported to the callback even when encoding
                        // failed.
                        if (success && !PicassoHelper.isSameFile(compressedPath, filePath)) {
                            new File(compressedPath).renameTo(videoFile);
                        }
                        if (callback != null) {
                            callback.onSuccess(response);
                            callback = null;
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onSuccess(response);
                    callback = null;
                }
            }
        } catch (IOException | RuntimeException e) {
            // Covers IOException from saveThumbnail and any RuntimeException in building the
            // response; the message passed on may be null.
            if (callback != null) {
                callback.onFail(e.getMessage(), ApiError.internalError(57998));
                callback = null;
            }
        }
    }

}
