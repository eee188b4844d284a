/*
 * Callbacks that decide whether a task item may start a drag or accept a drop, and that report
 * when its drag ends.
 */
package unnamed;

public interface DragCallback {

    boolean canStartDrag(DownloadTask.TaskInternal item);

    boolean canDropOn(DownloadTask.TaskInternal item);

    void onDragEnded(DownloadTask.TaskInternal item);
}
