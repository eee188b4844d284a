/*
 * Callback contract for a task's operation: success, or error, retry and status change reported
 * with a data index.
 */
package unnamed;

public interface ActionCallback5 {
    // 成功
    void onSuccess(String taskId, String operationId);
    // 错误
    void onError(String taskId, String operationId, int dataIndex);
    // 重试
    void onRetry(String taskId, String operationId, int dataIndex);
    // 任务状态发生变化
    void onStatusChanged(String taskId, String operationId, int dataIndex, String message);
}
