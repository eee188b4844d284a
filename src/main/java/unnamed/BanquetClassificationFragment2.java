/*
 * Shows a paged list of banquet classifications in a RecyclerView and opens a detail page for a
 * tapped item. A fragment-scoped view model loads the pages. Its model LiveData feeds
 * handleModelResult, which hands the merged item list to the adapter, toggles the empty view and
 * decides hasMore. Its message LiveData feeds handleLoadError. hasMore gates paging: loadData
 * clears it before each request, only a result or an error sets it again, and loadMore, fired when
 * the list cannot scroll further down, runs only while it is true. onInitBusinessView must assign
 * binding before initView and initData run, because both read it.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationModel;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.Page;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;
import com.sankuai.ngboss.mainfeature.base.ActionCode;

public final class BanquetClassificationFragment2 extends BaseStateFragment<BanquetClassificationViewModel> {

    /**
     * One adapter per fragment, which initView attaches to each newly inflated RecyclerView.
     */
    @NotNull
    private final BanquetClassificationAdapter adapter = new BanquetClassificationAdapter();
    /**
     * Starts false, so reaching the bottom before the first result arrives loads nothing.
     */
    private boolean hasMore;

    /**
     * Null until onInitBusinessView; every read throws UninitializedPropertyAccessException while
     * it is still null.
     */
    private ClassificationManageFragmentBinding binding;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the return from a page opened with
        // startPage.
        this.loadData(true);
    }

    private final void initData() {
        BanquetClassificationFragment2 fragment = this;
        ((BanquetClassificationViewModel)this.getViewModel()).getModelLiveData().observe(this, (it) -> handleModelResult(fragment, it));
        ((BanquetClassificationViewModel)this.getViewModel()).getMessageLiveData().observe(this, (it) -> handleLoadError(fragment, it));
    }

    private final void initView() {
        this.setTitle(ResourceUtils.getString(StringRes3.ng_banquet_classification_manage_title));
        BanquetClassificationFragment2 fragment = this;
        this.setNoticeButtonListener((it) -> onNoticeClicked(fragment, it));
        this.adapter.setOnItemClickListener((it) -> onItemClicked(fragment, it));
        ClassificationManageFragmentBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            listBinding = null;
        }

        RecyclerView listView = listBinding.recyclerView;
        // A null animator turns off RecyclerView's default item change animations.
        listView.setItemAnimator(null);
        listView.setAdapter(this.adapter);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        ClassificationManageFragmentBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            scrollBinding = null;
        }

        // Load the next page once the list can no longer scroll down
        scrollBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                ClassificationManageFragmentBinding currentBinding = BanquetClassificationFragment2.getBinding(BanquetClassificationFragment2.this);
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    currentBinding = null;
                }
                // canScrollVertically(1) is false once the bottom is reached, and this fires on
                // every scroll event there; loadMore's hasMore check keeps that to one request.
                if (!currentBinding.recyclerView.canScrollVertically(1)) {
                    BanquetClassificationFragment2.this.loadMore();
                }
            }
        });
    }

    private final void updateEmptyView() {
        int itemCount = this.adapter.getItemCount();
        // With no items, the empty container replaces the list; otherwise the list replaces the
        // container.
        if (itemCount == 0) {
            ClassificationManageFragmentBinding emptyBinding = this.binding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                emptyBinding = null;
            }

            emptyBinding.container.setVisibility(View.VISIBLE);
            ClassificationManageFragmentBinding listBinding = this.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                listBinding = null;
            }

            listBinding.recyclerView.setVisibility(View.GONE);
        } else {
            ClassificationManageFragmentBinding emptyBinding = this.binding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                emptyBinding = null;
            }

            emptyBinding.container.setVisibility(View.GONE);
            ClassificationManageFragmentBinding listBinding = this.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                listBinding = null;
            }

            listBinding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private final void openDetail(BanquetClassificationTO item) {
        Bundle bundle = new Bundle();
        // The item travels as JSON under the key "BanquetClassificationTO" (the class's simple
        // name), so the opened page must read that same key.
        bundle.putString(BanquetClassificationTO.class.getSimpleName(), JsonUtils3.toJson(item));
        this.startPage(BanquetClassificationFragment.class, bundle);
    }

    public final void loadMore() {
        // Both this check and loadData clear hasMore, so repeated bottom-of-list scrolls cannot
        // queue a second page before a result re-arms the flag.
        if (this.hasMore) {
            this.loadData(false);
            this.hasMore = false;
        }
    }

    @Override
    @NotNull
    protected BanquetClassificationViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(BanquetClassificationViewModel.class);
        // Throws NullPointerException if the provider returned null.
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BanquetClassificationViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ClassificationManageFragmentBinding inflated = ClassificationManageFragmentBinding.inflate(inflater, parent, false);
        // Must be set before initView and initData below, which read the field.
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }

        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        inflated.setLifecycleOwner(this);
        ClassificationManageFragmentBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            current = null;
        }

        // The fragment itself, not the view model, is bound as the layout's viewModel variable.
        current.setViewModel(this);
        this.initView();
        this.initData();
        ClassificationManageFragmentBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            rootBinding = null;
        }

        View root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final void openAddPage() {
        FeatureSwitch featureSwitch = FeatureSwitch.getInstance();
        int code = ActionCode.BANQUET_CLASSIFICATION_ADD.getCode();
        // When the switch for BANQUET_CLASSIFICATION_ADD is off, the tap does nothing.
        if (!featureSwitch.isEnabled(code)) {
            return;
        }
        // No bundle is passed, unlike openDetail, so the opened page receives no item.
        this.startPage(BanquetClassificationFragment.class, (Bundle)null);
    }

    private final void loadData(boolean reset) {
        if (reset) {
            // Rewinds the current model's page number to 1 before asking for a reset load; before
            // the first result there is no model, so nothing is rewound.
            BanquetClassificationModel model = (BanquetClassificationModel)((BanquetClassificationViewModel)this.getViewModel()).getModelLiveData().getValue();
            if (model != null) {
                Page page = model.getPage();
                if (page != null) {
                    page.setPageNo(1);
                }
            }
        }

        // Cleared so scroll events during the request cannot start another one.
        this.hasMore = false;
        this.getViewModel().loadPage(reset);
    }

    private static final void onNoticeClicked(BanquetClassificationFragment2 fragment, View it) {
        fragment.loadData(true);
    }

    private static final void handleModelResult(BanquetClassificationFragment2 fragment, BanquetClassificationModel it) {
        if (it != null) {
            List<BanquetClassificationTO> items = it.getItems();
            if (items != null) {
                fragment.showStatus(1);
                // items is the whole merged list; the count before it tells whether this page added any.
                int loadedBefore = fragment.adapter.getDataCount();
                fragment.adapter.setCategories(items);
                fragment.updateEmptyView();
                Page page = it.getPage();
                if (page != null) {
                    Number totalCount = page.getTotalCount();
                    if (totalCount != null) {
                        int total = totalCount.intValue();
                        // Example: 20 items shown with a total of 45 gives hasMore true; 45 of 45
                        // gives false.
                        fragment.hasMore = fragment.adapter.getDataCount() < total;
                        return;
                    }
                }
                // Without a total count, paging goes on as long as the returned page is not empty.
                boolean firstPage = page != null && page.getPageNo() != null && page.getPageNo() == 1;
                // Example: 20 items before and 30 now gives 30 > 20, so true; still 20 gives
                // false. A first page of 10 gives 10 > 0, so true.
                fragment.hasMore = items.size() > (firstPage ? 0 : loadedBefore);
                return;
            }
        }

        // Reached for a null model or a null item list; status 2 is shown only while nothing is
        // listed.
        if (fragment.adapter.getItemCount() == 0) {
            fragment.showStatus(2);
        }

        // With items already on screen, paging is re-armed so the next scroll to the bottom
        // retries.
        fragment.hasMore = fragment.adapter.getItemCount() != 0;
        fragment.showToast("请求失败，请重试");
    }

    private static final void handleLoadError(BanquetClassificationFragment2 fragment, Pair5<Integer, String> it) {
        if (it != null) {
            // Only code -1 re-arms hasMore and may show status 2; for any other code only the
            // toast appears, and hasMore stays false until the next reload.
            if (it.getFirst().intValue() == -1) {
                fragment.hasMore = fragment.adapter.getItemCount() != 0;
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.showStatus(2);
                }
            }

            fragment.showToast(it.getSecond());
        } else {
            fragment.showToast("请求失败，请重试");
        }

    }

    /**
     * Returns Unit.INSTANCE because the adapter's listener is a function whose result type is
     * Unit.
     */
    private static final Unit onItemClicked(BanquetClassificationFragment2 fragment, BanquetClassificationTO it) {
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.openDetail(it);
        return Unit.INSTANCE;
    }

    /**
     * Static accessor for the anonymous scroll listener; it returns the field as is, which may be
     * null.
     */
    public static final ClassificationManageFragmentBinding getBinding(BanquetClassificationFragment2 fragment) {
        return fragment.binding;
    }
}
