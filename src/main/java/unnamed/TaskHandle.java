/*
 * Controls one task: a callback, pause and resume, clear and recycle, and state queries.
 */
package unnamed;

public interface TaskHandle {
    void setCallback(TaskCallback callback);

    void clear();

    boolean isPending();

    void resume();

    boolean isCancelled();

    boolean isComplete();

    boolean isRunning();

    void pause();

    void recycle();
}
