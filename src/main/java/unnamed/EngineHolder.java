package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The type Engine holder.
 */
public final class EngineHolder {

    /**
     * The Instance.
     */
    private static Task instance;

    /**
     * Init.
     *
     * @param context the context
     * @param task    the task
     */
    public static void init(@NonNull Context context, Task task) {
        // Releases any previous instance before replacing it.
        reset();
        instance = PositionState.obtain();
        instance.setNext(task);
    }

    /**
     * Resets the held instance.
     */
    public static void reset() {
        if (instance != null) {
            instance.reset();
            instance = null;
        }
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static Task getInstance() {
        // Before init, each call returns a fresh object that is not stored, so callers do not
        // share it and reset() never touches it.
        return instance == null ? PositionState.obtain() : instance;
    }
}
