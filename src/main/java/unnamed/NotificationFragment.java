/*
 * Fragment that inflates NotificationFragmentBinding, places its child fragment into that layout,
 * and forwards page-start reporting to the child. Its view model is a plain BaseViewModel scoped
 * to this fragment.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

/**
 * Page that only hosts one NotificationMrnFragment (the message list) in the ng_notification_mrn container.
 */
public final class NotificationFragment extends BaseVisibilityFragment<BaseViewModel> {

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Created once with the fragment, so the same child instance is reused whenever the view is
     * rebuilt.
     */
    @NotNull
    private final NotificationMrnFragment notificationListFragment = new NotificationMrnFragment();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    @NotNull
    protected BaseViewModel obtainViewModel() {
        // ViewModelProviders.of(this) ties the model to this fragment, so the same instance comes
        // back across configuration changes.
        ViewModel modelProviders = ViewModelProviders.of(this).get(BaseViewModel.class);
        Intrinsics.checkNotNullExpressionValue(modelProviders, "get(...)");
        return (BaseViewModel) modelProviders;
    }

    @Override
    @NotNull
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = NotificationFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // The child fragment manager keeps the list nested inside this fragment. replace drops any
        // fragment already in the container. commit runs asynchronously, after this method
        // returns.
        this.getChildFragmentManager().beginTransaction().replace(ViewIds8.ng_notification_mrn, notificationListFragment).commit();
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void reportPageStart() {
        super.reportPageStart();
        // Runs after the base report, so the child records its own page start alongside this page.
        notificationListFragment.reportPageStart();
    }
}
