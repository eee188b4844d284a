// Stand-in for React Native's ReactModuleInfo (the engine is not in this build): what is known of a
// native module before it is made.
package com.facebook.react.module.model;

public class ReactModuleInfo {
    private final String mName;
    private final String mClassName;
    private final boolean mCanOverrideExistingModule;
    private final boolean mNeedsEagerInit;
    private final boolean mHasConstants;
    private final boolean mIsCxxModule;
    private final boolean mIsTurboModule;

    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
            boolean needsEagerInit, boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {
        mName = name;
        mClassName = className;
        mCanOverrideExistingModule = canOverrideExistingModule;
        mNeedsEagerInit = needsEagerInit;
        mHasConstants = hasConstants;
        mIsCxxModule = isCxxModule;
        mIsTurboModule = isTurboModule;
    }

    @Override
    public String toString() {
        return "ReactModuleInfo{" + mName + " (" + mClassName + "), canOverride=" + mCanOverrideExistingModule
                + ", eagerInit=" + mNeedsEagerInit + ", constants=" + mHasConstants + ", cxx=" + mIsCxxModule
                + ", turbo=" + mIsTurboModule + "}";
    }
}
