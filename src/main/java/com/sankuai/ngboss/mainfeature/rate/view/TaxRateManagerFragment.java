/*
 * List page of tax rates with search, paging and entry points to the add and edit pages.
 * onInitBusinessView stores the binding, and initView then wires the search box, adapter, item
 * clicks and scroll paging. initData turns each list the view model emits into adapter rows plus
 * one trailing footer string. onFragmentAdd starts the first load with the current search key, and
 * showStatus switches between the list, the empty view and the error view.
 */
package com.sankuai.ngboss.mainfeature.rate.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.viewmodel.TaxRateViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.PageCidResolver;
import unnamed.ParamsActionListener;
import unnamed.RelatedBgBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.StringItemViewBinder;
import unnamed.TaxRateItemViewBinder;
import kotlin.Unit;

public final class TaxRateManagerFragment extends BaseStateFragment<TaxRateViewModel> implements ParamsActionListener {

    /**
     * Set only in onInitBusinessView; every use re-reads it and throws if it is still null.
     */
    private RelatedBgBinding binding;
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Backing list handed to the adapter. It holds the TaxRateTO rows followed by one footer
     * string, and it is cleared and refilled in place on every emission rather than replaced.
     */
    @NotNull
    private final List<Object> items = new ArrayList<>();
    /**
     * Last visible adapter position; it is updated on every scroll and read when scrolling stops
     * to decide whether to fetch the next page.
     */
    private int lastVisiblePosition;

    @Override
    public void onViewClick(View view) {
        PageCidResolver.bind(this, view);
    }

    @NotNull
    @Override
    public String getRightText() {
        return "";
    }

    @NotNull
    @Override
    public String getAddText() {
        String string = this.getString(R.string.ng_tax_rate_add_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @NotNull
    @Override
    public String getSearchHint() {
        String string = this.getString(R.string.ng_tax_rate_manager_hint);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public void onAddClick(@Nullable View view) {
        EventTracker.trackClick("b_eco_q38f5oxw_mc", getPageCid());
        // Without the permission the add page is not opened, though the click is still tracked.
        if (!PermissionManager.getInstance().hasPermission(10162)) {
            return;
        }
        this.startPage(TaxRateAddFragment.class, null);
    }

    /**
     * Requires the binding to be set already; onInitBusinessView calls this before initData.
     */
    public final void initView() {
        this.setTitle(this.getString(R.string.ng_tax_rate_manager_title));
        // The notice button reloads with the current search key and the number of rows already
        // loaded as the second argument, or 0 when the list has no value yet.
        this.setNoticeButtonListener(view -> {
            TaxRateViewModel viewModel = getViewModel();
            String searchKey = getViewModel().getSearchKey();
            List<TaxRateTO> value = (List) getViewModel().getTaxRateList().getValue();
            viewModel.loadTaxRates(searchKey, value != null ? value.size() : 0);
        });
        RelatedBgBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewBinding = null;
        }

        viewBinding.setFragment(this);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        TaxRateItemViewBinder itemViewBinder = new TaxRateItemViewBinder();
        // Clicking an item serializes the clicked TaxRateTO to JSON under "taxRate", the key that
        // TaxRateEditFragment reads in setupPage; without the permission nothing opens. The lambda
        // returns Unit.INSTANCE for the Kotlin function type.
        itemViewBinder.setOnItemClickListener(taxRate -> {
            EventTracker.trackClick("b_eco_v9ashieh_mc", getPageCid());
            if (PermissionManager.getInstance().hasPermission(10161)) {
                Bundle bundle = new Bundle();
                bundle.putString("taxRate", JsonUtils.toJson(taxRate));
                startPage(TaxRateEditFragment.class, bundle);
            }
            return Unit.INSTANCE;
        });
        multiTypeAdapter.register(TaxRateTO.class, itemViewBinder);
        // String items are registered so the footer text appended in initData renders through
        // StringItemViewBinder; without this the adapter has no binder for that row.
        this.adapter.register(String.class, new StringItemViewBinder());
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewBinding = null;
        }

        viewBinding.recyclerView.setAdapter(this.adapter);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewBinding = null;
        }

        // Typing, searching and clearing each start a fresh load; clearing passes an empty key.
        viewBinding.searchBox.setOnActionCallback(new DishSearchEditBox.OnActionCallback() {
            @Override
            public void onTextChange(String text) {
                // The $default helper with mask 2 leaves the second parameter at its default, so,
                // unlike the paging calls, no row count is passed.
                TaxRateViewModel.loadTaxRates$default(TaxRateManagerFragment.access$getTaxRateViewModel(TaxRateManagerFragment.this), text, null, 2, null);
            }

            @Override
            public void onClear() {
                TaxRateViewModel.loadTaxRates$default(TaxRateManagerFragment.access$getTaxRateViewModel(TaxRateManagerFragment.this), "", null, 2, null);
            }

            @Override
            public void onSearch(String text) {
                TaxRateViewModel.loadTaxRates$default(TaxRateManagerFragment.access$getTaxRateViewModel(TaxRateManagerFragment.this), text, null, 2, null);
            }
        });
        // One layout manager instance serves both the paging check and onScrolled, so both read
        // the same item count and positions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewBinding = null;
        }

