/*
 * Callbacks for a task's start, file check, pause, finish and progress.
 */
package unnamed;

public interface ActionCallback2 {
    void onStart();

    boolean onCheck(String fileUrl);

    void onPause();

    void onFinish();

    void onProgress(int progress);

}
