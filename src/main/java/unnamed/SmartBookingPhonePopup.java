/*
 * Turns incoming phone calls into a booking popup page that is shown over the app's current
 * foreground activity. init caches the Application and TelephonyManager, registers activity
 * lifecycle callbacks and an EventBus subscriber, and then calls refreshListening.
 * refreshListening starts or stops a CallStateListener according to the local switch, the cloud
 * switch, the feature permissions and the phone permissions. A ringing call records a pending
 * entry in SmartBookingPhonePopupConfig and tries to open the popup at once; if no host activity
 * is in the foreground, the entry stays pending until a non-popup activity next resumes. All state
 * is static, and listener registration, popup opening and pending consumption re-post themselves
 * to the main looper when they are called from another thread.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.view.MEPSlideModalActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 智能订座电话弹窗总入口。
 *
 * <p>负责编排来电监听的启停以及弹窗的发起。
 */
public final class SmartBookingPhonePopup {

    private static final String TAG = "SmartBookingPhonePopup";

    /**
     * Sole instance; it serves as the EventBus subscriber and as the receiver of the call-state
     * changes that CallStateListener forwards.
     */
    public static final SmartBookingPhonePopup INSTANCE = new SmartBookingPhonePopup();

    /**
     * Set once by init; a non-null value marks initialization as done and turns later init calls
     * into no-ops.
     */
    @Nullable
    private static Application app;

    /**
     * Null when the telephony service is unavailable; startListening and stopListening then return
     * without doing anything.
     */
    @Nullable
    private static TelephonyManager telephonyManager;

    /**
     * 底层电话状态监听器。
     * 来电、接听、挂断等电话事件都由它转交给 {@link #onCallStateChanged(int, String)}。
     */
    @Nullable
    private static PhoneStateListener phoneStateListener;

    /**
     * 当前是否已经注册了电话监听。
     * 用于避免重复启动。
     */
    private static boolean listening;

    /**
     * Call state seen in the previous callback. It starts at IDLE, so a first OFFHOOK with no
     * ringing before it refreshes nothing.
     */
    private static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Millisecond time of the latest RINGING callback; it stays 0 until then, and
     * formatSinceIncoming reports that as unknown.
     */
    private static long incomingStartTime;

    /**
     * Normalized number of the latest ringing call; refreshPendingPopup does nothing while it is
     * empty.
     */
    @NotNull
    private static String latestIncomingPhone = "";

    /**
     * Handler on the main looper, used to move listener registration, popup opening and pending
     * consumption onto the main thread.
     */
    @NotNull
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 最近一个真正属于业务宿主页的顶层 Activity，用作新的宿主缓存 */
    @Nullable
    private static Activity hostActivity;

    /** 当前 App 最近一次已恢复到前台的顶层 Activity，用作后来者的弹窗锚点缓存 */
    @Nullable
    private static Activity foregroundHostActivity;

    /**
     * 当前智能订座弹窗页面。
     * 弹窗启动或恢复时记录，弹窗销毁时清空。
     */
    @Nullable
    private static WeakReference<Activity> popupActivityRef;

    /** topActivity 只用来日志观测 */
    @Nullable
    private static Activity topActivity;

