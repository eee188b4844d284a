/*
 * Parent-side nested scrolling callbacks covering start, accept, pre-scroll with a consumed array,
 * scroll with consumed and unconsumed distances, and stop. Each callback takes an extra type
 * argument.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

public interface NestedScrollParent extends NestedScrollingParentBase {

    void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                        int dyUnconsumed, int type);

    void onNestedPreScroll2(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type);

    boolean onStartNestedScroll2(@NonNull View child, @NonNull View target, int axes, int type);

    void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type);

    void onStopNestedScroll2(@NonNull View target, int type);
}
