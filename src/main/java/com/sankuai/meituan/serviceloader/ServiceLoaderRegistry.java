/*
 * Keeps a fixed, built-in table that maps each service interface's fully qualified name to named
 * implementation class names, and creates instances of those classes on request. The table is
 * built lazily and once by ensureInitialized, which every lookup calls first: it fills serviceMeta
 * through registerMeta and serviceStubs through registerPlaceholders, then sets loaded.
 * getServices resolves names through lookupImpls, picks a class loader from the context stored by
 * setContext or init, and passes each class name to InstanceFactory. Failures while loading or
 * creating instances go to the optional ErrorListener rather than being thrown to the caller.
 */
package com.sankuai.meituan.serviceloader;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import unnamed.InstanceFactory;

/**
 * All state is static, so the registry is process-wide and init or setContext changes behaviour
 * for every later caller.
 */
public class ServiceLoaderRegistry {
    /**
     * Maps implementation class names to Void.class; filled by registerPlaceholders and replaced
     * with an empty immutable map if that step never completes.
     */
    static volatile Map<String, Object> serviceStubs;
    /**
     * Outer key is a service interface name in the form Class.getName() returns; inner map goes
     * from implementation name to implementation class name. Volatile because it is written under
     * the lock in ensureInitialized but read without it in getAllServices.
     */
    private static volatile Map<String, Map<String, String>> serviceMeta;
    private static ExecutorService executor;
    /**
     * Written only inside ensureInitialized and read without the lock by isLoaded, hence volatile.
     */
    private static volatile boolean loaded;
    private static ErrorListener errorListener;
    /**
     * Only consulted when a class loader is chosen, so a context set after initialization still
     * affects later getServices calls.
     */
    private static Context appContext;

    /**
     * True once the first initialization attempt has finished, whether or not it succeeded.
     */
    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * A null context, or one whose getApplicationContext() returns null, leaves any previously
     * stored context in place.
     */
    public static void setContext(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        // Stores the application-level context instead of the one passed in, so this static field
        // does not hold on to a short-lived context.
        appContext = context.getApplicationContext();
    }

    /**
     * Returns a two-level copy: the outer map and each inner map are new HashMaps, so changes by
     * the caller never reach serviceMeta. A null inner map comes back as an empty map, and an
     * empty registry gives an empty but mutable map.
     */
    public static Map<String, Map<String, String>> getAllServices() {
        ensureInitialized();
        Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
        if (serviceMeta == null || serviceMeta.isEmpty()) {
            return result;
        }
        for (Map.Entry<String, Map<String, String>> entry : serviceMeta.entrySet()) {
            Map<String, String> copied = new HashMap<String, String>();
            if (entry.getValue() != null) {
                copied.putAll(entry.getValue());
            }
            result.put(entry.getKey(), copied);
        }
        return result;
    }

    /**
     * Synchronized so concurrent first callers build the tables exactly once; later calls still
     * take the lock but return at the loaded check.
     */
    private static synchronized void ensureInitialized() {
        if (loaded) {
            return;
        }
        // The Throwable catch covers errors from registration; if registerMeta fails part way,
        // serviceMeta keeps the entries put before the failure and registerPlaceholders does not
        // run.
        try {
            registerMeta();
            registerPlaceholders();
        } catch (Throwable t) {
            reportError(new RuntimeException("ServiceLoader fail to load meta info.", t));
        }
        // Replacing missing tables with immutable empty maps lets lookupImpls and getAllServices
        // read them without null checks.
        if (serviceMeta == null) {
            serviceMeta = Collections.emptyMap();
        }
        if (serviceStubs == null) {
            serviceStubs = Collections.emptyMap();
        }
        // Set even after a failure, so initialization is never retried.
        loaded = true;
    }

    /**
     * The listener is stored before ensureInitialized runs so that load failures reach it; a null
     * listener keeps any listener already set.
     */
    public static void init(Context baseContext, ErrorListener listener) {
        if (listener != null) {
            errorListener = listener;
        }
        setContext(baseContext);
        ensureInitialized();
    }

    /**
     * Falls back to the loader that loaded this class when no application context has been stored.
     */
    private static ClassLoader resolveClassLoader() {
        return appContext == null ? ServiceLoaderRegistry.class.getClassLoader() : appContext.getClassLoader();
    }

