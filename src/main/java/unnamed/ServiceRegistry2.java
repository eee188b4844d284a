/*
 * Keeps a fixed table that maps interface class names to maps of implementation key to
 * implementation class name, and builds instances of the named classes on request. The table is
 * built once, in static state: ensureInitialized fills serviceTable and markers under the class
 * lock, and if loading fails it puts empty maps in their place so readers never see null.
 * findEntries narrows one interface's map to a single key, or returns the whole map when no key is
 * given. createLoader wraps that result in a ClassLookup, while createServices and getServices
 * build the instances right away through InstanceFactory. The class loader is chosen on every
 * call: the stored application context's loader once setAppContext has kept one, otherwise the
 * registry's own. Failures go to an optional ErrorHandler and are not thrown.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps service interface class names to their implementation class names by key,
 * and creates instances of those implementations on demand.
 */
public class ServiceRegistry2 {

    /**
     * The outer key is the interface's binary name as Class.getName() returns it, and each inner
     * map goes from implementation key to class name. After ensureInitialized this field is never
     * null, because an empty map takes its place when loading fails.
     */
    private static volatile Map<String, Map<String, String>> serviceTable;
    /**
     * Set true only at the end of ensureInitialized, once both tables are non-null, and never
     * reset. Initialization therefore runs at most once per loaded class, even when it fails.
     */
    private static volatile boolean initialized;
    /**
     * Maps class names to marker values and is filled by loadClassMarkers. It is package-visible,
     * so other classes in this package can read it, and it becomes an empty map if loading fails
     * first.
     */
    volatile static Map<String, Object> markers;

    /**
     * Stays null until init receives a non-null handler. While it is null, reportError drops every
     * error without a trace.
     */
    private static ErrorHandler errorHandler;
    /**
     * Holds the application context derived from the one passed in, never the passed context
     * itself. Once it is set, its class loader is used to create instances.
     */
    private static Context appContext;

