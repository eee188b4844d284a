/*
 * Builds the single-store workbench list screen. onInitBusinessView inflates the binding and
 * creates the multi-type adapter with binders for layout-detail and category rows. It then adds
 * the bottom spacing and a linear layout manager, and observes the view model's item list,
 * swapping each emission into the adapter. The binding and adapter fields are set there and must
 * exist before any other member touches them. The view model reloads on every resume and whenever
 * the notice button is pressed, so fresh data arrives through the same observed list.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseChildFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category;
import com.sankuai.ngboss.mainfeature.main.workbench.model.LayoutDetail;
import com.sankuai.ngboss.mainfeature.main.workbench.viewmodel.WorkBenchViewModel;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutDetailBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.mainfeature.main.workbench.view.WorkBenchAdapter;
import unnamed.WorkBenchSingleBinding;

/**
 * 单店工作台
 */
public final class WorkBenchSingleFragment extends BaseChildFragment<WorkBenchViewModel> {

    @NotNull
    public static final Factory FACTORY = new Factory(null);
    /**
     * Set in onInitBusinessView. setupBottomSpacing reads it without a check, so that method must
     * only run after inflation.
     */
    private WorkBenchSingleBinding binding;
    /**
     * Created in onInitBusinessView before any binder is registered or any item arrives.
     */
    private WorkBenchAdapter adapter;

    @NotNull
    @Override
    public String getStatPageId() {
        // The same page id string is sent with the tab click events in
        // WorkBenchSingleStoreFragment.
        return "c_eco_ng010002";
    }

    private void setupBottomSpacing() {
        // Converts the ng_px40 dimension to whole pixels for the last-item gap.
        int bottomPx = getResources().getDimensionPixelOffset(R.dimen.ng_px40);
        // Each call adds another decoration, and RecyclerView sums the offsets of all its
        // decorations, so calling this twice on the same binding would double the gap.
        binding.recyclerView.addItemDecoration(new BottomSpacingDecoration(bottomPx));
    }

    private static final void onInitBusinessView$applyCategories(WorkBenchSingleFragment workBenchSingleFragment, List<Object> list) {
        // A null list leaves the current rows untouched; buildLayoutItems returns null for a null
        // response.
        if (list != null) {
            MultiTypeAdapter multiTypeAdapter = workBenchSingleFragment.adapter;
            if (multiTypeAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                multiTypeAdapter = null;
            }
            // setItems replaces the backing list. The notifyDataSetChanged call below then rebinds
            // every row, since no finer change detection is done.
            multiTypeAdapter.setItems(list);
            WorkBenchAdapter workBenchAdapter = workBenchSingleFragment.adapter;
            if (workBenchAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                workBenchAdapter = null;
            }
            workBenchAdapter.notifyDataSetChanged();
        }
    }

    private static final void onInitBusinessView$onNoticeButtonClick(WorkBenchSingleFragment workBenchSingleFragment, View view) {
        // Starts a new request; its result reaches the list through the observer registered in
        // onInitBusinessView.
        workBenchSingleFragment.getViewModel().refresh();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        WorkBenchSingleFragment fragment = this;
        fragment.setTitleBarVisibility(false);
        fragment.binding = WorkBenchSingleBinding.inflate(inflater, container, false);
        fragment.adapter = new WorkBenchAdapter();
        WorkBenchAdapter workBenchAdapter = fragment.adapter;
        if (workBenchAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            workBenchAdapter = null;
        }
        // Rows are matched to binders by class. Both the LayoutDetail and Category entries in the
        // view model's list need a binder registered here before the adapter is attached.
        workBenchAdapter.register(LayoutDetail.class, new LayoutDetailBinder(fragment));
        WorkBenchAdapter workBenchAdapter2 = fragment.adapter;
        if (workBenchAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            workBenchAdapter2 = null;
        }
        workBenchAdapter2.register(Category.class, new WorkBenchAllCardBinder(fragment));
        setupBottomSpacing();
        WorkBenchSingleBinding workBenchSingleBinding = binding;
        if (workBenchSingleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            workBenchSingleBinding = null;
        }
        RecyclerView itemsView = workBenchSingleBinding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setInitialPrefetchItemCount(2);
        layoutManager.setItemPrefetchEnabled(true);
        itemsView.setLayoutManager(layoutManager);
        WorkBenchSingleBinding workBenchSingleBinding2 = binding;
        if (workBenchSingleBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            workBenchSingleBinding2 = null;
        }
        RecyclerView recyclerView = workBenchSingleBinding2.recyclerView;
        WorkBenchAdapter workBenchAdapter3 = adapter;
        if (workBenchAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            workBenchAdapter3 = null;
        }
        recyclerView.setAdapter(workBenchAdapter3);
        // Uses this fragment as the lifecycle owner, so items are only delivered while the
        // fragment is started or resumed.
        fragment.getViewModel().getItems().observe(this, list -> onInitBusinessView$applyCategories(fragment, list));
        fragment.setNoticeButtonListener(view -> onInitBusinessView$onNoticeButtonClick(fragment, view));
        WorkBenchSingleBinding workBenchSingleBinding3 = binding;
        if (workBenchSingleBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            workBenchSingleBinding3 = null;
        }
        View root = workBenchSingleBinding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    @Nullable
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.WORKBENCH.getCode();
    }

    @Override
    @NotNull
    protected WorkBenchViewModel obtainViewModel() {
        // Scoped to this fragment, so the instance survives configuration changes. It is not
        // shared with WorkBenchSingleStoreFragment, which requests its own instance with itself as
        // the scope.
        ViewModel viewModel = ViewModelProviders.of(this).get(WorkBenchViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (WorkBenchViewModel) viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume. The first call, made while nothing is cached, hands the view
        // model to the callback; later calls pass null (see refresh).
        getViewModel().refresh();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The static FACTORY field calls this constructor with null; it only delegates to the
         * private one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final WorkBenchSingleFragment newInstance() {
            // Returns a new fragment with no arguments; all setup happens in onInitBusinessView.
            return new WorkBenchSingleFragment();
        }
    }
}