    /**
     * With an empty impl, returns the registry's own inner map for key, not a copy; with a named
     * impl, returns a one-entry map or an empty map. Example: the CIPSBusinessCleaner key with
     * impl "aidata" gives one entry for AIDataStorageCleaner, impl "none" gives an empty map, and
     * a null impl gives both entries.
     */
    private static Map<String, String> lookupImpls(String key, String impl) {
        ensureInitialized();
        // serviceMeta cannot be null here because ensureInitialized substitutes an empty map.
        Map<String, String> target = serviceMeta.get(key);
        if (target == null || target.isEmpty()) {
            return Collections.emptyMap();
        }
        // TextUtils.isEmpty treats null and "" alike, so both select every implementation.
        if (TextUtils.isEmpty(impl)) {
            return target;
        }
        String className = target.get(impl);
        // A name mapped to a null or empty class name counts as unregistered.
        if (TextUtils.isEmpty(className)) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap(impl, className);
    }

    public static <T> List<T> getServices(Class<T> aClass, String impl) {
        // The cast to Object[] makes params itself null rather than a one-element array holding
        // null.
        return getServices(aClass, impl, (Object[]) null);
    }


    /**
     * Creates instances of the implementations registered for the given service class.
     *
     * @param aClass runtime class of service
     * @param impl   name of service implement
     * @param params params of construction method
     * @return list of service can be cast to aClass type
     */
    @Deprecated
    public static <T> List<T> getServices(Class<T> aClass, String impl, Object... params) {
        // A null class yields an immutable empty list instead of an exception.
        if (aClass == null) {
            return Collections.emptyList();
        }
        // The lookup key is the binary class name, which must match an outer key of serviceMeta
        // exactly.
        Map<String, String> packageMap = lookupImpls(aClass.getName(), impl);
        // No match returns before any class loader is resolved or instance attempted.
        if (packageMap.isEmpty()) {
            return Collections.emptyList();
        }
        // List order follows the HashMap iteration order of the implementation map, not
        // registration order. Unlike the empty lists returned above, this one is a mutable
        // ArrayList.
        List<T> list = new ArrayList<T>(packageMap.size());
        // Resolved on each call, so the currently stored appContext decides the loader.
        ClassLoader classLoader = resolveClassLoader();
        // Each entry yields its own instance even when class names repeat: for ActivityApi with no
        // impl, the four names all pointing at InputApi produce four separate objects.
        for (Map.Entry<String, String> entry : packageMap.entrySet()) {
            String className = entry.getValue();
            // Only reachable on whole-map lookups, since a named lookup already rejects empty
            // class names in lookupImpls.
            if (TextUtils.isEmpty(className)) {
                continue;
            }
            // The same params go to every implementation; a null result is treated as a failed
            // creation.
            Object service = InstanceFactory.newInstance(classLoader, className, params);
            if (service == null) {
                // A failed entry is reported and skipped, so the list can be shorter than
                // packageMap while the remaining entries are still created.
                reportError(new Exception("serviceloader fail to create instance for key=" + entry.getKey() + " className=" + className));
            } else {
                list.add((T) service);
            }
        }
        return list;
    }

