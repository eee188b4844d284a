/*
 * Reports page start and end to PageAnalytics as the fragment gains or loses visibility, combining
 * lifecycle callbacks with hide and show changes. onResume and onPause record the state and report
 * when the user-visible hint is set. onHiddenChanged reports only while the recorded state is
 * RESUMED, so hiding or showing a paused fragment sends nothing. Subclasses name the page, and a
 * null name turns reporting off.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public abstract class BaseVisibilityFragment<T extends BaseViewModel> extends BaseFragment<T> {

    private final String className = getClass().getName();

    @NotNull
    private LifecycleState lifecycleState = LifecycleState.INITIALIZED;

    private enum LifecycleState {
        INITIALIZED,
        CREATED,
        VIEW_CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // The RESUMED guard stops a start report while paused, since onResume sends its own start
        // when the fragment comes back.
        if (isResumedState()) {
            if (!z) {
                reportPageStart();
            } else {
                reportPageEnd();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The state is set after super.onPause, so a hide change arriving later no longer counts
        // as resumed.
        this.lifecycleState = LifecycleState.PAUSED;
        if (getUserVisibleHint()) {
            reportPageEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleState = LifecycleState.RESUMED;
        if (getUserVisibleHint()) {
            reportPageStart();
        }
    }

    public void reportPageEnd() {
        String pageName = getPageName();
        if (pageName == null) {
            return;
        }
        PageAnalytics.onPagePause(this, pageName);
    }

    public void reportPageStart() {
        String pageName = getPageName();
        if (pageName == null) {
            return;
        }
        PageAnalytics.onPageResume(this, pageName);
    }

    private final boolean isResumedState() {
        return this.lifecycleState == LifecycleState.RESUMED;
    }

    @Nullable
    public String getPageName() {
        // Subclasses override this to name the page; returning null skips both start and end
        // reports.
        return "";
    }
}
