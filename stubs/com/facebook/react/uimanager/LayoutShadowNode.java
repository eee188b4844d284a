// Stand-in for React Native's LayoutShadowNode (the engine is not in this build): a shadow node
// with a Yoga measure function; with no layout engine it only keeps the function and the dirty
// flag.
package com.facebook.react.uimanager;

import com.facebook.yoga.YogaMeasureFunction;

public class LayoutShadowNode implements ReactShadowNode<LayoutShadowNode> {
    private ThemedReactContext mThemedContext;
    private YogaMeasureFunction mMeasureFunction;
    private boolean mDirty = true;

    @Override
    public ThemedReactContext getThemedContext() {
        return mThemedContext;
    }

    /** Sets the context of the view this node lays out. */
    public void setThemedContext(ThemedReactContext themedContext) {
        mThemedContext = themedContext;
    }

    /** Sets the function that measures this node's content. */
    public void setMeasureFunction(YogaMeasureFunction measureFunction) {
        mMeasureFunction = measureFunction;
    }

    /** Takes the data a view hands its shadow node; subclasses that measure content keep it. */
    public void setLocalData(Object data) {
    }

    @Override
    public void dirty() {
        mDirty = true;
    }
}
