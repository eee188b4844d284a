// Stand-in for React Native's CatalystInstanceImpl (the engine is not in this build): the
// instance that holds the native modules made by the packages. No JS runs: JS module calls do
// nothing and bundles are not evaluated.
package com.facebook.react.bridge;

import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public class CatalystInstanceImpl implements CatalystInstance {
    private final LinkedHashMap<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private final ReactQueueConfiguration mReactQueueConfiguration = new ReactQueueConfiguration();
    private volatile boolean mDestroyed;

    /** Makes an instance that holds the modules, each under its name. */
    public CatalystInstanceImpl(Collection<? extends NativeModule> nativeModules) {
        for (NativeModule module : nativeModules) {
            NativeModule existing = mNativeModules.get(module.getName());
            if (existing == null || module.canOverrideExistingModule()) {
                mNativeModules.put(module.getName(), module);
            }
        }
    }

    /** Initializes each module once the context holds this instance. */
    public void initialize() {
        for (NativeModule module : mNativeModules.values()) {
            module.initialize();
        }
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        return mReactQueueConfiguration;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.getName().equals("equals") ? proxy == args[0]
                                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                    : jsInterface.getName();
                        }
                        return null;
                    }
                });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mNativeModules.values()) {
            if (nativeModuleInterface.isInstance(module)) {
                return (T) module;
            }
        }
        return null;
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return mNativeModules.get(moduleName);
    }

    @Override
    public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) {
        return getNativeModule(nativeModuleInterface) != null;
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return new ArrayList<>(mNativeModules.values());
    }

    @Override
    public JSIModule getJSIModule(JSIModuleType moduleType) {
        return null;
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        for (NativeModule module : mNativeModules.values()) {
            module.onCatalystInstanceDestroy();
        }
    }

    @Override
    public void loadScriptFromDioFile(String dioCacheDirPath, String dioCacheFileName, String sourceURL,
            boolean loadSynchronously) {
        // No JS runtime runs here: the bundle is not evaluated.
    }

    @Override
    public void loadScriptFromDioFile(String dioCacheDirPath, String dioCacheFileName, String sourceURL,
            String deltaURL, LoadJSCodeCacheCallback loadJSCodeCacheCallback, boolean loadSynchronously) {
        // No JS runtime runs here: the bundle is not evaluated and no code cache is made.
    }
}
