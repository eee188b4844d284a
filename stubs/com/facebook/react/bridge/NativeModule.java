// Stand-in for React Native's NativeModule (the engine is not in this build): a Java object that
// the bridge exposes to JS under its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
