/*
 * Routes bluetooth and related system calls from a web page's JavaScript bridge to native code,
 * and returns each result through the page's callback. exec reads the method name, JSON arguments
 * and callback id, then posts work to the main thread. Settings pages and requestBlePermission are
 * handled locally. Other methods go through a chain of checks: a privacy scene check, then Android
 * 12+ runtime bluetooth permissions via a headless fragment, then location permission for
 * scanning, and finally dispatchBluetooth. dispatchBluetooth either packs a request for a lazily
 * built ApiPortal or, for writes, writes through BleBluetooth with retries. Three static fields
 * are shared by all instances: the portal, the handler currently dispatching (read by the portal's
 * ActivityHost), and the last self-written value (read by BleEventForwarder to drop echoed
 * notifications before publishing events to JS).
 */
package com.sankuai.ngboss.knb.JsHandler;

import android.app.Activity;
import android.app.AppOpsManager;
import android.arch.lifecycle.Lifecycle;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.dianping.titans.ble.BluetoothUtils;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.mobike.ble.bluetooth.BleBluetooth;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.bean.EventType;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.titans.result.IRequestPermissionCallback;
import com.sankuai.titans.result.TitansPermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.ActivityHost;
import unnamed.ActivityResultCallback;
import unnamed.ApiPortal;
import unnamed.BleConnectionManager;
import unnamed.BleEventListener;
import unnamed.BleException;
import unnamed.BleWriteCallback;
import unnamed.ColorCompat;
import unnamed.ResultCallback32;
import unnamed.TrackingEvent2;

/**
 * One instance serves one JS call. Every callback (jsCallback, jsCallbackError) is issued on the
 * main thread through MAIN, and the permission checks form a chain in which each step calls the
 * next only on success.
 */
public class MsiBluetoothJsHandler extends BaseJsHandler {

    private static final String TAG = "MsiBluetoothJsHandler";

    /**
     * Runtime permission names for API 31 and above; they are checked with
     * ColorCompat.checkSelfPermission only when Build.VERSION.SDK_INT is at least S.
     */
    private static final String PERM_BT_SCAN = "android.permission.BLUETOOTH_SCAN";
    private static final String PERM_BT_CONNECT = "android.permission.BLUETOOTH_CONNECT";

    /**
     * Only the discovery call needs the scan permission; a method absent from both sets, such as
     * closeBLEConnection, passes the runtime-permission step with nothing requested.
     */
    private static final Set<String> BT_SCAN_REQUIRED_METHODS = new HashSet<>(java.util.Collections.singletonList("startBluetoothDevicesDiscovery"));
    /**
     * Methods that need BLUETOOTH_CONNECT on API 31+; a method in both sets would collect both
     * missing permissions in one request.
     */
    private static final Set<String> BT_CONNECT_REQUIRED_METHODS = new HashSet<>(
            Arrays.asList(
            "createBLEConnection", "getBLEDeviceServices", "getBLEDeviceCharacteristics", "notifyBLECharacteristicValueChange", "readBLECharacteristicValue",
            "writeBLECharacteristicValue", "getBLEDeviceRSSI", "getConnectedBluetoothDevices", "getBluetoothDevices", "setBleMtu"
    ));
    
    /**
     * Fixed scene token sent with the location request in ensureLocationPermission, in place of
     * the caller's own sceneToken.
     */
    private static final String LOCATION_SCENE_TOKEN = "locate_token";
    /**
     * Only device discovery triggers the fine-location check in ensureLocationPermission.
     */
    private static final Set<String> LOCATION_REQUIRED_METHODS = new HashSet<>(java.util.Collections.singletonList("startBluetoothDevicesDiscovery"));

    /**
     * Values of the optional "mode" argument of requestBlePermission; anything other than
     * MODE_POWER behaves like MODE_PERMISSION.
     */
    private static final String MODE_PERMISSION = "permission";
    private static final String MODE_POWER = "power";

    /**
     * Every name here is registered to this class by registerAll; the last four are handled
     * locally in exec, and every other name is forwarded to the portal after the permission chain.
     */
    private static final String[] KNB_METHODS = new String[]{"openBluetoothAdapter",
            "closeBluetoothAdapter",
            "startBluetoothDevicesDiscovery",
            "stopBluetoothDevicesDiscovery",
            "getBluetoothDevices",
            "getBluetoothAdapterState",
            "getConnectedBluetoothDevices",
            "setBleMtu",
            "createBLEConnection",
            "closeBLEConnection",
            "getBLEDeviceServices",
            "getBLEDeviceCharacteristics",
            "notifyBLECharacteristicValueChange",
            "readBLECharacteristicValue",
            "writeBLECharacteristicValue",
            "getBLEDeviceRSSI",
            "onBluetoothAdapterStateChange",
            "onBluetoothDeviceFound",
            "onBLECharacteristicValueChange",
            "onBLEConnectionStateChange", "openLocation", "requestBlePermission", "openWifiSetting", "openBluetoothSetting"};

    /**
     * Gson turns event payload objects into JSON trees; the parser converts org.json arguments
     * into a Gson tree by round-tripping through a string.
     */
    private static final Gson GSON = new Gson();
    private static final JsonParser JSON_PARSER = new JsonParser();
    /**
     * All dispatch, permission continuations and JS callbacks are posted here, so handler state is
     * only touched on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // 懒加载
    private static volatile ApiPortal sApiPortal;

    // 当前正在执行的 handler — 用于 ActivityHost 代理分发 startActivityForResult 到当前 jsHost activity
    private static volatile MsiBluetoothJsHandler sCurrentHandler;

    // 最近一次 selfWrite 写出去的 base64 value，用于过滤蓝牙事件的写回包自吸
    private static volatile String sLastSelfWriteBase64;

    /**
     * Must run before the web container can route any of these method names here; each name maps
     * to this class with a null second argument.
     */
    public static void registerAll() {
        for (String method : KNB_METHODS) {
            JsHandlerFactory.registerJsHandler(method, null, MsiBluetoothJsHandler.class);
        }
    }

