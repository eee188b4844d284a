/*
 * Workbench screen that shows a vertical list of LayoutDetail and Category items from
 * WorkBenchViewModel. onInitBusinessView inflates the binding, registers one binder per item type
 * and adds the end spacing and the layout manager. It then observes the view model's items, so
 * each list the view model emits replaces the adapter's contents in full. Each onResume and each
 * notice button click ask the view model to refresh, and onResume also marks the workbench page as
 * shown in WorkBenchPageState.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category;
import com.sankuai.ngboss.mainfeature.main.workbench.model.LayoutDetail;
import com.sankuai.ngboss.mainfeature.main.workbench.viewmodel.WorkBenchViewModel;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FragmentWorkBenchBinding;
import unnamed.LayoutDetailBinder;
import com.sankuai.ngboss.mainfeature.main.workbench.view.WorkBenchAdapter;
import unnamed.WorkBenchPageState;

/**
 * <pre>
 * 工作台 Fragment
 * </pre>
 */
public final class WorkBenchFragment extends BaseBusinessFragment<WorkBenchViewModel> {

    @NotNull
    public static final Companion Companion = new Companion();

    private FragmentWorkBenchBinding binding;
    private WorkBenchAdapter adapter;

    @NotNull
    @Override
    protected View onInitBusinessView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        setTitleBarVisibility(false);
        // The binding must exist before setupBottomSpacing runs, since that method adds its
        // decoration to binding.recyclerView.
        this.binding = FragmentWorkBenchBinding.inflate(inflater, container, false);
        this.adapter = new WorkBenchAdapter();
        // Each class gets its own binder; a list item of any other type has no binder here.
        this.adapter.register(LayoutDetail.class, new LayoutDetailBinder(this));
        this.adapter.register(Category.class, new WorkBenchAllCardBinder(this));
        setupBottomSpacing();

        RecyclerView recyclerView = this.binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setInitialPrefetchItemCount(2);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        this.binding.recyclerView.setAdapter(this.adapter);
        WorkBenchViewModel viewModel = getViewModel();
        // The observer is tied to this fragment's lifecycle, and applyList ignores null emissions.
        viewModel.getItems().observe(this, list -> applyList(this, list));

        setNoticeButtonListener(v -> onNoticeButtonClick(this, v));

        ViewDataBinding rootBinding = this.binding;
        View rootView = rootBinding.getRoot();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().refresh();
        WorkBenchPageState.INSTANCE.setShown(true);
    }

    private static final void onNoticeButtonClick(WorkBenchFragment fragment, View view) {
        fragment.getViewModel().refresh();
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_ng010002";
    }

    @Override
    @Nullable
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.WORKBENCH.getCode();
    }

    @Override
    @NotNull
    protected WorkBenchViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(WorkBenchViewModel.class);
        return (WorkBenchViewModel) viewModel;
    }

    /**
     * Replaces every item and redraws the whole list instead of diffing, so each visible card is
     * rebound and runs its own element diff.
     */
    private static final void applyList(WorkBenchFragment fragment, List list) {
        if (list != null) {
            fragment.adapter.setItems(list);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    private final void setupBottomSpacing() {
        // Reads ng_px40 as a pixel offset; only the last item in the list receives it.
        int bottomSpacing = getResources().getDimensionPixelOffset(R.dimen.ng_px40);
        this.binding.recyclerView.addItemDecoration(new BottomSpacingDecoration(bottomSpacing));
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Creates a new fragment with no arguments.
         */
        @JvmStatic
        @NotNull
        public final WorkBenchFragment newInstance() {
            return new WorkBenchFragment();
        }
    }
}
