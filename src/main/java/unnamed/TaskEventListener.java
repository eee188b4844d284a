/*
 * Callbacks for task status, cancellation, failure messages and the combined result of a batch of
 * orders.
 */
package unnamed;

import java.util.List;

public interface TaskEventListener {

    void onStatus(String taskId, String status, String statusCode, String statusText);

    void onFailure(String msg);

    void onCancel(String taskId);

    void onBatchResult(List<String> orders, boolean isSuccess, String statusCode, String statusText, String msg);
}
