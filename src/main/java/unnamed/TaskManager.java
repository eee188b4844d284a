/*
 * Contract for querying SocketEndpoints by TaskFlag, adding result listeners, cancelling tasks by
 * id and executing SyncNetworkCalls.
 */
package unnamed;

import java.util.List;

public interface TaskManager {
    List<SocketEndpoint> queryTasks(TaskFlag flag);
    void addListener(Listener listener);
    void cancelTask(long id);
    void execute(SyncNetworkCall call);

    interface Listener {
        void onResult(boolean result);
    }
}
