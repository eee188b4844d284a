/*
 * Declares storage for download tasks keyed by an int id. It holds one FileDownloadModel per task
 * and a list of ConnectionRecord entries per task, where each connection is addressed by its
 * index. Separate update methods change single aspects of a task, such as bytes so far, total,
 * offset, status, task info and error, and other methods remove or delete a task's data.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

public interface FileDownloadStore {

    FileDownloadModel find(final int id);

    /**
     * Returns a list for each id, so one task can have several connection records.
     */
    List<ConnectionRecord> findConnections(final int id);

    void insertModel(final FileDownloadModel downloadModel);

    void insertConnection(final ConnectionRecord connectModel);

    boolean remove(final int id);

    /**
     * Addresses a single connection by task id plus connection index, so progress is tracked per
     * connection rather than only per task.
     */
    void updateConnectionProgress(final int id, final int connectionIndex,
                                  final long increaseBytes);

    void removeConnections(final int id);

    /**
     * Iterable view of all stored models, returned by getAllModels(), with methods to add, insert
     * at a position, remove and clear.
     */
    interface ModelCollection extends Iterable<FileDownloadModel> {

        void addModel(FileDownloadModel downloadModel);

        void addModelAt(int ignoredPointer, FileDownloadModel downloadModel);

        void removeModel(FileDownloadModel downloadModel);

        void clearAll();

    }

    ModelCollection getAllModels();

    void clear();

    void insert(final int id, final String url, final long etag, final long total,
                final int connectionCount);

    void updateSoFar(final int id, final long soFar);

    void updateTotal(final int id, final long total);

    void updateOffset(final int id, final long offset);

    void updateStatus(final int id, final int status);

    void updateTaskInfo(final int id, final long total,
                        final String etag, final String filename);

    void updateError(final int id, final Throwable error);

    /**
     * Records an error and a progress value together in one call, unlike updateError, which takes
     * no progress.
     */
    void updateErrorWithProgress(final int id, final Throwable error, final long soFar);

    void onTaskDone(final int id);

    void deleteTaskData(final int id);

}
