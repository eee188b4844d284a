/*
 * Empty start, stop and destroy callbacks, so subclasses override only the ones they need.
 */
package unnamed;

public abstract class LifecycleListenerAdapter implements LifecycleCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
