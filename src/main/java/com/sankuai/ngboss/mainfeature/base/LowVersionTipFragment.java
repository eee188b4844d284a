/*
 * Abstract fragment base over BusinessViewModel with two jobs. It shows a top tip when a store
 * feature needs a newer app version. On each resume it also asks the current
 * BaseServiceFloatActivity to show its service float for this page, but only when the subclass
 * supplies a page id. The tip text comes from one of two string resources, chosen by whether
 * VersionManager reports an empty version tag.
 */
package com.sankuai.ngboss.mainfeature.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StoreFeatureSwitch;
import com.sankuai.ngboss.R;
import unnamed.VersionManager;

public abstract class LowVersionTipFragment<T extends BusinessViewModel> extends BaseStateFragment<T> {

    @NotNull
    public static final LowVersionTipCompanion Companion;

    static {
        Companion = new LowVersionTipCompanion(null);
    }

    private final String logTag = this.getClass().getSimpleName();

    @Nullable
    private LinearLayout topTipsLayout;

    /**
     * 校验版本，版本不满足时展示顶部提示
     *
     * @param versionEnum 需要校验的版本
     * @param underBoundVersion 最低支持的版本号
     */
    protected final void showLowVersionTips(@NotNull StoreFeatureSwitch versionEnum, @NotNull String underBoundVersion) {
        Intrinsics.checkNotNullParameter(versionEnum, "versionEnum");
        Intrinsics.checkNotNullParameter(underBoundVersion, "underBoundVersion");
        VersionManager.Companion versionMgr = VersionManager.Companion;
        // The tip is shown only when VersionManager has no valid URL for the feature; otherwise it
        // is hidden. Calling this again therefore clears the tip once the feature becomes
        // available.
        if (!versionMgr.getInstance().hasValidUrl(versionEnum)) {
            String versionSource = versionMgr.getInstance().getVersionTag();
            String content;
            // An empty tag selects the text that includes only the minimum version. Otherwise the
            // tag and then the minimum version are formatted into the second text.
            if (Intrinsics.areEqual(versionSource, "")) {
                content = this.getString(R.string.ng_promotion_low_version_tips, new Object[]{underBoundVersion});
                this.setTopTips(content);
            } else {
                content = this.getString(R.string.ng_promotion_low_version_tips_with_num, new Object[]{versionSource, underBoundVersion});
                this.setTopTips(content);
            }

            this.setTopTipsVisibility(true);
        } else {
            this.setTopTipsVisibility(false);
        }
    }

    /**
     * 服务浮窗的页面类型，为空时不显示
     */
    @Nullable
    protected Integer getServiceFloatPageId() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        ELog.debug(this.logTag, "onDestroyView() called removeCallbacks");
    }

    @Override
    public void onResume() {
        super.onResume();
        Integer pageId = this.getServiceFloatPageId();
        if (pageId != null) {
            // The page type becomes a float config, which is shown as visible on whatever activity
            // ActivityTracker3 reports as current.
            BaseServiceFloatActivity.Companion.showServiceFloatOnCurrentByType(pageId);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ELog.debug(this.logTag, "onViewCreated() called");
        // The hook runs only while topTipsLayout is null and getActivity returns an activity.
        if (this.topTipsLayout == null) {
            FragmentActivity hostActivity = this.getActivity();
            if (hostActivity != null) {
                this.onActivityAvailable(hostActivity);
            }
        }
    }

    /**
     * Empty hook for subclasses; the base version only rejects a null activity.
     */
    protected void onActivityAvailable(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }


    public static final class LowVersionTipCompanion {

        private LowVersionTipCompanion() {
        }

        public LowVersionTipCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
