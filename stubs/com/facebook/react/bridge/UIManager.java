// Stand-in for React Native's UIManager (the engine is not in this build): the native side of the
// JS view tree; here it only hands out the event dispatcher.
package com.facebook.react.bridge;

public interface UIManager extends JSIModule {
    /** Returns the dispatcher that delivers view events to JS. */
    Object getEventDispatcher();
}
