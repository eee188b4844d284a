/*
 * Implements ViewAnimationListener with empty callbacks, so attach and detach events are ignored
 * unless a subclass overrides them.
 */
package unnamed;

import android.view.View;

public class NoOpViewListener implements ViewAnimationListener {

    @Override public void onViewAttached(final View view) {
        // Do nothing.
    }

    @Override public void onViewDetached(final View view) {
        // Do nothing.
    }
}
