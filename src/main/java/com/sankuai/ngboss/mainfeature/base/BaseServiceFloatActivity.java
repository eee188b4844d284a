/*
 * Base activity that owns at most one floating ASR button and keeps it in step with a remembered
 * visibility flag and a per-page configuration. On resume it re-shows the button with its current
 * config when login succeeded and the flag is true. It also registers on the default EventBus and
 * records itself in ActivityTracker3; pause pauses the ASR, and destroy releases the button and
 * unregisters. Show requests are posted to the UI thread, where the button is created lazily and
 * its config and visibility are applied. The companion sends show requests to whichever activity
 * ActivityTracker3 reports as current.
 */
package com.sankuai.ngboss.mainfeature.base;

import android.app.Activity;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityTracker3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import unnamed.FloatingAsrButton;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.base.smartsupport.AbtestFlags;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatManager;

/**
 * 带有服务浮窗的基类Activity
 */
public class BaseServiceFloatActivity extends BaseActivity {

    @NotNull
    public static final ServiceFloatCompanion Companion;
    static {
        Companion = new ServiceFloatCompanion(null);
    }

    /**
     * Created lazily by the first non-hidden show request and reused afterwards; it is null before
     * that, so every use checks for null.
     */
    @Nullable
    private FloatingAsrButton serviceFloat;

    /**
     * Starts true and is overwritten by applyServiceFloat, including when the button is hidden
     * because its config is disabled. Later resumes and events then re-apply the stored request.
     */
    private boolean floatVisible = true;

    /**
     * Any AbtestFlags event, delivered on the main thread, forces a refresh with the default page
     * config, but only while the float is meant to be visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(@Nullable AbtestFlags event) {
        boolean z = floatVisible;
        if (z) {
            BaseServiceFloatActivity.showServiceFloatForceRefresh(this, z, null, 2, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        FloatingAsrButton serviceFloat = this.serviceFloat;
        if (serviceFloat != null) {
            serviceFloat.pauseAsr();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logged-in sessions get the float. The current config is passed back so that a page
        // type chosen earlier survives the resume.
        if (RuntimeEnv.Companion.getInstance().isLoginSuccess()) {
            boolean flag = floatVisible;
            if (flag) {
                FloatingAsrButton current = this.serviceFloat;
                BaseServiceFloatActivity.showServiceFloat(this, flag, current != null ? current.getConfig() : null, 0, null);
            }
        }
        EventBus eventBus = EventBus.getDefault();
        // onResume runs repeatedly and EventBus rejects registering the same subscriber twice, so
        // this check guards each resume after the first.
        if (!eventBus.isRegistered(this)) {
            EventBus defaultEventBus = EventBus.getDefault();
            defaultEventBus.register(this);
        }
        // Makes this activity the target of the companion's show methods.
        ActivityTracker3.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        FloatingAsrButton serviceFloat = this.serviceFloat;
        if (serviceFloat != null) {
            serviceFloat.release();
        }
        EventBus defaultEventBus = EventBus.getDefault();
        // Unregistering here balances the registration done in onResume.
        defaultEventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * 显示服务浮窗
     *
     * @param flag 是否可见
     */
    @JvmStatic
    public static final void showServiceFloatStatic(boolean flag) {
        Companion.showServiceFloatOnCurrent(flag);
    }


    /**
     * Uses the default page config when none is given. The button is hidden without any config
     * change only if enabled is exactly false and ServiceFloatManager reports the entrance
     * visible; a null enabled does not hide it. Otherwise a missing button is created, and an
     * existing one takes the new config only when the page id differs. configChanged tells
     * setFloatingVisible whether to refresh. Example: current page 3 with request 3 means no
     * setConfig and refresh false, while request 5 means setConfig and refresh true.
     */
    private static final void applyServiceFloat(FloatingAsrButton.FloatingConfig requestedConfig, BaseServiceFloatActivity activity, boolean flag) {
        FloatingAsrButton.FloatingConfig floatConfig = requestedConfig != null ? requestedConfig : FloatingAsrButton.FloatingConfig.Companion.forPage(FloatingAsrButton.PageId.DEFAULT.getCode());
        boolean hidden = Intrinsics.areEqual(floatConfig.getEnabled(), false) && ServiceFloatManager.isEntranceVisible();
        if (hidden) {
            FloatingAsrButton serviceFloat = activity.serviceFloat;
            if (serviceFloat != null) {
                serviceFloat.setFloatingVisible(false, false);
            }
            // The requested flag is still stored while hidden, so a later resume or event uses it.
            activity.floatVisible = flag;
            return;
        } else {
            boolean configChanged = false;
            FloatingAsrButton serviceFloat1 = activity.serviceFloat;
            if (serviceFloat1 == null) {
                BaseServiceFloatActivity host = activity;
                FloatingAsrButton newFloat = new FloatingAsrButton(host, floatConfig);
                host.serviceFloat = newFloat;
                // A freshly built button already has this config, so configChanged stays false on
                // this path.
                newFloat.attachView();
            } else {
                FloatingAsrButton.FloatingConfig currentConfig;
                Integer pageId;
                if (serviceFloat1 != null && (currentConfig = serviceFloat1.getConfig()) != null) {
                    pageId = currentConfig.getPageId();
                } else {
                    pageId = null;
                }
                if (!Intrinsics.areEqual(pageId, floatConfig.getPageId())) {
                    FloatingAsrButton serviceFloat12 = activity.serviceFloat;
                    if (serviceFloat12 != null) {
                        serviceFloat12.setConfig(floatConfig);
                    }
                    configChanged = true;
                }
            }
            activity.floatVisible = flag;
            FloatingAsrButton serviceFloat122 = activity.serviceFloat;
            if (serviceFloat122 != null) {
                serviceFloat122.setFloatingVisible(flag, configChanged);
            }
        }
    }

