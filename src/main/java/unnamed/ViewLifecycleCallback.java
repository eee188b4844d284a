package unnamed;

import android.view.View;

/**
 * Forwards view attach to the fragment's static reload, passing the fragment given at
 * construction.
 */
public final class ViewLifecycleCallback implements DishBinderAdapter.Event {
    public final DishTagManagerFragment presenter;

    public ViewLifecycleCallback(DishTagManagerFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onViewAttached(View view) {
        DishTagManagerFragment.onReload(presenter, view);
    }

    // Delegates to the interface's default implementation
    @Override
    public void onRelease() {
        DishBinderAdapterEventDefaults.onRelease(this);
    }
}
