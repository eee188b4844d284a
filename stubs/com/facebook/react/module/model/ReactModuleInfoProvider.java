// Stand-in for React Native's ReactModuleInfoProvider (the engine is not in this build): lists the
// module infos of a package by module name.
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
    Map<String, ReactModuleInfo> getReactModuleInfos();
}
