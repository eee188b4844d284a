// Stand-in for React Native's CatalystInstance (the engine is not in this build): holds the
// native modules of one React instance and hands out JS module proxies.
package com.facebook.react.bridge;

import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import java.util.Collection;

public interface CatalystInstance extends JSBundleLoaderDelegate {
    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);

    <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface);

    NativeModule getNativeModule(String moduleName);

    <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface);

    Collection<NativeModule> getNativeModules();

    JSIModule getJSIModule(JSIModuleType moduleType);

    ReactQueueConfiguration getReactQueueConfiguration();

    boolean isDestroyed();

    void destroy();
}
