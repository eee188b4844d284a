/*
 * Builds a ReactModuleInfoProvider from an array of native module classes. It reads each class's
 * ReactModule annotation into a ReactModuleInfo keyed by the annotated name. The TurboModule flag
 * comes from whether the class implements TurboModule, not from the annotation.
 */
package com.meituan.android.mrn.utils;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.HashMap;
import java.util.Map;

public class ModuleInfoBuilder {

    public static ReactModuleInfoProvider createModuleInfos(Class<? extends NativeModule>[] moduleSpecList) {
        final Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();

        for (Class<? extends NativeModule> moduleSpec : moduleSpecList) {
            ReactModule reactModule = moduleSpec.getAnnotation(ReactModule.class);
            // Keys come from the annotation, so when two classes declare the same name only the
            // later one stays in the map.
            moduleInfos.put(
                    reactModule.name(),
                    new ReactModuleInfo(
                            reactModule.name(),
                            moduleSpec.getName(),
                            reactModule.canOverrideExistingModule(),
                            reactModule.needsEagerInit(),
                            reactModule.hasConstants(),
                            reactModule.isCxxModule(),
                            TurboModule.class.isAssignableFrom(moduleSpec)));
        }

        // The provider returns the same map, built once here, on every call.
        return new ReactModuleInfoProvider() {
            @Override
            public Map<String, ReactModuleInfo> getReactModuleInfos() {
                return moduleInfos;
            }
        };
    }
}
