/*
 * Container fragment without a title bar that puts a WorkBenchMRNFragment into its
 * ng_notification_mrn slot through the child fragment manager. The child is created once per
 * container and kept in a field, so beginPageStat can tell it the workbench is appearing. onResume
 * marks the workbench page as shown, the same flag WorkBenchFragment sets.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.base.BaseChildWithoutTitleBarFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FragmentWorkBenchMrnContainerBinding;
import unnamed.WorkBenchPageState;

/**
 * <pre>
 * 工作台MRN容器
 * </pre>
 */
public final class WorkBenchMRNContainerFragment extends BaseChildWithoutTitleBarFragment<BaseViewModel> {

    @NotNull
    private final WorkBenchMRNFragment mrnFragment = new WorkBenchMRNFragment();

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        FragmentWorkBenchMrnContainerBinding binding = FragmentWorkBenchMrnContainerBinding.inflate(inflater, container, false);
        // Uses replace, so any fragment already in that container slot is removed before the child
        // is added.
        getChildFragmentManager().beginTransaction().replace(R.id.ng_notification_mrn, mrnFragment).commit();
        View rootView = binding.getRoot();
        return rootView;
    }

    @Override
    @NotNull
    protected BaseViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        return (BaseViewModel) viewModel;
    }

    @Override
    public void beginPageStat() {
        super.beginPageStat();
        // Called after the base statistics start, so the React side hears each time page
        // statistics begin for this container.
        mrnFragment.notifyWorkBenchAppear();
    }

    @Override
    public void onResume() {
        super.onResume();
        WorkBenchPageState.INSTANCE.setShown(true);
    }

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final WorkBenchMRNContainerFragment newInstance() {
            return new WorkBenchMRNContainerFragment();
        }
    }
}