    /**
     * Synchronized on the class, so concurrent first callers wait until one thread has built both
     * tables. Every later call still takes the lock, only to find the flag already set.
     */
    private static synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        // Both loaders share one try block, so a Throwable from loadServiceMap means
        // loadClassMarkers never runs and markers later becomes empty.
        try {
            // Assigns serviceTable before filling it, so a failure partway through leaves a partly
            // filled table, and that table is kept.
            loadServiceMap();
            // Runs only after the service table has loaded without throwing.
            loadClassMarkers();
        } catch (Throwable e) {
            // The failure is reported, not rethrown. Callers then get empty lookups instead of an
            // exception, and any Error is swallowed the same way.
            reportError(new RuntimeException("ServiceLoader fail to load meta info.", e));
        }
        // This is null only when the loader threw before assigning the field. The empty maps put
        // in its place cannot be changed, so later reads need no null checks.
        if (serviceTable == null) {
            serviceTable = Collections.emptyMap();
        }
        if (markers == null) {
            markers = Collections.emptyMap();
        }
        // Set even after a failed load, so the next call does not retry the load.
        initialized = true;
    }

    /**
     * Returns null for a null interface and also when nothing matches, so callers must check for
     * null. Example: for the interface whose inner map holds only "ffp", a call with "ffp" gets a
     * one-entry map and a ClassLookup built over it with that key and the current loader. A call
     * with "other" gets null.
     */
    public static <T> ClassLookup<T> createLoader(Class<T> srv, String implKey) {
        if (srv == null) {
            return null;
        }
        // Class.getName returns the binary name, so a nested interface appears with '$' and must
        // be registered in that form.
        String className = srv.getName();
        // Triggers the one-time load if it has not happened yet.
        Map<String, String> map = findEntries(className, implKey);
        ClassLookup<T> lookup = null;
        // An empty map covers three cases: an unknown interface, an empty inner map and an
        // unmatched key. All three lead to the null return.
        if (!map.isEmpty()) {
            // The class loader is fixed here, when the ClassLookup is built. A context stored
            // later does not change this lookup.
            lookup = new ClassLookup<>(map, implKey, getClassLoader());
        }
        return lookup;
    }

    /**
     * Reads the shared table. A null or empty implKey selects every implementation of the
     * interface, and any other key selects at most one. Every miss returns an immutable empty map.
     * With no key, the table's own inner map is returned, not a copy.
     */
    private static Map<String, String> findEntries(String className, String implKey) {
        // Every lookup passes through here, so callers need not call init first.
        ensureInitialized();
        // The key must equal the registered interface name exactly. A subclass or a superinterface
        // of a registered type does not match.
        Map<String, String> result = serviceTable.get(className);
        if (result != null && !result.isEmpty()) {
            // TextUtils.isEmpty treats null and "" alike, so a call with "" lists all
            // implementations.
            if (!TextUtils.isEmpty(implKey)) {
                //有key则找key对应的实现类
                String classValue = result.get(implKey);
                // A key that is absent and a key mapped to an empty class name are both treated as
                // no match.
                if (TextUtils.isEmpty(classValue)) {
                    return Collections.emptyMap();
                } else {
                    // The result holds only the requested pair and cannot be changed, so the
                    // caller sees exactly one candidate.
                    return Collections.singletonMap(implKey, classValue);
                }
            } else { //无key则返回所有实现类
                return result;
            }
        }
        // Reached when the interface is not registered or its inner map is empty.
        return Collections.emptyMap();
    }

    /**
     * The handler is replaced only by a non-null value, so a later init(ctx, null) keeps the
     * earlier handler. The context is stored before loading. Loading does not use it, but creating
     * instances later does.
     */
    public static void init(Context context, ErrorHandler h) {
        if (h != null) {
            ServiceRegistry2.errorHandler = h;
        }
        setAppContext(context);
        // Makes loading happen now rather than on the first lookup. A second init call still
        // updates the handler and context but does not reload.
        ensureInitialized();
    }

    /**
     * Builds instances right away: one attempt for each matching entry, in the inner map's
     * iteration order, with the same params every time. Failed entries are reported and skipped,
     * so the list may be shorter than the number of matches, or empty, but it is never null.
     */
    @Deprecated
    public static <T> List<T> createServices(Class<T> srv, String implKey, Object... params) {
        // A null interface gives an empty list that cannot be changed, while a non-empty result is
        // a mutable ArrayList.
        if (srv == null) {
            return Collections.emptyList();
        }
        String className = srv.getName();
        Map<String, String> map = findEntries(className, implKey);
        // An unregistered interface or an unmatched key ends here, and no error is reported.
        if (map.isEmpty()) {
            return Collections.emptyList();
        }
        // The capacity is the number of matches, the most the list can hold.
        ArrayList<T> services = new ArrayList<>(map.size());
        // The loader is read once, so every instance built in this call comes from the same loader
        // even if setAppContext runs on another thread meanwhile.
        ClassLoader cl = getClassLoader();
        // Example: for the interface whose inner map lists four input keys under one class name, a
        // call with no key creates four separate instances of that class, one for each key.
        for (Map.Entry<String, String> e : map.entrySet()) {
            String classValue = e.getValue();
            // Skips blank class names. The keyed path already filters them out in findEntries, so
            // this check only matters when all entries are returned.
            if (TextUtils.isEmpty(classValue)) {
                continue;
            }
            // A null result counts as failure. The shown code does not tell apart a class it
            // cannot load from a constructor that fails.
            Object obj = InstanceFactory.newInstance(cl, classValue, params);
            if (obj == null) {
                // The message names both the key and the class, so the failed entry can be picked
                // out among several.
                reportError(new Exception("serviceloader fail to create instance for key=" + e.getKey() + " className=" + classValue));
                continue;
            }
            services.add((T) obj);
        }
        // The list holds only the instances that were built. The caller cannot tell which keys
        // failed, except through the ErrorHandler.
        return services;
    }

    /**
     * Package-visible, so other classes here can send errors to the same handler. With no handler
     * the error is dropped.
     */
    static void reportError(Throwable e) {
        // Reads the field once, so the null check and the call use the same handler even if init
        // replaces it in between.
        ErrorHandler handler = errorHandler;
        if (handler != null) {
            handler.onError(e);
        }
    }

    /**
     * Returns a two-level copy with new outer and inner HashMaps, so callers may change the result
     * without touching the registry. The class-name strings are shared. After a failed load the
     * result is an empty map.
     */
    public static Map<String, Map<String, String>> copyServiceMap() {
        // Loads the table first, so a copy taken before init still shows the full table.
        ensureInitialized();
        Map<String, Map<String, String>> result = new HashMap<>();

        if (serviceTable != null && !serviceTable.isEmpty()) {
            for (Map.Entry<String, Map<String, String>> e : serviceTable.entrySet()) {
                Map<String, String> v = new HashMap<>();
                // A null inner map is copied as an empty map, so every key in the result maps to a
                // non-null map.
                if (e.getValue() != null) {
                    v.putAll(e.getValue());
                }
                result.put(e.getKey(), v);
            }
        }
        return result;
    }


    /**
     * Ignores a null context, and also a context whose getApplicationContext returns null, keeping
     * any earlier value. Otherwise the application context replaces the stored one, so a passed
     * Activity is not kept.
     */
    public static void setAppContext(Context appContext) {
        if (appContext != null && (appContext.getApplicationContext() != null)) {
            ServiceRegistry2.appContext = appContext.getApplicationContext();
        }
    }

    /**
     * Chosen on every call. Before any context is stored, this is the loader that loaded the
     * registry class; after that, it is the application context's loader.
     */
    private static ClassLoader getClassLoader() {
        if (appContext == null) {
            return ServiceRegistry2.class.getClassLoader();
        } else {
            return appContext.getClassLoader();
        }
    }

    /**
     * Builds the table in code. Each block creates one inner map of key to implementation class
     * name and stores it under an interface's class name. Adding a key twice in one block would
     * overwrite the earlier class name, because put replaces the value. Keys match exactly,
     * including case and dots.
     */
    private static void loadServiceMap() {
        // Assigned before filling, so an exception midway leaves the entries added so far in place
        // after ensureInitialized.
        serviceTable = new HashMap<>(42);

        // Some keys here contain dots. A lookup treats the whole string as one key and does not
        // split it at the dot, so a caller must pass the full dotted name.
        Map<String, String> map0 = new HashMap<>(69);
        map0.put("MRN.callNativeModules", "com.meituan.android.mrn.knb.CallNativeModuleJsHandler");
        map0.put("MRN.closePage", "com.meituan.android.mrn.module.jshandler.pageRouter.PageCloseJsHandler");
        map0.put("MRN.currentSNTPTimeInterval", "com.meituan.android.mrn.module.jshandler.SNTPTimeJsHandler");
        map0.put("MRN.getABStrategy", "com.meituan.android.mrn.module.jshandler.ABTestStrategyJsHandler");
        map0.put("MRN.getBundleInfo", "com.meituan.android.mrn.module.jshandler.MRNInfoJsHandler");
        map0.put("MRN.listContainers", "com.meituan.android.mrn.module.jshandler.pageRouter.ListContainersHandler");
        map0.put("MRN.lxTrack", "com.meituan.android.mrn.module.jshandler.StatisticsJsHandler");
        map0.put("MRN.mapi", "com.meituan.android.mrn.module.jshandler.MapiRequestJsHandler");
        map0.put("MRN.openPage", "com.meituan.android.mrn.module.jshandler.pageRouter.OpenUrlWithResultCustomHandler");
        map0.put("MRN.preLoadByPageURL", "com.meituan.android.mrn.module.jshandler.MRNDeepPreLoadJsHandler");
        map0.put("MRN.registerHorn", "com.meituan.android.mrn.module.jshandler.RegisterHornJsHandler");
        map0.put("MRN.request", "com.meituan.android.mrn.module.jshandler.RequestJSHandler");
        map0.put("MRN.switchPage", "com.meituan.android.mrn.module.jshandler.pageRouter.SwitchPageJsHandler");
        map0.put("getAccessibilityStatus", "com.dianping.titans.js.jshandler.GetAccessibilityStatusJsHandler");
        map0.put("getOfflineBundle", "com.dianping.titans.offline.bridge.GetOfflineBundleJsHandler");
        map0.put("location.getLocationFingerprint", "com.meituan.android.common.locate.util.LocationFingerprintJsHandler");
        map0.put("location.getLocationFingerprintWithGzip", "com.meituan.android.common.locate.util.LocationFingerprintWithGzipJsHandler");
        map0.put("meituan.bindQQ", "com.meituan.passport.oauthlogin.jsbridge.QQBindJSHandler");
        map0.put("meituan.bindWechat", "com.meituan.passport.oauthlogin.jsbridge.WechatBindJSHandler");
        map0.put("meituan.changeUserWithDeleUser", "com.meituan.passport.changeuser.DeleteUserJSHandler");
        map0.put("meituan.changeUserWithGetList", "com.meituan.passport.changeuser.GetUserListJSHandler");
        map0.put("meituan.changeUserWithLogin", "com.meituan.passport.changeuser.UserLoginJSHandler");
        map0.put("meituan.getLoginAuthTicket", "com.meituan.passport.jsbridge.GetAuthTicketJSHandler");
        map0.put("meituan.getUIConfig", "com.meituan.passport.jsbridge.UIConfigJSHandler");
        map0.put("meituan.loginByWechat", "com.meituan.passport.oauthlogin.jsbridge.WechatLoginJSHandler");
        map0.put("meituan.otherLoginType", "com.meituan.passport.otherlogintype.OtherTypeLoginJsHandler");
        map0.put("meituan.showChinaOperatorLoginDialog", "com.meituan.passport.onekeylogin.jsbridge.ShowOperatorLoginDialog");
        map0.put("meituan.updateUserInfo", "com.meituan.passport.jsbridge.UpdateUserInfo");
        map0.put("meituan.uploadPortrait", "com.meituan.passport.jsbridge.uploadportrait.UploadPortraitJSHandler");
        map0.put("mlive.liveNetFlowInfoReport", "com.sankuai.meituan.mtlive.core.jsbrige.LiveNetFlowInfoJsHandler");
        map0.put("paas.addToDownloadCenter", "com.sankuai.ngboss.mainfeature.downloadcenter.JSHandler.DownloadJsHandler");
        map0.put("paas.compressVideo", "com.sankuai.ngboss.knb.JsHandler.VideoCompressJsHandler");
        map0.put("paas.deleteFile", "com.sankuai.ngboss.knb.JsHandler.DeleteFileJsHandler");
        map0.put("paas.downloadFile", "com.sankuai.ng.kmp.mrn.bridge.common.common.DownloadFileJSHandler");
        map0.put("paas.getMediaFrame", "com.sankuai.ng.kmp.mrn.bridge.common.common.GetMediaFrameJSHandler");
        map0.put("paas.openDownloadCenter", "com.sankuai.ngboss.mainfeature.downloadcenter.JSHandler.OpenDownloadCenterJsHandler");
        map0.put("paas.speech", "com.sankuai.ngboss.app.mrn.SpeechJsHandler");
        map0.put("privacy.getHistories", "com.meituan.android.privacy.histories.PrivacyHistoriesJsHandler");
        map0.put("serviceEntry", "com.sankuai.ngboss.mainfeature.base.smartsupport.JSHandler.ServiceEntryJSHandler");
        map0.put("speechAsr.endRecognize", "com.meituan.ai.speech.sdk.knb.JsStopRecogHandler");
        map0.put("speechAsr.getSpeechSDKInfo", "com.meituan.ai.speech.sdk.knb.JsSDKInfoHandler");
        map0.put("speechAsr.init", "com.meituan.ai.speech.sdk.knb.JsInitSpeechRecognizerHandler");
        map0.put("speechAsr.startRecognize", "com.meituan.ai.speech.sdk.knb.JsStartRecogHandler");
        map0.put("unregisterServiceWorker", "com.dianping.titans.offline.bridge.UnregisterServiceWorkerJsHandler");
        map0.put("uuid.getoaid", "com.meituan.android.common.unionid.oneid.OaidJsHandler");
        map0.put("yoda.getSensorData", "com.meituan.android.yoda.bridge.knb.GetSensorDataJsHandler");
        map0.put("yoda.resizeDialogVerifySize", "com.meituan.android.yoda.bridge.knb.PopWindowResizeJsHandler");
        map0.put("yoda.startPickSensorData", "com.meituan.android.yoda.bridge.knb.StartPickSensorDataJsHandler");
        map0.put("yoda.stopPickSensorData", "com.meituan.android.yoda.bridge.knb.StopPickSensorDataJsHandler");
        map0.put("yoda.useMobileNetRequest", "com.meituan.android.yoda.bridge.knb.UseMobileNetRequestJsHandler");
        map0.put("yoda.yodaInfo", "com.meituan.android.yoda.bridge.knb.YodaInfoJsHandler");
        // findEntries finds this inner map only when the caller's Class.getName() equals this
        // string exactly.
        serviceTable.put("com.dianping.titans.js.jshandler.BaseJsHandler", map0);

        // Holds two keyed implementations. A call with no key creates instances of both, and a
        // call with one key creates only that one.
        Map<String, String> map1 = new HashMap<>(3);
        map1.put("aidata", "com.meituan.android.common.aidata.data.AIDataStorageCleaner");
        map1.put("container", "com.meituan.android.mrn.monitor.MRNCIPSBusinessCleaner");
        serviceTable.put("com.meituan.android.cipstorage.CIPSBusinessCleaner", map1);

        Map<String, String> map2 = new HashMap<>(2);
        map2.put("light_blue", "com.meituan.android.common.aidata.lightblue.LightBlueImpl");
        serviceTable.put("com.meituan.android.common.aidata.lightblue.ILightBlue", map2);

        Map<String, String> map3 = new HashMap<>(2);
        map3.put("ffp", "com.meituan.android.common.weaver.impl.utils.FFPTopPageImpl");
        serviceTable.put("com.meituan.android.common.weaver.interfaces.ffp.IFFPTopPage", map3);

        Map<String, String> map4 = new HashMap<>(3);
        map4.put("mrn-msi-sdk", "com.sankuai.ng.kmp.mrn.bridge.nativemodule.MRNMsiPackageBuilder");
        map4.put("rn_rms_ng-mrn-boss", "com.sankuai.ngboss.app.mrn.MEPPackageInterface");
        serviceTable.put("com.meituan.android.mrn.IMRNPackageBuilder", map4);

        Map<String, String> map5 = new HashMap<>(2);
        map5.put("mrn.babel.report", "com.meituan.android.mrn.services.MrnBabelReportService");
        serviceTable.put("com.meituan.android.mrn.base.service.IMrnService", map5);

        Map<String, String> map6 = new HashMap<>(3);
        map6.put("mrn_page_view_knb_provider", "com.meituan.android.mrn.knb.KNBPageViewProvider");
        map6.put("mrn_page_view_mrn_provider", "com.meituan.android.mrn.component.MRNPageViewProvider");
        serviceTable.put("com.meituan.android.mrn.component.pageview.IMRNPageViewProvider", map6);

        Map<String, String> map7 = new HashMap<>(2);
        map7.put("rnstastics", "com.meituan.android.common.mrn.analytics.library.RNStasticsConfigProvider");
        serviceTable.put("com.meituan.android.mrn.config.IMRNConfigProvider", map7);

        Map<String, String> map8 = new HashMap<>(2);
        map8.put("bossNetworkDowngradingInterceptor", "com.sankuai.ng.rms.boss.home.kmp.networkDowngrading.RmsMRNNetworkInterceptors");
        serviceTable.put("com.meituan.android.mrn.network.IMRNRequestModuleInterceptors", map8);

        // Four keys here name the same class, so a call with no key builds it four times. A keyed
        // call builds it once.
        Map<String, String> map9 = new HashMap<>(6);
        map9.put("hideKeyboard", "com.meituan.mmp.lib.api.input.InputApi");
        map9.put("insertInput", "com.meituan.mmp.lib.api.input.InputApi");
        map9.put("removeInput", "com.meituan.mmp.lib.api.input.InputApi");
        map9.put("updateInput", "com.meituan.mmp.lib.api.input.InputApi");
        serviceTable.put("com.meituan.mmp.lib.api.ActivityApi", map9);

        Map<String, String> map10 = new HashMap<>(2);
        map10.put("getAccountInfoSync", "com.meituan.mmp.lib.api.info.AppInfoModule");
        serviceTable.put("com.meituan.mmp.lib.api.ServiceApi", map10);

        Map<String, String> map11 = new HashMap<>(2);
        map11.put("mmp_location_loader_creator", "com.meituan.mmp.lib.api.location.MMPLocationLoader");
        serviceTable.put("com.meituan.mmp.lib.api.location.MMPLocationLoaderCreator", map11);

        Map<String, String> map12 = new HashMap<>(2);
        map12.put("mmp_x5_provider", "com.meituan.mmp.lib.web.X5Provider");
        serviceTable.put("com.meituan.mmp.lib.web.IX5Provider", map12);

        // The largest inner map. A call to createServices with no key would try to create every
        // class listed here, one attempt for each key.
        Map<String, String> map13 = new HashMap<>(241);
        map13.put("AppAuthorizeSettingMsi", "com.meituan.msi.api.systeminfo.AppAuthorizeSetting");
        map13.put("CameraContext", "com.meituan.msi.api.component.camera.CameraApi");
        map13.put("CipherApi", "com.meituan.msi.api.cipher.CipherApi");
        map13.put("FileHashMsiDefault", "com.meituan.msi.api.file.FileHash");
        map13.put("FileSystemManager", "com.meituan.msi.api.file.FileApi");
        map13.put("IClearAppAllStorage", "com.meituan.msi.addapter.storage.IClearAppAllStorage");
        map13.put("IGetDiskInfo", "com.meituan.msi.api.diskinfo.IGetDiskInfo");
        map13.put("IJumpToLauncher", "com.meituan.msi.api.jumptolauncher.IJumpToLauncher");
        map13.put("IMSIFingerprintInterface", "com.meituan.msi.addapter.fingerprint.IMSIFingerprint");
        map13.put("IMSIModal", "com.meituan.msi.api.dialog.IModalApi");
        map13.put("IMsiABTestInterface", "com.meituan.msi.api.abtest.IMsiABTest");
        map13.put("IMsiAddressInfoInterface", "com.meituan.msi.addapter.cityinfo.IMsiAddressInfo");
        map13.put("IMsiCheckHostInterface", "com.meituan.msi.addapter.update.IMsiCheckHost");
        map13.put("IMsiChooseAddressInterface", "com.meituan.msi.api.address.IMsiChooseAddress");
        map13.put("IMsiChooseInvoiceTitleInterface", "com.meituan.msi.addapter.invoicetitle.IMsiChooseInvoiceTitle");
        map13.put("IMsiGetCityInfoInterface", "com.meituan.msi.addapter.cityinfo.IMsiGetCityInfo");
        map13.put("IMsiGetCityInfoSyncInterface", "com.meituan.msi.addapter.cityinfo.IMsiGetCityInfoSync");
        map13.put("IMsiGetSelectedCityInfoInterface", "com.meituan.msi.addapter.cityinfo.IMsiGetSelectedCityInfo");
        map13.put("IMsiGetWXAuthInfoInterface", "com.sankuai.ngboss.mainfeature.msi.wxbind.WXBindBridgeMsi");
        map13.put("IMsiJumptolinkInterface", "com.meituan.msi.api.router.IJumpToLink");
        map13.put("IMsiLocationApiInterface", "com.meituan.msi.api.location.IMsiLocationApi");
        map13.put("IMsiMtLoginInterface", "com.meituan.msi.adapter.mtlogin.IMsiMtLogin");
        map13.put("IMsiOpenLinkApi", "com.meituan.msi.api.schema.IOpenLinkApi");
        map13.put("IMsiOpenLocationInterface", "com.meituan.msi.addapter.location.IMsiOpenLocation");
        map13.put("IMsiOpenPOILocationInterface", "com.meituan.msi.addapter.poilocation.IMsiOpenPOILocation");
        map13.put("IMsiScanCode", "com.meituan.msi.api.scancode.IMsiScanCode");
        map13.put("IMsiScanImage", "com.meituan.msi.api.scanimage.IMsiScanImage");
        map13.put("IMsiStartLocationUpdateInterface", "com.meituan.msi.api.location.IMsiStartLocationUpdate");
        map13.put("IMsiUpdateHostInterface", "com.meituan.msi.addapter.update.IMsiUpdateHost");
        map13.put("IShare", "com.meituan.msi.addapter.share.IShare");
        map13.put("MSIIAddPrintJob", "com.meituan.msi.api.print.job.IAddPrintJob");
        map13.put("MSIICreatePrinter", "com.meituan.msi.api.print.printer.ICreatePrinter");
        map13.put("MSIIDeletePrinter", "com.meituan.msi.api.print.printer.IDeletePrinter");
        map13.put("MSIIGetPrintJobStatus", "com.meituan.msi.api.print.job.IGetPrintJobStatus");
        map13.put("MSIIGetPrinterInfo", "com.meituan.msi.api.print.printer.IGetPrinterInfo");
        map13.put("MSIIGetPrinterStatus", "com.meituan.msi.api.print.status.IGetPrinterStatus");
        map13.put("MSIIPrintJobDispatcher", "com.meituan.msi.api.print.job.IPrintJobDispatcher");
        map13.put("MSIIPrinterJobEvent", "com.meituan.msi.api.print.job.IPrinterJobEvent");
        map13.put("MSIIPrinterStatusDispatcher", "com.meituan.msi.api.print.status.IPrinterStatusDispatcher");
        map13.put("MSIIPrinterStatusEvent", "com.meituan.msi.api.print.status.IPrinterStatusEvent");
        map13.put("MSIISearchPrinter", "com.meituan.msi.api.print.printer.ISearchPrinter");
        map13.put("MSIIUpdatePrinter", "com.meituan.msi.api.print.printer.IUpdatePrinter");
        map13.put("MSIWebRenderCameraView", "com.meituan.msi.api.component.camera.WebRenderCameraView");
        map13.put("MsiPreloadBizApi", "com.meituan.msi.api.preload.PreloadBizApi");
        map13.put("MsiPrivateApi", "com.meituan.msi.api.msiprivate.MsiFeConfigApi");
        map13.put("PageResult", "com.meituan.msi.api.result.PageResultApi");
        map13.put("PathConvertApi", "com.meituan.msi.api.convert.PathConvertApi");
        map13.put("Record", "com.meituan.msi.api.record.RecordApi");
        map13.put("abTest", "com.meituan.msi.api.abtest.IABTest");
        map13.put("accelerometer", "com.meituan.msi.api.accelerometer.AccelerometerApi");
        map13.put("accessibility", "com.meituan.msi.api.accessibility.AccessibilityApi");
        map13.put("actionsheet", "com.meituan.msi.api.dialog.ActionSheetApi");
        map13.put("addPhoneContact", "com.meituan.msi.api.contact.AddPhoneContactApi");
        map13.put("addPinShortcutApi", "com.meituan.msi.api.shortcut.ShortcutApi");
        map13.put("address", "com.meituan.msi.api.address.ChooseAddress");
        map13.put("alita", "com.meituan.msi.api.Alita.AlitaApi");
        map13.put("audio", "com.meituan.msi.api.audio.AudioApi");
        map13.put("audioDevice", "com.meituan.msi.api.audio.AudioDeviceChangeApi");
        map13.put("authorize", "com.meituan.msi.api.authorize.AuthorizeApi");
        map13.put("batterOptimizations", "com.meituan.msi.api.batteryinfo.BatteryOptimizationsApi");
        map13.put("batteryinfo", "com.meituan.msi.api.batteryinfo.GetBatteryInfoApi");
        map13.put("blueTooth", "com.meituan.msi.blelib.bluetooth.BluetoothApi");
        map13.put("boss_ad_bridge", "com.sankuai.ngboss.mainfeature.msi.ad.AdBridgeMSIModule");
        map13.put("boss_exit_app_bridge", "com.sankuai.ngboss.mainfeature.msi.exitapp.ExitAppBridgeMSIModule");
        map13.put("boss_image_bridge", "com.sankuai.ngboss.mainfeature.msi.imagebridge.ImageBridgeMSIModule");
        map13.put("boss_share_image_workweixin_bridge", "com.sankuai.ngboss.mainfeature.msi.workweixin.ShareImageMSIModule");
        map13.put("calendar", "com.meituan.msi.api.calendar.CalendarApi");
        map13.put("canIUse", "com.meituan.msi.api.caniuse.CanIUseApi");
        map13.put("captureScreen", "com.meituan.msi.api.capturescreen.CaptureScreenApi");
        map13.put("chooseContact", "com.meituan.msi.api.contact.ChooseContactApi");
        map13.put("chooseLocation_default_impl", "com.meituan.msi.api.location.ChooseLocationApi");
        map13.put("cityinfo", "com.meituan.msi.cityinfo.GetSelectedCityInfo");
        map13.put("clipboard", "com.meituan.msi.api.clipboard.ClipboardApi");
        map13.put("compass", "com.meituan.msi.api.compass.CompassApi");
        map13.put("component_canvas", "com.meituan.msi.api.component.canvas.MsiCanvasViewApi");
        map13.put("customSampling", "com.meituan.msi.api.report.CustomSamplingApi");
        map13.put("devicemotion", "com.meituan.msi.api.devicemotion.DeviceMotionApi");
        map13.put("download_new", "com.sankuai.meituan.kernel.net.msi.DownloadApi");
        map13.put("fingerprintData", "com.meituan.msi.api.fingerprint.DeviceFingerprintDataApi");
        map13.put("gyroscope", "com.meituan.msi.api.gyroscope.GyroscopeApi");
        map13.put("headSet", "com.meituan.msi.api.audio.HeadsetApi");
        map13.put("hornApi", "com.meituan.msi.api.horn.HornApi");
        map13.put("image", "com.meituan.msi.api.image.ImageApi");
        map13.put("invoicetitle", "com.meituan.msi.addapter.invoicetitle.IchooseInvoiceTitle");
        map13.put("isAppsInstalled", "com.meituan.msi.api.appsinstalled.IsAppsInstalledApi");
        map13.put("jumptolink", "com.meituan.msi.api.router.JumpToLink");
        map13.put("loadFontFace", "com.meituan.msi.api.font.FontApi");
        map13.put("location", "com.meituan.msi.api.location.LocationApi");
        map13.put("logan", "com.meituan.msi.api.Logan.LoganAPI");
        map13.put("lx", "com.meituan.lx.MsiLx");
        map13.put("media", "com.meituan.msi.api.video.MediaAPI");
        map13.put("mmpRouteMapping", "com.meituan.mmp.lib.config.RouteMappingModule");
        map13.put("modal", "com.meituan.msi.api.dialog.ModalApi");
        map13.put("mrn_msi_MRNInfo", "com.meituan.android.mrn.msi.api.env.MRNInfoApi");
        map13.put("mrn_msi_MRNView", "com.meituan.android.mrn.msi.api.view.MRNViewApi");
        map13.put("mrn_msi_pageRouter", "com.meituan.android.mrn.msi.api.router.PageRouterApi");
        map13.put("mrn_msi_preDownload", "com.meituan.android.mrn.module.msi.api.predownload.MSIPreDownloadApi");
        map13.put("mrn_msi_preload", "com.meituan.android.mrn.msi.api.preload.PreloadApi");
        map13.put("msi-keyboard", "com.meituan.msi.api.keyboard.KeyboardApi");
        map13.put("msiSendSMS", "com.meituan.msi.api.sendmessage.SendSMSApi");
        map13.put("msi_AppStatusApi", "com.meituan.msi.api.appstatus.AppStatusApi");
        map13.put("msi_IChooseLocation", "com.meituan.msi.addapter.location.IChooseLocation");
        map13.put("msi_IGetCityById", "com.meituan.msi.addapter.city.IGetCityById");
        map13.put("msi_IGetCityByIdSync", "com.meituan.msi.addapter.city.IGetCityByIdSync");
        map13.put("msi_IPickCity", "com.meituan.msi.addapter.pickcity.IPickCity");
        map13.put("msi_component_camera_api", "com.meituan.msi.api.component.camera.CameraApi");
        map13.put("msi_component_input", "com.meituan.msi.api.component.input.InputApi");
        map13.put("msi_component_textArea", "com.meituan.msi.api.component.textaera.TextAreaApi");
        map13.put("msi_cropImage", "com.meituan.msi.api.cropimage.ICropImage");
        map13.put("msi_getCityById_mt", "com.meituan.msi.cityinfo.GetCityByIdApi");
        map13.put("msi_impl_default_swimlane_get_swimlane", "com.meituan.msi.api.impl.swimlane.GetSwimlaneApi");
        map13.put("msi_interface_account_get_current_account_type", "com.meituan.msi.api.account.IGetCurrentAccountTypeApi");
        map13.put("msi_interface_business_account_biz_check_session", "com.meituan.msi.api.bizaccount.IBizCheckSessionApi");
        map13.put("msi_interface_business_account_biz_login", "com.meituan.msi.api.bizaccount.IBizLoginApi");
        map13.put("msi_interface_business_account_biz_logout", "com.meituan.msi.api.bizaccount.IBizLogoutApi");
        map13.put("msi_interface_business_account_get_biz_user_info", "com.meituan.msi.api.bizaccount.IGetBizUserInfoApi");
        map13.put("msi_interface_common_toast_api", "com.meituan.msi.api.toast.IToastApi");
        map13.put("msi_interface_sso_get_sso_account_list", "com.meituan.msi.api.sso.IGetSsoAccountListApi");
        map13.put("msi_interface_sso_get_sso_user_info", "com.meituan.msi.api.sso.IGetSsoUserInfoApi");
        map13.put("msi_interface_sso_refresh_sso_id", "com.meituan.msi.api.sso.IRefreshSsoIdApi");
        map13.put("msi_interface_sso_sso_login", "com.meituan.msi.api.sso.ISsoLoginApi");
        map13.put("msi_interface_sso_sso_logout", "com.meituan.msi.api.sso.ISsoLogoutApi");
        map13.put("msi_interface_sso_switch_sso_account", "com.meituan.msi.api.sso.ISwitchSsoAccountApi");
        map13.put("msi_interface_swimlane_get_swimlane", "com.meituan.msi.api.swimlane.IGetSwimlaneApi");
        map13.put("msi_pickCity_mt", "com.meituan.msi.pickcity.PickCityApi");
        map13.put("msi_picker", "com.meituan.msi.api.component.picker.PickerApi");
        map13.put("msi_process", "com.meituan.msi.api.process.ProcessApi");
        map13.put("msi_publish_sub_event", "com.meituan.msi.api.event.PublishSubApi");
        map13.put("msi_step", "com.meituan.android.msi.step.StepApi");
        map13.put("mtGetLocationFingerprint", "com.meituan.msi.location.api.LocationFingerprintApi");
        map13.put("mt_check_host", "com.meituan.msi.addapter.update.ICheckHost");
        map13.put("mt_scanCode", "com.meituan.msi.api.scancode.IScanCode");
        map13.put("mt_scanImage", "com.meituan.msi.api.scanimage.ScanImage");
        map13.put("mtfingerprint", "com.meituan.msi.addapter.fingerprint.IGetRiskControlFingerprint");
        map13.put("network", "com.meituan.msi.api.network.NetworkTypeApi");
        map13.put("network.ip", "com.meituan.msi.api.network.GetIPAddressAPI");
        map13.put("network.status", "com.meituan.msi.api.network.GetNetworkStatusAPI");
        map13.put("openwxminiprogram", "com.meituan.msi.api.router.OpenWxMiniProgram");
        map13.put("phoneCall", "com.meituan.msi.api.phonecall.MakePhoneCallApi");
        map13.put("pipApi", "com.meituan.msi.api.pip.PipApi");
        map13.put("report", "com.meituan.msi.api.report.ReportApi");
        map13.put("reportMsi", "com.meituan.msi.api.report.ReportMSIMetricsApi");
        map13.put("request_new", "com.sankuai.meituan.kernel.net.msi.RequestApi");
        map13.put("rms_abtest_rewrite", "com.sankuai.ngboss.mainfeature.msi.abtest.ABTestBridgeMsi");
        map13.put("rms_account", "com.sankuai.ngboss.mainfeature.msi.account.AccountBridgeMsi");
        map13.put("rms_bizlogout_rewrite", "com.sankuai.ngboss.mainfeature.msi.bizlogout.BizLogoutBridgeMsi");
        map13.put("rms_dish", "com.sankuai.ngboss.mainfeature.msi.dish.DishBridgeMsi");
        map13.put("rms_monitor", "com.sankuai.ngboss.mainfeature.msi.monitor.MonitorBridgeMsi");
        map13.put("rms_runtime", "com.sankuai.ngboss.mainfeature.msi.runtime.RuntimeBridgeMsi");
        map13.put("rms_scancode_rewrite", "com.sankuai.ngboss.mainfeature.msi.scancode.ScanCodeBridgeMsi");
        map13.put("rms_store_selector", "com.sankuai.ngboss.mainfeature.msi.storeselector.RmsStoreSelectorBridgeMsi");
        map13.put("rms_time_manager", "com.sankuai.ngboss.mainfeature.msi.timemanager.TimeManagerBridgeMsi");
        map13.put("rms_toast_rewrite", "com.sankuai.ngboss.mainfeature.msi.toast.ToastBridgeMsi");
        map13.put("rms_update_host_app_rewrite", "com.sankuai.ngboss.mainfeature.msi.updatehostapp.UpdateHostAppBridgeMsi");
        map13.put("rms_user_center", "com.sankuai.ngboss.mainfeature.msi.usercenter.UserCenterBridgeMsi");
        map13.put("rms_user_info", "com.sankuai.ngboss.mainfeature.msi.userinfo.UserInfoBridgeMsi");
        map13.put("rms_user_portrait", "com.sankuai.ngboss.mainfeature.msi.userportrait.RmsUserPortraitBridgeMsi");
        map13.put("schema", "com.meituan.msi.api.schema.OpenLinkApi");
        map13.put("screen", "com.meituan.msi.api.screen.ScreenApi");
        map13.put("setting", "com.meituan.msi.api.setting.SettingApi");
        map13.put("share_default_impl", "com.meituan.msi.addapter.share.IMTShare");
        map13.put("sharedStorage", "com.meituan.msi.api.sharedstorage.SharedStorageApi");
        map13.put("sniffer", "com.meituan.msi.api.sniffer.SnifferApi");
        map13.put("sound", "com.meituan.msi.api.audio.SoundApi");
        map13.put("speech_asr", "com.meituan.ai.speech.asr.msi.ASRMsiExtendApi");
        map13.put("statusBar", "com.meituan.msi.api.systemui.statusbar.StatusBarApi");
        map13.put("storage", "com.meituan.msi.api.storage.StorageApi");
        map13.put("systemInfo", "com.meituan.msi.api.systeminfo.SystemInfoApi");
        map13.put("tabbar", "com.meituan.mmp.lib.msi.tabbar.TabBarApi");
        map13.put("time", "com.meituan.msi.api.time.TimeApi");
        map13.put("toast", "com.meituan.msi.api.toast.ToastApi");
        map13.put("updatehost", "com.meituan.msi.addapter.update.IUpdateHost");
        map13.put("upload_new", "com.sankuai.meituan.kernel.net.msi.UploadApi");
        map13.put("user", "com.meituan.msi.adapter.mtlogin.IMtLogin");
        map13.put("vibrate", "com.meituan.msi.api.vibrate.VibrateApi");
        map13.put("video", "com.meituan.msi.api.video.VideoApi");
        map13.put("webSocket_new", "com.sankuai.meituan.kernel.net.msi.WebSocketApi");
        map13.put("wifi", "com.meituan.msi.api.wifi.WifiApi");
        map13.put("wxAccount", "com.sankuai.ngboss.mainfeature.msi.wxbind.WXUnbindBridgeMsi");
        map13.put("wxauthinfo", "com.meituan.msi.adapter.wxauthinfo.IGetWXAuthInfo");
        map13.put("yoda", "com.meituan.msi.yoda.YodaAPI");
        // Registered only after all its entries are added, so an exception inside the block leaves
        // this interface missing rather than half filled.
        serviceTable.put("com.meituan.msi.api.IMsiApi", map13);

        Map<String, String> map14 = new HashMap<>(2);
        map14.put("msi_location_loader_creator", "com.meituan.msi.location.MSILocationLoader");
        serviceTable.put("com.meituan.msi.api.location.MsiLocationLoaderCreator", map14);

        // Keys here are component names. Keyed lookups must use them with exact case.
        Map<String, String> map15 = new HashMap<>(7);
        map15.put("MSICanvas", "com.meituan.msi.api.component.canvas.MsiNativeCanvas");
        map15.put("MSIInput", "com.meituan.msi.api.component.input.Input");
        map15.put("MSINativeRenderCameraView", "com.meituan.msi.api.component.camera.NativeRenderCameraView");
        map15.put("MSINativeRenderWalletComponent", "com.sankuai.ngboss.mainfeature.msi.component.NativeRenderWalletComponent");
        map15.put("MSITextArea", "com.meituan.msi.api.component.textaera.TextArea");
        serviceTable.put("com.meituan.msi.component.IMsiComponent", map15);

        Map<String, String> map16 = new HashMap<>(2);
        map16.put("mmp_msi_dynamic_config", "com.meituan.mmp.lib.msi.MMPDynamicConfig");
        serviceTable.put("com.meituan.msi.context.IContainerDynamicConfig", map16);

        // The keys differ in the case of their first letter, and HashMap keys are case-sensitive,
        // so callers must use each key exactly as written.
        Map<String, String> map17 = new HashMap<>(7);
        map17.put("OnAppStatusChangeEvent", "com.meituan.msi.module.OnAppStatusChangeEvent");
        map17.put("onAudioVolumeStatusChangeEvent", "com.meituan.msi.module.OnAudioVolumeStatusChangeEvent");
        map17.put("onScreenCapture", "com.meituan.msi.module.OnScreenCaptureEvent");
        map17.put("onUserLoginStatusChange", "com.meituan.msi.user.OnUserLoginStatusChangeEvent");
        map17.put("onWindowChanged", "com.meituan.msi.module.OnWindowInfoChangedEvent");
        serviceTable.put("com.meituan.msi.module.ApiModule", map17);

        Map<String, String> map18 = new HashMap<>(2);
        map18.put("passport.check.logout.service", "com.meituan.passport.moduleinterface.CheckLogoutServiceProviderImpl");
        serviceTable.put("com.meituan.passport.api.CheckLogoutServiceProvider", map18);

        Map<String, String> map19 = new HashMap<>(2);
        map19.put("passport.status.debug", "com.meituan.passport.moduleinterface.PassportProviderImpl");
        serviceTable.put("com.meituan.passport.api.IPassportProvider", map19);

        Map<String, String> map20 = new HashMap<>(2);
        map20.put("passport.operatorlogin.dialog", "com.meituan.passport.onekeylogin.moduleinterface.OperatorLoginDialogProviderImpl");
        serviceTable.put("com.meituan.passport.api.OperatorLoginDialogProvider", map20);

        Map<String, String> map21 = new HashMap<>(2);
        map21.put("passport.exchange.report", "com.meituan.passport.moduleinterface.ReportExChangeLoginImpl");
        serviceTable.put("com.meituan.passport.api.ReportExChangeLoginProvider", map21);

        Map<String, String> map22 = new HashMap<>(2);
        map22.put("passport.oauthlogin", "com.meituan.passport.oauthlogin.moduleinterface.OAuthModuleInterface");
        serviceTable.put("com.meituan.passport.interfaces.OAuthProvider", map22);

        Map<String, String> map23 = new HashMap<>(2);
        map23.put("passport.operatorlogin", "com.meituan.passport.onekeylogin.moduleinterface.OperatorModuleInterface");
        serviceTable.put("com.meituan.passport.interfaces.OperatorProvider", map23);

        Map<String, String> map24 = new HashMap<>(2);
        map24.put("passport.mt.interceptor", "com.meituan.passport.standard.InterceptorProviderImpl");
        serviceTable.put("com.meituan.passport.standard.IMTInterceptorProvider", map24);

        Map<String, String> map25 = new HashMap<>(2);
        map25.put("passport.operation.provider", "com.meituan.passport.interceptor.standard.PassportOperationProviderImpl");
        serviceTable.put("com.meituan.passport.standard.interfaces.IPassportOperationProvider", map25);

        // Two implementations share this interface. A call with no key returns or builds both in
        // hash order, not in the order they were put here.
        Map<String, String> map26 = new HashMap<>(3);
        map26.put("mrn", "com.meituan.android.mrn.update.MRNPreDownload");
        map26.put("titansx", "com.dianping.titans.offline.predownload.OfflinePreDownload");
        serviceTable.put("com.sankuai.meituan.ipredownload.IPreDownload", map26);

        Map<String, String> map27 = new HashMap<>(2);
        map27.put("kernel", "com.sankuai.meituan.kernel.net.impl.INetFactoryImpl");
        serviceTable.put("com.sankuai.meituan.kernel.net.INetFactory", map27);

        Map<String, String> map28 = new HashMap<>(2);
        map28.put("locate.collectUtil", "com.meituan.android.common.locate.CollectUtil");
        serviceTable.put("com.sankuai.meituan.location.core.collect.ICollectUtil", map28);

        Map<String, String> map29 = new HashMap<>(2);
        map29.put("skyeye", "com.sankuai.meituan.skyeye.library.core.SkyeyeMonitorImpl");
        serviceTable.put("com.sankuai.meituan.skyeye.library.core.ISkyeyeMonitor", map29);

        // The last block. Any exception before this point leaves this interface unregistered.
        Map<String, String> map30 = new HashMap<>(2);
        map30.put("knb-web-bridge-delegate", "com.dianping.titans.js.jshandler.DelegateHandlerFactory");
        serviceTable.put("com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate", map30);

    }

    /**
     * Records the class names of two implementations that also appear in the service table, each
     * mapped to Void.class rather than an instance. This runs only after loadServiceMap has
     * finished without throwing.
     */
    private static void loadClassMarkers() {
        // Built as a new map each time it runs, but ensureInitialized calls it at most once.
        markers = new HashMap<>(3);
        markers.put("com.meituan.android.common.aidata.lightblue.LightBlueImpl", Void.class);
        markers.put("com.sankuai.meituan.kernel.net.impl.INetFactoryImpl", Void.class);

    }

    /**
     * Reads the flag without taking the lock, so it may return false while another thread is still
     * loading. True means both tables are set, possibly to empty maps after a failure.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The form without constructor arguments. The cast passes a null params array rather than a
     * one-element array holding null. It delegates to the deprecated createServices, so it skips
     * and reports failures the same way.
     */
    public static <T> List<T> getServices(Class<T> srv, String implKey) {
        return createServices(srv, implKey, (Object[]) null);
    }

    /**
     * Receives load failures wrapped in a RuntimeException and creation failures as plain
     * Exceptions, on the calling thread. Load failures arrive while the class lock is held, so a
     * handler that waits on another thread using the registry can block.
     */
    public interface ErrorHandler {
        void onError(Throwable e);
    }


}
