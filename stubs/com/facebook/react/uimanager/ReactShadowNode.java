// Stand-in for React Native's ReactShadowNode (the engine is not in this build): the layout-side
// twin of a React view.
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
    /** Returns the context of the view this node lays out. */
    ThemedReactContext getThemedContext();

    /** Marks the node as needing a new layout. */
    void dirty();
}
