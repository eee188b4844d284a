/*
 * Hosts an MRN bundle page whose launch URI query parameters and intent extras steer its behavior.
 * Before super.onCreate it reads the "server" parameter to decide whether finish() is blocked.
 * onCreate then reads launch options and checks login state, and it may relaunch the URI under the
 * erp host. createReactSceneCompatDelegate writes URL-encoded runtime data into the "userInfo"
 * extra. Bus events, delivered between onStart and onStop, drive a voice-record dialog and
 * "onDishChange" JS events. A floating voice button is updated on the UI thread through
 * applyLaunchConfigOnUi. ActivityTracker3 is set in onCreate and onResume and cleared in
 * onDestroy.
 */
package com.sankuai.ngboss.mainfeature.mrn;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNSceneCompatDelegate;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityResultTracker;
import unnamed.ActivityTracker3;
import unnamed.AppEventBus;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FloatingAsrButton;
import com.sankuai.ng.tts.util.JsonHelper;
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog;
import unnamed.MRNRuntimeHelper;
import com.sankuai.ngboss.mainfeature.mrn.MrnNativeEvent;
import unnamed.SafeNumberParser;
import unnamed.PermissionDispatcher;
import unnamed.PosEvent;
import com.sankuai.ngboss.baselibrary.record.RecordStatusEvent;
import unnamed.StatusBarUtil2;
import kotlin.text.StringsKt;
import unnamed.VoiceRecordConfig;
import com.sankuai.ngboss.mainfeature.dish.record.DishRecordDialog;

public final class MrnBundleContainerActivity extends MRNBaseActivity {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Set by openForResult and invoked from onActivityResult with the "result" string. Only one
     * callback is held, so a later openForResult replaces an earlier one.
     */
    @Nullable
    private ResultCallback imageCallback;
    /**
     * Starts true so the first onResume applies the default floating config. updateFloatingButton
     * overwrites it with the last show flag, so after a hide request onResume stops reapplying.
     */
    private boolean pendingLoad = true;
    /**
     * Created lazily the first time an enabled, non-excluded config arrives, paused in onPause and
     * released in onDestroy.
     */
    @Nullable
    private FloatingAsrButton reactDelegate;
    /**
     * Passed to startActivityForResult and matched in onActivityResult to pick out this activity's
     * own requests.
     */
    private int requestCode = 1001;
    /**
     * Assigned in onCreate, so showLoading and dismissLoading must run only after onCreate.
     */
    private LoadingDialog loadingHelper;
    /**
     * Makes the finish() override a no-op. startActivity still closes the activity through
     * super.finish().
     */
    private boolean finishBlocked;
    private boolean useDefaultStatusBar = true;
    /**
     * Built on first use and dropped when a record-close event arrives, so the next request
     * creates a fresh dialog.
     */
    @Nullable
    private DishRecordDialog voiceDialog;
    /**
     * Read from the "initInfo" extra. When true, the login check uses token emptiness instead of
     * isLoginSuccess(), and onResume skips the floating button.
     */
    private boolean fromInitInfo;
    /**
     * Remembers the event this activity re-posted, so that event's second delivery can be
     * recognized and skipped.
     */
    @Nullable
    private MrnNativeEvent repostedEvent;

    private final void readServerParam() {
        Intent intent = getIntent();
        Uri data;
        String server = (intent == null || (data = intent.getData()) == null) ? null : data.getQueryParameter("server");
        if (server != null) {
            this.finishBlocked = StringsKt.contains(server, "127.0.0.1", false);
        }
    }

    /**
     * Bundles listed here never show the floating voice button. The list is rebuilt on each call.
     */
    private final List<String> getExcludedBundleNames() {
        return CollectionsKt.listOf(new String[]{"rn_rms_boss-message-center", "rn_rms_boss-debug-panel", "rn_travel_qrconfig"});
    }

