/*
 * Bridges DishBinderAdapter.Event to a DishBinderHost: clicks go to the static
 * DishBinderHost.onItemClick with the stored host, and onEvent hands this wrapper to
 * CallbackHelper.
 */
package unnamed;

import android.view.View;

public final class OnClickWrapper implements DishBinderAdapter.Event {
    public final DishBinderHost target;

    public OnClickWrapper(DishBinderHost target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        DishBinderHost.onItemClick(target, view);
    }

    @Override
    public void onEvent() {
        CallbackHelper.onEvent(this);
    }
}
