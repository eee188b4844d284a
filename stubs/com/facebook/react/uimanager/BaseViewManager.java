// Stand-in for React Native's BaseViewManager (the engine is not in this build): a ViewManager
// whose shadow nodes are LayoutShadowNodes.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class BaseViewManager<T extends View, C extends LayoutShadowNode> extends ViewManager<T, C> {
}