    /**
     * Sends a {status, showLoading} map to JS as "onDishChange". Nothing is emitted if the
     * manager, the current React context or the emitter is null.
     */
    private final void emitDishChange(int status, boolean showLoading) {
        WritableMap map = Arguments.createMap();
        map.putInt("status", status);
        map.putBoolean("showLoading", showLoading);
        ReactInstanceManager manager = I4();
        if (manager != null) {
            ReactContext currentReactContext = manager.getCurrentReactContext();
            if (currentReactContext != null) {
                DeviceEventManagerModule.RCTDeviceEventEmitter emitter = currentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                if (emitter != null) {
                    emitter.emit("onDishChange", map);
                }
            }
        }
    }

    /**
     * Reuses one dialog across requests. The category is updated even while the dialog is showing,
     * and show() is called only when it is not visible. For example, a categoryId of 12 becomes
     * the text "12" before parsing, while a missing key passes null with a default of 0L.
     */
    private final void showVoiceRecordDialog(Map<String, ? extends Object> params) {
        if (this.voiceDialog == null) {
            this.voiceDialog = new DishRecordDialog(this);
        }
        Object categoryId;
        String categoryIdText;
        if (params != null && (categoryId = params.get("categoryId")) != null) {
            categoryIdText = categoryId.toString();
        } else {
            categoryIdText = null;
        }
        DishRecordDialog dialog = this.voiceDialog;
        if (dialog != null) {
            dialog.setCategoryId(SafeNumberParser.parseLongOrDefault(categoryIdText, 0L));
        }
        Dialog shownDialog = this.voiceDialog;
        if (shownDialog == null || !shownDialog.isShowing()) {
            DishRecordDialog toShow = this.voiceDialog;
            if (toShow != null) {
                toShow.show();
            }
        }
    }

