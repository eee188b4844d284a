package unnamed;

import android.view.View;

/**
 * Forwards the row's title click to the fragment's static reload, passing the fragment given at
 * construction.
 */
public final class ViewLifecycleCallback implements DishBinderAdapter.Event {
    public final DishTagManagerFragment presenter;

    public ViewLifecycleCallback(DishTagManagerFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        DishTagManagerFragment.onReload(presenter, view);
    }

    // The interface's default: the tag form has no category line, so nothing happens.
    @Override
    public void onLongClick() {
    }
}