    @Override
    public void exec() {
        // When jsBean() is null, all three values stay null, and the empty-method check below
        // reports the error.
        String method = jsBean() != null ? jsBean().method : null;
        JSONObject args = jsBean() != null ? jsBean().argsJson : null;
        String callbackId = jsBean() != null ? jsBean().callbackId : null;

        // Reports -1 synchronously, without posting, so a malformed call fails before any
        // permission work.
        if (TextUtils.isEmpty(method)) {
            jsCallbackError(-1, "msi-bridge: method is empty");
            return;
        }

        // The four local methods skip the privacy and permission chain entirely; each is posted to
        // the main thread because it starts activities or shows dialogs.
        if ("openLocation".equals(method)) {
            final String m = method;
            final JSONObject a = args;
            final String cb = callbackId;
            MAIN.post(() -> handleOpenLocation(m, a, cb));
            return;
        }

        if ("openWifiSetting".equals(method)) {
            final String m = method;
            final JSONObject a = args;
            final String cb = callbackId;
            MAIN.post(() -> handleOpenWifiSetting(m, a, cb));
            return;
        }

        if ("openBluetoothSetting".equals(method)) {
            final String m = method;
            final JSONObject a = args;
            final String cb = callbackId;
            MAIN.post(() -> handleOpenBluetoothSetting(m, a, cb));
            return;
        }

        if ("requestBlePermission".equals(method)) {
            final String m = method;
            final JSONObject a = args;
            final String cb = callbackId;
            MAIN.post(() -> handleRequestBlePermission(m, a, cb));
            return;
        }

        // Final copies are captured by the posted lambda; the real work runs after exec returns.
        final String m = method;
        final JSONObject a = args;
        final String cb = callbackId;
        MAIN.post(() -> dispatchWithPrivacyScene(m, a, cb));
    }

    /**
     * 先走隐私 SDK 场景权限校验，再走 MSI bluetooth 业务分发。
     */
    private void dispatchWithPrivacyScene(final String method,
                                          final JSONObject args,
                                          final String callbackId) {
        // Without a host activity or a permission guard, every check is skipped and the call is
        // dispatched directly.
        final Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        final IPermissionGuard guard = Privacy.createPermissionGuard();
        if (activity == null || guard == null) {
            dispatchBluetooth(method, args, callbackId);
            return;
        }
        // The token may come from args.sceneToken or args._mt.sceneToken; an empty result fails
        // the call before any permission prompt.
        final String sceneToken = extractSceneToken(args);
        if (TextUtils.isEmpty(sceneToken)) {
            jsCallbackError(-1, "msi-bridge: sceneToken is required");
            return;
        }

        int ret;
        try {
            // A result above zero counts as granted; zero or negative leads to a request dialog
            // below.
            ret = guard.checkPermission(activity, "BlueTooth", sceneToken);
        } catch (Throwable t) {
            ELog.error(TAG, "scene checkPermission fail", t);
            // An exception is turned into the smallest int, so the call falls through to
            // requestPermission instead of aborting.
            ret = Integer.MIN_VALUE;
        }

        // 只要 >0 就当作 scene 已放行
        if (ret > 0) {
            ensureBtPermission(guard, activity, method, args, callbackId);
            return;
        }

        ELog.debug(TAG, "scene checkPermission ret=" + ret + ", requestPermission start");
        // The guard may answer on another thread, so the result is re-posted to MAIN before
        // continuing the chain or failing with the returned code.
        guard.requestPermission(activity, "BlueTooth", sceneToken,
                (sToken, r) -> MAIN.post(() -> {
                    ELog.debug(TAG, "scene requestPermission ret=" + r);
                    if (r > 0) {
                        ensureBtPermission(guard, activity, method, args, callbackId);
                    } else {
                        jsCallbackError(-1, "msi-bridge: privacy scene denied ret=" + r);
                    }
                }));
    }

    /**
     * Example: {"_mt":{"sceneToken":"a"}} returns "a", {"sceneToken":"b","_mt":{"sceneToken":"a"}}
     * returns "b", and a null or tokenless args returns an empty string.
     */
    private static String extractSceneToken(JSONObject args) {
        if (args == null) return "";
        String token = args.optString("sceneToken", "");
        if (!TextUtils.isEmpty(token)) return token;
        JSONObject mt = args.optJSONObject("_mt");
        if (mt != null) {
            String nested = mt.optString("sceneToken", "");
            if (!TextUtils.isEmpty(nested)) return nested;
        }
        return "";
    }