    /**
     * Reads the listener into a local so the null check and the call use the same reference; with
     * no listener set, the error is dropped.
     */
    static void reportError(Throwable ex) {
        ErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(ex);
        }
    }

    /**
     * Called synchronously on whichever thread hit the failure, including the thread that
     * triggered initialization.
     */
    public interface ErrorListener {
        void onError(Throwable throwable);
    }

    /**
     * Each capacity is the entry count divided by HashMap's default load factor 0.75, plus one, so
     * no map resizes while being filled: 40 entries give 53 + 1 = 54, 60 give 80 + 1 = 81, 2 give
     * 3, 1 gives 2, and the 23 outer keys give 31.
     */
    private static void registerMeta() {
        serviceMeta = new HashMap<String, Map<String, String>>(31);

        // The variable map is reused throughout; each block assigns a fresh HashMap before filling
        // it, so inner maps already stored in serviceMeta are left unchanged.
        Map<String, String> map = new HashMap<String, String>(54);

        map.put("MRN.callNativeModules", "com.meituan.android.mrn.knb.CallNativeModuleJsHandler");
        map.put("MRN.closePage", "com.meituan.android.mrn.module.jshandler.pageRouter.PageCloseJsHandler");
        map.put("MRN.currentSNTPTimeInterval", "com.meituan.android.mrn.module.jshandler.SNTPTimeJsHandler");
        map.put("MRN.getABStrategy", "com.meituan.android.mrn.module.jshandler.ABTestStrategyJsHandler");
        map.put("MRN.getBundleInfo", "com.meituan.android.mrn.module.jshandler.MRNInfoJsHandler");
        map.put("MRN.listContainers", "com.meituan.android.mrn.module.jshandler.pageRouter.ListContainersHandler");
        map.put("MRN.lxTrack", "com.meituan.android.mrn.module.jshandler.StatisticsJsHandler");
        map.put("MRN.mapi", "com.meituan.android.mrn.module.jshandler.MapiRequestJsHandler");
        map.put("MRN.openPage", "com.meituan.android.mrn.module.jshandler.pageRouter.OpenUrlWithResultCustomHandler");
        map.put("MRN.preLoadByPageURL", "com.meituan.android.mrn.module.jshandler.MRNDeepPreLoadJsHandler");
        map.put("MRN.registerHorn", "com.meituan.android.mrn.module.jshandler.RegisterHornJsHandler");
        map.put("MRN.request", "com.meituan.android.mrn.module.jshandler.RequestJSHandler");
        map.put("MRN.switchPage", "com.meituan.android.mrn.module.jshandler.pageRouter.SwitchPageJsHandler");
        map.put("getAccessibilityStatus", "com.dianping.titans.js.jshandler.GetAccessibilityStatusJsHandler");
        map.put("getOfflineBundle", "com.dianping.titans.offline.bridge.GetOfflineBundleJsHandler");
        map.put("location.getLocationFingerprint", "com.meituan.android.common.locate.util.LocationFingerprintJsHandler");
        map.put("location.getLocationFingerprintWithGzip", "com.meituan.android.common.locate.util.LocationFingerprintWithGzipJsHandler");
        map.put("meituan.changeUserWithDeleUser", "com.meituan.passport.changeuser.DeleteUserJSHandler");
        map.put("meituan.changeUserWithGetList", "com.meituan.passport.changeuser.GetUserListJSHandler");
        map.put("meituan.changeUserWithLogin", "com.meituan.passport.changeuser.UserLoginJSHandler");
        map.put("meituan.getUIConfig", "com.meituan.passport.jsbridge.UIConfigJSHandler");
        map.put("meituan.otherLoginType", "com.meituan.passport.otherlogintype.OtherTypeLoginJsHandler");
        map.put("meituan.updateUserInfo", "com.meituan.passport.jsbridge.UpdateUserInfo");
        map.put("meituan.uploadPortrait", "com.meituan.passport.jsbridge.uploadportrait.UploadPortraitJSHandler");
        map.put("mlive.liveNetFlowInfoReport", "com.sankuai.meituan.mtlive.core.jsbrige.LiveNetFlowInfoJsHandler");
        map.put("paas.downloadFile", "com.sankuai.ng.kmp.mrn.bridge.common.common.DownloadFileJSHandler");
        map.put("paas.getMediaFrame", "com.sankuai.ng.kmp.mrn.bridge.common.common.GetMediaFrameJSHandler");
        map.put("privacy.getHistories", "com.meituan.android.privacy.histories.PrivacyHistoriesJsHandler");
        map.put("speechAsr.endRecognize", "com.meituan.ai.speech.sdk.knb.JsStopRecogHandler");
        map.put("speechAsr.getSpeechSDKInfo", "com.meituan.ai.speech.sdk.knb.JsSDKInfoHandler");
        map.put("speechAsr.init", "com.meituan.ai.speech.sdk.knb.JsInitSpeechRecognizerHandler");
        map.put("speechAsr.startRecognize", "com.meituan.ai.speech.sdk.knb.JsStartRecogHandler");
        map.put("unregisterServiceWorker", "com.dianping.titans.offline.bridge.UnregisterServiceWorkerJsHandler");
        map.put("uuid.getoaid", "com.meituan.android.common.unionid.oneid.OaidJsHandler");
        map.put("yoda.getSensorData", "com.meituan.android.yoda.bridge.knb.GetSensorDataJsHandler");
        map.put("yoda.resizeDialogVerifySize", "com.meituan.android.yoda.bridge.knb.PopWindowResizeJsHandler");
        map.put("yoda.startPickSensorData", "com.meituan.android.yoda.bridge.knb.StartPickSensorDataJsHandler");
        map.put("yoda.stopPickSensorData", "com.meituan.android.yoda.bridge.knb.StopPickSensorDataJsHandler");
        map.put("yoda.useMobileNetRequest", "com.meituan.android.yoda.bridge.knb.UseMobileNetRequestJsHandler");
        map.put("yoda.yodaInfo", "com.meituan.android.yoda.bridge.knb.YodaInfoJsHandler");

        serviceMeta.put("com.dianping.titans.js.jshandler.BaseJsHandler", map);


        // Reassigning map to a new instance is required; putting into the previous map would add
        // these entries under the BaseJsHandler key as well.
        map = new HashMap<String, String>(3);

        map.put("aidata", "com.meituan.android.common.aidata.data.AIDataStorageCleaner");
        map.put("container", "com.meituan.android.mrn.monitor.MRNCIPSBusinessCleaner");

        serviceMeta.put("com.meituan.android.cipstorage.CIPSBusinessCleaner", map);


        map = new HashMap<String, String>(2);

        map.put("light_blue", "com.meituan.android.common.aidata.lightblue.LightBlueImpl");

        serviceMeta.put("com.meituan.android.common.aidata.lightblue.ILightBlue", map);


        map = new HashMap<String, String>(2);

        map.put("ffp", "com.meituan.android.common.weaver.impl.utils.FFPTopPageImpl");

        serviceMeta.put("com.meituan.android.common.weaver.interfaces.ffp.IFFPTopPage", map);


        map = new HashMap<String, String>(3);

        map.put("mrn-msi-sdk", "com.sankuai.ng.kmp.mrn.bridge.nativemodule.MRNMsiPackageBuilder");
        map.put("rn_rms_ng-mrn-boss", "com.sankuai.ngboss.app.mrn.MEPPackageInterface");

        serviceMeta.put("com.meituan.android.mrn.IMRNPackageBuilder", map);


        map = new HashMap<String, String>(2);

        map.put("mrn.babel.report", "com.meituan.android.mrn.services.MrnBabelReportService");

        serviceMeta.put("com.meituan.android.mrn.base.service.IMrnService", map);


        map = new HashMap<String, String>(3);

        map.put("mrn_page_view_knb_provider", "com.meituan.android.mrn.knb.KNBPageViewProvider");
        map.put("mrn_page_view_mrn_provider", "com.meituan.android.mrn.component.MRNPageViewProvider");

        serviceMeta.put("com.meituan.android.mrn.component.pageview.IMRNPageViewProvider", map);


        map = new HashMap<String, String>(2);

        map.put("rnstastics", "com.meituan.android.common.mrn.analytics.library.RNStasticsConfigProvider");

        serviceMeta.put("com.meituan.android.mrn.config.IMRNConfigProvider", map);


        // Four implementation names share one class; lookupImpls keeps them apart because
        // implementation names, not class names, are the inner keys.
        map = new HashMap<String, String>(6);

        map.put("hideKeyboard", "com.meituan.mmp.lib.api.input.InputApi");
        map.put("insertInput", "com.meituan.mmp.lib.api.input.InputApi");
        map.put("removeInput", "com.meituan.mmp.lib.api.input.InputApi");
        map.put("updateInput", "com.meituan.mmp.lib.api.input.InputApi");

        serviceMeta.put("com.meituan.mmp.lib.api.ActivityApi", map);


        map = new HashMap<String, String>(2);

        map.put("getAccountInfoSync", "com.meituan.mmp.lib.api.info.AppInfoModule");

        serviceMeta.put("com.meituan.mmp.lib.api.ServiceApi", map);


        map = new HashMap<String, String>(2);

        map.put("mmp_location_loader_creator", "com.meituan.mmp.lib.api.location.MMPLocationLoader");

        serviceMeta.put("com.meituan.mmp.lib.api.location.MMPLocationLoaderCreator", map);


        map = new HashMap<String, String>(2);

        map.put("mmp_x5_provider", "com.meituan.mmp.lib.web.X5Provider");

        serviceMeta.put("com.meituan.mmp.lib.web.IX5Provider", map);


        // Largest group, with 60 entries and therefore capacity 81.
        map = new HashMap<String, String>(81);

        map.put("FileSystemManager", "com.meituan.msi.api.file.FileApi");
        map.put("Record", "com.meituan.msi.api.record.RecordApi");
        map.put("accelerometer", "com.meituan.msi.api.accelerometer.AccelerometerApi");
        map.put("accessibility", "com.meituan.msi.api.accessibility.AccessibilityApi");
        map.put("actionsheet", "com.meituan.msi.api.dialog.ActionSheetApi");
        map.put("addPhoneContact", "com.meituan.msi.api.contact.AddPhoneContactApi");
        map.put("address", "com.meituan.msi.api.address.ChooseAddress");
        map.put("alita", "com.meituan.msi.api.Alita.AlitaApi");
        map.put("audio", "com.meituan.msi.api.audio.AudioApi");
        map.put("authorize", "com.meituan.msi.api.authorize.AuthorizeApi");
        map.put("batterOptimizations", "com.meituan.msi.api.batteryinfo.BatteryOptimizationsApi");
        map.put("batteryinfo", "com.meituan.msi.api.batteryinfo.GetBatteryInfoApi");
        map.put("calendar", "com.meituan.msi.api.calendar.CalendarApi");
        map.put("canIUse", "com.meituan.msi.api.caniuse.CanIUseApi");
        map.put("captureScreen", "com.meituan.msi.api.capturescreen.CaptureScreenApi");
        map.put("chooseContact", "com.meituan.msi.api.contact.ChooseContactApi");
        map.put("clipboard", "com.meituan.msi.api.clipboard.ClipboardApi");
        map.put("compass", "com.meituan.msi.api.compass.CompassApi");
        map.put("component_canvas", "com.meituan.msi.api.component.canvas.MsiCanvasViewApi");
        map.put("customSampling", "com.meituan.msi.api.report.CustomSamplingApi");
        map.put("devicemotion", "com.meituan.msi.api.devicemotion.DeviceMotionApi");
        map.put("download_new", "com.sankuai.meituan.kernel.net.msi.DownloadApi");
        map.put("fingerprintData", "com.meituan.msi.api.fingerprint.DeviceFingerprintDataApi");
        map.put("gyroscope", "com.meituan.msi.api.gyroscope.GyroscopeApi");
        map.put("image", "com.meituan.msi.api.image.ImageApi");
        map.put("jumptolink", "com.meituan.msi.api.router.JumpToLink");
        map.put("location", "com.meituan.msi.api.location.LocationApi");
        map.put("logan", "com.meituan.msi.api.Logan.LoganAPI");
        map.put("media", "com.meituan.msi.api.video.MediaAPI");
        map.put("mmpRouteMapping", "com.meituan.mmp.lib.config.RouteMappingModule");
        map.put("modal", "com.meituan.msi.api.dialog.ModalApi");
        map.put("mrn_msi_preDownload", "com.meituan.android.mrn.module.msi.api.predownload.MSIPreDownloadApi");
        map.put("msi_component_input", "com.meituan.msi.api.component.input.InputApi");
        map.put("msi_component_textArea", "com.meituan.msi.api.component.textaera.TextAreaApi");
        map.put("msi_picker", "com.meituan.msi.api.component.picker.PickerApi");
        map.put("msi_process", "com.meituan.msi.api.process.ProcessApi");
        map.put("msi_publish_sub_event", "com.meituan.msi.api.event.PublishSubApi");
        map.put("network", "com.meituan.msi.api.network.NetworkTypeApi");
        map.put("network.ip", "com.meituan.msi.api.network.GetLocalIPAddressAPI");
        map.put("network.status", "com.meituan.msi.api.network.GetNetworkStatusAPI");
        map.put("openwxminiprogram", "com.meituan.msi.api.router.OpenWxMiniProgram");
        map.put("phoneCall", "com.meituan.msi.api.phonecall.MakePhoneCallApi");
        map.put("report", "com.meituan.msi.api.report.ReportApi");
        map.put("reportMsi", "com.meituan.msi.api.report.ReportMSIMetricsApi");
        map.put("request_new", "com.sankuai.meituan.kernel.net.msi.RequestApi");
        map.put("schema", "com.meituan.msi.api.schema.OpenLinkApi");
        map.put("screen", "com.meituan.msi.api.screen.ScreenApi");
        map.put("setting", "com.meituan.msi.api.setting.SettingApi");
        map.put("sharedStorage", "com.meituan.msi.api.sharedstorage.SharedStorageApi");
        map.put("statusBar", "com.meituan.msi.api.systemui.statusbar.StatusBarApi");
        map.put("storage", "com.meituan.msi.api.storage.StorageApi");
        map.put("systemInfo", "com.meituan.msi.api.systeminfo.SystemInfoApi");
        map.put("tabbar", "com.meituan.mmp.lib.msi.tabbar.TabBarApi");
        map.put("time", "com.meituan.msi.api.time.TimeApi");
        map.put("toast", "com.meituan.msi.api.toast.ToastApi");
        map.put("upload_new", "com.sankuai.meituan.kernel.net.msi.UploadApi");
        map.put("vibrate", "com.meituan.msi.api.vibrate.VibrateApi");
        map.put("video", "com.meituan.msi.api.video.VideoApi");
        map.put("webSocket_new", "com.sankuai.meituan.kernel.net.msi.WebSocketApi");
        map.put("wifi", "com.meituan.msi.api.wifi.WifiApi");

        serviceMeta.put("com.meituan.msi.api.IMsiApi", map);


        // Three entries give a capacity of 4 + 1 = 5.
        map = new HashMap<String, String>(5);

        map.put("MSICanvas", "com.meituan.msi.api.component.canvas.MsiNativeCanvas");
        map.put("MSIInput", "com.meituan.msi.api.component.input.Input");
        map.put("MSITextArea", "com.meituan.msi.api.component.textaera.TextArea");

        serviceMeta.put("com.meituan.msi.component.IMsiComponent", map);


        map = new HashMap<String, String>(2);

        map.put("mmp_msi_dynamic_config", "com.meituan.mmp.lib.msi.MMPDynamicConfig");

        serviceMeta.put("com.meituan.msi.context.IContainerDynamicConfig", map);


        map = new HashMap<String, String>(3);

        map.put("onScreenCapture", "com.meituan.msi.module.OnScreenCaptureEvent");
        map.put("onWindowChanged", "com.meituan.msi.module.OnWindowInfoChangedEvent");

        serviceMeta.put("com.meituan.msi.module.ApiModule", map);


        map = new HashMap<String, String>(2);

        map.put("passport.check.logout.service", "com.meituan.passport.moduleinterface.CheckLogoutServiceProviderImpl");

        serviceMeta.put("com.meituan.passport.api.CheckLogoutServiceProvider", map);


        map = new HashMap<String, String>(2);

        map.put("passport.status.debug", "com.meituan.passport.moduleinterface.PassportProviderImpl");

        serviceMeta.put("com.meituan.passport.api.IPassportProvider", map);


        map = new HashMap<String, String>(2);

        map.put("passport.exchange.report", "com.meituan.passport.moduleinterface.ReportExChangeLoginImpl");

        serviceMeta.put("com.meituan.passport.api.ReportExChangeLoginProvider", map);


        map = new HashMap<String, String>(3);

        map.put("mrn", "com.meituan.android.mrn.update.MRNPreDownload");
        map.put("titansx", "com.dianping.titans.offline.predownload.OfflinePreDownload");

        serviceMeta.put("com.sankuai.meituan.ipredownload.IPreDownload", map);


        map = new HashMap<String, String>(2);

        map.put("kernel", "com.sankuai.meituan.kernel.net.impl.INetFactoryImpl");

        serviceMeta.put("com.sankuai.meituan.kernel.net.INetFactory", map);


        map = new HashMap<String, String>(2);

        map.put("skyeye", "com.sankuai.meituan.skyeye.library.core.SkyeyeMonitorImpl");

        serviceMeta.put("com.sankuai.meituan.skyeye.library.core.ISkyeyeMonitor", map);


        map = new HashMap<String, String>(2);

        map.put("knb-web-bridge-delegate", "com.dianping.titans.js.jshandler.DelegateHandlerFactory");

        serviceMeta.put("com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate", map);

    }

    /**
     * Keys are implementation class names that also appear as values in registerMeta, for
     * LightBlueImpl and INetFactoryImpl; every value is Void.class. Runs only after registerMeta
     * succeeds, because both are called in sequence inside one try block.
     */
    private static void registerPlaceholders() {
        // Capacity 3 for two entries, by the same rule as in registerMeta.
        serviceStubs = new HashMap<String, Object>(3);

        serviceStubs.put("com.meituan.android.common.aidata.lightblue.LightBlueImpl", Void.class);
        serviceStubs.put("com.sankuai.meituan.kernel.net.impl.INetFactoryImpl", Void.class);

    }

}
