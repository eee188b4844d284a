/*
 * Implements TouchTargetResolver for Android views by translating React Native pointer-events
 * values into BoxMode, reporting whether a parent clips its children, and mapping child indexes
 * through ReactViewGroup's z-index order. Views that are not React types fall back to plain
 * Android behaviour in each query.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.uimanager.PointerEvents;
import com.facebook.react.views.view.ReactViewGroup;

public class PointerEventsResolver implements TouchTargetResolver {
    @Override
    public BoxMode resolvePointerEvents(View view) {
        // Views that do not implement PointerEventsProvider are treated as AUTO.
        PointerEvents preEvents;
        if (view instanceof PointerEventsProvider) {
            preEvents = ((PointerEventsProvider)view).getPointerEvents();
        } else {
            preEvents = PointerEvents.AUTO;
        }
        // A disabled view is demoted so that it cannot itself be the target: AUTO becomes
        // BOX_NONE, leaving its children reachable, and BOX_ONLY becomes NONE. NONE and BOX_NONE
        // fall through to the switch unchanged.
        if (!view.isEnabled()) {
            if (preEvents == PointerEvents.AUTO) {
                return BoxMode.BOX_NONE;
            }
            if (preEvents == PointerEvents.BOX_ONLY) {
                return BoxMode.NONE;
            }
        }
        // One-to-one mapping; any value not listed maps to AUTO.
        switch(preEvents) {
            case AUTO:
                return BoxMode.AUTO;
            case NONE:
                return BoxMode.NONE;
            case BOX_NONE:
                return BoxMode.BOX_NONE;
            case BOX_ONLY:
                return BoxMode.BOX_ONLY;
            default:
                return BoxMode.AUTO;
        }
    }

    @Override
    public boolean isOverflowHidden(ViewGroup parent) {
        // Either Android child clipping or a ReactViewGroup overflow of "hidden" counts as hidden
        // overflow.
        if (parent.getClipChildren()) {
            return true;
        }

        if (parent instanceof ReactViewGroup) {
            return "hidden".equals(((ReactViewGroup)parent).getOverflow());
        } else {
            return false;
        }
    }

    @Override
    public View getOrderedChildAt(ViewGroup parent, int index) {
        if (parent instanceof ReactViewGroup) {
            // ReactViewGroup can reorder children by z-index, so the position is first translated
            // through getZIndexMappedChildIndex and the real child at that index is returned.
            int newIndex = ((ReactViewGroup)parent).getZIndexMappedChildIndex(index);
            return parent.getChildAt(newIndex);
        } else {
            return parent.getChildAt(index);
        }
    }
}