    /**
     * Android 12+ 需要 BLUETOOTH_SCAN / BLUETOOTH_CONNECT 两个 runtime 权限才能真正用蓝牙。
     * 没拿到就在当前 Activity 上 popup 系统对话框弹 request。通过后再校验定位权限。
     */
    private void ensureBtPermission(final IPermissionGuard guard,
                                    final Activity activity,
                                    final String method,
                                    final JSONObject args,
                                    final String callbackId) {
        // Below API 31 no nearby-device permissions exist, so the chain moves straight on to the
        // location step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            ensureLocationPermission(guard, activity, method, args, callbackId);
            return;
        }
        // Example on API 31+: startBluetoothDevicesDiscovery without scan grant gives
        // [BLUETOOTH_SCAN]; getBluetoothDevices without connect grant gives [BLUETOOTH_CONNECT].
        List<String> missing = new ArrayList<>();
        if (BT_SCAN_REQUIRED_METHODS.contains(method) && !isRuntimeGranted(activity, PERM_BT_SCAN)) {
            missing.add(PERM_BT_SCAN);
        }
        if (BT_CONNECT_REQUIRED_METHODS.contains(method) && !isRuntimeGranted(activity, PERM_BT_CONNECT)) {
            missing.add(PERM_BT_CONNECT);
        }
        if (missing.isEmpty()) {
            ensureLocationPermission(guard, activity, method, args, callbackId);
            return;
        }
        ELog.debug(TAG, "S+ bt runtime perms missing: " + missing + " before " + method);
        // The fragment reports once, possibly from a fragment lifecycle callback, so the result is
        // re-posted to MAIN before the chain continues or fails with -1.
        BtPermissionFragment.startInFragment(activity, missing.toArray(new String[0]), granted -> MAIN.post(() -> {
            if (granted) {
                ensureLocationPermission(guard, activity, method, args, callbackId);
            } else {
                jsCallbackError(-1, "msi-bridge: bluetooth runtime permission denied (nearby devices)");
            }
        }));
    }

    /**
     * 需要定位权限的方法（扫描设备）在未授予定位权限时，先通过隐私 SDK 申请定位场景权限。
     */
    private void ensureLocationPermission(final IPermissionGuard guard,
                                          final Activity activity,
                                          final String method,
                                          final JSONObject args,
                                          final String callbackId) {
        boolean needLocation;
        boolean locationGranted;
        // needLocation is true only for methods in LOCATION_REQUIRED_METHODS; locationGranted is
        // only meaningful when needLocation is true.
        if (LOCATION_REQUIRED_METHODS.contains(method)) {
            needLocation = true;
            try {
                int p = ColorCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
                locationGranted = p == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable t) {
                // 检查失败时按已授予处理
                locationGranted = true;
                ELog.error(TAG, "checkSelfPermission fail", t);
            }
        } else {
            needLocation = false;
            locationGranted = false;
        }

        // Dispatches when location is irrelevant or already granted, including the case where the
        // permission check threw.
        if (!needLocation || locationGranted) {
            dispatchBluetooth(method, args, callbackId);
            return;
        }

        // 直接向隐私场景层发起定位公共权限申请。
        ELog.debug(TAG, "location not granted, requestPermission before " + method);
        // Asks for the "Locate.once" permission under LOCATION_SCENE_TOKEN; a result above zero
        // dispatches, anything else ends with -1 and the returned code in the message.
        guard.requestPermission(activity, "Locate.once", LOCATION_SCENE_TOKEN,
                (sToken, r) -> MAIN.post(() -> {
                    ELog.debug(TAG, "location requestPermission ret=" + r);
                    if (r > 0) {
                        dispatchBluetooth(method, args, callbackId);
                    } else {
                        jsCallbackError(-1, "msi-bridge: location permission denied ret=" + r);
                    }
                }));
    }

    /**
     * Treats a failed check as granted, so an exception here never blocks a bluetooth call.
     */
    private static boolean isRuntimeGranted(Activity activity, String perm) {
        try {
            return ColorCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            ELog.error(TAG, "isRuntimeGranted fail " + perm, t);
            return true;
        }
    }

    /**
     * 在主线程把请求分发到 msi-bridge。
     */
    private void dispatchBluetooth(final String method, final JSONObject args, final String callbackId) {
        // Posts again even though callers already run on MAIN, so the request is sent in a later
        // main-loop turn.
        MAIN.post(() -> {
            // The portal's ActivityHost reads this field to find the current page's activity; it
            // is reset in finally once this posted block ends.
            sCurrentHandler = this;
            try {
                // 把顶层 sceneToken 移入 _mt
                String sceneToken = extractSceneToken(args);
                // Example: {"deviceId":"d","sceneToken":"t"} becomes
                // {"deviceId":"d","_mt":{"sceneToken":"t"}}; with no token anywhere,
                // _mt.sceneToken becomes an empty string.
                args.remove("sceneToken");
                JSONObject mt = args.optJSONObject("_mt");
                if (mt == null) mt = new JSONObject();
                mt.put("sceneToken", sceneToken);
                args.put("_mt", mt);

                // Writes leave here after the _mt rewrite and bypass the portal; their result
                // comes from the direct write callbacks.
                if ("writeBLECharacteristicValue".equals(method)) {
                    handleWriteCharacteristicValue(method, args, callbackId);
                    return;
                }

                JsonElement argsTree;
                // An empty args object skips parsing and sends an empty Gson object.
                argsTree = args.length() > 0 ? JSON_PARSER.parse(args.toString()) : new JsonObject();

                // Request shape: {"name":method,"args":{...},"callbackId":id or
                // "","innerArgs":{}}.
                JsonObject req = new JsonObject();
                req.addProperty("name", method);
                req.add("args", argsTree);
                req.addProperty("callbackId", callbackId == null ? "" : callbackId);
                req.add("innerArgs", new JsonObject());

                // The serialized request travels in the event's type field, stamped with the
                // current time.
                TrackingEvent2 event = new TrackingEvent2.Builder()
                        .setTimestamp(System.currentTimeMillis())
                        .setType(req.toString())
                        .build();

                ensureApiPortal().sendRequest(event, new ResultCallback32<String>() {
                    @Override
                    public void onSuccess(String resp) {
                        // Only getBluetoothAdapterState gets the extra permission field; every
                        // other success goes through deliverSuccess.
                        if ("getBluetoothAdapterState".equals(method)) {
                            deliverAdapterState(resp, args);
                        } else {
                            deliverSuccess(method, resp);
                        }
                    }

                    @Override
                    public void onFail(String errInfo) {
                        deliverFail(method, errInfo);
                    }
                });
            } catch (Throwable t) {
                // Any exception while building or sending reports -1 with the exception's simple
                // class name and, when present, its message.
                ELog.error(TAG, "exec fail method=" + method, t);
                jsCallbackError(-1, "msi-bridge: " + t.getClass().getSimpleName() + (t.getMessage() != null ? ": " + t.getMessage() : ""));
            } finally {
                sCurrentHandler = null;
            }
        });
    }

    /**
     * Double-checked locking on the volatile field builds one portal per process, shared by all
     * handler instances.
     */
    private static ApiPortal ensureApiPortal() {
        if (sApiPortal == null) {
            synchronized (MsiBluetoothJsHandler.class) {
                if (sApiPortal == null) {
                    final ContainerInfo info = new ContainerInfo("13.0.3", "titans", "knb-ble-bridge");
                    ApiPortal.ApiPortalBuilder b = new ApiPortal.ApiPortalBuilder();
                    // The provider lambda returns the same ContainerInfo object on every call.
                    b.setContainerInfoProvider(() -> info);
                    // 订阅蓝牙事件分发 + 拦截写回包, 通过 KNB publish 转给 JS 层。
                    b.setEventListener(new BleEventForwarder());
                    // 代理到当前正在执行本 handler 的 jsHost
                    b.setActivityHost(new ActivityHost() {
                        @Override
                        public Activity getActivity() {
                            // Resolved at call time from sCurrentHandler, so it returns null
                            // whenever no dispatch block is running.
                            MsiBluetoothJsHandler h = sCurrentHandler;
                            return h != null && h.jsHost() != null ? h.jsHost().getActivity() : null;
                        }

                        @Override
                        public Context getContext() {
                            MsiBluetoothJsHandler h = sCurrentHandler;
                            return h != null && h.jsHost() != null ? h.jsHost().getContext() : null;
                        }

                        @Override
                        public void startActivityForResult(int requestCode, android.content.Intent intent, ActivityResultCallback callback) {
                            Activity a = getActivity();
                            // Starts the activity on the current page's activity with the given
                            // request code; nothing happens when no activity is available.
                            if (a != null) a.startActivityForResult(intent, requestCode);
                        }

                        @Override
                        public Lifecycle.State getViewModelFactory() {
                            Activity a = getActivity();
                            if (a instanceof FragmentActivity) {
                                return ((FragmentActivity) a).getLifecycle().getCurrentState();
                            }
                            return Lifecycle.State.RESUMED;
                        }
                    });
                    sApiPortal = b.build();
                }
            }
        }
        return sApiPortal;
    }

    /**
     * getBluetoothAdapterState 的结果额外附带 permission 字段。
     */
    private void deliverAdapterState(Object resp, JSONObject args) {
        ELog.debug(TAG, "deliverAdapterState resp=" + resp);
        MAIN.post(() -> {
            try {
                JSONObject obj = toJsonObject(resp);
                if (!obj.has("errMsg")) {
                    obj.put("errMsg", "getBluetoothAdapterState:ok");
                }
                obj.put("permission", resolvePermission(args));
                jsCallback(obj);
            } catch (Throwable t) {
                ELog.error(TAG, "deliverAdapterState fail", t);
                jsCallbackError(-1, "msi-bridge callback: " + t.getMessage());
            }
        });
    }

    /**
     * Code lookup order is errCode, code, errno, then -1; message order is errMsg, errmsg, msg,
     * data, then "method:fail". Example: "timeout" becomes {"data":"timeout"}, giving code -1 and
     * message "timeout".
     */
    private void deliverFail(String method, Object errInfo) {
        ELog.debug(TAG, "deliverFail method=" + method + " resp=" + errInfo);
        MAIN.post(() -> {
            try {
                JSONObject obj = toJsonObject(errInfo);
                jsCallbackError(
                        obj.optInt("errCode", obj.optInt("code", obj.optInt("errno", -1))),
                        obj.optString("errMsg", obj.optString("errmsg", obj.optString("msg", obj.optString("data", method + ":fail"))))
                );
            } catch (Throwable t) {
                ELog.error(TAG, "deliverFail fail method=" + method, t);
                // Reached when the error text starts with "{" but is not valid JSON.
                jsCallbackError(-1, method + ":fail");
            }
        });
    }

    /**
     * Responses lacking errMsg get "method:ok"; for example, {"devices":[]} from
     * getBluetoothDevices gains errMsg "getBluetoothDevices:ok".
     */
    private void deliverSuccess(String method, Object resp) {
        ELog.debug(TAG, "deliverSuccess method=" + method + " resp=" + resp);
        MAIN.post(() -> {
            try {
                JSONObject obj = toJsonObject(resp);
                if (!obj.has("errMsg")) {
                    obj.put("errMsg", method + ":ok");
                }
                jsCallback(obj);
            } catch (Throwable t) {
                ELog.error(TAG, "deliverSuccess fail method=" + method, t);
                jsCallbackError(-1, "msi-bridge callback: " + t.getMessage());
            }
        });
    }

    /**
     * Maps the guard result to a string: above zero gives "granted", zero gives "unknown", below
     * zero gives "denied". A missing activity or guard, or an exception, also gives "unknown".
     */
    private String resolvePermission(JSONObject args) {
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        IPermissionGuard guard = Privacy.createPermissionGuard();
        if (activity == null || guard == null) {
            return "unknown";
        }
        try {
            int ret = guard.checkPermission(activity, "BlueTooth", extractSceneToken(args));
            if (ret > 0) {
                return "granted";
            }
            if (ret == 0) {
                return "unknown";
            }
            return "denied";
        } catch (Throwable t) {
            ELog.error(TAG, "resolvePermission fail", t);
            return "unknown";
        }
    }

    /**
     * Example: null becomes {}, " {\"a\":1}" is parsed as JSON, "done" becomes {"data":"done"},
     * and an empty string becomes {}. Malformed text starting with "{" throws to the caller.
     */
    private JSONObject toJsonObject(Object resp) throws Exception {
        if (resp instanceof JSONObject) {
            return (JSONObject) resp;
        }
        String s = resp == null ? "{}" : resp.toString();
        if (s.trim().startsWith("{")) {
            return new JSONObject(s);
        }
        // 非 JSON 文本放进 data 字段
        JSONObject obj = new JSONObject();
        if (!TextUtils.isEmpty(s)) {
            obj.put("data", s);
        }
        return obj;
    }

    /**
     * 只需回 `{errMsg: method:ok}` 的接口（打开系统设置页等）.
     */
    private void jsCallbackOk(String method) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("errMsg", method + ":ok");
            jsCallback(obj);
        } catch (Throwable t) {
            ELog.error(TAG, "jsCallbackOk fail method=" + method, t);
        }
    }

    /**
     * requestBlePermission：`readonly=true` 时只检查权限，否则弹窗申请；
     * 成功时返回 `{isSupportBleAdvertising, isSupportBleScan}`.
     */
    private void handleRequestBlePermission(String method, JSONObject args, String callbackId) {
        // Fails with the container-not-supported error when there is no usable activity, before
        // any system check runs.
        final Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null || activity.isFinishing()) {
            jsCallbackError(KNBJsErrorInfo.Error_5_Container_Type_Not_Support);
            return;
        }
        if (!BluetoothUtils.hasBLESystemFeature(jsHost().getContext())) {
            jsCallbackError(KNBJsErrorInfo.Error_7_Api_Not_Support);
            return;
        }
        // Null args default to an empty object, giving readonly false, mode "permission" and an
        // empty scene token.
        if (args == null) args = new JSONObject();
        final boolean readonly = args.optBoolean("readonly", false);
        final String mode = args.optString("mode", MODE_PERMISSION);
        final String sceneToken = extractSceneToken(args);
        // The same three permission scenes are checked or requested together, and one combined
        // result comes back.
        final List<String> perms = new ArrayList<>();
        perms.add("Locate.once");
        perms.add("BlueTooth");
        perms.add("BlueTooth.admin");

        // Location services must be on before permissions are considered; otherwise the call fails
        // with code 546.
        if (!BluetoothUtils.isLocationServiceEnable(activity, sceneToken)) {
            jsCallbackError(546 , "location service not enable");
            return;
        }

        // Android 12+ 的“附近设备”权限被 appop 拒绝时，提前告知 JS 侧。
        if (isBtConnectAppOpDenied(activity)) {
            ELog.debug(TAG, "requestBlePermission: BLUETOOTH_CONNECT appop denied (uid mode ignore/errored)");
            jsCallbackError(550, "bluetooth connect permission denied by appop (nearby devices off)");
            return;
        }

        final Activity hostActivity = activity;
        // readonly only checks and never prompts; when permission is granted but bluetooth is off,
        // it reports code 547 instead of success.
        if (readonly) {
            TitansPermissionUtil.checkSelfPermission(activity, perms, sceneToken, new IRequestPermissionCallback() {
                @Override
                public void onResult(boolean hasPermission, int handleType) {
                    MAIN.post(() -> {
                        if (hasPermission) {
                            if (!BluetoothUtils.isBluetoothServiceEnable(sceneToken)) {
                                jsCallbackError(547 , "bluetooth not enable");
                            } else {
                                jsCallbackBlePermission();
                            }
                        } else {
                            // The permission utility's handleType is passed through as the JS
                            // error code.
                            jsCallbackError(handleType, "permission not granted code is " + handleType + " sceneToken is " + sceneToken);
                        }
                    });
                }
            });
        } else {
            TitansPermissionUtil.requestPermissions(activity, perms, sceneToken, new IRequestPermissionCallback() {
                @Override
                public void onResult(boolean hasPermission, int handleType) {
                    MAIN.post(() -> {
                        if (hasPermission) {
                            if (!BluetoothUtils.isBluetoothServiceEnable(sceneToken)) {
                                // In power mode the system enable-bluetooth dialog is launched and
                                // success is reported at once, without waiting for the user's
                                // choice.
                                if (MODE_POWER.equals(mode)) {
                                    android.content.Intent intent = new android.content.Intent(
                                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        hostActivity.startActivity(intent);
                                        // 弹出系统开启蓝牙对话框后立即回调
                                        jsCallbackBlePermission();
                                    } catch (Throwable t) {
                                        ELog.error(TAG, "requestBlePermission ACTION_REQUEST_ENABLE fail", t);
                                        jsCallbackError(547,
                                                "bluetooth enable dialog start failed: "
                                                        + (t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName()));
                                    }
                                } else {
                                    // In permission mode a powered-off adapter is reported as code
                                    // 547 with no dialog.
                                    jsCallbackError(547, "bluetooth not enable");
                                }
                            } else {
                                jsCallbackBlePermission();
                            }
                        } else {
                            jsCallbackError(handleType, "permission not granted code is " + handleType + " sceneToken is " + sceneToken);
                        }
                    });
                }
            });
        }
    }

    /** Android 12+ 上 BLUETOOTH_CONNECT 对应的 appop 是否为 ignored / errored. */
    private static boolean isBtConnectAppOpDenied(Context ctx) {
        // Returns true only for MODE_IGNORED or MODE_ERRORED on API 31+; older versions, a missing
        // service or op, and exceptions all return false, so those cases do not block.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false;
        try {
            AppOpsManager aom = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
            if (aom == null) return false;
            String op = AppOpsManager.permissionToOp(PERM_BT_CONNECT);
            if (op == null) return false;
            int mode = aom.checkOpNoThrow(op, android.os.Process.myUid(), ctx.getPackageName());
            // MODE_IGNORED / MODE_ERRORED 直接当拒绝
            return mode == AppOpsManager.MODE_IGNORED || mode == AppOpsManager.MODE_ERRORED;
        } catch (Throwable t) {
            ELog.error(TAG, "checkBtConnectAppOp fail", t);
            return false;
        }
    }

    /**
     * Reads the scene token from the current jsBean's original arguments. If a support query
     * throws, the object sent may be partial or empty.
     */
    private void jsCallbackBlePermission() {
        JSONObject obj = new JSONObject();
        try {
            String sceneToken = extractSceneToken(jsBean() != null ? jsBean().argsJson : null);
            obj.put("isSupportBleAdvertising", BluetoothUtils.isSupportBleAdvertising(sceneToken));
            obj.put("isSupportBleScan", BluetoothUtils.isSupportBleScan(sceneToken));
        } catch (Throwable t) {
            ELog.error(TAG, "jsCallbackBlePermission build result fail", t);
        }
        try {
            jsCallback(obj);
        } catch (Throwable t) {
            ELog.error(TAG, "jsCallbackBlePermission callback fail", t);
        }
    }

    /**
     * Opens this app's system details page in a new task; a null context or a failed start is only
     * logged.
     */
    private void openAppSettings() {
        try {
            Context ctx = jsHost() != null ? jsHost().getContext() : null;
            if (ctx == null) return;
            android.content.Intent intent = new android.content.Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(android.net.Uri.fromParts("package", ctx.getPackageName(), null));
            ctx.startActivity(intent);
        } catch (Throwable t) {
            ELog.error(TAG, "openAppSettings fail", t);
        }
    }

    /**
     * Success is reported even when the context is null or the settings screen fails to open.
     */
    private void handleOpenWifiSetting(String method, JSONObject args, String callbackId) {
        try {
            Context ctx = jsHost() != null ? jsHost().getContext() : null;
            if (ctx != null) {
                android.content.Intent i = new android.content.Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                i.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(i);
            }
        } catch (Throwable t) {
            ELog.error(TAG, "openWifiSetting startActivity fail", t);
        }
        jsCallbackOk(method);
    }

    /**
     * Same contract as the Wi-Fi variant: "openBluetoothSetting:ok" is reported whatever happened
     * to the launch.
     */
    private void handleOpenBluetoothSetting(String method, JSONObject args, String callbackId) {
        try {
            Context ctx = jsHost() != null ? jsHost().getContext() : null;
            if (ctx != null) {
                android.content.Intent i = new android.content.Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                i.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(i);
            }
        } catch (Throwable t) {
            ELog.error(TAG, "openBluetoothSetting startActivity fail", t);
        }
        jsCallbackOk(method);
    }

    /**
     * Opens location-source settings and always reports "openLocation:ok", even if the launch
     * failed.
     */
    private void handleOpenLocation(String method, JSONObject args, String callbackId) {
        try {
            Context ctx = jsHost() != null ? jsHost().getContext() : null;
            if (ctx != null) {
                android.content.Intent i = new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                i.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(i);
            }
        } catch (Throwable t) {
            ELog.error(TAG, "openLocation startActivity fail", t);
        }
        jsCallbackOk(method);
    }

    /**
     * writeBLECharacteristicValue 不经过 msi-bridge，直接用 BleBluetooth 写入，
     * 写入回调后再回调 JS。
     */
    private void handleWriteCharacteristicValue(String method, JSONObject args, String callbackId) {
        // deviceId and value are required; serviceId and characteristicId may be empty here and
        // are passed through to the write as given.
        try {
            String deviceId = args != null ? args.optString("deviceId") : "";
            String serviceId = args != null ? args.optString("serviceId") : "";
            String characteristicId = args != null ? args.optString("characteristicId") : "";
            String dataBase64 = args != null ? args.optString("value") : "";
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(dataBase64)) {
                jsCallbackError(-1, "msi-bridge: write deviceId/value required");
                return;
            }

            // The device must already have a live connection registered in BleConnectionManager;
            // otherwise the call fails with -1 before any decoding.
            BleBluetooth bleBluetooth = BleConnectionManager.getInstance().getBleBluetooth(deviceId);
            if (bleBluetooth == null) {
                jsCallbackError(-1, "msi-bridge: write device not connected");
                return;
            }

            // 先拿到显式 writeType；未指定则根据 characteristic props 自动判断 WRITE vs WRITE_NO_RESPONSE。
            Boolean explicitWriteType = null;
            // "write" forces a write with response and "writeNoResponse" forces one without; any
            // other value falls through to detection from the characteristic's properties.
            String wt = args.optString("writeType", null);
            if ("write".equals(wt)) explicitWriteType = Boolean.TRUE;
            else if ("writeNoResponse".equals(wt)) explicitWriteType = Boolean.FALSE;
            boolean withResponse;
            if (explicitWriteType != null) {
                withResponse = explicitWriteType;
            } else if (!TextUtils.isEmpty(serviceId) && !TextUtils.isEmpty(characteristicId)) {
                try {
                    BluetoothGatt gatt = bleBluetooth.K();
                    BluetoothGattCharacteristic ch = null;
                    if (gatt != null) {
                        BluetoothGattService svc = gatt.getService(UUID.fromString(serviceId));
                        if (svc != null) ch = svc.getCharacteristic(UUID.fromString(characteristicId));
                    }
                    int props = ch != null ? ch.getProperties() : 0;
                    withResponse = (props & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0;
                } catch (Throwable t) {
                    ELog.error(TAG, "resolve writeType by props fail", t);
                    // An invalid UUID string or a failing GATT lookup defaults to a write with
                    // response.
                    withResponse = true;
                }
            } else {
                withResponse = true;
            }

            // Invalid Base64 throws IllegalArgumentException, which is caught below and reported
            // as a selfWrite error.
            final byte[] payload = Base64.decode(dataBase64, Base64.DEFAULT);
            // Stores the caller's Base64 text so BleEventForwarder can drop the first notification
            // carrying the same value.
            sLastSelfWriteBase64 = dataBase64;
            ELog.debug(TAG, "selfWrite withResponse=" + withResponse + " len=" + payload.length + " service=" + serviceId + " char=" + characteristicId);

            // One flag shared by every attempt and callback makes sure at most one result reaches
            // JS for this write.
            final AtomicBoolean settled = new AtomicBoolean(false);
            int attempt = 0;

            scheduleSelfWrite(method, deviceId, serviceId, characteristicId, payload, withResponse, attempt, settled);
        } catch (Throwable t) {
            ELog.error(TAG, "selfWrite exec fail", t);
            jsCallbackError(-1, "msi-bridge: selfWrite " + (t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName()));
        }
    }

    /**
     * Delay grows with the attempt number: attempt 0 runs immediately, then 150, 300 and 450 ms,
     * for at most four tries in total.
     */
    private void scheduleSelfWrite(String method, String deviceId, String serviceId, String characteristicId,
                                   byte[] payload, boolean withResponse, int attempt, AtomicBoolean settled) {
        // 写失败码为 104 时退避重试，最多 3 次。
        MAIN.postDelayed(() -> {
            // A write already settled by an earlier callback stops any retry that is still
            // pending.
            if (settled.get()) return;
            try {
                // The connection is looked up again on each attempt, since it may have dropped
                // between retries.
                BleBluetooth ble = BleConnectionManager.getInstance().getBleBluetooth(deviceId);
                if (ble == null) {
                    if (settled.compareAndSet(false, true)) deliverFail(method, "device not connected");
                    return;
                }

                // Issues the write with the payload, the callback, the characteristicId and the
                // chosen response mode.
                ble.O().s(serviceId, characteristicId).t(payload, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int status, int offset, byte[] writeData) {
                        // 写入回调回来了，可以报 ok。
                        ELog.debug(TAG, "selfWrite success attempt=" + attempt + " len=" + (writeData == null ? -1 : writeData.length));
                        // Reports success with an empty object, which deliverSuccess completes
                        // with "writeBLECharacteristicValue:ok".
                        if (settled.compareAndSet(false, true)) deliverSuccess(method, new JSONObject());
                    }

                    @Override
                    public void onWriteQueued() {
                        // 写入已入队（write_cmd），延迟 30ms 后回调成功。
                        ELog.debug(TAG, "selfWrite function accepted (write_cmd queued) attempt=" + attempt);
                        // Marks the write settled before the delay, so a later failure callback
                        // cannot override the queued success.
                        if (settled.compareAndSet(false, true)) {
                            MAIN.postDelayed(() -> deliverSuccessDelayed(method), 30);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        int code = exception == null ? -1 : exception.getCode();
                        ELog.debug(TAG, "selfWrite fail attempt=" + attempt + " code=" + code + ": " + exception);
                        // Only code 104 is retried, and only while attempt is below 3. Example:
                        // failures on attempts 0, 1 and 2 schedule attempts 1, 2 and 3, and a
                        // failure on attempt 3 is reported.
                        if (code == 104 && attempt < 3 && !settled.get()) {
                            scheduleSelfWrite(method, deviceId, serviceId, characteristicId, payload, withResponse, attempt + 1, settled);
                        } else if (settled.compareAndSet(false, true)) {
                            // A null exception sends null to deliverFail, which yields code -1 and
                            // message "writeBLECharacteristicValue:fail".
                            deliverFail(method, exception == null ? null : exception.toString());
                        }
                    }

                    private void deliverSuccessDelayed(String m) {
                        deliverSuccess(m, new JSONObject());
                    }
                }, characteristicId, withResponse);
            } catch (Throwable t) {
                ELog.error(TAG, "selfWrite schedule fail", t);
                // An exception while starting a write settles it with -1, unless a callback has
                // already settled it.
                if (settled.compareAndSet(false, true)) {
                    jsCallbackError(-1, "msi-bridge: selfWrite " + (t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName()));
                }
            }
        }, attempt == 0 ? 0 : 150L * attempt);
    }

    /**
     * Registered on the portal; turns each broadcast event into a JS publish envelope, except
     * echoes of this process's own last write.
     */
    private static class BleEventForwarder implements BleEventListener {
        @Override
        public void onEvent(String action, String status) {
        }

        @Override
        public void onBroadcastEvent(EventType eventType, String playbackId, String uiAction, BroadcastEvent event) {
            // Null events are ignored; otherwise the event's name and data are forwarded
            // unchanged.
            if (event == null) return;
            forwardEvent(event.getName(), event.getData());
        }

        /**
         * Example: data serialising to {"value":"AQI="} returns "AQI="; a missing or non-primitive
         * value, or a serialisation failure, returns null.
         */
        private String extractValue(Object data) {
            try {
                JsonElement el = GSON.toJsonTree(data);
                if (el != null && el.isJsonObject()) {
                    JsonElement v = el.getAsJsonObject().get("value");
                    if (v != null && v.isJsonPrimitive()) return v.getAsString();
                }
            } catch (Throwable ignore) {
            }
            return null;
        }

        private void forwardEvent(String action, Object data) {
            try {
                // 丢弃与最近一次自写内容相同的 onBLECharacteristicValueChange 回显事件。
                if ("onBLECharacteristicValueChange".equals(action) && data != null) {
                    String v = extractValue(data);
                    // The stored value is cleared on the first match, so only one echo is dropped
                    // and a later identical notification is published.
                    if (v != null && v.equals(sLastSelfWriteBase64)) {
                        sLastSelfWriteBase64 = null;
                        ELog.debug(TAG, "drop write echo event value=" + v);
                        return;
                    }
                }
                // Envelope shape: {"action":name,"data":payload,"status":"action"}; failures are
                // logged and the event is skipped.
                JSONObject env = new JSONObject();
                env.put("action", action);
                env.put("data", toJsonPayload(data));
                env.put("status", "action");
                JsHandlerFactory.publish(env);
                ELog.debug(TAG, "event published action=" + action);
            } catch (Throwable t) {
                ELog.error(TAG, "forward event fail action=" + action, t);
            }
        }

        /**
         * Example: null becomes JSONObject.NULL, "[1,2]" becomes {"list":[1,2]}, "abc" stays a
         * string, and other objects go through Gson then JSONObject.
         */
        private Object toJsonPayload(Object data) throws Exception {
            if (data == null) return JSONObject.NULL;
            if (data instanceof String) {
                String s = (String) data;
                if (s.trim().startsWith("{") || s.trim().startsWith("[")) {
                    return new JSONObject(s.trim().startsWith("[") ? "{\"list\":" + s + "}" : s);
                }
                return s;
            }
            Object el = GSON.toJsonTree(data);
            return new JSONObject(el.toString());
        }
    }

    /**
     * 申请蓝牙运行时权限用的无界面 Fragment，挂在宿主 Activity 上，结果通过回调返回。
     */
    public static class BtPermissionFragment extends Fragment {

        /**
         * Receives a single combined result: true only when every requested permission was
         * granted.
         */
        interface PermissionCallback {
            void onResult2(boolean granted);
        }

        /**
         * Cleared in finishWithResult, so the callback runs at most once even if the result
         * arrives twice.
         */
        private volatile PermissionCallback callback;

        /**
         * 移除自身并回调结果。
         */
        private void finishWithResult(boolean granted) {
            // The callback is taken and cleared before the fragment is removed, so it fires even
            // when removal throws or the fragment is detached.
            PermissionCallback cb = callback;
            callback = null;
            try {
                if (isAdded()) {
                    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                }
            } catch (Throwable ignore) {
            }
            if (cb != null) cb.onResult2(granted);
        }

        /**
         * A host that is not a FragmentActivity fails at once with false. Otherwise
         * commitNowAllowingStateLoss attaches the fragment synchronously, and onAttach starts the
         * request.
         */
        static void startInFragment(Activity activity, String[] perms, PermissionCallback callback) {
            if (!(activity instanceof FragmentActivity)) {
                ELog.error(TAG, "BtPermFragment: host activity is not FragmentActivity: "
                        + (activity == null ? "null" : activity.getClass().getName()));
                callback.onResult2(false);
                return;
            }
            BtPermissionFragment f = new BtPermissionFragment();
            Bundle args = new Bundle();
            args.putStringArray("perms", perms);
            f.setArguments(args);
            f.callback = callback;
            // Retaining the instance keeps the callback field alive across configuration changes
            // while the dialog is showing.
            f.setRetainInstance(true);
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .add(f, "MsiBtPermFragment")
                    .commitNowAllowingStateLoss();
        }

        @Override
        public void onAttach(android.content.Context context) {
            super.onAttach(context);
            // An empty or missing permission array counts as granted and removes the fragment
            // without showing a dialog.
            String[] perms = getArguments() != null ? getArguments().getStringArray("perms") : null;
            if (perms == null || perms.length == 0) {
                finishWithResult(true);
                return;
            }
            // The same request code is checked in onRequestPermissionsResult to ignore unrelated
            // results.
            requestPermissions(perms, 4711);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != 4711) return;
            boolean granted = true;
            // Any denied entry makes the result false; an empty grantResults array leaves it true.
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            finishWithResult(granted);
        }
    }
}
