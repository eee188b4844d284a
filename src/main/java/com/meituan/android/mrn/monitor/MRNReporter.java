/*
 * Reports to the Babel log which native modules, JS device events and views each bundle uses, and
 * which host containers embed those bundles. The three listener objects receive bridge callbacks.
 * They filter them with fixed exclusion lists and remote switches, find the SceneRegistry for the
 * calling context or CatalystInstance, and pass everything to reportEvent. reportEvent shares two
 * pieces of static state: a map of module-method keys already reported for a bundle, and one
 * Random used for sampling. viewListener also forwards view create and drop callbacks to outside
 * listeners kept in a copy-on-write list, which removeListener can shrink.
 */
package com.meituan.android.mrn.monitor;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.log.a.a_2;
import com.facebook.react.log.a.JSCallListener;
import com.facebook.react.log.a.ReactViewListener;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.config.horn.BridgeReportConfig;
import com.meituan.android.mrn.config.horn.ReportSwitchConfig;
import com.meituan.android.mrn.container.DelegateOwner;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.SceneRegistry;
import com.meituan.android.mrn.utils.ReactContextUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MRNReporter {

    /**
     * Shared by every reportEvent call; it draws a value from 0 to 9999 to compare with the
     * configured rate, which is out of 10000.
     */
    private static final Random sampleRandom = new Random();
    /**
     * Maps a "module_method" key to the bundle name of its first report; nothing in this class
     * removes entries, so each key gives at most one per-bundle record while the process lives.
     */
    private static Map<String, String> reportedKeys = new ConcurrentHashMap<>();

    /**
     * Calls into these modules are dropped before the remote per-module switch is asked; names are
     * matched exactly.
     */
    private static final String[] excludedModules = new String[]{
            "MRNReportModule",
            "UIManager",
            "MSIModule",
            "MRNNativeCall",
            "MRNRaptorMetricsModule",
            "Timing",
            "NativeAnimatedModule"
    };

    /**
     * View names that reportCreateView skips, matched exactly and case-sensitively.
     */
    private static final String[] excludedViews = new String[]{
            "RCTView",
            "RCTText",
            "RCTRawText"
    };

    /**
     * Event names, taken from the first emit argument, that eventListener drops.
     */
    private static final String[] ignoredEvents = new String[]{
            "msi.event"
    };

    /**
     * Copy-on-write, so viewListener can iterate while another thread removes a listener without a
     * ConcurrentModificationException.
     */
    private static List<ReactViewListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * @param listener 移除一个已开启监听的listener
     */
    public static void removeListener(ReactViewListener listener) {
        // Removing null or a listener that was never added does nothing.
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * api 监听
     */
    static a_2 apiListener = new a_2() {
        // Only ReactContextBaseJavaModule subclasses carry an application context from which to
        // resolve the bundle; calls on other modules are ignored.
        @Override
        public void a(BaseJavaModule module, String methodName) {
            //上报Native api调用
            if (module instanceof ReactContextBaseJavaModule) {
                String moduleName = module.getName();
                if (!shouldReport(moduleName)) {
                    return;
                }
                try {
                    // An AssertionError thrown while resolving or reporting is swallowed, so it
                    // never reaches whoever invoked the listener.
                    MRNReporter.reportForContext("api", moduleName, methodName, ((ReactContextBaseJavaModule) module).getReactApplicationContext());
                } catch (AssertionError e) {

                }
            }
        }
    };

    /**
     * KNB 侧的调用上报
     */
    public static void reportFromKnb(String type, String moduleName, String methodName, String bundleName, String bundleVersion) {
        // Uses the same module filter as native calls, but the bundle name and version come
        // straight from the caller and the from tag is "knb".
        if (shouldReport(moduleName)) {
            reportEvent(type, moduleName, methodName, bundleName, bundleVersion, "knb");
        }
    }

    /**
     * 判断该模块的调用是否需要上报
     * @param moduleName 模块名
     */
    private static boolean shouldReport(String moduleName) {
        // A null or empty name is never reported, and an excluded name returns false before the
        // remote per-module switch is consulted.
        if (TextUtils.isEmpty(moduleName)) {
            return false;
        }

        for (String modules : excludedModules) {
            if (TextUtils.equals(modules, moduleName)) {
                return false;
            }
        }

        return BridgeReportConfig.INSTANCE.isModuleEnabled(moduleName);
    }

    private static void reportForInstance(String type, String moduleName, String apiName, CatalystInstance instance) {
        // Finds the bundle by scanning live engine instances; a null result is stopped by
        // reportForBundle's null check.
        reportForBundle(type, moduleName, apiName, findBundleByInstance(instance));
    }

    public static void reportForContext(String type, String moduleName, String apiName, ReactApplicationContext context) {
        reportForBundle(type, moduleName, apiName, ReactContextUtils.getSceneRegistry(context));
    }

    private static void reportForBundle(String type, String moduleName, String apiName, SceneRegistry bundle) {
        // With no registry there is no bundle to attribute the call to, so nothing is sent.
        if (bundle == null) {
            return;
        }
        String bundleName = null;
        String bundleVersion = null;

        // Prefers the loaded bundle's name and version; otherwise only the registry's bundle name
        // is known, and the version stays null and is later left out of the tags.
        MRNBundle mrnBundle = bundle.bundle;
        if (mrnBundle != null) {
            bundleName = mrnBundle.name;
            bundleVersion = mrnBundle.version;
        } else {
            bundleName = bundle.bundleName;
        }

        reportEvent(type, moduleName, apiName, bundleName, bundleVersion, "mrn");
    }

    static String formatKey(String moduleName, String methodName) {
        // For example, module "Foo" and method "bar" give "Foo_bar"; a null part is written as
        // "null".
        return String.format("%s_%s", moduleName, methodName);
    }

    /**
     * 上报事件处理过程
     * @param type 上报类型
     * @param moduleName 模块名
     * @param methodName 方法名
     * @param bundleName bundle名
     * @param bundleVersion bundle版本号
     * @param from mrn或knb
     */
    public static void reportEvent(String type, String moduleName, String methodName, String bundleName, String bundleVersion, String from) {
        // Global switch; when it is off, neither record is sent and reportedKeys is left
        // untouched.
        if (!BridgeReportConfig.INSTANCE.isEnabled()) {
            return;
        }

        String key = formatKey(moduleName, methodName);

        // 同一模块方法仅在首次调用且 bundle 名已知时按 bundle 上报一次
        boolean first;
        // The check and the put run under one lock, so two threads reporting the same key at once
        // cannot both count as first.
        synchronized (reportedKeys) {
            first = !TextUtils.isEmpty(key) && !reportedKeys.containsKey(key);
            first = first && !TextUtils.isEmpty(bundleName);
            if (first) {
                reportedKeys.put(key, bundleName);
            }
        }

        // If the config does not sample this method, sample stays false and only the first-call
        // record can go out. For example, with a rate of 2500, nextInt(10000) falls below 2500 on
        // about 25% of calls.
        boolean sample = BridgeReportConfig.INSTANCE.shouldSample(moduleName, methodName);
        int sampleRate = 10000;
        if (sample) {
            sampleRate = BridgeReportConfig.INSTANCE.getSampleRate();
            sample = sampleRandom.nextInt(10000) < sampleRate;
        }

        // Calls that are neither first nor sampled return here, before any tags are built.
        if (!first && !sample) {
            return;
        }

        // The map from getCommonTags is filled in place, and the same map is passed to both logs
        // below.
        Map<String, Object> tags = MRNMonitorUtils.getCommonTags();

        tags.put("type", type);
        tags.put("module_name", moduleName);
        tags.put("name", methodName);
        if (!TextUtils.isEmpty(bundleName)) {
            tags.put("bundle_name", bundleName);
        }
        tags.put("from", from);
        if (!TextUtils.isEmpty(bundleVersion)) {
            tags.put("bundle_version", bundleVersion);
        }

        // The per-bundle record, sent at most once per key.
        if (first) {
            Babel.log(new Log.Builder("")
                    .tag("MRNBridgeReportForBundle")
                    .optional(tags)
                    .reportChannel("prism-report-mrn")
                    .value(0L).lv4LocalStatus(true).build());
        }

        if (sample) {
            // Stores the rate as a fraction, so 2500 becomes 0.25; it is put only after the
            // per-bundle log call above.
            tags.put("$sr", sampleRate / 10000.0);
            Babel.log(new Log.Builder("")
                    .tag("MRNBridgeReport")
                    .optional(tags)
                    .reportChannel("prism-report-mrn")
                    .value(0L).lv4LocalStatus(true).build());
        }
    }

    public static void reportActivity(Activity activity, String bundleName) {
        // The exact class is compared, so a plain MRNBaseActivity is skipped while its subclasses
        // are reported with extend type "0".
        if (activity == null || activity.getClass() == MRNBaseActivity.class) {
            return;
        }

        // getCanonicalName returns null for anonymous and local classes, in which case
        // parent_container is null.
        String parentContainer = activity.getClass().getCanonicalName();

        reportContainerExtend("0", parentContainer, bundleName);
    }

    public static void reportFragment(Fragment fragment, String bundleName) {
        if (fragment == null) {
            return;
        }

        // A DelegateOwner instance is reported as "1" under its host activity's class name, and
        // nothing is sent if it has no activity; any other fragment is reported as "0" under its
        // own class name.
        if (fragment.getClass() == DelegateOwner.class) {
            if (fragment.getActivity() != null) {
                reportContainerExtend("1", fragment.getActivity().getClass().getCanonicalName(), bundleName);
            }
        } else {
            reportContainerExtend("0", fragment.getClass().getCanonicalName(), bundleName);
        }
    }

    private static void reportContainerExtend(String extendType, String parentContainer, String bundleName) {
        // Uses the same global switch as reportEvent but has no sampling or de-duplication, so
        // every call that passes sends one record.
        if (!BridgeReportConfig.INSTANCE.isEnabled()) {
            return;
        }

        Map<String, Object> tags = MRNMonitorUtils.getCommonTags();

        tags.put("extend_type", extendType);
        tags.put("parent_container", parentContainer);
        tags.put("bundle_name", bundleName);

        Babel.log(new Log.Builder("")
                .tag("MRNContainerExtendReport")
                .optional(tags)
                .reportChannel("prism-report-mrn")
                .value(0L).lv4LocalStatus(true).build());
    }

    /**
     * event 监听
     */
    static JSCallListener eventListener = new JSCallListener() {
        @Override
        public void onJSCall(CatalystInstance instance, String module, String method, Object[] arguments) {
            // Only RCTDeviceEventEmitter.emit calls with exactly two arguments are considered.
            if (TextUtils.equals("RCTDeviceEventEmitter", module)
                    && TextUtils.equals("emit", method)
                    && arguments != null && arguments.length == 2) {

                try {
                    if (arguments[0] instanceof String) {
                        String eventName = (String) arguments[0];
                        if (ignoredEvents.length > 0) {
                            for (String ignoredEvent : ignoredEvents) {
                                if (TextUtils.equals(ignoredEvent, eventName)) {
                                    return;
                                }
                            }
                        }

                        // The module name here is always "RCTDeviceEventEmitter" and the event
                        // name is passed as the method, so events skip shouldReport and are
                        // de-duplicated per event name.
                        reportForInstance("event", module, (String) arguments[0], instance);
                    }
                } catch (Exception e) {

                }
            }

        }


    };

    /**
     * view 监听
     */
    static ReactViewListener viewListener = new ReactViewListener() {
        @Override
        public void onCreateView(ReactApplicationContext context, String viewName, int tag) {
            // The class's own report runs first, then every registered listener receives the same
            // create callback.
            reportCreateView(context, viewName);

            if (listeners != null) {
                for (ReactViewListener listener : listeners) {
                     listener.onCreateView(context, viewName, tag);
                }
            }
        }

        @Override
        public void onDropView(ReactApplicationContext context, String viewName, int tag) {
            // Drops are only forwarded to listeners and never reported.
            if (listeners != null) {
                for (ReactViewListener listener : listeners) {
                    listener.onDropView(context, viewName, tag);
                }
            }
        }
    };

    static void reportCreateView(ReactApplicationContext context, String viewName) {
        // This switch is separate from BridgeReportConfig; reportEvent still checks the bridge
        // switch afterwards.
        if (!ReportSwitchConfig.INSTANCE.isEnabled("MRNCreateView")) {
            return;
        }

        if (excludedViews.length > 0) {
            for (String excludedView : excludedViews) {
                if (TextUtils.equals(excludedView, viewName)) {
                    return;
                }
            }
        }

        // Views are reported under a fixed module name with the view name as the method, so each
        // view type gets its own key.
        reportForContext("component", "UIManagerCreateView", viewName, context);
    }

    private static SceneRegistry findBundleByInstance(CatalystInstance instance) {
        if (instance == null) {
            return null;
        }

        try {
            // A linear scan that compares CatalystInstance by identity, checking each getter for
            // null; the first matching registry wins.
            for (SceneRegistry bundle : EngineManager.getInstance().getAllInstances()) {
                if (bundle != null
                        && bundle.getReactInstanceManager() != null
                        && bundle.getReactInstanceManager().getCurrentReactContext() != null
                        && bundle.getReactInstanceManager().getCurrentReactContext().getCatalystInstance() == instance) {
                    return bundle;
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is printed, and the lookup then falls through to
            // returning null.
            e.printStackTrace();
        }

        return null;
    }
}
