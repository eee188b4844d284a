// Stand-in for React Native's ReactFindViewUtil (the engine is not in this build): finds a view
// by the nativeID that React Native keeps as the view's view_tag_native_id tag.
package com.facebook.react.uimanager.util;

import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

public class ReactFindViewUtil {

    private ReactFindViewUtil() {
    }

    /** Depth-first search under root for the view with that nativeID; null when none has it. */
    public static View findView(View root, String nativeId) {
        if (root == null || nativeId == null) {
            return null;
        }
        if (nativeId.equals(root.getTag(R.id.view_tag_native_id))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), nativeId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
