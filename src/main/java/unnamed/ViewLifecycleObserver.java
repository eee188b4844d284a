package unnamed;

import android.arch.lifecycle.LifecycleObserver;

/**
 * Marker for observers that follow a view's (or a page's) lifecycle; DefaultLifecycleObserver
 * extends it to declare its per-event callbacks.
 */
public interface ViewLifecycleObserver extends LifecycleObserver {
}
