/*
 * Starts a PrintTaskAsync with an image URI, MIME type, target size and page count and returns the
 * task. The callback interface lists the start, progress and result events, and the callback
 * itself is handed to the task.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class ThumbnailLoader {
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static PrintTaskAsync loadThumbnail(Uri mImageUri, String mMimeType, int mTargetWidth, int mTargetHeight, int pageCount, ThumbnailCallback callback) {
        // A new task is made on each call and returned, so the caller can keep a handle on it.
        PrintTaskAsync mLoadThumbnailTask = new PrintTaskAsync(callback);
        // Arguments are passed by position, so this order is the order the task must read them in.
        mLoadThumbnailTask.execute(
                mImageUri,//Uri uri 传入图片uri
                mMimeType,//mimeType 传入类型
                mTargetWidth,//横轴大小
                mTargetHeight,//纵轴大小
                pageCount//总页数
        );//给asynctask传入参数
        return mLoadThumbnailTask;
    }

    public interface ThumbnailCallback {
        void onStart();

        void onProgress(float progress);

        void onResult(boolean success);
    }
}
