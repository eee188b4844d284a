/*
 * Reports a task's outcome; success and failure carry the task id, cancellation does not.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(int taskId);

    void onFailure(int taskId, String message);
    void onCancel();
}
