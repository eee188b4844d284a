/*
 * Hooks for the creation, start, stop and destruction stages of a lifecycle.
 */
package unnamed;

public interface LifecycleCallback {

    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();
}
