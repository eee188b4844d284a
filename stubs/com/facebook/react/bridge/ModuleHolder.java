// Stand-in for React Native's ModuleHolder (the engine is not in this build): holds one native
// module of an instance under its name.
package com.facebook.react.bridge;

public class ModuleHolder {
    private final NativeModule mModule;

    public ModuleHolder(NativeModule nativeModule) {
        mModule = nativeModule;
    }

    public String getName() {
        return mModule.getName();
    }

    public NativeModule getModule() {
        return mModule;
    }
}
