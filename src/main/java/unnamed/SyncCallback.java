package unnamed;

import com.meituan.android.uptodate.model.VersionInfo;

/**
 * Receives download progress and the final result of a version sync.
 */
public interface SyncCallback {

    /**
     * 下载进度回调
     *
     * @param progress 已下载的进度
     * @param max      需要下载的总量
     */
    void onProgress(long progress, long max);

    /**
     * 同步结果
     *
     * @param result        结果码
     * @param versionInfo   版本信息
     * @param e             错误异常
     */
    void onResult(int result, VersionInfo versionInfo, Exception e);
}
