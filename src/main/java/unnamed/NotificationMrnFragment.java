/*
 * Shows a notification page by embedding one WorkbenchMrnContainer child fragment in the
 * ng_notification_mrn slot of its inflated layout. Resuming while visible marks
 * NotificationVisibilityTracker as visible. Each page-start report makes the child emit a refresh
 * event. The Companion only builds new instances.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationMrnFragment extends BaseVisibilityFragment<BaseViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Created once per fragment instance, so every view recreation puts this same child back into
     * the slot.
     */
    @NotNull
    private final WorkbenchMrnContainer mrnChildFragment = new WorkbenchMrnContainer();

    @Override
    @NotNull
    protected BaseViewModel obtainViewModel() {
        // Scoped to this fragment, so the same view model is returned for as long as the
        // fragment's store lives.
        final BaseViewModel viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return viewModel;
    }

    @Override
    @NotNull
    protected View onInitView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final NotificationFragmentBinding inflate = NotificationFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Uses the child fragment manager so the embedded page follows this fragment's lifecycle.
        // replace swaps out whatever occupies the slot, and commit schedules the change rather
        // than running it at once.
        this.getChildFragmentManager().beginTransaction().replace(ViewIds8.ng_notification_mrn, this.mrnChildFragment).commit();
        final View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only ever sets true; a resumed but hidden fragment leaves the tracker unchanged.
        if (this.isVisible()) {
            NotificationVisibilityTracker.INSTANCE.setVisible(true);
        }
    }

    @Override
    public void reportPageStart() {
        super.reportPageStart();
        mrnChildFragment.emitRefreshEvent();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final NotificationMrnFragment newInstance() {
            return new NotificationMrnFragment();
        }
    }
}