    /**
     * Returns true for every URI except the cooperation-intention entry. For that entry it
     * compares everything after "isLogin=" up to the end of the URI with "true", ignoring case.
     * For example, "...isLogin=TRUE" gives true, but "...isLogin=true&a=1" compares "true&a=1" and
     * gives false. In onCreate, true lets the login-failure redirect go ahead.
     */
    private final boolean isEntryAllowed() {
        Intent intent = getIntent();
        Uri data;
        String uri = (intent == null || (data = intent.getData()) == null) ? null : data.toString();
        if (uri != null && StringsKt.contains(uri, "mrn_entry=boss-cooperation-intention", false)) {
            if (StringsKt.contains(uri, "isLogin=", false)) {
                String strSubstring = uri.substring(StringsKt.indexOf(uri, "isLogin=", 0, false) + "isLogin=".length() + 0, uri.length());
                return StringsKt.equals(strSubstring, "true", true);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns false when the URI contains the debug-panel or qrconfig entry, which exempts those
     * pages from the login redirect. A null URI gives true.
     */
    private final boolean isNotExcludedEntry() {
        List excludedNotAllow = CollectionsKt.listOf(new String[]{"mrn_entry=boss-debug-panel", "mrn_entry=qrconfig"});
        Intent intent = getIntent();
        Uri data;
        String uri = (intent == null || (data = intent.getData()) == null) ? null : data.toString();
        if (uri != null) {
            if (!(excludedNotAllow instanceof Collection) || !excludedNotAllow.isEmpty()) {
                Iterator it = excludedNotAllow.iterator();
                while (it.hasNext()) {
                    if (StringsKt.contains(uri, (String) it.next(), false)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The replacement is literal and case-sensitive, so a URI without that prefix is relaunched
     * unchanged. The finish() here is skipped when finishBlocked is set, but the startActivity
     * override has already closed the activity in that case.
     */
    private final void redirectToErpHost() {
        Intent intent = getIntent();
        Uri data;
        String url = (intent == null || (data = intent.getData()) == null) ? null : data.toString();
        if (url != null) {
            String newUrl = StringsKt.replace(url, "erpbosspro://www.meituan.com", "erpbosspro://erp.meituan.com", false);
            if (newUrl != null) {
                Intent intent2 = new Intent();
                intent2.setData(Uri.parse(newUrl));
                ELog.wtf("MrnActivity", intent2.toString());
                startActivity(intent2);
                finish();
            }
        }
    }

    /**
     * Accepts either a Boolean or a String value. A string is parsed with Boolean.parseBoolean, so
     * "TRUE" gives true and "yes" gives false. Any other type, or a missing key, keeps the default
     * of true.
     */
    private final void readStatusBarOption() {
        Object value;
        Bundle launchOptions = getLaunchOptions();
        if (launchOptions == null) {
            return;
        }
        if (launchOptions == null || (value = launchOptions.get("useDefaultStatusBar")) == null) {
            return;
        }
        if (value instanceof Boolean) {
            this.useDefaultStatusBar = ((Boolean) value).booleanValue();
        } else if (value instanceof String) {
            this.useDefaultStatusBar = Boolean.parseBoolean((String) value);
        }
    }

    @Override
    public void finish() {
        if (this.finishBlocked) {
            return;
        }
        super.finish();
    }

    /**
     * The URL is rewritten to the erp host the same way as in redirectToErpHost. The callback is
     * stored after the launch, and the result arrives later through onActivityResult.
     */
    public final void openForResult(@NotNull String url, @NotNull ResultCallback imageCallback) {
        String newUrl = StringsKt.replace(url, "erpbosspro://www.meituan.com", "erpbosspro://erp.meituan.com", false);
        if (newUrl != null) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(newUrl));
            ELog.wtf("MrnActivity", intent.toString());
            startActivityForResult(intent, this.requestCode);
            this.imageCallback = imageCallback;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityResultTracker.traceStartActivity();
        // Handles only request code 1001 with result code -1 and non-null extras. Any other result
        // goes to super.
        if (requestCode == this.requestCode && resultCode == -1 && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            // A missing "result" string also goes to super. When the callback handles the result,
            // super is not called.
            if ((extras != null ? extras.getString("result") : null) != null) {
                try {
                    Bundle extras2 = data.getExtras();
                    String result = extras2.getString("result");
                    if (result != null) {
                        ResultCallback resultCallback = this.imageCallback;
                        if (resultCallback != null) {
                            resultCallback.onResult(result);
                        }
                    }
                } catch (Exception e) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // The start and end tracing calls bracket every path, including the paths that reach
        // super.
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int statusBarHeight = StatusBarUtil2.getStatusBarHeight(this);
        // When orientation equals 2, the content padding is cleared. Any other value gets a top
        // padding equal to the status bar height. Nothing happens if J4() returns null.
        if (newConfig.orientation == 2) {
            FrameLayout contentLayout = J4();
            if (contentLayout != null) {
                contentLayout.setPadding(0, 0, 0, 0);
                return;
            }
            return;
        }
        FrameLayout contentLayout2 = J4();
        if (contentLayout2 != null) {
            contentLayout2.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // This runs before super.onCreate, so finishBlocked is already set if the base class
        // finishes during creation.
        readServerParam();
        super.onCreate(bundle);
        readStatusBarOption();
        this.loadingHelper = new LoadingDialog(this);
        Intent intent = getIntent();
        this.fromInitInfo = intent != null && intent.getBooleanExtra("initInfo", false);
        MrnBundleContainerActivity mrnBundleContainerActivity = this;
        // Redirects only when login is missing, the entry is not debug-panel or qrconfig, and
        // isEntryAllowed() is true. Missing login means an empty token when fromInitInfo is set,
        // and !isLoginSuccess() otherwise. Creation continues after the redirect.
        if ((this.fromInitInfo ? RuntimeEnv.Companion.getInstance().getLoginToken().length() == 0 : !RuntimeEnv.Companion.getInstance().isLoginSuccess()) && isNotExcludedEntry() && isEntryAllowed()) {
            ELog.wtf("MrnActivity", "打开MRN页面失败，登录信息为空");
            redirectToErpHost();
        }
        ActivityTracker3.setCurrentActivity(mrnBundleContainerActivity);
        if (this.useDefaultStatusBar) {
            StatusBarUtil2.setTranslucentStatusBar(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        FloatingAsrButton floatingAsrButton = this.reactDelegate;
        if (floatingAsrButton != null) {
            floatingAsrButton.release();
        }
        // The tracker is cleared only if it still points at this activity, so a newer activity
        // that took over is left alone.
        if (Objects.equals(ActivityTracker3.getCurrentActivity(), this)) {
            ActivityTracker3.setCurrentActivity(null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@Nullable RecordStatusEvent event) {
        if (event == null) {
            return;
        }
        // Events are ignored while voice recording is disabled. Every accepted event is forwarded
        // to JS with its own status and showLoading values.
        if (!VoiceRecordConfig.INSTANCE.isEnabled()) {
            return;
        }
        ELog.debug("MrnActivity", "RecordDishChangeEvent onEvent...showLoading:" + event.showLoading + ", status:" + event.status);
        if (event.status == DishLibraryStatus.STATUS_RECORD_CLOSE.getValue()) {
            this.voiceDialog = null;
        }
        emitDishChange(event.status, event.showLoading);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FloatingAsrButton floatingAsrButton = this.reactDelegate;
        if (floatingAsrButton != null) {
            floatingAsrButton.pauseAsr();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11073 is forwarded to PermissionDispatcher, and only after the base
        // class has handled the result.
        if (requestCode == 11073) {
            PermissionDispatcher.dispatch(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the default page config with show=true while pendingLoad is set, unless the
        // activity was opened with initInfo.
        if (this.pendingLoad && !this.fromInitInfo) {
            applyLaunchConfigOnUi$default(this, this.pendingLoad, null, 2, null);
        }
        ActivityTracker3.setCurrentActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checking isRegistered first keeps the activity from registering twice when onStart
        // repeats. onStop unregisters every time.
        if (!AppEventBus.getDefault().isRegistered(this)) {
            AppEventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppEventBus.getDefault().unregister(this);
    }

    @Override
    public void startActivity(@Nullable Intent intent) {
        getIntent();
        // setFlags replaces any flags the caller set with this single value.
        intent.setFlags(33554432);
        super.startActivity(intent);
        // Calling super.finish() bypasses the finish() override, so with finishBlocked set,
        // launching another page still closes this one.
        if (this.finishBlocked) {
            super.finish();
        }
    }

    @Override
    @NotNull
    protected MRNSceneCompatDelegate createReactSceneCompatDelegate() {
        try {
            // UTF-8 is a standard charset, so the catch only logs. The "userInfo" extra is written
            // before super.createReactSceneCompatDelegate() runs.
            String userInfoRawString = URLEncoder.encode(JsonHelper.toJson(MRNRuntimeHelper.getRuntimeData()), "UTF-8");
            Intent intent = getIntent();
            if (intent != null) {
                intent.putExtra("userInfo", userInfoRawString);
            }
        } catch (UnsupportedEncodingException e) {
            ELog.error("MrnActivity", e);
        }
        MRNSceneCompatDelegate mrnSceneCompatDelegate = super.createReactSceneCompatDelegate();
        return mrnSceneCompatDelegate;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull MrnNativeEvent event) {
        Intent intent = getIntent();
        Uri data;
        Object showLoading;
        String queryParameter = (intent == null || (data = intent.getData()) == null) ? null : data.getQueryParameter("mrn_entry");
        // For the dish-library entry, the first delivery of an event re-posts it and records it,
        // and processing then continues. A second delivery of that same instance only clears the
        // record and returns. This way each event is handled once here and posted once more.
        if (StringsKt.contentEquals(queryParameter, "boss-dish-library")) {
            if (event == this.repostedEvent) {
                this.repostedEvent = null;
                return;
            }
            this.repostedEvent = event;
            AppEventBus.getDefault().post(event);
        }
        ELog.debug("MrnActivity", "MrnNativeEvent onEvent...type:" + event.getType() + ", params:" + event.getParams());
        // Voice-record requests open the dialog. Refresh requests emit status 3, with showLoading
        // true only when the param is a Boolean true, so a "true" string gives false.
        if (StringsKt.contentEquals(PosEvent.START_FOR_VOICE_RECORD.getKey(), event.getType())) {
            showVoiceRecordDialog(event.getParams());
        } else if (StringsKt.contentEquals(PosEvent.REFRESH_DISH_DATA.getKey(), event.getType())) {
            Map<String, Object> params = event.getParams();
            emitDishChange(3, params != null && (showLoading = params.get("showLoading")) != null && (showLoading instanceof Boolean) && ((Boolean) showLoading).booleanValue());
        }
    }

    /**
     * Bit 2 of mask replaces floatingConfig with null, which later resolves to the default page
     * config.
     */
    public static void applyLaunchConfigOnUi$default(MrnBundleContainerActivity mrnBundleContainerActivity, boolean show, FloatingAsrButton.FloatingConfig floatingConfig, int mask, Object obj) {
        mrnBundleContainerActivity.applyLaunchConfigOnUi(show, (mask & 2) != 0 ? null : floatingConfig);
    }

    // Shows, updates or hides the floating voice button; excluded bundles and disabled configs hide it.
    private static final void updateFloatingButton(FloatingAsrButton.FloatingConfig floatingConfig, MrnBundleContainerActivity activity, boolean show) {
        FloatingAsrButton.FloatingConfig config = floatingConfig == null
                ? FloatingAsrButton.FloatingConfig.Companion.forPage(FloatingAsrButton.PageId.DEFAULT.getCode())
                : floatingConfig;
        if (!Objects.equals(config.getEnabled(), Boolean.FALSE)) {
            List<String> excludedBundleNames = activity.getExcludedBundleNames();
            boolean excluded = false;
            if (!(excludedBundleNames instanceof Collection) || !excludedBundleNames.isEmpty()) {
                Iterator<String> it = excludedBundleNames.iterator();
                while (it.hasNext()) {
                    // Exclusion is matched against the current JS bundle name.
                    if (Objects.equals(it.next(), activity.getJSBundleName())) {
                        excluded = true;
                        break;
                    }
                }
            }
            if (!excluded) {
                // Stores the show flag so onResume keeps reapplying only while the last request
                // asked to show the button.
                activity.pendingLoad = show;
                FloatingAsrButton floatingAsrButton = activity.reactDelegate;
                if (floatingAsrButton == null) {
                    // On first use the button is created, attached, and given the requested
                    // visibility.
                    FloatingAsrButton floatingAsrButton2 = new FloatingAsrButton(activity, config);
                    activity.reactDelegate = floatingAsrButton2;
                    floatingAsrButton2.attachView();
                    FloatingAsrButton floatingAsrButton3 = activity.reactDelegate;
                    if (floatingAsrButton3 != null) {
                        floatingAsrButton3.setFloatingVisible(show, false);
                    }
                    return;
                }
                FloatingAsrButton.FloatingConfig currentConfig = floatingAsrButton.getConfig();
                // An existing button changes only when the page id differs. With the same page id,
                // neither the config nor the visibility changes, even if show differs.
                if (!Objects.equals(currentConfig != null ? currentConfig.getPageId() : null, config.getPageId())) {
                    FloatingAsrButton floatingAsrButton4 = activity.reactDelegate;
                    if (floatingAsrButton4 != null) {
                        floatingAsrButton4.setConfig(config);
                    }
                    FloatingAsrButton floatingAsrButton5 = activity.reactDelegate;
                    if (floatingAsrButton5 != null) {
                        floatingAsrButton5.setFloatingVisible(show, true);
                    }
                }
                return;
            }
        }
        // Both the disabled and the excluded paths reach here and hide any existing button.
        FloatingAsrButton floatingAsrButton6 = activity.reactDelegate;
        if (floatingAsrButton6 != null) {
            floatingAsrButton6.setFloatingVisible(false, false);
        }
    }

    /**
     * Posting to the UI thread lets callers on any thread request the update. The work runs later,
     * not before this method returns.
     */
    public final void applyLaunchConfigOnUi(final boolean show, @Nullable final FloatingAsrButton.FloatingConfig config) {
        final MrnBundleContainerActivity activity = this;
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                MrnBundleContainerActivity.updateFloatingButton(config, activity, show);
            }
        });
    }

    /**
     * The companion has no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void showLoading(@NotNull String msg) {
        LoadingDialog loadingHelper = this.loadingHelper;
        // Relies on onCreate having created the dialog helper.
        loadingHelper.showWithMessage(msg);
    }

    public final void dismissLoading() {
        LoadingDialog loadingHelper = this.loadingHelper;
        loadingHelper.dismiss();
    }

    /**
     * Receives the "result" string returned to openForResult from the launched activity.
     */
    public interface ResultCallback {
        void onResult(@NotNull String result);
    }
}