    /**
     * Uses the same hide rule as applyServiceFloat. An existing button keeps its current config,
     * because the requested config is used only when a new button is built. Visibility is always
     * applied with refresh true, and floatVisible is written only in the hidden branch.
     */
    private static final void applyServiceFloatForceRefresh(FloatingAsrButton.FloatingConfig requestedConfig, BaseServiceFloatActivity activity, boolean flag) {
        FloatingAsrButton.FloatingConfig config = requestedConfig != null ? requestedConfig : FloatingAsrButton.FloatingConfig.Companion.forPage(FloatingAsrButton.PageId.DEFAULT.getCode());

        boolean hidden = Intrinsics.areEqual(config.getEnabled(), false) && ServiceFloatManager.isEntranceVisible();
        if (hidden) {
            FloatingAsrButton serviceFloat = activity.serviceFloat;
            if (serviceFloat != null) {
                serviceFloat.setFloatingVisible(false, false);
            }
            activity.floatVisible = flag;
            return;
        } else {
            FloatingAsrButton serviceFloat1 = activity.serviceFloat;
            if (serviceFloat1 == null) {
                FloatingAsrButton newFloat = new FloatingAsrButton(activity, config);
                activity.serviceFloat = newFloat;
                newFloat.attachView();
            }
            FloatingAsrButton serviceFloat2 = activity.serviceFloat;
            if (serviceFloat2 != null) {
                serviceFloat2.setFloatingVisible(flag, true);
            }
            return;
        }
    }

    /**
     * A non-null marker throws. When bit 2 of mask is set, config is replaced by null, which
     * selects the default page config: mask 2 always means the default page, mask 0 passes config
     * through.
     */
    public static void showServiceFloat(BaseServiceFloatActivity activity, boolean flag, FloatingAsrButton.FloatingConfig config, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showServiceFloat");
        }
        activity.showServiceFloatInternal(flag, (mask & 2) != 0 ? null : config);
    }

    /**
     * Same mask and marker rules as showServiceFloat, but it ends in the force-refresh path.
     */
    public static void showServiceFloatForceRefresh(BaseServiceFloatActivity activity, boolean flag, FloatingAsrButton.FloatingConfig config, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showServiceFloatForceRefresh");
        }
        activity.showServiceFloatForceRefreshInternal(flag, (mask & 2) != 0 ? null : config);
    }

    public final void showServiceFloatInternal(boolean flag, @Nullable FloatingAsrButton.FloatingConfig config) {
        BaseServiceFloatActivity activity = this;
        // Posting to the UI thread lets callers on any thread use this, and the apply step runs
        // after this method returns.
        activity.runOnUiThread(() -> {
            BaseServiceFloatActivity.applyServiceFloat(config, activity, flag);
        });
    }

    public final void showServiceFloatForceRefreshInternal(boolean flag, @Nullable FloatingAsrButton.FloatingConfig config) {
        BaseServiceFloatActivity activity = this;
        activity.runOnUiThread(() -> {
            BaseServiceFloatActivity.applyServiceFloatForceRefresh(config, activity, flag);
        });
    }


    public static final class ServiceFloatCompanion {
        /** Record id of the resumed business page (BaseBusinessFragment), null while none is resumed. */
        @Nullable
        private static Integer currentRecordId;

        public final void setCurrent(int recordId) {
            currentRecordId = recordId;
        }

        public final void clearCurrent() {
            currentRecordId = null;
        }

        /**
         * 在当前页面显示服务浮窗
         *
         * @param flag 是否可见
         */
        @JvmStatic
        public final void showServiceFloatOnCurrent(boolean flag) {
            // Does nothing when the tracked activity is not a BaseServiceFloatActivity, which
            // includes when none is tracked.
            Activity activity = ActivityTracker3.getCurrentActivity();
            if (activity instanceof BaseServiceFloatActivity) {
                // mask 2 drops the config, so the default page config is used.
                BaseServiceFloatActivity.showServiceFloat((BaseServiceFloatActivity) activity, flag, null, 2, null);
            }
        }
        /**
         * 按页面类型在当前页面显示服务浮窗
         *
         * @param type 页面类型
         */
        @JvmStatic
        public final void showServiceFloatOnCurrentByType(int type) {
            Activity activity = ActivityTracker3.getCurrentActivity();
            if (activity instanceof BaseServiceFloatActivity) {
                // Always requests visible with a page-specific config, which applyServiceFloat
                // swaps in when the button's page id differs.
                FloatingAsrButton.FloatingConfig config = FloatingAsrButton.FloatingConfig.Companion.forPage(type);
                ((BaseServiceFloatActivity) activity).showServiceFloatInternal(true, config);
            }
        }

        private ServiceFloatCompanion() {
        }

        public ServiceFloatCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
