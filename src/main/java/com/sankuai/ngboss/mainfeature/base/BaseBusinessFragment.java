/*
 * Base for business pages that adds a version-tip banner and per-page record bookkeeping on top of
 * BaseStateFragment. After the view is created, it hands the host activity to the onActivityReady
 * hook. Subclasses that return a record id from getRecordId have that id marked current in
 * BaseServiceFloatActivity on resume. On pause, the pause time is stored under that id in
 * ToastCache's map, the whole map is saved to SmartSupportPreferences, and the current record is
 * cleared.
 */
package com.sankuai.ngboss.mainfeature.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.SmartSupportPreferences;
import unnamed.StoreFeatureSwitch;
import unnamed.ToastCache;
import unnamed.VersionManager;

public abstract class BaseBusinessFragment<T extends BusinessViewModel> extends BaseStateFragment<T> {
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Uses the runtime subclass's simple name, so log lines show the concrete page.
     */
    private final String logTag = getClass().getSimpleName();
    @Nullable
    private LinearLayout topTipsContainer;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Null by default, which skips the record-id steps in onPause and onResume; subclasses return
     * an id to take part.
     */
    @Nullable
    protected Integer getRecordId() {
        return null;
    }

    protected void onActivityReady(@NotNull Activity activity) {
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ELog.debug(this.logTag, "onViewCreated() called");
        // The hook runs only while no tips container is held, and only if the fragment is attached
        // to an activity.
        if (this.topTipsContainer == null) {
            FragmentActivity it = getActivity();
            if (it != null) {
                onActivityReady(it);
            }
        }
    }

    protected final void showVersionTips(@NotNull VersionEnum versionEnum, @NotNull String underBoundVersion) {
        // A supported version only hides the tip and shows nothing.
        // StoreFeatureSwitch is the VersionManager's name for the same feature enum; a feature
        // without a replacement url is supported.
        StoreFeatureSwitch feature = StoreFeatureSwitch.valueOf(versionEnum.name());
        // The valueOf above throws IllegalArgumentException when StoreFeatureSwitch has no
        // constant with the same name.
        if (VersionManager.Companion.getInstance().hasValidUrl(feature)) {
            setTopTipsVisibility(false);
            return;
        }
        String khVersionDisplayText = VersionManager.Companion.getInstance().getVersionTag();
        // An empty version tag picks the message that shows only the lower-bound version;
        // otherwise the tag is shown as well.
        if ("".equals(khVersionDisplayText)) {
            setTopTips(getString(R.string.ng_promotion_low_version_tips, underBoundVersion));
        } else {
            setTopTips(getString(R.string.ng_promotion_low_version_tips_with_num, khVersionDisplayText, underBoundVersion));
        }
        setTopTipsVisibility(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        ELog.debug(this.logTag, "onDestroyView() called removeCallbacks");
        Integer recordId = getRecordId();
        if (recordId != null) {
            int id = recordId.intValue();
            ToastCache.INSTANCE.getCachedTimes().put(id, System.currentTimeMillis());
        }
        // The whole cached map is saved on every pause, even when this page has no record id.
        SmartSupportPreferences.INSTANCE.savePagePauseTimes(ToastCache.INSTANCE.getCachedTimes());
        // Cleared on every pause, while onResume sets it again only when a record id exists.
        BaseServiceFloatActivity.Companion.clearCurrent();
    }

    @Override
    public void onResume() {
        super.onResume();
        Integer recordId = getRecordId();
        if (recordId != null) {
            int id = recordId.intValue();
            BaseServiceFloatActivity.Companion.setCurrent(id);
        }
    }
}
