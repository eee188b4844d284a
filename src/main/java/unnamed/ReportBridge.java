/*
 * Reports which native modules, device events and views React Native bundles use, removing repeats
 * per module and name and optionally sampling. It also reports which activities and fragments host
 * bundle containers. Static hooks receive bridge calls and resolve the bundle behind the caller,
 * either from the context or by matching the catalyst instance against registered engines. They
 * then pass everything to reportMetric, which builds the field map and writes up to two logs.
 * Lifecycle start and end events are also passed on to registered listeners.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNFragment;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.EngineState;
import com.meituan.android.mrn.engine.EngineRegistry;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportBridge {
    private static final Random random = new Random();
    /**
     * Holds module_name keys already logged once with a bundle, each mapped to the name of that
     * first bundle, for the life of the process; no method here removes entries.
     */
    private static Map<String, String> reportedKeys = new ConcurrentHashMap<>();

    /**
     * Modules skipped before the config is asked; these names never pass isReportable.
     */
    private static final String[] ignoredModules = new String[]{"MRNReportModule", "UIManager", "MSIModule", "MRNNativeCall", "MRNRaptorMetricsModule", "Timing", "NativeAnimatedModule"};
    private static final String[] nativeViewTypes = new String[]{"RCTView", "RCTText", "RCTRawText"};
    private static final String[] ignoredEvents = new String[]{"msi.event"};

    /**
     * Copy-on-write, so the lifecycle hook can iterate while listeners are removed without a
     * ConcurrentModificationException.
     */
    private static List<BridgeHooks.EventHook> listeners = new CopyOnWriteArrayList<>();

    // 拦截module调用
    static BridgeHooks.ModuleHook moduleCallback = new BridgeHooks.ModuleHook() {
        @Override
        public void onModule(BaseJavaModule module, String method) {
            // Only modules that carry a context can be tied to a bundle. An AssertionError during
            // reporting is swallowed so the intercepted call is not disrupted.
            if (module instanceof ReactContextBaseJavaModule) {
                String moduleName = module.getName();
                if (isReportable(moduleName)) {
                    try {
                        reportWithContext("api", moduleName, method, ((ReactContextBaseJavaModule) module).getReactApplicationContext());
                    } catch (AssertionError e) {
                    }
                }
            }
        }
    };

    // event拦截
    static BridgeHooks.CallHook eventCallback = new BridgeHooks.CallHook() {
        @Override
        public void onCall(CatalystInstance catalystInstance, String module, String method, Object[] args) {
            // Only two-argument emits whose first argument is a String event name are reported, as
            // type event with the emitter module and the event name; the second argument is not
            // inspected.
            if (TextUtils.equals("RCTDeviceEventEmitter", module) && TextUtils.equals("emit", method) && args != null && args.length == 2) {
                try {
                    if (args[0] instanceof String) {
                        String eventName = (String) args[0];
                        if (ignoredEvents.length > 0) {
                            for (String ignored : ignoredEvents) {
                                if (TextUtils.equals(ignored, eventName)) {
                                    return;
                                }
                            }
                        }
                        reportForInstance("event", module, (String) args[0], catalystInstance);
                    }
                } catch (Exception ignore) {
                }
            }
        }
    };

    // 组件创建拦截，并转发给已注册的监听
    static BridgeHooks.EventHook lifecycleCallback = new BridgeHooks.EventHook() {
        @Override
        public void onEventStart(ReactApplicationContext context, String event, int sessionId) {
            // Start events first report the view creation and then reach every listener; end
            // events go only to listeners.
            ReportBridge.reportCreateView(context, event);
            if (getListeners() != null) {
                for (BridgeHooks.EventHook callback : (List<BridgeHooks.EventHook>) getListeners()) {
                    callback.onEventStart(context, event, sessionId);
                }
            }
        }

        @Override
        public void onEventEnd(ReactApplicationContext context, String event, int sessionId) {
            if (getListeners() != null) {
                for (BridgeHooks.EventHook callback : (List<BridgeHooks.EventHook>) getListeners()) {
                    callback.onEventEnd(context, event, sessionId);
                }
            }
        }
    };

    /**
     * Empty names and names on the fixed ignore list are rejected before the config decides. The
     * event and create-view paths do not pass through this check.
     */
    private static boolean isReportable(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return false;
        }
        for (String ignored : ignoredModules) {
            if (TextUtils.equals(ignored, moduleName)) {
                return false;
            }
        }
        return ReportConfig3.INSTANCE.isModuleReportable(moduleName);
    }

    /**
     * Matches by object identity against each engine's current catalyst instance. Any exception,
     * or no match, yields null, which makes reportForBundle drop the report.
     */
    private static EngineState findBundleInstance(CatalystInstance instance) {
        try {
            if (instance == null) {
                return null;
            }
            for (EngineState bundleInstance : EngineRegistry.getInstance().getEngines()) {
                if (bundleInstance != null
                        && bundleInstance.getReactInstanceManager() != null
                        && bundleInstance.getReactInstanceManager().getCurrentReactContext() != null
                        && bundleInstance.getReactInstanceManager().getCurrentReactContext().getCatalystInstance() == instance) {
                    return bundleInstance;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void removeListener(BridgeHooks.EventHook listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public static void reportWithContext(String type, String moduleName, String name, ReactApplicationContext context) {
        reportForBundle(type, moduleName, name, MRNInstanceResolver.resolve(context));
    }

    /**
     * Makes two separate decisions: a per-bundle log the first time a key is seen, and an
     * independent sampled log. One call can therefore write zero, one or two logs.
     */
    public static void reportMetric(String type, String moduleName, String name, String bundleName, String version, String from) {
        if (!ReportConfig3.INSTANCE.isEnabled()) {
            return;
        }
        String key = formatKey(moduleName, name);

        boolean shouldMark;
        // Held across the check and the put, so two threads reporting the same new key mark it
        // only once. A key with no bundle name is not marked and can still be marked later by a
        // caller that has one.
        synchronized (reportedKeys) {
            shouldMark = !TextUtils.isEmpty(key) && !reportedKeys.containsKey(key);
            if (shouldMark) {
                shouldMark = !TextUtils.isEmpty(bundleName);
            }
            if (shouldMark) {
                reportedKeys.put(key, bundleName);
            }
        }
        boolean shouldSample = false;
        int samplingConfig = 10000;
        // The sample rate is in parts per 10000. With 500, nextInt draws from 0 to 9999 and keeps
        // values below 500, about 5% of calls, and 0.05 is recorded as $sr.
        if (ReportConfig3.INSTANCE.shouldSample(moduleName, name)) {
            shouldSample = true;
            samplingConfig = ReportConfig3.INSTANCE.getSampleRate();
            if (ReportBridge.random.nextInt(10000) >= samplingConfig) {
                shouldSample = false;
            }
        }
        if (!shouldMark && !shouldSample) {
            return;
        }

        Map<String, Object> fields = ReportMapFactory.newMap();
        fields.put("type", type);
        fields.put("module_name", moduleName);
        fields.put("name", name);
        if (!TextUtils.isEmpty(bundleName)) {
            fields.put("bundle_name", bundleName);
        }
        fields.put("from", from);
        if (!TextUtils.isEmpty(version)) {
            fields.put("bundle_version", version);
        }

        if (shouldMark) {
            String tag = "MRNBridgeReportForBundle";
            Log log = new Log.Builder("")
                    .tag(tag)
                    .optional(fields)
                    .reportChannel("prism-report-mrn")
                    .value(0L)
                    .lv4LocalStatus(true)
                    .build();
            Babel.log(log);
        }

        if (shouldSample) {
            fields.put("$sr", samplingConfig / 10000.0);
            String tag = "MRNBridgeReport";
            Log log = new Log.Builder("")
                    .tag(tag)
                    .optional(fields)
                    .reportChannel("prism-report-mrn")
                    .value(0L)
                    .lv4LocalStatus(true)
                    .build();
            Babel.log(log);
        }
    }

    /**
     * Takes the name and version from the loaded bundle when there is one; otherwise it falls back
     * to the engine's bundle name and reports no version.
     */
    private static void reportForBundle(String type, String moduleName, String name, EngineState state) {
        if (state == null) {
            return;
        }
        String bundleName;
        String version = null;
        MRNBundle localBundle = state.bundle;
        if (localBundle != null) {
            bundleName = localBundle.name;
            version = localBundle.version;
        } else {
            bundleName = state.bundleName;
        }
        reportMetric(type, moduleName, name, bundleName, version, "mrn");
    }

    /**
     * The caller supplies the bundle name and version directly, and the report's from field is
     * knb; the module must still pass isReportable.
     */
    public static void reportKnb(String type, String moduleName, String name, String bundleName, String version) {
        boolean reportable = isReportable(moduleName);
        if (reportable) {
            reportMetric(type, moduleName, name, bundleName, version, "knb");
        }
    }

    private static void reportForInstance(String type, String moduleName, String name, CatalystInstance instance) {
        reportForBundle(type, moduleName, name, findBundleInstance(instance));
    }

    public static void reportActivity(Activity activity, String bundleName) {
        // The exact base container activity class is skipped; its subclasses and any other
        // activity report type 0 under their own class name.
        if (activity != null && activity.getClass() != MRNBaseActivity.class) {
            reportContainerExtend("0", activity.getClass().getCanonicalName(), bundleName);
        }
    }

    /**
     * Gated by the same enabled flag as reportMetric but with no check for repeats, so each call
     * writes a log.
     */
    private static void reportContainerExtend(String type, String name, String bundleName) {
        if (!ReportConfig3.INSTANCE.isEnabled()) {
            return;
        }
        Map<String, Object> fields = ReportMapFactory.newMap();
        fields.put("extend_type", type);
        fields.put("parent_container", name);
        fields.put("bundle_name", bundleName);

        String tag = "MRNContainerExtendReport";
        Log log = new Log.Builder("")
                .tag(tag)
                .optional(fields)
                .reportChannel("prism-report-mrn")
                .value(0L)
                .lv4LocalStatus(true)
                .build();
        Babel.log(log);
    }

    public static void reportFragment(Fragment fragment, String bundleName) {
        if (fragment == null) {
            return;
        }
        // The exact container fragment class reports type 1 under its host activity's name and is
        // skipped when it has no activity. Any other fragment reports type 0 under its own name.
        if (fragment.getClass() == MRNFragment.class) {
            if (fragment.getActivity() != null) {
                reportContainerExtend("1", fragment.getActivity().getClass().getCanonicalName(), bundleName);
            }
        } else {
            reportContainerExtend("0", fragment.getClass().getCanonicalName(), bundleName);
        }
    }

    static void reportCreateView(ReactApplicationContext reactContext, String viewName) {
        // Sits behind its own feature switch. Basic native views such as RCTView are skipped, and
        // the rest are reported as component under a fixed module name.
        if (!FeatureSwitches.INSTANCE.isEnabled("MRNCreateView")) {
            return;
        }
        if (nativeViewTypes.length > 0) {
            for (String ignored : nativeViewTypes) {
                if (TextUtils.equals(ignored, viewName)) {
                    return;
                }
            }
        }
        ReportBridge.reportWithContext("component", "UIManagerCreateView", viewName, reactContext);
    }

    static List getListeners() {
        return listeners;
    }

    /**
     * Joins the two parts with an underscore, so Toast and show give Toast_show; a null part
     * becomes the text null.
     */
    static String formatKey(String moduleName, String name) {
        return String.format("%s_%s", moduleName, name);
    }

}
