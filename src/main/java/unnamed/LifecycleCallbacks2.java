/*
 * Listener with three no-argument callbacks, for start, stop and destroy.
 */
package unnamed;

public interface LifecycleCallbacks2 {
    public void onDestroy();

    public void onStart();

    public void onStop();
}