    /**
     * Keeps the activity caches in step with the app. Popup activities, recognised by their URI
     * flag, update popupActivityRef, and every other started or resumed activity becomes the host.
     * Only resume sets the foreground host and pause clears it, while destroy drops every
     * reference that still points to the destroyed activity.
     */
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NotNull Activity activity) {
                    topActivity = activity;
                    ELog.info(TAG, INSTANCE.describeState("activityStarted:" + activity.getClass().getSimpleName()));
                    // A started non-popup activity becomes the host but not yet the foreground
                    // host; that happens only on resume.
                    if (!INSTANCE.isSmartBookingPopupActivity(activity)) {
                        hostActivity = activity;
                    } else {
                        // The visible popup is recorded so closeCurrentPopup can finish it;
                        // onPopupActivityVisible then finishes it again if a valid pending entry
                        // still exists.
                        popupActivityRef = new WeakReference<>(activity);
                        ELog.info(TAG, "smart booking popup activity started");
                        INSTANCE.onPopupActivityVisible(activity, "started");
                    }
                }

                @Override
                public void onActivityResumed(@NotNull Activity activity) {
                    topActivity = activity;
                    ELog.info(TAG, INSTANCE.describeState("activityResumed:" + activity.getClass().getSimpleName()));
                    if (!INSTANCE.isSmartBookingPopupActivity(activity)) {
                        hostActivity = activity;
                        foregroundHostActivity = activity;
                        // A host resuming is the moment when a call recorded while no foreground
                        // host existed gets shown.
                        INSTANCE.consumePendingPopup();
                    } else {
                        popupActivityRef = new WeakReference<>(activity);
                        ELog.info(TAG, "smart booking popup activity resumed");
                        INSTANCE.onPopupActivityVisible(activity, "resumed");
                    }
                }

                @Override
                public void onActivityPaused(@NotNull Activity activity) {
                    ELog.info(TAG, "activityPaused:" + activity.getClass().getSimpleName() + ", foregroundHost=" + INSTANCE.describeActivity(foregroundHostActivity));
                    // Clearing on pause means tryOpenPopup returns WAITING_FOR_FOREGROUND_HOST
                    // while the app has no resumed host, for example while it is in the
                    // background.
                    if (foregroundHostActivity == activity) {
                        foregroundHostActivity = null;
                    }
                }

                @Override
                public void onActivityStopped(@NotNull Activity activity) {
                    ELog.info(TAG, "activityStopped:" + activity.getClass().getSimpleName() + ", top=" + INSTANCE.describeActivity(topActivity));
                    if (topActivity == activity) {
                        topActivity = null;
                    }
                }

                @Override
                public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NotNull Activity activity) {
                    ELog.info(TAG, "activityDestroyed:" + activity.getClass().getSimpleName() + ", host=" + INSTANCE.describeActivity(hostActivity) + ", foregroundHost=" + INSTANCE.describeActivity(foregroundHostActivity));
                    if (topActivity == activity) {
                        topActivity = null;
                    }
                    // Drops references to destroyed activities so none is used as a popup anchor
                    // or kept in memory after destruction.
                    if (hostActivity == activity) {
                        hostActivity = null;
                    }
                    if (foregroundHostActivity == activity) {
                        foregroundHostActivity = null;
                    }
                    final WeakReference<Activity> popupRef = popupActivityRef;
                    // Cleared only when the reference points to this very activity, so a newer
                    // popup is not forgotten when an older one is destroyed later.
                    if (popupRef != null && popupRef.get() == activity) {
                        popupActivityRef = null;
                        ELog.info(TAG, "smart booking popup activity destroyed");
                    }
                }
            };

    private SmartBookingPhonePopup() {}

    /**
     * 初始化智能订座来电弹窗能力。
     *
     * <p>初始化阶段会完成四件事：
     * <li>缓存 Application。</li>
     * <li>缓存 TelephonyManager。</li>
     * <li>注册 Activity 生命周期。</li>
     * <li>注册主组织切换事件。</li>
     *
     * @param app Application
     */
    @JvmStatic
    public static void init(@NotNull Application app) {
        // Repeated calls return here, so the lifecycle callbacks and the EventBus subscription are
        // registered only once.
        if (SmartBookingPhonePopup.app != null) {
            return;
        }
        SmartBookingPhonePopup.app = app;
        final Object telephonyService = app.getSystemService(Context.TELEPHONY_SERVICE);
        // The instanceof check yields null instead of throwing when the service is missing or of
        // another type.
        telephonyManager = telephonyService instanceof TelephonyManager ? (TelephonyManager) telephonyService : null;
        //注册Activity生命周期回调
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Guarded because EventBus throws when the same subscriber is registered a second time.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(INSTANCE)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(INSTANCE);
        }
        ELog.info(TAG, "init, hasTelephonyManager=" + (telephonyManager != null) + ", " + INSTANCE.describeState("init"));
        // Applies the current switches at once, so listening can start without waiting for a later
        // event.
        refreshListening();
    }

    /**
     * 本地设置的开关状态。
     *
     * @return 本地开关是否开启
     */
    @JvmStatic
    public static boolean isEnabled() {
        final boolean enabled = SmartBookingPhonePopupConfig.instance.getSwitch();
        ELog.info(TAG, "isEnabled=" + enabled + ", " + INSTANCE.describeState("isEnabled"));
        return enabled;
    }

    /**
     * 智能订座展示开关，由云端下发决定
     *
     * @return 云端开关是否开启
     */
    @JvmStatic
    public static boolean isAvailable() {
        final boolean available = SmartBookingPhonePopupConfig.instance.isCloudSwitchOn();
        ELog.info(TAG, "isAvailable=" + available + ", cloudSwitchOn=" + available);
        return available;
    }

    /**
     * 是否有智能订座权限
     *
     * @return 是否有权限
     */
    @JvmStatic
    public static boolean hasSmartBookingPermission() {
        final boolean hasPermission = FeatureSwitch.getInstance().hasPermission(10472, false);
        ELog.info(TAG, "hasSmartBookingPermission=" + hasPermission);
        return hasPermission;
    }

    /**
     * 是否有创建快捷订座的权限
     *
     * @return 是否有权限
     */
    @JvmStatic
    public static boolean hasCreatePermission() {
        final boolean hasPermission = FeatureSwitch.getInstance().hasPermission(10479, false);
        ELog.info(TAG, "hasCreatePermission=" + hasPermission);
        return hasPermission;
    }

    /**
     * 当前是否具备完整的订座生效条件。
     *
     * @return 是否生效
     */
    @JvmStatic
    public static boolean isEffectiveEnabled() {
        final Application application = app;
        // All factors are evaluated before the combined result so the log line records each of
        // them, even when an earlier one already fails.
        final boolean permissionReady = isSmartBookingPermissionReady();
        final boolean localEnabled = SmartBookingPhonePopupConfig.instance.getSwitch();
        final boolean available = isAvailable();
        final boolean hasSmartBookingPermission = hasSmartBookingPermission();
        final boolean hasCreatePermission = hasCreatePermission();
        final boolean hasPhonePermission = application != null && INSTANCE.hasPhonePermission(application);
        // Only reads state and changes no switch. For example, with every check true except a
        // denied READ_CALL_LOG, hasPhonePermission is false and the result is false.
        boolean result = isEnabled() && available && permissionReady && hasSmartBookingPermission && hasCreatePermission && application != null && hasPhonePermission;
        StringBuilder description = new StringBuilder();
        description.append("isEffectiveEnabled=").append(result)
                .append(", localEnabled=").append(localEnabled)
                .append(", available=").append(available)
                .append(", permissionReady=").append(permissionReady)
                .append(", smartPermission=").append(hasSmartBookingPermission)
                .append(", createPermission=").append(hasCreatePermission)
                .append(", phonePermission=").append(hasPhonePermission)
                .append(", appNull=").append(application == null);
        ELog.info(TAG, description.toString());
        return result;
    }

    /**
     * 外部显式设置智能订座开关。
     * 传 true 时会执行总校验，校验失败则关闭。
     * 传 false 时会直接关闭。
     *
     * @param enabled 目标开关
     */
    @JvmStatic
    public static void setEnabled(boolean enabled) {
        final Application application = app;
        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        final boolean beforeValue = config.getSwitch();
        final boolean availableBefore = isAvailable();
        final boolean permissionReadyBefore = isSmartBookingPermissionReady();
        final boolean hasSmartBookingPermissionBefore = hasSmartBookingPermission();
        final boolean hasCreatePermissionBefore = hasCreatePermission();
        final boolean hasPhonePermissionBefore = application != null && INSTANCE.hasPhonePermission(application);
        // A true request is stored only if every condition holds; for example, enabled=true with
        // the create permission missing stores false. A false request always stores false.
        boolean actualEnabled = enabled && availableBefore
                && permissionReadyBefore
                && hasSmartBookingPermissionBefore
                && hasCreatePermissionBefore
                && application != null
                && hasPhonePermissionBefore;
        StringBuilder sb = new StringBuilder();
        sb.append("setEnabled requested=").append(enabled)
                .append(", final=").append(actualEnabled)
                .append(", localBefore=").append(beforeValue)
                .append(", available=").append(availableBefore)
                .append(", permissionReady=").append(permissionReadyBefore)
                .append(", smartPermission=").append(hasSmartBookingPermissionBefore)
                .append(", createPermission=").append(hasCreatePermissionBefore)
                .append(", phonePermission=").append(hasPhonePermissionBefore)
                .append(", appNull=").append(application == null);
        ELog.info(TAG, sb.toString());
        config.setSwitch(actualEnabled);
        // Starts or stops the listener to match the value just stored.
        refreshListening();
    }

    /**
     * 权限列表是否已加载（非空）
     *
     * @return 权限列表是否就绪
     */
    @JvmStatic
    public static boolean isSmartBookingPermissionReady() {
        final Collection permissionSet = FeatureSwitch.getInstance().getPermissionSet();
        // An empty permission set is taken to mean not yet loaded; refreshListening trusts the two
        // feature-permission checks only once this is true.
        final boolean ready = !permissionSet.isEmpty();
        ELog.info(TAG, "isSmartBookingPermissionReady=" + ready);
        return ready;
    }

    /**
     * 切换商家后重新拉取权限并刷新监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMerchantChangedEvent(@NotNull MerchantChangedEvent event) {
        // EventBus delivers this on the main thread because of ThreadMode.MAIN.
        ELog.info(TAG, "onMerchantChangedEvent, refresh smart booking popup permissions");
        refreshPermissionsAfterMerchantChange();
    }

    private void refreshPermissionsAfterMerchantChange() {
        // Listening stops first, so no call opens a popup while the new merchant's permissions are
        // loading.
        stopListeningSafely();
        PermissionManager.INSTANCE.requestPermissions(
                () -> {
                    ELog.info(TAG, "refresh permissions success after merchant changed");
                    // Success and failure both end with refreshListening posted to the main
                    // looper, so listening resumes if the permission set that is now held still
                    // qualifies.
                    mainHandler.post(() -> refreshListening());
                    return kotlin.Unit.INSTANCE;
                },
                (code, msg) -> {
                    ELog.error(TAG, "refresh permissions failed after merchant changed, code=" + code + ", msg=" + msg);
                    mainHandler.post(() -> refreshListening());
                    return kotlin.Unit.INSTANCE;
                }
        );
    }

    /**
     * 根据当前总状态决定是否开启监听，条件不满足时停止监听。
     * 应用为空时直接跳过。
     */
    @JvmStatic
    public static void refreshListening() {
        final Application application = app;
        // Before init there is no context for the permission checks, so nothing is started or
        // stopped.
        if (application == null) {
            ELog.t(TAG, "refreshListening skipped, application is null");
            return;
        }
        SmartBookingPhonePopup el = INSTANCE;
        final boolean enabled = isEnabled();
        final boolean available = isAvailable();
        final boolean smartBookingPermissionReady = isSmartBookingPermissionReady();
        // Feature permissions count as missing while the set is empty, but an empty set alone
        // never turns the switch off below.
        final boolean hasSmartBookingPermission = smartBookingPermissionReady ? hasSmartBookingPermission() : false;
        final boolean hasCreatePermission = smartBookingPermissionReady ? hasCreatePermission() : false;
        final boolean phonePermissionReady = el.hasPhonePermission(application);
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("refreshListening enabled=").append(enabled)
                .append(", available=").append(available)
                .append(", smartBookingPermissionReady=").append(smartBookingPermissionReady)
                .append(", hasSmartBookingPermission=").append(hasSmartBookingPermission)
                .append(", hasCreatePermission=").append(hasCreatePermission)
                .append(", hasPhonePermission=").append(phonePermissionReady)
                .append(", listening=").append(listening)
                .append(", snapshot=").append(el.describeState("refreshListening"));
        ELog.info(TAG, logBuilder.toString());
        // Listening needs all six conditions; if any one of them is missing, listening stops.
        if (enabled && available && smartBookingPermissionReady && hasSmartBookingPermission && hasCreatePermission && phonePermissionReady) {
            ELog.info(TAG, "refreshListening -> startListening");
            el.startListeningSafely();
        } else {
            // The switch is forced off only when it was on and a definite failure exists: the
            // cloud switch is off, the phone permission is missing, or a feature permission is
            // missing from a loaded set. Example: enabled=true, available=true, empty set, phone
            // permission granted gives no reason here, so the switch stays on and listening stops
            // until the permissions load.
            if (enabled && (!available || !phonePermissionReady || (smartBookingPermissionReady && (!hasSmartBookingPermission || !hasCreatePermission)))) {
                List<String> reasons = new ArrayList<>();
                if (!available) {
                    reasons.add("cloud_unavailable");
                }
                if (!phonePermissionReady) {
                    reasons.add("phone_permission_missing");
                }
                if (smartBookingPermissionReady && !hasSmartBookingPermission) {
                    reasons.add("smart_booking_permission_missing");
                }
                if (smartBookingPermissionReady && !hasCreatePermission) {
                    reasons.add("smart_booking_create_permission_missing");
                }
                ELog.info(TAG, "refreshListening disable switch, reason="
                        + CollectionUtils5.joinToString(reasons, null, null, null, 0, null,
                        null, 63, null)
                        + ", available=" + available
                        + ", smartBookingPermissionReady=" + smartBookingPermissionReady
                        + ", hasSmartBookingPermission=" + hasSmartBookingPermission
                        + ", hasCreatePermission=" + hasCreatePermission
                        + ", hasPhonePermission=" + phonePermissionReady);
                SmartBookingPhonePopupConfig.instance.setSwitch(false);
            }
            ELog.info(TAG, "refreshListening -> stopListening");
            // Safe to repeat: stopListening unregisters only when a listener is held, and it
            // resets the flag in any case.
            el.stopListeningSafely();
        }
    }

    @SuppressLint("MissingPermission")
    private void startListeningSafely() {
        // From another thread the start is posted, so listening is not yet true when this method
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> startListeningOnMain());
        } else {
            startListening();
        }
    }

    private void stopListeningSafely() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> stopListeningOnMain());
        } else {
            stopListening();
        }
    }

    private static void startListeningOnMain() {
        INSTANCE.startListening();
    }

    private static void stopListeningOnMain() {
        INSTANCE.stopListening();
    }

    @SuppressLint("MissingPermission")
    private void startListening() {
        // Prevents registering a second listener; the flag stays true until stopListening resets
        // it.
        if (listening) {
            ELog.info(TAG, "doStartListening skipped, already listening");
            return;
        }
        final TelephonyManager telephonyManager = SmartBookingPhonePopup.telephonyManager;
        // Without a TelephonyManager nothing is registered and listening stays false, so each
        // later refresh tries again.
        if (telephonyManager == null) {
            return;
        }

        PhoneStateListener listener = null;
        try {
            ELog.info(TAG, "startListening");
            // A fresh listener each time, stored before listen() so stopListening unregisters
            // exactly this object.
            listener = new CallStateListener();
            phoneStateListener = listener;
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            listening = true;
        } catch (Throwable e) {
            // On failure any partial registration is undone with LISTEN_NONE and both fields are
            // reset, so a later refresh can retry from the start.
            if (listener != null) {
                try {
                    telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
                } catch (Throwable rollbackError) {
                    ELog.error(TAG, "startListening rollback failed", rollbackError);
                }
            }
            phoneStateListener = null;
            listening = false;
            ELog.error(TAG, "startListening failed", e);
        }
    }

    private void stopListening() {
        TelephonyManager telephonyManager = SmartBookingPhonePopup.telephonyManager;
        if (telephonyManager == null) {
            return;
        }

        try {
            PhoneStateListener listener = phoneStateListener;
            if (listener != null) {
                ELog.info(TAG, "stopListening");
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            }
            phoneStateListener = null;
        } catch (Throwable e) {
            ELog.error(TAG, "stopListening failed", e);
        } finally {
            // Reset in finally even when unregistering threw, so a stale flag never blocks
            // startListening.
            listening = false;
            ELog.info(TAG, "stopListening finished, listening=" + listening);
        }
    }

    private void onCallStateChanged(int state, @Nullable String phoneNumber) {
        ELog.info(TAG, "onCallStateChanged state=" + state + ", lastState=" + lastCallState + ", phone=" + formatPhone(phoneNumber) + ", latestIncoming=" + formatPhone(latestIncomingPhone) + ", now=" + System.currentTimeMillis());
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:   // 来电
                // Each RINGING replaces the latest number and start time and opens the popup at
                // once, so a second call supersedes the first.
                latestIncomingPhone = normalizePhone(phoneNumber);
                incomingStartTime = System.currentTimeMillis();
                ELog.info(TAG, "incoming ringing start, rawPhone=" + formatPhone(phoneNumber) + ", phone=" + formatPhone(latestIncomingPhone) + ", start=" + incomingStartTime);
                openPopup(latestIncomingPhone);
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:   // 接听
                // Answering a ringing call refreshes the pending time, so a popup still waiting
                // for a host stays valid after a long ring.
                if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                    if (SmartBookingPhonePopupConfig.instance.hasPending()) {
                        refreshPendingPopup("offhook");
                    }
                }
                break;

            case TelephonyManager.CALL_STATE_IDLE:  // 挂断
                // The call ending after RINGING or OFFHOOK refreshes the pending time again, so
                // the waiting entry's window counts from the end of the call.
                if (lastCallState == TelephonyManager.CALL_STATE_RINGING
                        || lastCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (SmartBookingPhonePopupConfig.instance.hasPending()) {
                        refreshPendingPopup("idle");
                    }
                }
                break;

            default:
                break;
        }
        // Updated after the switch so the cases above compare against the previous state. Example:
        // RINGING, OFFHOOK, IDLE refreshes a pending entry twice, while IDLE followed by IDLE
        // refreshes nothing.
        lastCallState = state;
    }

    /**
     * 接听或挂断时刷新最近一条待展示来电的时间窗口，
     * 确保弹窗打开时不会因为过期而被丢弃。
     */
    private void refreshPendingPopup(String reason) {
        // An empty latest number skips the refresh and leaves the pending entry's time unchanged.
        if (latestIncomingPhone.isEmpty()) {
            ELog.info(TAG, "refresh pending popup skipped, reason=" + reason + ", incoming phone empty");
            return;
        }
        long now = System.currentTimeMillis();
        // Rewrites the pending record with the current time, which restarts the window that
        // isPendingValid checks.
        recordPendingPopup(latestIncomingPhone, now);
        ELog.info(TAG, "refresh pending popup time, reason=" + reason + ", phone=" + formatPhone(latestIncomingPhone));
    }

    /**
     * 记录待展示来电并尝试弹窗。
     * 实际是否真正弹出由 tryOpenPopup 决定。
     */
    @JvmStatic
    public static void openPopup(@Nullable String phoneNumber) {
        // The telephony callback may arrive off the main thread; the whole call is then re-posted
        // so activity work happens on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> openPopupOnMain(phoneNumber));
            return;
        }

        SmartBookingPhonePopup el = INSTANCE;
        String phone = el.normalizePhone(phoneNumber);
        final long now = System.currentTimeMillis();
        ELog.info(TAG, "openPopup close previous popup before recording latest pending, rawPhone=" + el.formatPhone(phoneNumber) + ", phone=" + el.formatPhone(phone));
        // Finishes any popup still on screen and clears popupActivityRef, so the tryOpenPopup call
        // below sees no current popup, uses foregroundHostActivity as host and applies the dedup
        // check.
        el.closeCurrentPopup();
        //记录来电时间
        el.recordPendingPopup(phone, now);
        // The entry was recorded first so that, if no host is in the foreground, it survives for
        // consumePendingPopup.
        final PopupOpenResult result = el.tryOpenPopup(phone, false);
        // OPENED and DISCARDED clear the pending entry; only WAITING_FOR_FOREGROUND_HOST keeps it
        // for the next host resume.
        switch (result) {
            case OPENED:
            case DISCARDED:
                el.clearPendingPopup(phone);
                break;
            case WAITING_FOR_FOREGROUND_HOST:
                break;
        }
    }

    private static void openPopupOnMain(String phoneNumber) {
        openPopup(phoneNumber);
    }

    private void recordPendingPopup(@NotNull String phone, long now) {
        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        config.recordPending(phone, now);
        ELog.info(TAG, "record pending popup, phone=" + formatPhone(phone) + ", time=" + now);
    }

    private void clearPendingPopup(@NotNull String phone) {
        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        config.clearPending();
        ELog.info(TAG, "clear pending popup, phone=" + formatPhone(phone));
    }

    /**
     * 尝试打开最新一次来电的弹窗，前台已有弹窗时先关闭旧弹窗。
     */
    private PopupOpenResult tryOpenPopup(@NotNull String phone, boolean consumingPending) {
        final long now = System.currentTimeMillis();
        ELog.info(TAG,
                "openPopup begin, phone=" + formatPhone(phone)
                        + ", now=" + now
                        + ", sinceIncoming=" + formatSinceIncoming(now)
        );
        final Application application = app;
        // A missing app, smart-booking permission or phone permission turns the local switch off
        // via disableEnabled; an off cloud switch only discards the call and leaves the switch as
        // it is.
        if (application == null) {
            ELog.t(TAG, "openPopup skip, application is null, phone=" + formatPhone(phone));
            disableEnabled("application_null");
            return PopupOpenResult.DISCARDED;
        }
        if (!isAvailable()) {
            ELog.t(TAG, "openPopup skip, smart booking is unavailable, phone=" + formatPhone(phone));
            return PopupOpenResult.DISCARDED;
        }
        if (!hasSmartBookingPermission()) {
            ELog.t(TAG, "openPopup skip, smart booking permission missing, phone=" + formatPhone(phone));
            disableEnabled("smart_booking_permission_missing");
            return PopupOpenResult.DISCARDED;
        }
        if (!hasPhonePermission(application)) {
            ELog.t(TAG, "openPopup skip, phone permission missing, phone=" + formatPhone(phone));
            disableEnabled("phone_permission_missing");
            return PopupOpenResult.DISCARDED;
        }
        // While a popup is showing, the last host is used even if it is not resumed, since the
        // popup sits above it; otherwise only a resumed host qualifies.
        final Activity currentHost = getCurrentHost();
        if (currentHost == null || currentHost.isFinishing()) {
            ELog.t(TAG,
                    "openPopup skip, foreground hostActivity is null or finishing"
                            + ", phone=" + formatPhone(phone)
                            + ", top=" + describeActivity(topActivity)
                            + ", host=" + describeActivity(hostActivity)
                            + ", foregroundHost=" + describeActivity(foregroundHostActivity)
                            + ", hasCurrentPopup=" + hasCurrentPopup());
            // Waiting is not a failure: the callers keep the pending entry for the next host
            // resume.
            return PopupOpenResult.WAITING_FOR_FOREGROUND_HOST;
        }

        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        final String lastPhone = config.getLastPhone();
        final long lastShowTime = config.getLastShowTime();
        final boolean hasCurrentPopup = hasCurrentPopup();
        // Dedup through config.shouldShow applies only to a fresh call with no popup on screen;
        // consuming a pending entry or replacing a visible popup bypasses it.
        if (!consumingPending && !hasCurrentPopup && !config.shouldShow(isEnabled(), phone, now)) {
            ELog.info(TAG, "openPopup skip, dedup, phone=" + formatPhone(phone)
                    + ", lastPhone=" + formatPhone(lastPhone)
                    + ", interval=" + (now - lastShowTime));
            return PopupOpenResult.DISCARDED;
        }

        final String url = config.buildPopupUrl(phone);
        // The show is recorded before the URL is parsed, so an unparsable URL still counts as the
        // last show for dedup.
        config.recordLastShow(phone, now);
        final Uri uri = UriParser.parse(url);
        if (uri == null) {
            ELog.error(TAG, "openPopup skip, popup url invalid, phone=" + formatPhone(phone));
            return PopupOpenResult.DISCARDED;
        }
        ELog.info(TAG, "openPopup start slide modal popup, phone=" + formatPhone(phone)
                + ", host=" + describeActivity(currentHost)
                + ", hasCurrentPopup=" + hasCurrentPopup()
                + ", ignoreDedup=" + consumingPending
                + ", now=" + now
                + ", sinceIncoming=" + formatSinceIncoming(now));
        //先通过 finish() 关闭旧弹窗，再调用 startSlideModalUrl() 打开新弹窗
        closeCurrentPopup();
        ELog.info(TAG, "openPopup call startSlideModalUrl, phone=" + formatPhone(phone)
                + ", now=" + System.currentTimeMillis()
                + ", sinceIncoming=" + formatSinceIncoming(System.currentTimeMillis())
                + ", url=" + url);
        // The started page counts as the popup in the lifecycle callbacks only if its data URI
        // carries smartBookingPhonePopup=true.
        ActivityRouter.startSlideModalUrl(currentHost, uri);
        ELog.info(TAG, "openPopup finish startSlideModalUrl, phone=" + formatPhone(phone)
                + ", now=" + System.currentTimeMillis()
                + ", sinceIncoming=" + formatSinceIncoming(System.currentTimeMillis()));
        return PopupOpenResult.OPENED;
    }

    private void consumePendingPopup() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> consumePendingPopupOnMain());
            return;
        }
        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        // Returns at once when nothing is pending.
        if (!config.hasPending()) {
            return;
        }
        final String phone = config.getPendingPhone();
        final long pendingTime = config.getPendingTime();
        final long now = System.currentTimeMillis();
        final long pendingAge = now - pendingTime;
        // Entries outside the validity window are dropped instead of shown late; for example, a
        // call recorded while the app was in the background is cleared here if the app returns
        // after the window has passed.
        if (!config.isPendingValid(now)) {
            ELog.info(TAG, "clear expired pending popup, phone=" + formatPhone(phone) + ", age=" + pendingAge);
            clearPendingPopup(phone);
            return;
        }
        ELog.info(TAG, "consume pending popup, phone=" + formatPhone(phone) + ", age=" + pendingAge);
        // Passes consumingPending=true so dedup cannot suppress a call that was never shown.
        final PopupOpenResult result = tryOpenPopup(phone, true);
        switch (result) {
            case OPENED:
            case DISCARDED:
                clearPendingPopup(phone);
                break;
            case WAITING_FOR_FOREGROUND_HOST:
                break;
        }
    }

    private static void consumePendingPopupOnMain() {
        INSTANCE.consumePendingPopup();
    }

    /**
     * 权限或运行环境不满足时关闭本地开关并刷新监听
     */
    private void disableEnabled(@NotNull String reason) {
        ELog.info(TAG, "reset enabled false, reason=" + reason + ", snapshot=" + describeState("resetEnabledOnPermissionInvalid"));
        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        config.setSwitch(false);
        // With the switch now false, refreshListening stops the listener.
        refreshListening();
    }

    /**
     * 关闭当前弹窗（如果存在）
     * <br>
     * 在打开新弹窗前调用，确保来电切换时旧弹窗能被关闭，
     * 避免多个弹窗叠加
     */
    private void closeCurrentPopup() {
        WeakReference<Activity> popupRef = popupActivityRef;
        Activity popupActivity = popupRef != null ? popupRef.get() : null;
        if (popupActivity != null && !popupActivity.isFinishing()) {
            ELog.info(TAG, "close current smart booking popup before opening latest, popup=" + describeActivity(popupActivity));
            popupActivity.finish();
            // Cleared in both branches, so hasCurrentPopup returns false at once, before the
            // finished activity is destroyed.
            popupActivityRef = null;
            return;
        }
        ELog.info(TAG, "close current smart booking popup skipped, popup=" + describeActivity(popupActivity));
        popupActivityRef = null;
    }

    private boolean hasCurrentPopup() {
        WeakReference<Activity> popupRef = popupActivityRef;
        Activity popupActivity = popupRef != null ? popupRef.get() : null;
        // A popup counts only while its activity is still referenced and not finishing.
        return popupActivity != null && !popupActivity.isFinishing();
    }

    /**
     * 已有弹窗时使用最近的宿主页，否则使用当前前台宿主页。
     */
    private Activity getCurrentHost() {
        // Example: with no popup and the app in the background, foregroundHostActivity is null and
        // tryOpenPopup returns WAITING_FOR_FOREGROUND_HOST.
        return hasCurrentPopup() ? hostActivity : foregroundHostActivity;
    }

    private String formatSinceIncoming(long now) {
        // Zero before any ringing call; the result is used only in log text.
        if (incomingStartTime <= 0) {
            return "unknown";
        }
        return String.valueOf(now - incomingStartTime);
    }

    private String normalizePhone(@Nullable String phoneNumber) {
        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        return config.normalizePhone(phoneNumber);
    }

    private String formatPhone(@Nullable String phoneNumber) {
        // Gives the trimmed number for log lines, or "empty" for null or blank input.
        final String phone = phoneNumber != null ? StringUtils.trim(phoneNumber).toString() : null;
        if (phone == null || phone.length() == 0) {
            return "empty";
        } else {
            return phone;
        }
    }

    private boolean hasPhonePermission(@NotNull Context context) {
        // READ_PHONE_STATE and READ_CALL_LOG must both be granted; on recent Android versions the
        // incoming number is passed to the listener only with the call-log permission.
        final boolean readPhoneState = ColorCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        final boolean readCallLog = ColorCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
        final boolean hasPhonePermission = readPhoneState && readCallLog;
        ELog.info(TAG, "hasPhonePermission=" + hasPhonePermission
                + ", READ_PHONE_STATE=" + readPhoneState
                + ", READ_CALL_LOG=" + readCallLog);
        return hasPhonePermission;
    }

    private String describeState(@NotNull String reason) {
        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        final boolean enabled = config.getSwitch();
        final boolean cloudSwitchOn = config.isCloudSwitchOn();
        final Collection permissionSet = FeatureSwitch.getInstance().getPermissionSet();
        final boolean permissionReady = !permissionSet.isEmpty();
        // Feature permissions are reported false while the set is empty, the same as in
        // refreshListening.
        final boolean hasSmartBookingPermission = permissionReady ? FeatureSwitch.getInstance().hasPermission(10472, false) : false;
        final boolean hasCreatePermission = permissionReady ? FeatureSwitch.getInstance().hasPermission(10479, false) : false;
        final Application application = app;
        final boolean hasPhonePermission = application != null && hasPhonePermission(application);
        StringBuilder sb = new StringBuilder();
        sb.append(reason).append(" localEnabled=").append(enabled)
                .append(", available=").append(cloudSwitchOn)
                .append(", permissionReady=").append(permissionReady)
                .append(", smartPermission=").append(hasSmartBookingPermission)
                .append(", createPermission=").append(hasCreatePermission)
                .append(", phonePermission=").append(hasPhonePermission)
                .append(", appNull=").append(application == null)
                .append(", listening=").append(listening)
                .append(", top=").append(describeActivity(topActivity))
                .append(", host=").append(describeActivity(hostActivity))
                .append(", foregroundHost=").append(describeActivity(foregroundHostActivity))
                .append(", hasCurrentPopup=").append(hasCurrentPopup());
        return sb.toString();
    }

    private String describeActivity(@Nullable Activity activity) {
        if (activity == null) {
            return "null";
        }
        return activity.getClass().getSimpleName() + "{finishing=" + activity.isFinishing() + "}";
    }

    private boolean isSmartBookingPopupActivity(@Nullable Activity activity) {
        // Only MEPSlideModalActivity instances whose intent data URI has
        // smartBookingPhonePopup=true count as the popup; other slide modals are treated as hosts.
        if (!(activity instanceof MEPSlideModalActivity)) {
            return false;
        }
        final Intent intent = ((MEPSlideModalActivity) activity).getIntent();
        final Uri uri = intent != null ? intent.getData() : null;
        return "true".equals(uri != null ? uri.getQueryParameter("smartBookingPhonePopup") : null);
    }

    private void onPopupActivityVisible(@NotNull Activity activity, @NotNull String source) {
        final SmartBookingPhonePopupConfig config = SmartBookingPhonePopupConfig.instance;
        // With nothing pending, this popup shows the latest call and stays open.
        if (!config.hasPending()) {
            return;
        }
        final String phone = config.getPendingPhone();
        final long now = System.currentTimeMillis();
        // An expired entry is cleared and the popup stays open.
        if (!config.isPendingValid(now)) {
            ELog.info(TAG, "popup activity " + source + " found expired pending, phone=" + formatPhone(phone));
            clearPendingPopup(phone);
            return;
        }
        ELog.info(TAG, "popup activity " + source + " finish previous popup before latest pending, "
                + "pendingPhone=" + formatPhone(phone)
                + ", popup=" + describeActivity(activity));
        // A valid pending entry means a newer call is waiting for a host, so this older popup is
        // finished; when a host resumes, consumePendingPopup can then show the waiting call.
        activity.finish();
        WeakReference<Activity> popupRef = popupActivityRef;
        // Cleared only if the reference still points to this activity, so a newer popup is kept.
        if (popupRef != null && popupRef.get() == activity) {
            popupActivityRef = null;
        }
    }

    /** 供 {@link CallStateListener} 转发电话状态变化 */
    public static void onCallStateChangedFor(SmartBookingPhonePopup popup, int state, String phoneNumber) {
        // Static bridge that lets CallStateListener reach the private call-state handler.
        popup.onCallStateChanged(state, phoneNumber);
    }

    /**
     * Outcome of tryOpenPopup; callers clear the pending entry for OPENED and DISCARDED and keep
     * it only for WAITING_FOR_FOREGROUND_HOST.
     */
    private enum PopupOpenResult {
        OPENED,
        WAITING_FOR_FOREGROUND_HOST,
        DISCARDED
    }
}
