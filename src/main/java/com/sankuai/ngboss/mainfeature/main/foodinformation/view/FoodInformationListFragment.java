/*
 * Shows the paged food-information list for one tab type and loads further pages as the user
 * reaches the bottom. Instances come from FACTORY.create, which stores the tab type. initData
 * hands that type to the view model, and initView then registers the item binders, sets up the
 * list and scroll listener, observes data and loading state, and requests the first page. The
 * hasMore flag is shared by the scroll listener, the data observer and the loading observer. It is
 * cleared while a request runs and recomputed from the page info on each data update.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.PageInfo;
import com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel.FoodInformationViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationPlaceholder;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationSentinel;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.FoodInformationAdapter;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.BaseRecyclerViewBinding;

/**
 * Paged list for one tab type. The adapter always holds the loaded items plus one trailing footer:
 * a FoodInformationPlaceholder while more pages exist, otherwise a FoodInformationSentinel.
 */
public final class FoodInformationListFragment extends BaseStateFragment<FoodInformationViewModel> {
    /**
     * The container uses this to build one instance per tab. create is the only shown path that
     * sets tabType.
     */
    @NotNull
    public static final FoodInformationListFragment.Companion FACTORY = new FoodInformationListFragment.Companion(null);
    private BaseRecyclerViewBinding binding;

    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Stays -1 until create sets it. It is handed to the view model by initData and on every page
     * load.
     */
    private int tabType = -1;
    /**
     * Starts true. The scroll listener requests a page only while it is true, and it also decides
     * which footer follows the items.
     */
    private boolean hasMore = true;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final FoodInformationListFragment create(int tabType) {
            FoodInformationListFragment foodInformationListFragment = new FoodInformationListFragment();
            // Set on the new instance before it is returned, so initData sees the type when the
            // view is created.
            foodInformationListFragment.tabType = tabType;
            return foodInformationListFragment;
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BaseRecyclerViewBinding inflated = BaseRecyclerViewBinding.inflate(inflater, container, false);
        this.binding = inflated;
        BaseRecyclerViewBinding rootBinding = null;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }
        inflated.setFragment(this);
        // initData runs before initView so the view model receives the tab type before the first
        // load is issued.
        initData();
        initView();
        BaseRecyclerViewBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            rootBinding = current;
        }
        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    private final void initData() {
        getViewModel().setCurrentPage(this.tabType);
    }

    private final void initView() {
        setTitleBarVisibility(false);

        // There is one binder for food items and one for each footer kind, matching the entries
        // that onFoodInformationChanged puts in the adapter.
        this.adapter.register(FoodInformation.class, new FoodInformationAdapter(this));
        this.adapter.register(FoodInformationPlaceholder.class, new LoadingViewBinder());
        this.adapter.register(FoodInformationSentinel.class, new EndViewBinder());

        BaseRecyclerViewBinding mBinding = this.binding;
        BaseRecyclerViewBinding listenerBinding = null;
        if (mBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            mBinding = null;
        }

        mBinding.recyclerView.setAdapter(this.adapter);
        BaseRecyclerViewBinding layoutBinding = this.binding;
        if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            layoutBinding = null;
        }
        layoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRecyclerViewBinding decorationBinding = this.binding;
        if (decorationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            decorationBinding = null;
        }
        decorationBinding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
        BaseRecyclerViewBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            listenerBinding = current;
        }
        listenerBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                BaseRecyclerViewBinding scrollBinding = FoodInformationListFragment.this.binding;
                if (scrollBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    scrollBinding = null;
                }
                // Load the next page once the list is scrolled to the bottom
                if (!scrollBinding.recyclerView.canScrollVertically(1) && FoodInformationListFragment.this.getHasMore()) {
                    // hasMore is cleared before the request so that further scroll events during
                    // it do not start duplicate loads. It is set again by the next data update or
                    // by a false loading state.
                    FoodInformationListFragment.this.setHasMore(false);
                    FoodInformationListFragment.this.loadPage();
                }
            }
        });
        getViewModel().getDataLiveData().observe(this, foodInformationTO -> onFoodInformationChanged(this, foodInformationTO));
        getViewModel().getLoadingLiveData().observe(this, success -> onLoadStateChanged(this, success));
        // The first page is requested without checking hasMore.
        loadPage();
    }

    private static final void onFoodInformationChanged(FoodInformationListFragment fragment, FoodInformationTO foodInformationTO) {
        List<FoodInformation> items;
        // hasMore is recomputed before the list is built, because it picks the footer.
        fragment.updateHasMore(foodInformationTO);
        // The adapter gets a new list holding this response's items and then exactly one footer.
        // For example, 10 items on page 1 of 3 give 11 entries ending in a
        // FoodInformationPlaceholder, while page 3 of 3 ends in a FoodInformationSentinel.
        ArrayList arrayList = new ArrayList();
        // A null response or a null item list still yields a list that holds only the footer.
        if (foodInformationTO != null && (items = foodInformationTO.getItems()) != null) {
            arrayList.addAll(items);
        }
        if (fragment.hasMore) {
            arrayList.add(arrayList.size(), new FoodInformationPlaceholder());
        } else {
            arrayList.add(arrayList.size(), new FoodInformationSentinel());
        }
        fragment.adapter.setItems(arrayList);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * On failure, loading is re-enabled only if the adapter already holds items that do not end
     * with a FoodInformationSentinel, and a footer
     * counts as an item. The list is scrolled up by 80dp so it leaves the bottom edge, and
     * scrolling down again triggers a retry.
     */
    private static final void onLoadStateChanged(FoodInformationListFragment fragment, Boolean bool) {
        // TRUE and null are ignored, so only FALSE can change hasMore here.
        if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            Collection items = fragment.adapter.getItems();
            Intrinsics.checkNotNullExpressionValue(items, "getItems(...)");
            // Example: after a page of 10 items plus a placeholder, the last entry is the
            // placeholder, so hasMore becomes true and a retry is possible. An empty adapter, or
            // one ending in a sentinel, leaves hasMore false.
            boolean notEmpty = !items.isEmpty()
                    && !(fragment.adapter.getItems().get(items.size() - 1) instanceof FoodInformationSentinel);
            fragment.hasMore = notEmpty;
            if (notEmpty) {
                BaseRecyclerViewBinding foodInformationListBinding = fragment.binding;
                if (foodInformationListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    foodInformationListBinding = null;
                }
                // dp2px converts 80dp to pixels for the screen density, and the negative vertical
                // offset scrolls toward the top.
                foodInformationListBinding.recyclerView.scrollBy(0, -DensityUtils.dp2px(80.0f));
            }
        }
    }

    private final void loadPage() {
        // Every load, the first page and each later one, goes through here with this fragment's
        // tab type.
        getViewModel().loadPage(this.tabType);
    }

    private final void updateHasMore(FoodInformationTO foodInformationTO) {
        PageInfo page;
        boolean hasNext = false;
        // hasMore is true only when page info exists and pageNo is below totalPageSize. For
        // example, page 2 of 5 gives true, page 5 of 5 gives false, and a missing response or
        // missing page info gives false.
        if (!(foodInformationTO == null || (page = foodInformationTO.getPage()) == null || page.getPageNo() >= page.getTotalPageSize())) {
            hasNext = true;
        }
        this.hasMore = hasNext;
    }

    /**
     * Read by the anonymous scroll listener. The data and loading observers write the field
     * directly.
     */
    public final boolean getHasMore() {
        return this.hasMore;
    }

    /**
     * Called by the scroll listener to block further loads while a request is in flight.
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    @NotNull
    protected FoodInformationViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each tab's list
        // gets its own FoodInformationViewModel.
        ViewModel viewModel = ViewModelProviders.of(this).get(FoodInformationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (FoodInformationViewModel) viewModel;
    }
}
