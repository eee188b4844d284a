/*
 * Child fragment that reports the start and end of a page view to PageAnalytics from two signals:
 * the lifecycle and the user-visible hint that pagers set. Resume and pause report only while the
 * hint is true, and a hint change reports only while the page is resumed. Between them, each
 * signal covers the case the other leaves out without counting a view twice.
 */
package com.sankuai.ngboss.mainfeature.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import unnamed.PageAnalytics;

public abstract class BaseChildFragment<T extends BusinessViewModel> extends BaseBusinessFragment<T> {
    @NotNull
    private LifecycleState lifecycleState = LifecycleState.INITIALIZED;
    private final String className = getClass().getName();

    private final boolean isPageResumed() {
        return this.lifecycleState == LifecycleState.RESUMED;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.lifecycleState = LifecycleState.PAUSED;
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPageResumed()) {
            if (isVisibleToUser) {
                beginPageStat();
            } else {
                endPageStat();
            }
        }
    }

    @Nullable
    public String getStatPageId() {
        return "";
    }


    private final void beginPageStat() {
        String pageCid = getStatPageId();
        if (pageCid != null) {
            PageAnalytics.onPageResume(this, pageCid);
        }
    }

    private final void endPageStat() {
        String pageCid = getStatPageId();
        if (pageCid != null) {
            PageAnalytics.onPagePause(this, pageCid);
        }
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
