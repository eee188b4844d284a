/*
 * Groups four values under one object: a list of tasks with a Void result, a timestamp, a list of
 * tasks with a DownloadResult, and a list of items. The constructor stores the lists without
 * copying them, and the getters return the same references, so changes made through the caller's
 * lists are visible here.
 */
package unnamed;

import java.util.List;
import com.sankuai.ng.rms.download.DownloadResult;

/**
 * 下载文件快照
 */
public class DownloadSnapshot {
    private final List<DownloadTask<Void>> voidTasks;
    private final long timestamp;
    private final List<DownloadTask<DownloadResult>> dmTasks;
    private final List<DownloadItem> items;

    /**
     * Arguments are taken in the order voidTasks, timestamp, dmTasks, items. The two task lists
     * differ only by type argument, so passing them in swapped positions fails to compile.
     */
    public DownloadSnapshot(List<DownloadTask<Void>> voidTasks, long timestamp, List<DownloadTask<DownloadResult>> dmTasks, List<DownloadItem> items) {
        this.voidTasks = voidTasks;
        this.timestamp = timestamp;
        this.dmTasks = dmTasks;
        this.items = items;
    }

    public List<DownloadItem> getItems() {
        return items;
    }

    public List<DownloadTask<DownloadResult>> getDmTasks() {
        return dmTasks;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<DownloadTask<Void>> getVoidTasks() {
        return voidTasks;
    }
}
