// Stand-in for React Native's LifecycleEventListener (the engine is not in this build): told when
// the host Activity resumes, pauses and is destroyed.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
