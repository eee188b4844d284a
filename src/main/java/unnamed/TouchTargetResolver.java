package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Tells the touch-target search how a view takes part in touch handling.
 */
public interface TouchTargetResolver {

    /** Returns how the given view takes touches itself and passes them to its children. */
    BoxMode resolvePointerEvents(View view);

    /** Returns whether the parent clips what lies outside its bounds, so touches there miss. */
    boolean isOverflowHidden(ViewGroup parent);

    /** Returns the parent's child at the given position in touch (drawing) order. */
    View getOrderedChildAt(ViewGroup parent, int index);
}