        viewBinding.recyclerView.setLayoutManager(layoutManager);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewBinding = null;
        }

        viewBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging example: 20 loaded rates plus the footer make 21 adapter rows, so the
                // fetch fires once the last visible position reaches 19 or more while isNoMore is
                // false.
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // load the next page once scrolling stops near the end of the list
                if (newState == 0 && TaxRateManagerFragment.access$getLastVisiblePosition$p(TaxRateManagerFragment.this) >= layoutManager.getItemCount() - 2
                        && !TaxRateManagerFragment.access$getTaxRateViewModel(TaxRateManagerFragment.this).isNoMore()) {
                    // The offset passed is the size of the view model's list, 20 in the example,
                    // not the adapter count, which includes the footer.
                    TaxRateViewModel viewModel = TaxRateManagerFragment.access$getTaxRateViewModel(TaxRateManagerFragment.this);
                    String searchKey = TaxRateManagerFragment.access$getTaxRateViewModel(TaxRateManagerFragment.this).getSearchKey();
                    List<TaxRateTO> value = (List) TaxRateManagerFragment.access$getTaxRateViewModel(TaxRateManagerFragment.this).getTaxRateList().getValue();
                    viewModel.loadTaxRates(searchKey, value != null ? value.size() : 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Recorded on every scroll callback so the idle check above sees the latest
                // position.
                TaxRateManagerFragment.access$setLastVisiblePosition$p(TaxRateManagerFragment.this, layoutManager.findLastVisibleItemPosition());
            }
        });
    }

    /**
     * The observer runs on each emission of the tax rate list; a null emission leaves only the
     * footer row.
     */
    public final void initData() {
        ((TaxRateViewModel) this.getViewModel()).getTaxRateList().observe(this, list -> {
            items.clear();
            // Example: an emission of 5 rates with isNoMore true gives 6 rows, the last being the
            // no-more text.
            items.addAll(list == null ? new ArrayList() : (List) list);
            // The footer reads isNoMore when the list is emitted: it shows the no-more text when
            // the view model reports the end and the loading text otherwise.
            if (access$getTaxRateViewModel(TaxRateManagerFragment.this).isNoMore()) {
                String noMoreText = ResourceUtils.getString(R.string.ng_no_more);
                Intrinsics.checkNotNullExpressionValue(noMoreText, "getString(...)");
                items.add(noMoreText);
            } else {
                String loadingText = ResourceUtils.getString(R.string.ng_loading_more);
                Intrinsics.checkNotNullExpressionValue(loadingText, "getString(...)");
                items.add(loadingText);
            }

            adapter.setItems(items);
            // Every row is redrawn, since the items list was changed in place and no finer change
            // set is computed.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // The first load on attach reuses whatever search key the view model already holds and
        // leaves the second argument at its default.
        TaxRateViewModel.loadTaxRates$default((TaxRateViewModel) this.getViewModel(), ((TaxRateViewModel) this.getViewModel()).getSearchKey(), null, 2, null);
    }

    @NotNull
    @Override
    protected TaxRateViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(TaxRateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (TaxRateViewModel) viewModel;
    }

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_ogfq9dko";
    }

    @Override
    public void showStatus(int status) {
        RelatedBgBinding viewBinding;
        // Status 1 shows the list and hides the empty and error views. Status 3 shows the empty
        // view with its text and image and hides its button and the list. Status 4 shows the error
        // view and hides the list and the empty view. Status 2 and any other code go straight to
        // the base class.
        switch (status) {
            case 1:
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                // 8 and 0 are the values of View.GONE and View.VISIBLE.
                viewBinding.emptyView.getRoot().setVisibility(8);
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.recyclerView.setVisibility(0);
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.errorView.setVisibility(8);
                super.showStatus(1);
                return;
            case 2:
            default:
                super.showStatus(status);
                return;
            case 3:
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.emptyView.getRoot().setVisibility(0);
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.emptyView.emptyButton.setVisibility(8);
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.errorView.setVisibility(8);
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.emptyView.emptyText.setText(this.getString(R.string.ng_tax_rate_empty));
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.recyclerView.setVisibility(8);
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.emptyView.emptyImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ng_state_empty));
                // As in case 1, cases 3 and 4 pass status 1 to the base class rather than their
                // own code, which leaves the empty and error display to the views set here.
                super.showStatus(1);
                return;
            case 4:
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.emptyView.getRoot().setVisibility(8);
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.errorView.setVisibility(0);
                viewBinding = this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    viewBinding = null;
                }

                viewBinding.recyclerView.setVisibility(8);
                super.showStatus(1);
        }
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RelatedBgBinding viewBinding = RelatedBgBinding.inflate(inflater, parent, false);
        // The field is set before initView and initData, which both read it.
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewBinding = null;
        }

        // The lifecycle owner lets LiveData referenced in the layout update its views.
        viewBinding.setLifecycleOwner(this);
        this.initView();
        this.initData();
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            viewBinding = null;
        }

        View root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * These static accessors let the anonymous search and scroll listeners read and write
     * lastVisiblePosition and reach the view model.
     */
    public static final int access$getLastVisiblePosition$p(TaxRateManagerFragment fragment) {
        return fragment.lastVisiblePosition;
    }

    public static final void access$setLastVisiblePosition$p(TaxRateManagerFragment fragment, int position) {
        fragment.lastVisiblePosition = position;
    }

    public static final TaxRateViewModel access$getTaxRateViewModel(TaxRateManagerFragment fragment) {
        return (TaxRateViewModel) fragment.getViewModel();
    }

}
