/*
 * Gives JS a debug view of MRN engines: it lists the engines held by MRNEngineManager, describes
 * one engine, destroys one engine or every engine in the MRNEnginePool queue, reads and sets the
 * recycle timeout, and reloads a page against a given debug server. All state lives in shared
 * singletons and statics (manager, pool, DebugServerConfig, MRNEngine's recycle timeout), so
 * changes made here are seen by the whole process. getRunningEngines and getEngineInfoById both
 * build their results with convertEngineInfoToWritableMap, so a list entry and a single lookup
 * have the same shape. Every method settles its Promise, and failures are caught and turned into
 * rejections.
 */
package com.meituan.android.mrn.debug.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.container.MRNPage;
import com.meituan.android.mrn.debug.DebugServerConfig;
import com.meituan.android.mrn.engine.MRNInstanceState;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.MRNEngineManager;
import com.meituan.android.mrn.engine.MRNEnginePool;
import com.meituan.android.mrn.utils.TaskRunner;
import com.meituan.android.mrn.utils.PageController;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

/**
 * 管理 MRN Engine 的模块，可以查询已运行的引擎、销毁引擎。
 */
public class MRNEngineModule extends ReactContextBaseJavaModule {

    /**
     * Name under which JS reaches this module, returned by getName.
     */
    public static final String MODULE_NAME = "MRNEngineModule";

