/*
 * Keeps download models and per-download connection segments in two SparseArrays keyed by download
 * id, each guarded by locking on the array itself. Models are written through insertModel or
 * putModel and read with findModel. Segments are appended by insertConnection, advanced by
 * updateConnectionProgress and dropped by removeConnections. The task-level update methods, such
 * as insertTask, updateSoFar, updateStatus and saveError, have empty bodies, so nothing they
 * receive is recorded. getAllModels returns a collection that is always empty and ignores edits.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InMemoryDownloadStore implements FileDownloadStore {

    final SparseArray<FileDownloadModel> modelsById;
    final SparseArray<List<ConnectionSegment>> segmentsByTaskId;
    public InMemoryDownloadStore(){
        this.modelsById = new SparseArray();
        this.segmentsByTaskId = new SparseArray();
    }

    @Override
    public void clear() {
        // Empties only the model map; stored segments remain until removeConnections is called for
        // each id.
        synchronized(this.modelsById) {
            this.modelsById.clear();
        }
    }

    @Override
    public List<ConnectionSegment> findConnections(int downloadId) {
        // A new list is returned on each call, so callers can change it without touching the
        // stored list, though the segment objects themselves are shared; an unknown id gives an
        // empty list, not null.
        ArrayList connections = new ArrayList();
        List stored;
        synchronized(this.segmentsByTaskId) {
            stored = (List)this.segmentsByTaskId.get(downloadId);
        }

        if(stored != null) {
            connections.addAll(stored);
        }

        return connections;
    }

    @Override
    public FileDownloadModel findModel(int downloadId) {
        synchronized(this.modelsById) {
            // SparseArray.get returns null for an id that has no model.
            return (FileDownloadModel)this.modelsById.get(downloadId);
        }
    }

    @Override
    public boolean remove(int downloadId) {
        // Removing an absent id is a no-op, and the result is true either way; that id's segments
        // are left in place.
        synchronized(this.modelsById) {
            this.modelsById.remove(downloadId);
        }

        return true;
    }

    @Override
    public void insertConnection(ConnectionSegment connection) {
        // Segments are grouped by their own download id; the list is created on the first insert,
        // and a segment whose index is already present is appended as well.
        int downloadId = connection.getDownloadId();
        synchronized(this.segmentsByTaskId) {
            List connections = (List)this.segmentsByTaskId.get(downloadId);
            if(connections == null) {
                connections = new ArrayList();
                this.segmentsByTaskId.put(downloadId, connections);
            }

            ((List)connections).add(connection);
        }
    }

    @Override
    public void updateConnectionProgress(int downloadId, int connectionIndex, long increaseBytes) {
        synchronized(this.segmentsByTaskId) {
            List connections = (List)this.segmentsByTaskId.get(downloadId);
            if(connections == null) {
                return;
            }

            // Only the first segment with a matching index gets the bytes; an unknown download id
            // or index changes nothing.
            Iterator iterator = connections.iterator();

            while(iterator.hasNext()) {
                ConnectionSegment segment = (ConnectionSegment)iterator.next();
                if(segment.getIndex() == connectionIndex) {
                    segment.updateProgress(increaseBytes);
                    return;
                }
            }

        }
    }

    @Override
    public void removeConnections(int downloadId) {
        synchronized(this.segmentsByTaskId) {
            this.segmentsByTaskId.remove(downloadId);
        }
    }

    @Override
    public void onTaskDone(int downloadId) {
    }

    @Override
    public void insertModel(FileDownloadModel downloadModel) {
        // A null model is logged and ignored.
        if(downloadModel == null) {
            FileDownloadLogger.warn(this, "update but model == null!");
        } else {
            // An existing model with the same id is replaced, so at most one model is kept per id.
            if(this.findModel(downloadModel.getId()) != null) {
                synchronized(this.modelsById) {
                    this.modelsById.remove(downloadModel.getId());
                    this.modelsById.put(downloadModel.getId(), downloadModel);
                }
            } else {
                this.putModel(downloadModel);
            }
        }
    }

    /**
     * Expects a non-null model, because getId is called on it with no check.
     */
    public void putModel(FileDownloadModel model) {
        synchronized(this.modelsById) {
            this.modelsById.put(model.getId(), model);
        }
    }

    @Override
    public void insertTask(int downloadId, String filePath, long soFarBytes, long totalBytes, int eTag) {
    }

    @Override
    public void updateSoFar(int downloadId, long updateSoFarBytes) {
    }

    @Override
    public void updateTaskInfo(int downloadId, long totalBytes, String path, String etag) {
    }

    @Override
    public void deleteTaskData(int downloadId) {
    }

    @Override
    public void updateStatus(int downloadId, int status) {
    }

    @Override
    public void updateTotal(int downloadId, long totalBytes) {
    }

    @Override
    public void updateTotalBytes(int downloadId, long totalBytes) {
    }

    @Override
    public void saveError(int downloadId, Throwable throwable) {
    }

    @Override
    public void saveErrorWithSoFar(int downloadId, Throwable throwable, long updateSoFarBytes) {
    }

    @Override
    public FileDownloadStore.ModelCollection getAllModels() {
        return new InMemoryDownloadStore.NoOpStoreListener();
    }

    /**
     * Every edit is ignored and iteration yields nothing.
     */
    class NoOpStoreListener implements FileDownloadStore.ModelCollection {
        NoOpStoreListener() {
        }

        @Override
        public void addModel(FileDownloadModel model) {
        }

        @Override
        public void addModelAt(int index, FileDownloadModel model) {
        }

        @Override
        public void removeModel(FileDownloadModel model) {
        }

        @Override
        public void clearAll() {
        }

        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new InMemoryDownloadStore.EmptyIterator();
        }
    }

    class EmptyIterator implements Iterator<FileDownloadModel> {
        EmptyIterator() {
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        /**
         * Returns null instead of throwing; callers that check hasNext first never reach it.
         */
        @Override
        public FileDownloadModel next() {
            return null;
        }

        @Override
        public void remove() {
        }
    }
}
