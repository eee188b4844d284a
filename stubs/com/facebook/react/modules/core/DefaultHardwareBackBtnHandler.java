// Stand-in for React Native's DefaultHardwareBackBtnHandler (the engine is not in this build): what
// runs the normal back action when JS does not handle the back button.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    /** Runs the page's normal back action. */
    void invokeDefaultOnBackPressed();
}
