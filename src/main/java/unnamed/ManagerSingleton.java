/*
 * Gives one process-wide ManagerSingleton that passes each task call to a single TaskManagerImpl,
 * which is built with the default filter.
 */
package unnamed;

import java.util.List;

public class ManagerSingleton implements TaskManager {

    /**
     * Read only through getCurrentProviderName, which returns "" while this is null.
     */
    private static volatile Named currentProvider;
    private static volatile ManagerSingleton instance;
    private final TaskManagerImpl manager;

    private ManagerSingleton() {
        manager = new TaskManagerImpl(TaskFilter.getDefault());
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second check inside the lock stops two threads from each creating one.
     */
    public static ManagerSingleton getInstance() {
        if (instance == null) {
            synchronized (ManagerSingleton.class) {
                if (instance == null) {
                    instance = new ManagerSingleton();
                }
            }
        }
        return instance;
    }

    static String getCurrentProviderName() {
        if (currentProvider != null) {
            return currentProvider.getName();
        }
        return "";
    }

    @Override
    public void cancelTask(long id) {
        // Cancelling is an update with start set to false, the same path setIntervalInternal uses.
        setIntervalInternal(id, false);
    }

    @Override
    public List<SocketEndpoint> queryTasks(TaskFilter filter) {
        return manager.queryTasks(filter);
    }

    @Override
    public void addListener(TaskManager.Listener listener) {
        manager.addListener(listener);
    }

    @Override
    public void execute(SyncNetworkCall command) {
        manager.execute(command);
    }

    public void setIntervalInternal(long id, boolean start) {
        manager.updateTask(id, start);
    }

    /**
     * release and applyConfig act on the shared manager, so they affect every caller of
     * getInstance.
     */
    public void release() {
        manager.release();
    }

    public void applyConfig(NetworkHostConfig config) {
        manager.applyConfig(config);
    }
}
