/*
 * Shows one tab of store promotion campaigns as a paged list with pull-to-refresh, and opens a
 * detail page when a campaign is tapped. requestData builds a PromotionQueryParams from the
 * current filter fields and page number and hands it to PromotionManageViewModel. The view model's
 * observed campaign list, total-count text and load-error flag come back through updateList,
 * postTotalCount and onLoadingChanged. Paging state is shared through pageNo, requestedPageNo and
 * hasMore: a refresh restarts at page 1, reaching the bottom of the list calls loadMore, and each
 * response advances the page and recomputes hasMore. applyFilter compares incoming filter values
 * with the ones last sent and refreshes when any differ.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.base.BasePromotionShowDetailFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.buyfree.BuyFreeShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.fullfree.FullFreeShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsPackageDiscount.GoodsPackageDiscountShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition.GoodsBuyAdditionShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.GoodsBuySingleFreeShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount.GoodsDiscountShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce.GoodsFullReduceShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageBargainShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagereduce.GoodsPackageReduceShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial.GoodsPackageSpecialShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.NthDiscountShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.orderdiscount.OrderDiscountShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition.OrderFullAdditionShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount.OrderFullDiscountShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce.OrderFullReduceShowFragment;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionManageViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.a53;
import unnamed.FragmentPromotionRefreshBinding;
import unnamed.EventTracker;
import unnamed.OnItemClickListener;
import unnamed.PromotionCountEvent;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PageNavigator;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.PromotionConfig;
import unnamed.PromotionQueryParams;
import unnamed.DateUtils;
import unnamed.PromotionCampaignAdapter;

public final class PromotionRefreshFragment extends BaseStateFragment<PromotionManageViewModel> {
    /**
     * Static entry point for newInstance, so callers can create a tab fragment with its type code
     * already set.
     */
    @NotNull
    public static final Companion factory = new Companion(null);

    /**
     * Assigned in onInitBusinessView; read through getBinding, which throws while it is still
     * unset.
     */
    public FragmentPromotionRefreshBinding mBinding;

    /**
     * Created in onInitBusinessView before the binding and initView, and it holds the list
     * currently on screen; updateList and applyFilter clear it and refill it in place.
     */
    @Nullable
    private PromotionCampaignAdapter adapter;

    /**
     * Tab code from newInstance. It picks the type codes sent in each query and labels every
     * PromotionCountEvent, and onFragmentAdd loads only the tab whose code is 0.
     */
    private int promotionType;

    /**
     * These four last* fields hold the filter values sent with the latest request; requestData
     * copies them from the current fields after it sends.
     */
    @Nullable
    private String lastStartDate;

    @Nullable
    private String lastEndDate;

    @Nullable
    private Integer lastType;

    @Nullable
    private Boolean lastAutoEffected;

    /**
     * Current filter values used by the next request. applyFilter sets them, and nothing in this
     * class resets them.
     */
    @Nullable
    private String startDate;

    @Nullable
    private String endDate;

    @Nullable
    private Integer type;

    @Nullable
    private Boolean autoEffected;

    /**
     * Page to ask for next. A refresh resets it to 1, and updateList sets it to one past
     * requestedPageNo.
     */
    private int pageNo = 1;

    /**
     * Page number of the request in flight, so the response can advance pageNo from the right
     * base.
     */
    private int requestedPageNo = 1;

    /**
     * Gates loadMore. loadMore and reloadFirstPage clear it before their requests so that repeated
     * scroll events send nothing more; updateList and onLoadingChanged set it again.
     */
    private boolean hasMore = true;

    /**
     * Lets onFragmentAdd load only once, and only on the tab with code 0.
     */
    private boolean needsInitialLoad = true;

    /**
     * Copies the refresh flag of the latest request, so updateList treats a refresh response
     * differently from a load-more response.
     */
    private boolean scrollToTopOnLoad = true;

    public final void setPromotionType(int code) {
        this.promotionType = code;
    }

    @NotNull
    public final FragmentPromotionRefreshBinding getBinding() {
        FragmentPromotionRefreshBinding fragmentPromotionRefreshBinding = this.mBinding;
        if (fragmentPromotionRefreshBinding != null) {
            return fragmentPromotionRefreshBinding;
        }
        // throwUninitializedPropertyAccessException always throws, so the null return is never
        // reached; calling getBinding before onInitBusinessView fails here.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final void setBinding(@NotNull FragmentPromotionRefreshBinding fragmentPromotionRefreshBinding) {
        Intrinsics.checkNotNullParameter(fragmentPromotionRefreshBinding, "<set-?>");
        this.mBinding = fragmentPromotionRefreshBinding;
    }

    private static final void updateList(PromotionRefreshFragment promotionRefreshFragment, List<StoreCampaignTO> list) {
        ArrayList<StoreCampaignTO> campaigns;
        ArrayList<StoreCampaignTO> campaigns2;
        ArrayList<StoreCampaignTO> campaigns3;
        ArrayList<StoreCampaignTO> campaigns4;
        PromotionManagePageTO pageInfo;
        // The page number advances when a response arrives, not when the request is sent. It is
        // set to one past the page last requested, so after a refresh asks for page 1 every
        // response moves it to 2, and the next loadMore asks for page 2.
        int i = promotionRefreshFragment.requestedPageNo;
        promotionRefreshFragment.pageNo = i + 1;
        // Page info is read from the view model before counting, so the hasMore check below uses
        // the total from the latest response.
        PromotionCampaignAdapter promotionCampaignAdapter = promotionRefreshFragment.adapter;
        if (promotionCampaignAdapter != null) {
            promotionCampaignAdapter.setPageInfo(promotionRefreshFragment.getViewModel().getPageInfo());
        }
        PromotionCampaignAdapter promotionCampaignAdapter2 = promotionRefreshFragment.adapter;
        // The adapter's list is replaced, not appended to: it is cleared and then filled with the
        // whole list the view model delivered, and a null list counts as empty.
        if (promotionCampaignAdapter2 != null && (campaigns = promotionCampaignAdapter2.getCampaigns()) != null) {
            campaigns.clear();
        }
        PromotionCampaignAdapter promotionCampaignAdapter3 = promotionRefreshFragment.adapter;
        if (promotionCampaignAdapter3 != null && (campaigns3 = promotionCampaignAdapter3.getCampaigns()) != null) {
            if (list == null) {
                list = new ArrayList();
            }
            campaigns3.addAll(list);
        }
        RecyclerView.Adapter recyclerAdapter = promotionRefreshFragment.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        // Runs only for responses to refresh requests, because requestData copies its refresh flag
        // into scrollToTopOnLoad; with no items it is skipped.
        if (promotionRefreshFragment.scrollToTopOnLoad) {
            PromotionCampaignAdapter promotionCampaignAdapter4 = promotionRefreshFragment.adapter;
            if ((promotionCampaignAdapter4 != null ? promotionCampaignAdapter4.getItemCount() : 0) > 0) {
                promotionRefreshFragment.getBinding().recyclerView.s1(0);
            }
        }
        // Stops the pull-to-refresh indicator for every response, whether or not a pull started
        // it.
        promotionRefreshFragment.getBinding().refreshLayout.setRefreshing(false);
        PromotionCampaignAdapter promotionCampaignAdapter5 = promotionRefreshFragment.adapter;
        int size = (promotionCampaignAdapter5 == null || (campaigns2 = promotionCampaignAdapter5.getCampaigns()) == null) ? 0 : campaigns2.size();
        PromotionCampaignAdapter promotionCampaignAdapter6 = promotionRefreshFragment.adapter;
        int totalCount = (promotionCampaignAdapter6 == null || (pageInfo = promotionCampaignAdapter6.getPageInfo()) == null) ? 0 : pageInfo.getTotalCount();
        // More pages remain while fewer items are held than the total: 20 items of 45 gives true,
        // 45 of 45 gives false, and missing page info counts as a total of 0, which gives false.
        promotionRefreshFragment.hasMore = size < totalCount;
        PromotionCampaignAdapter promotionCampaignAdapter7 = promotionRefreshFragment.adapter;
        // The empty view shows only when the adapter holds an empty list.
        boolean isEmpty = promotionCampaignAdapter7 != null && (campaigns4 = promotionCampaignAdapter7.getCampaigns()) != null && campaigns4.isEmpty();
        promotionRefreshFragment.setEmptyVisibility(!isEmpty ? 8 : 0);
    }

    /**
     * Reacts to the load-error flag: true selects status 2, while false or null selects status 1,
     * and in both cases the refresh indicator stops.
     */
    private static final void onLoadingChanged(PromotionRefreshFragment promotionRefreshFragment, Boolean bool) {
        boolean hasItems = false;
        if (NumberUtils.getOrDefault(bool, false)) {
            promotionRefreshFragment.showStatus(2);
        } else {
            promotionRefreshFragment.showStatus(1);
        }
        promotionRefreshFragment.getBinding().refreshLayout.setRefreshing(false);
        // loadMore clears hasMore before its request. After a failure with items still shown it is
        // set back to true, so the next scroll to the bottom tries that page again; with an empty
        // list hasMore keeps its value.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            PromotionCampaignAdapter promotionCampaignAdapter = promotionRefreshFragment.adapter;
            if (promotionCampaignAdapter != null) {
                Collection campaigns = promotionCampaignAdapter.getCampaigns();
                if (campaigns != null && !campaigns.isEmpty()) {
                    hasItems = true;
                }
            }
            if (hasItems) {
                promotionRefreshFragment.hasMore = true;
            }
        }
    }

    /**
     * Sends one campaign query. refresh restarts at page 1 and skips the hasMore guard, and
     * showLoading goes to the view model unchanged. With no current merchant it returns before
     * changing any state.
     */
    @SuppressLint("SimpleDateFormat")
    private final void requestData(boolean refresh, boolean showLoading) {
        if (RuntimeEnv.Companion.getInstance().getCurrentMerchant() == null) {
            return;
        }
        if (!refresh && !this.hasMore) {
            return;
        }
        // Recorded before sending so that updateList knows whether this response answers a
        // refresh.
        this.scrollToTopOnLoad = refresh;
        if (refresh) {
            this.pageNo = 1;
        }
        PromotionQueryParams promotionQueryParams = new PromotionQueryParams();
        String str = this.startDate;
        boolean startHasSlash = true;
        promotionQueryParams.setTypes(getTypeCodes());
        promotionQueryParams.setType(this.type);
        promotionQueryParams.setAutoEffected(this.autoEffected);
        // startHasSlash is false for a null start date or one without a slash, and such values are
        // sent unchanged.
        if (str == null || !StringsKt.contains(str, "/", false)) {
            startHasSlash = false;
        }
        // Dates picked as yyyy/MM/dd are sent as yyyyMMdd.
        promotionQueryParams.setStartDate(startHasSlash ? DateUtils.format(DateUtils.parse(this.startDate, new SimpleDateFormat("yyyy/MM/dd")), new SimpleDateFormat("yyyyMMdd")) : this.startDate);
        String str2 = this.endDate;
        // The end date follows the same rule as the start date: it is converted only when it
        // contains a slash, and null passes through as null.
        promotionQueryParams.setEndDate((str2 != null && StringsKt.contains(str2, "/", false)) ? DateUtils.format(DateUtils.parse(this.endDate, new SimpleDateFormat("yyyy/MM/dd")), new SimpleDateFormat("yyyyMMdd")) : this.endDate);
        promotionQueryParams.setPageNo(this.pageNo);
        // Saved so that updateList advances from this page. For example, after a refresh sends
        // page 1, the response sets pageNo to 2.
        this.requestedPageNo = this.pageNo;
        // Each page holds 20 campaigns, so a total of 45 needs three loads: the refresh and then
        // two loadMore calls.
        promotionQueryParams.setPageSize(20);
        PromotionManageViewModel viewModel = getViewModel();
        if (viewModel != null) {
            viewModel.queryCampaigns(promotionQueryParams, showLoading, refresh);
        }
        // These are recorded even when getViewModel returned null, and applyFilter compares
        // against them to decide whether a new query is needed.
        this.lastStartDate = this.startDate;
        this.lastEndDate = this.endDate;
        this.lastType = this.type;
        this.lastAutoEffected = this.autoEffected;
    }

    /**
     * Must run after onInitBusinessView has created the adapter, because setAdapter takes
     * this.adapter as it is at this moment.
     */
    private final void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        getBinding().recyclerView.setLayoutManager(gridLayoutManager);
        getBinding().recyclerView.setAdapter(this.adapter);
        getBinding().recyclerView.r(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, so each
                // scroll event at the bottom calls loadMore, and the cleared hasMore absorbs
                // repeated calls.
                if (PromotionRefreshFragment.this.getBinding().recyclerView.canScrollVertically(1)) {
                    return;
                }
                PromotionRefreshFragment.this.loadMore();
            }
        });
        final PromotionRefreshFragment promotionRefreshFragment = this;
        // The notice button runs a full first-page refresh with the loading state shown.
        setNoticeButtonListener(view -> onNoticeClick(promotionRefreshFragment, view));
        setupRefresh();
    }

    // Type codes queried for this tab; null queries all of them.
    private final int[] getTypeCodes() {
        int i = this.promotionType;
        if (i == 1) {
            return new int[]{1};
        }
        if (i == 2) {
            return new int[]{0};
        }
        // Any code other than 1, 2 and 3, including the default 0, falls through to null.
        if (i != 3) {
            return null;
        }
        return new int[]{4, 2};
    }

    /**
     * Handles pull-to-refresh. It restarts at page 1 and clears hasMore, so scrolling cannot start
     * a load-more until the response arrives.
     */
    private static final void reloadFirstPage(PromotionRefreshFragment promotionRefreshFragment) {
        promotionRefreshFragment.pageNo = 1;
        promotionRefreshFragment.hasMore = false;
        PromotionCampaignAdapter promotionCampaignAdapter = promotionRefreshFragment.adapter;
        if (promotionCampaignAdapter != null) {
            // A fresh page-info object replaces the old one, so any total read before the response
            // no longer comes from the previous query.
            promotionCampaignAdapter.setPageInfo(new PromotionManagePageTO(0, 0, 0, 0, 15, null));
        }
        // It is a refresh, so requestData skips the hasMore guard; showLoading is false here,
        // unlike onResume and the notice button.
        promotionRefreshFragment.requestData(true, false);
    }

    /**
     * Requests the page in pageNo and then clears hasMore. If requestData returns early because no
     * merchant is set, hasMore still ends up false until a refresh.
     */
    public final void loadMore() {
        if (this.hasMore) {
            requestData(false, true);
            this.hasMore = false;
        }
    }

    /**
     * When native detail pages are turned off, every type opens openMrnPage. Otherwise five types
     * map to their native show fragments, and any other type shows the new-promotion tip dialog.
     */
    public final void openDetailPage(int campaignType, long campaignId, @NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (!PromotionConfig.INSTANCE.isNativeDetailEnabled()) {
            openMrnPage(campaignType, campaignId);
        } else if (campaignType == PromotionType.ORDER_DISCOUNT.getCode()) {
            startPage(OrderDiscountShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
        } else if (campaignType == PromotionType.ORDER_MULTI_DISCOUNT.getCode()) {
            startPage(CategoryDiscountShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
        } else if (campaignType == PromotionType.GOODS_DISCOUNT.getCode()) {
            startPage(GoodsDiscountShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
        } else if (campaignType == PromotionType.GOODS_SPECIAL.getCode()) {
            startPage(GoodsSpecialShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
        } else if (campaignType == PromotionType.GOODS_BUY_SINGLE_FREE.getCode()) {
            startPage(GoodsBuySingleFreeShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
        } else {
            showNewPromotionTip();
        }
    }

    /**
     * Loads the first page once, and only for the tab whose code is 0; other tabs wait for
     * onResume or applyFilter.
     */
    @Override
    public void onFragmentAdd() {
        if (this.needsInitialLoad && this.promotionType == 0) {
            requestData(true, true);
            this.needsInitialLoad = false;
        }
    }

    /**
     * The order of steps matters: the adapter and its click handler come first, then the binding,
     * then initView, which attaches the adapter, and only then the view-model observers.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final PromotionRefreshFragment promotionRefreshFragment = this;
        setTitleBarVisibility(false);
        this.adapter = new PromotionCampaignAdapter(getContext());
        PromotionCampaignAdapter promotionCampaignAdapter = this.adapter;
        Intrinsics.checkNotNull(promotionCampaignAdapter);
        promotionCampaignAdapter.setOnItemClickListener(new OnItemClickListener<StoreCampaignTO>() {
            @Override
            public void onItemClick(StoreCampaignTO storeCampaignTO) {
                if (storeCampaignTO == null) {
                    return;
                }
                // Without permission 10125 a tap does nothing and tracks nothing.
                if (!PermissionManager.getInstance().hasPermission(10125)) {
                    return;
                }
                EventTracker.trackClick("b_eco_0tuk1iyi_mc", "c_eco_rfn136yy");
                Bundle bundle = new Bundle();
                bundle.putLong("campaign_id", storeCampaignTO.getCampaignId());
                int type = storeCampaignTO.getType();
                // These five types go through openDetailPage, which can still send them to
                // openMrnPage instead of a native fragment.
                if (type == PromotionType.ORDER_DISCOUNT.getCode() || type == PromotionType.ORDER_MULTI_DISCOUNT.getCode() || type == PromotionType.GOODS_DISCOUNT.getCode() || type == PromotionType.GOODS_SPECIAL.getCode() || type == PromotionType.GOODS_BUY_SINGLE_FREE.getCode()) {
                    PromotionRefreshFragment.this.openDetailPage(storeCampaignTO.getType(), storeCampaignTO.getCampaignId(), bundle);
                } else if (type == PromotionType.GOODS_NTH_DISCOUNT.getCode()) {
                    // The three nth types, discount, reduce and special, all open
                    // NthDiscountShowFragment.
                    PromotionRefreshFragment.this.startPage(NthDiscountShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.GOODS_NTH_REDUCE.getCode()) {
                    PromotionRefreshFragment.this.startPage(NthDiscountShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.GOODS_NTH_SPECIAL.getCode()) {
                    PromotionRefreshFragment.this.startPage(NthDiscountShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.GOODS_BUY_FREE.getCode()) {
                    PromotionRefreshFragment.this.startPage(BuyFreeShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.GOODS_BUY_ADDITION.getCode()) {
                    PromotionRefreshFragment.this.startPage(GoodsBuyAdditionShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()) {
                    PromotionRefreshFragment.this.startPage(GoodsPackageDiscountShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.GOODS_PACKAGE_REDUCE.getCode()) {
                    PromotionRefreshFragment.this.startPage(GoodsPackageReduceShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.GOODS_PACKAGE_PRICE.getCode()) {
                    PromotionRefreshFragment.this.startPage(GoodsPackageSpecialShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.GOODS_PACKAGE_BARGAIN.getCode()) {
                    PromotionRefreshFragment.this.startPage(GoodsPackageBargainShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.ORDER_FULL_REDUCE.getCode()) {
                    PromotionRefreshFragment.this.startPage(OrderFullReduceShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.ORDER_FULL_FREE.getCode()) {
                    PromotionRefreshFragment.this.startPage(FullFreeShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.ORDER_FULL_ADDITION.getCode()) {
                    PromotionRefreshFragment.this.startPage(OrderFullAdditionShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.ORDER_FULL_DISCOUNT.getCode()) {
                    PromotionRefreshFragment.this.startPage(OrderFullDiscountShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else if (type == PromotionType.ORDER_FULL_GOODS_REDUCE.getCode()) {
                    PromotionRefreshFragment.this.startPage(GoodsFullReduceShowFragment.class, bundle, BasePromotionShowDetailFragment.class.getName());
                } else {
                    // A type not matched above gets the new-promotion tip dialog.
                    PromotionRefreshFragment.showPromotionTip(PromotionRefreshFragment.this);
                }
            }
        });
        // The binding is created here, after the adapter, because initView reads both.
        setBinding(FragmentPromotionRefreshBinding.inflate(inflater, viewGroup, false));
        getBinding().setLifecycleOwner(promotionRefreshFragment);
        initView();
        ((PromotionManageViewModel) getViewModel()).getCampaignList().observe(this, list -> onCampaignsChanged(promotionRefreshFragment, list));
        ((PromotionManageViewModel) getViewModel()).getTotalCountText().observe(this, str -> postTotalCount(promotionRefreshFragment, str));
        ((PromotionManageViewModel) getViewModel()).getLoadError().observe(this, bool -> onLoadingChanged(promotionRefreshFragment, bool));
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    @NotNull
    protected PromotionManageViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each tab instance
        // gets its own PromotionManageViewModel.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionManageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionManageViewModel) viewModel;
    }

    /**
     * Every resume refreshes page 1 with the loading state shown, so returning from a detail page
     * reloads the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestData(true, true);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Sets the tab code before the fragment is attached, so getTypeCodes and onFragmentAdd see
         * it from the start.
         */
        @JvmStatic
        @NotNull
        public final PromotionRefreshFragment newInstance(int code) {
            PromotionRefreshFragment promotionRefreshFragment = new PromotionRefreshFragment();
            promotionRefreshFragment.setPromotionType(code);
            return promotionRefreshFragment;
        }
    }

    /**
     * Applies filter values from a map with the keys type, startDate, endDate and autoeffetcted.
     * Each value that differs from the one last sent clears the list, drops the page info and
     * replaces the current field. A refresh follows when anything changed, when reload is true, or
     * when the list is empty.
     */
    public final void applyFilter(boolean reload, @NotNull Map<String, ? extends Object> data) {
        String totalCount;
        PromotionManagePageTO pageInfo;
        Intrinsics.checkNotNullParameter(data, "data");
        boolean hasItems = false;
        boolean needsReload = reload;
        // With an empty map nothing is compared or requested, even when reload is true; only the
        // count event below is sent.
        if (!data.isEmpty()) {
            Integer num = (Integer) data.get("type");
            // Compared with lastType, the value actually sent last, not with type; changing type
            // from null to 5 clears the list and forces a reload.
            if (!Intrinsics.areEqual(num, this.lastType)) {
                PromotionCampaignAdapter promotionCampaignAdapter = this.adapter;
                if (promotionCampaignAdapter != null) {
                    ArrayList<StoreCampaignTO> campaigns = promotionCampaignAdapter.getCampaigns();
                    if (campaigns != null) {
                        campaigns.clear();
                    }
                }
                PromotionCampaignAdapter promotionCampaignAdapter2 = this.adapter;
                if (promotionCampaignAdapter2 != null) {
                    promotionCampaignAdapter2.setPageInfo(null);
                }
                this.type = num;
                needsReload = true;
            }
            String str = (String) data.get("startDate");
            String str2 = (String) data.get("endDate");
            // A change in either date replaces both fields at once with the new pair from the map.
            if (!Intrinsics.areEqual(str, this.lastStartDate) || !Intrinsics.areEqual(str2, this.lastEndDate)) {
                PromotionCampaignAdapter promotionCampaignAdapter3 = this.adapter;
                if (promotionCampaignAdapter3 != null) {
                    ArrayList<StoreCampaignTO> campaigns2 = promotionCampaignAdapter3.getCampaigns();
                    if (campaigns2 != null) {
                        campaigns2.clear();
                    }
                }
                PromotionCampaignAdapter promotionCampaignAdapter4 = this.adapter;
                if (promotionCampaignAdapter4 != null) {
                    promotionCampaignAdapter4.setPageInfo(null);
                }
                this.startDate = str;
                this.endDate = str2;
                needsReload = true;
            }
            // The map key is read exactly as autoeffetcted; a map without it gives null, which
            // counts as a change whenever the last sent value was not null.
            Boolean bool = (Boolean) data.get("autoeffetcted");
            if (!Intrinsics.areEqual(bool, this.lastAutoEffected)) {
                PromotionCampaignAdapter promotionCampaignAdapter5 = this.adapter;
                if (promotionCampaignAdapter5 != null) {
                    ArrayList<StoreCampaignTO> campaigns3 = promotionCampaignAdapter5.getCampaigns();
                    if (campaigns3 != null) {
                        campaigns3.clear();
                    }
                }
                PromotionCampaignAdapter promotionCampaignAdapter6 = this.adapter;
                if (promotionCampaignAdapter6 != null) {
                    promotionCampaignAdapter6.setPageInfo(null);
                }
                this.autoEffected = bool;
                needsReload = true;
            }
            PromotionCampaignAdapter promotionCampaignAdapter7 = this.adapter;
            if (promotionCampaignAdapter7 != null) {
                ArrayList<StoreCampaignTO> campaigns4 = promotionCampaignAdapter7.getCampaigns();
                if (campaigns4 != null) {
                    if (!campaigns4.isEmpty()) {
                        hasItems = true;
                    }
                }
            }
            // An empty list always triggers a refresh, even when no filter value changed.
            if (!hasItems) {
                needsReload = true;
            }
            // Sent as a refresh with the loading state shown, so paging restarts at page 1 with
            // the new filter values.
            if (needsReload) {
                requestData(true, true);
            }
        }
        // The count is taken before the response arrives. If any filter changed, the page info was
        // just set to null, so "0" is sent now and the real count comes later through
        // postTotalCount.
        a53 eventBus = a53.c();
        int i = this.promotionType;
        PromotionCampaignAdapter promotionCampaignAdapter8 = this.adapter;
        eventBus.l(new PromotionCountEvent(i, (promotionCampaignAdapter8 == null || (pageInfo = promotionCampaignAdapter8.getPageInfo()) == null || (totalCount = Integer.valueOf(pageInfo.getTotalCount()).toString()) == null) ? "0" : totalCount));
    }

    /**
     * Forwards the view model's total-count text, labelled with this tab's code; null text becomes
     * "0".
     */
    private static final void postTotalCount(PromotionRefreshFragment promotionRefreshFragment, String str) {
        a53.c().l(new PromotionCountEvent(promotionRefreshFragment.promotionType, str == null ? "0" : str));
    }

    /**
     * Builds a deep-link URL that carries the campaign type as pageType along with campaignId, and
     * opens it through PageNavigator.
     */
    public final void openMrnPage(int campaignType, long campaignId) {
        PageNavigator.openUrl(this, "erpbosspro://www.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-promotion&mrn_component=boss-promotion&pageType=" + campaignType + "&campaignId=" + campaignId);
    }

    /**
     * Takes Android View visibility values; updateList passes 0 for VISIBLE or 8 for GONE.
     */
    private final void setEmptyVisibility(int visibility) {
        getBinding().emptyView.setVisibility(visibility);
    }

    private final void showNewPromotionTip() {
        showDialog(getString(R.string.ng_new_promotion_tip), getString(R.string.ng_i_know), null);
    }

    /**
     * Static route for the item click listener to reach the private showNewPromotionTip.
     */
    public static final void showPromotionTip(PromotionRefreshFragment promotionRefreshFragment) {
        promotionRefreshFragment.showNewPromotionTip();
    }

    /**
     * A pull on the refresh layout runs reloadFirstPage.
     */
    private final void setupRefresh() {
        final PromotionRefreshFragment promotionRefreshFragment = this;
        getBinding().refreshLayout.setOnRefreshListener(() -> reloadFirstPage(promotionRefreshFragment));
    }

    private static final void onNoticeClick(PromotionRefreshFragment promotionRefreshFragment, View view) {
        promotionRefreshFragment.requestData(true, true);
    }

    /**
     * Moves list updates onto the UI thread. When the fragment has no activity the update is
     * dropped, so pageNo and hasMore keep their values from the request.
     */
    private static final void onCampaignsChanged(final PromotionRefreshFragment promotionRefreshFragment, final List<StoreCampaignTO> list) {
        Activity activity = promotionRefreshFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    PromotionRefreshFragment.updateList(promotionRefreshFragment, list);
                }
            });
        }
    }
}
