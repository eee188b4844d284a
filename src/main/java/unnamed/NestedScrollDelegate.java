/*
 * Tracks the scroll axes of the nested scroll that a parent ViewGroup has accepted. Accepting
 * stores the axes and stopping resets them to 0, so getAxes reports 0 while no nested scroll is
 * active.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

public class NestedScrollDelegate {

    private final ViewGroup parent;
    private int axes;

    public NestedScrollDelegate(@NonNull ViewGroup parent) {
        this.parent = parent;
    }

    public int getAxes() {

        return axes;
    }

    public void onNestedScrollAccepted(
            @NonNull final View child,
            @NonNull final View target,
            final int axes) {

        // type 0: touch input
        this.acceptNestedScroll(child, target, axes, 0);
    }

    /**
     * child, target and type are ignored; only the axes are kept, replacing any earlier value.
     */
    public void acceptNestedScroll(
            @NonNull final View child,
            @NonNull final View target,
            final int axes,
            final int type) {

        this.axes = axes;
    }

    public void onNestedScrollStopped(@NonNull final View target) {

        // type 0: touch input
        this.stopNestedScroll(target, 0);
    }

    public void stopNestedScroll(
            @NonNull final View target,
            final int type) {

        axes = 0;
    }
}
