/*
 * Defines the callbacks for the start, stop, resume and pause lifecycle events.
 */
package unnamed;

public interface LifecycleListener2 {

    public void onStart();

    public void onStop();

    public void onResume();

    public void onPause();

}
