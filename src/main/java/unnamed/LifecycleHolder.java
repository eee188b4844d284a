/*
 * Holds one value for a context's lifecycle and drops the reference when onDestroy arrives. Every
 * other callback is a no-op, so getValue returns the value until destruction and null afterwards.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.CallSuper;

public class LifecycleHolder<T> implements ContextLifecycleListener {
    private T value;

    public LifecycleHolder(T value) {
        this.value = value;
    }

    /**
     * Subclasses that override this must call super, or the reference is never cleared.
     */
    @Override
    @CallSuper
    public void onDestroy(Context context) {
        value = null;
    }

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onStart(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onSaveState(Context context) {
    }

    public T getValue() {
        return value;
    }
}