    public MRNEngineModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 返回 [{ engine }]
     */
    @ReactMethod
    public void getRunningEngines(Promise promise) {
        try {
            WritableArray writableArray = Arguments.createArray();
            // Builds one map per engine in the manager's collection, so an empty collection
            // resolves an empty array. An exception thrown outside the conversion's own guarded
            // block rejects the whole call, and no partial list is returned.
            Collection<MRNEngine> engines = MRNEngineManager.getInstance().getEngines();
            for (MRNEngine engine : engines) {
                // Null entries are skipped, not reported as empty maps.
                if (engine == null) continue;
                WritableMap map = convertEngineInfoToWritableMap(engine);
                writableArray.pushMap(map);
            }
            promise.resolve(writableArray);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void destroyEngineById(String id, boolean force, Promise promise) {
        try {
            // An id the manager does not know rejects with code MISSING before any state check.
            MRNEngine mrnEngine = MRNEngineManager.getInstance().getEngine(id);
            if (mrnEngine == null) {
                promise.reject("MISSING", "未找到指定 id 的引擎");
                return;
            }
            // Only the USED state is protected, and force overrides it. For example, USED with
            // force false rejects WRONG_OPERATION, while USED with force true, or any other state,
            // goes on to destroy.
            if (mrnEngine.state == MRNInstanceState.USED && !force) {
                promise.reject("WRONG_OPERATION", "引擎正在使用，不可销毁");
                return;
            }
            mrnEngine.destroy();
            // Resolves true once destroy returns without throwing.
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void destroyAllInstance(Promise promise) {
        try {
            // Works only on engines in the pool's queue. Engines that the manager lists but that
            // are not queued are not touched here.
            Queue<MRNEngine> pool = MRNEnginePool.getInstance().getQueue();
            // A null or empty queue counts as success, and nothing is destroyed.
            if (pool == null || pool.size() == 0) {
                promise.resolve(true);
                return;
            }
            for (MRNEngine engine : pool) {
                if (engine == null) continue;
                engine.destroy();
            }
            // The queue is emptied only after every queued engine has been destroyed, by fetching
            // it again from the pool singleton.
            MRNEnginePool.getInstance().getQueue().clear();
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Produces the map used for both list entries and single lookups: id, a bundle sub-map, scalar
     * engine fields, a bridge-type label, and, when a React context exists, the native module
     * names and loaded bundle URLs. A null engine gives null.
     */
    private WritableMap convertEngineInfoToWritableMap(MRNEngine engine) {
        if (engine == null) return null;
        WritableMap map = Arguments.createMap();

        map.putString("id", engine.id());

        // 转换 bundle 信息
        WritableMap bundleMap = MRNBundleManagerModule.convertBundleToWritableMap(engine.bundle);
        // A null result from the bundle conversion becomes an empty map, so the "bundle" key is
        // always present for a non-null engine.
        if (bundleMap == null) {
            bundleMap = Arguments.createMap();
        }

        // Falls back to currentBundleName when the converted bundle has no usable name, so the
        // bundle name still shows for an engine that has no bundle object.
        if (!bundleMap.hasKey("name") || bundleMap.getString("name") == null) {
            bundleMap.putString("name", engine.currentBundleName);
        }

        map.putMap("bundle", bundleMap);


        // 填充属性
        map.putString("mrn_base_version", engine.mrnBaseVersion == null ? "" : engine.mrnBaseVersion.version);
        map.putString("currentBundleName", engine.currentBundleName);
        map.putString("currentModuleName", engine.currentModuleName);
        // The timestamps are sent as decimal strings through String.valueOf, not as JS numbers.
        map.putString("latestUsedTime", String.valueOf(engine.latestUsedTime));
        map.putBoolean("useFakeApp", engine.useFakeApp);
        // 拉取桥的类型
        map.putString("fetchBridgeType", getBridgeType(engine));
        map.putString("startInitTime", String.valueOf(engine.startInitTime));
        // Sends the enum constant's name, for example "USED", as the status text.
        map.putString("status", engine.state.name());
        map.putInt("referenceCount", engine.referenceCount());
        map.putInt("retryCount", engine.retryCount);
        map.putBoolean("isDevSupportEnabled", engine.isDevSupportEnabled());

        // 获取 native modules
        if (engine.getReactInstanceManager() != null && engine.getReactInstanceManager().getCurrentReactContext() != null) {
            try {
                // A failed cast or failed reflection jumps to the catch below and keeps any keys
                // already added. For example, if the field lookup fails, nativeModules stays but
                // loadedBundles is missing.
                CatalystInstanceImpl instance = (CatalystInstanceImpl)
                        engine.getReactInstanceManager().getCurrentReactContext().getCatalystInstance();
                Collection<NativeModule> nativeModules = instance.getNativeModules();
                WritableArray nativeModuleArray = Arguments.createArray();
                for (NativeModule nativeModule : nativeModules) {
                    nativeModuleArray.pushString(nativeModule.getName());
                }
                map.putArray("nativeModules", nativeModuleArray);

                // 加载过的 bundle 列表
                Field loadField = instance.getClass().getDeclaredField("mJSBundleHasLoaded");
                loadField.setAccessible(true);
                List<JSBundleLoader> bundleLoaders = (List<JSBundleLoader>) loadField.get(instance);
                if (bundleLoaders != null && bundleLoaders.size() > 0) {
                    WritableArray bundleLoaderArray = Arguments.createArray();
                    for (JSBundleLoader loader : bundleLoaders) {
                        bundleLoaderArray.pushString(loader.getBundleSourceURL());
                    }
                    map.putArray("loadedBundles", bundleLoaderArray);
                }
            } catch (Exception e) {
                // The error is printed and swallowed, so the caller still gets the rest of the
                // engine info.
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Maps engine.type codes 0 to 4 to fixed labels. Any other code falls through, and then the
     * Debug label is used when dev support is on, otherwise "其他". For example, type 7 with dev
     * support gives "Debug引擎", but type 1 with dev support still gives "新引擎" because the switch
     * returns first.
     */
    private String getBridgeType(MRNEngine engine) {
        switch (engine.type) {
            case 0:
                return "预初始化引擎";
            case 1:
                return "新引擎";
            case 2:
                return "复用引擎";
            case 3:
                return "业务预加载引擎";
            case 4:
                return "深度预加载引擎";
        }
        if (engine.isDevSupportEnabled()) {
            return "Debug引擎";
        }
        return "其他";
    }

    @ReactMethod
    public void getEngineInfoById(String id, Promise promise) {
        try {
            // An unknown id rejects with NOT_FOUND. A known id resolves the same map that
            // getRunningEngines builds.
            MRNEngine engine = MRNEngineManager.getInstance().getEngine(id);
            if (engine == null) {
                promise.reject("NOT_FOUND", "引擎没有运行");
                return;
            }
            promise.resolve(convertEngineInfoToWritableMap(engine));
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setRecycleTimeOut(int timeout, Promise promise) {
        try {
            // This is a static setter on MRNEngine, so the value is class-wide and not per engine.
            // Any Throwable rejects, without printing a stack trace.
            MRNEngine.setRecycleTimeout(timeout);
            promise.resolve(true);
        } catch (Throwable throwable) {
            promise.reject(throwable);
        }

    }

    @ReactMethod
    public void getRecycleTimeOut(Promise promise) {
        try {
            // Resolves whatever value MRNEngine currently reports.
            promise.resolve(MRNEngine.getRecycleTimeout());
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void makeEngineDebuggable(String engineId, String pageId, String debugServerHost, Promise promise) {
        try {
            // A null or empty host rejects before any lookup, leaving the debug server
            // configuration unchanged.
            if (TextUtils.isEmpty(debugServerHost)) {
                promise.reject("NOT_FOUND", "debugServerHost 为空");
                return;
            }
            MRNEngine engine = MRNEngineManager.getInstance().getEngine(engineId);
            if (engine == null) {
                promise.reject("NOT_FOUND", "引擎没有运行");
                return;
            }
            // pageId must parse as an int. A non-numeric id throws NumberFormatException, which
            // the outer catch turns into a rejection.
            MRNPage page = engine.getPage(Integer.parseInt(pageId));
            if (page == null) {
                promise.reject("NOT_FOUND", "指定的页面不存在");
                return;
            }
            // The host is written to the shared DebugServerConfig before the reload task is
            // queued, and it stays set even if the reload later fails.
            DebugServerConfig.instance.setDebugServerHost(debugServerHost);
            // The reload runs through TaskRunner, and the promise is settled from inside that
            // task, so the JS call completes only after reload returns or throws.
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        PageController.getController(page).reload();
                        promise.resolve(true);
                    } catch (Throwable throwable) {
                        promise.reject(throwable);
                        throwable.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            promise.reject(throwable);
            throwable.printStackTrace();
        }
    }
}
