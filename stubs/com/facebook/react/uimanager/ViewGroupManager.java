// Stand-in for React Native's ViewGroupManager (the engine is not in this build): a manager of
// views that hold React children.
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends BaseViewManager<T, LayoutShadowNode> {

    /** Returns the z-index JS gave the view, or null; z-index props never arrive without a JS runtime. */
    public static Integer getViewZIndex(View view) {
        return null;
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return new LayoutShadowNode();
    }

    @Override
    public Class<? extends LayoutShadowNode> getShadowNodeClass() {
        return LayoutShadowNode.class;
    }

    @Override
    public void updateExtraData(T root, Object extraData) {
    }
}
