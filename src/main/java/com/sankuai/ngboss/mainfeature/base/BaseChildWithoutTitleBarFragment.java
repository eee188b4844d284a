/*
 * Same page analytics as the child fragment, for BaseFragment pages that are shown and hidden
 * instead of paged. Resume and pause report only while the user-visible hint is true. Visibility
 * changes come from onHiddenChanged and are reported only while the page is resumed. The begin and
 * end hooks are public and can be overridden.
 */
package com.sankuai.ngboss.mainfeature.base;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import unnamed.PageAnalytics;

public abstract class BaseChildWithoutTitleBarFragment<T extends BaseViewModel> extends BaseFragment<T> {
    private final String logTag = getClass().getName();
    @NotNull
    private LifecycleState lifecycleState = LifecycleState.INITIALIZED;

    /**
     * A null id skips reporting, while the empty default still reaches PageAnalytics.
     */
    @Nullable
    public String getStatPageId() {
        return "";
    }

    public void endPageStat() {
        String pageCid = getStatPageId();
        if (pageCid != null) {
            PageAnalytics.onPagePause(this, pageCid);
        }
    }

    public void beginPageStat() {
        String pageCid = getStatPageId();
        if (pageCid != null) {
            PageAnalytics.onPageResume(this, pageCid);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a paused page reports nothing, and the next onResume handles
        // reporting.
        if (isPageResumed()) {
            if (hidden) {
                endPageStat();
            } else {
                beginPageStat();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.lifecycleState = LifecycleState.PAUSED;
        // The check uses the user-visible hint, not the hidden flag, so a hidden page whose hint
        // is set is still reported here.
        if (getUserVisibleHint()) {
            endPageStat();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleState = LifecycleState.RESUMED;
        if (getUserVisibleHint()) {
            beginPageStat();
        }
    }

    private final boolean isPageResumed() {
        return this.lifecycleState == LifecycleState.RESUMED;
    }

    private enum LifecycleState {
        INITIALIZED,
        CREATED,
        VIEW_CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED;

        private static final EnumEntries<LifecycleState> entries = EnumEntriesKt.enumEntries(values());
    }
}
