/*
 * Shows one tab of store promotion campaigns as a paged, pull-to-refresh list and opens a detail
 * page when a campaign is tapped. loadCampaigns builds a query from the tab's status ids, the
 * filter values and the page counter and hands it to the view model. The view model's campaign
 * LiveData comes back through onCampaignListChanged to onListLoaded on the UI thread, which fills
 * the adapter and recomputes hasMore from the page total. Reaching the bottom of the list asks for
 * the next page; resume, pull-to-refresh, the notice button and changed filters reload from page
 * 1. Tab counts are posted on the event bus as CountPair.
 */
package unnamed;

import kotlin.Unit;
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

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionQueryCondition;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManagePageTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionManageViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionManageFragment extends BaseStateFragment<PromotionManageViewModel> {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Created in onInitBusinessView and null before that, so every use checks it; it holds the
     * shown campaigns and the last page, whose total count drives hasMore and the posted tab
     * count.
     */
    @Nullable
    private PromotionCampaignAdapter adapter;

    /**
     * The current filter values, set by applyFilterParams and read by loadCampaigns when it builds
     * a query.
     */
    @Nullable
    private String endDate;

    @Nullable
    private Integer filterType;

    /**
     * The filter values sent with the last request, copied in loadCampaigns; applyFilterParams
     * compares incoming values with these to decide whether to clear the list and reload.
     */
    @Nullable
    private Boolean lastAutoEffected;

    @Nullable
    private String lastEndDate;

    @Nullable
    private Integer lastFilterType;

    @Nullable
    private String lastStartDate;
    /**
     * Set through setBinding in onInitBusinessView; read through getBinding, which throws while it
     * is unset.
     */
    public PromotionRefreshBinding mBinding;

    @Nullable
    private String startDate;

    /**
     * Set by setType before the fragment loads; it picks the status ids in buildTypeIds, tags each
     * posted count, and only tab 0 loads in onFragmentAdd.
     */
    private int tabType;
    /**
     * Index of the next page to request. loadCampaigns resets it to 1 on refresh, and each
     * delivered list sets it to one past the page last requested.
     */
    private int pageIndex = 1;
    /**
     * The page number of the last request sent, so onListLoaded advances from the page actually
     * asked for.
     */
    private int requestedPageIndex = 1;
    /**
     * Whether another page may be requested. It is recomputed on each delivery and cleared by
     * loadNextPage and resetAndLoad while a request is pending.
     */
    private boolean hasMore = true;
    /**
     * Makes onFragmentAdd start the tab-0 load only once.
     */
    private boolean firstLoad = true;
    /**
     * The refresh flag of the last request; onListLoaded scrolls back to the top only after a
     * refresh, so an appended page keeps the scroll position.
     */
    private boolean needRefresh = true;
    /**
     * Optional filter for auto-effected campaigns; null is sent as-is in the query.
     */
    @Nullable
    private Boolean autoEffected;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final PromotionManageFragment newInstance(int type) {
            PromotionManageFragment promotionManageFragment = new PromotionManageFragment();
            promotionManageFragment.setType(type);
            return promotionManageFragment;
        }
    }

    /**
     * Observer of the campaign LiveData; it moves the work to the UI thread through the activity.
     * If the fragment has no activity, the list is dropped and the page counter does not advance.
     */
    private static final void onCampaignListChanged(PromotionManageFragment fragment, List list) {
        Activity it = fragment.getActivity();
        if (it != null) {
            it.runOnUiThread(() -> {
                onListLoaded(fragment, list);
            });
        }
    }

    /**
     * Replaces the adapter's campaigns with the delivered list, with null treated as empty, and
     * takes the view model's current page. It then sets hasMore to whether fewer campaigns are
     * held than the page total: 20 held with a total of 45 gives true, while 45 of 45 gives false,
     * so scrolling stops asking.
     */
    private static final void onListLoaded(final PromotionManageFragment fragment, List list) {
        // Every delivery sets the page counter to one past the page last requested, whether the
        // list was a refresh or a next page.
        fragment.pageIndex = fragment.requestedPageIndex + 1;
        PromotionCampaignAdapter promotionCampaignAdapter = fragment.adapter;
        if (promotionCampaignAdapter != null) {
            // The page must be stored before the hasMore calculation below reads its total count.
            promotionCampaignAdapter.setPage(fragment.getViewModel().getCurrentPage());
        }
        if (promotionCampaignAdapter != null) {
            ArrayList<StoreCampaignTO> campaigns = promotionCampaignAdapter.getCampaigns();
            if (campaigns != null) {
                campaigns.clear();
            }
        }
        if (promotionCampaignAdapter != null) {
            ArrayList<StoreCampaignTO> campaigns2 = promotionCampaignAdapter.getCampaigns();
            if (campaigns2 != null) {
                List arrayList;
                if (list != null) {
                    arrayList = list;
                } else {
                    arrayList = new ArrayList();
                }
                campaigns2.addAll(arrayList);
            }
        }
        PromotionCampaignAdapter promotionCampaignAdapter2 = fragment.adapter;
        if (promotionCampaignAdapter2 != null) {
            promotionCampaignAdapter2.notifyDataSetChanged();
        }
        if (fragment.needRefresh) {
            // Only a refreshed, non-empty list jumps to the top; an appended page leaves the
            // scroll position alone.
            if ((promotionCampaignAdapter != null ? promotionCampaignAdapter.getItemCount() : 0) > 0) {
                fragment.getBinding().recyclerView.scrollToPosition(0);
            }
        }
        // Ends the pull-to-refresh spinner, whether or not the load was started by pulling.
        fragment.getBinding().refreshLayout.setRefreshing(false);
        ArrayList<StoreCampaignTO> campaigns3 = promotionCampaignAdapter != null ? promotionCampaignAdapter.getCampaigns() : null;
        int size = campaigns3 != null ? campaigns3.size() : 0;
        PromotionManagePageTO page = promotionCampaignAdapter != null ? promotionCampaignAdapter.getPage() : null;
        int totalCount = page != null ? page.getTotalCount() : 0;
        fragment.hasMore = size < totalCount;
        // setEmptyVisibility takes View visibility constants, where 0 is VISIBLE and 8 is GONE; a
        // missing adapter or campaign list keeps the empty view hidden.
        ArrayList<StoreCampaignTO> campaigns4 = promotionCampaignAdapter != null ? promotionCampaignAdapter.getCampaigns() : null;
        // the empty view is shown only for a loaded but empty list
        fragment.setEmptyVisibility((campaigns4 != null && campaigns4.isEmpty()) ? 0 : 8);
    }

    /**
     * Observer of the filtered-keyword LiveData; it posts the value unchanged as this tab's count,
     * or "0" when it is null.
     */
    private static final void onKeywordChanged(PromotionManageFragment fragment, String it) {
        EventBus2.getDefault().post(new CountPair(fragment.tabType, it == null ? "0" : it));
    }

    /**
     * Observer of the loading flag: true shows status 2, while false or null shows status 1, since
     * booleanOrDefault turns null into false. When the flag is true and campaigns are already
     * held, hasMore is set back to true.
     */
    private static final void onLoadFinished(PromotionManageFragment fragment, Boolean it) {
        if (NgBoxUtils.booleanOrDefault(it, false)) {
            fragment.showStatus(2);
        } else {
            fragment.showStatus(1);
        }
        fragment.getBinding().refreshLayout.setRefreshing(false);
        if (Intrinsics.areEqual(it, Boolean.TRUE)) {
            PromotionCampaignAdapter promotionCampaignAdapter = fragment.adapter;
            if (promotionCampaignAdapter != null) {
                Collection campaigns = promotionCampaignAdapter.getCampaigns();
                if (campaigns != null && !campaigns.isEmpty()) {
                    fragment.hasMore = true;
                }
            }
        }
    }

    private static final void onNoticeClick(PromotionManageFragment fragment, View view) {
        // The notice button reloads from page 1 and asks the view model for the callback.
        fragment.loadCampaigns(true, true);
    }

    /**
     * Pull-to-refresh handler. Clearing hasMore stops the scroll listener from starting a
     * next-page request alongside the refresh. An empty page object replaces the old total until
     * the response arrives, and the load is sent with showCallback false.
     */
    private static final void resetAndLoad(PromotionManageFragment fragment) {
        fragment.pageIndex = 1;
        fragment.hasMore = false;
        PromotionCampaignAdapter promotionCampaignAdapter = fragment.adapter;
        if (promotionCampaignAdapter != null) {
            promotionCampaignAdapter.setPage(new PromotionManagePageTO());
        }
        fragment.loadCampaigns(true, false);
    }

    private final void setEmptyVisibility(int visibility) {
        // The container is the empty-state view shown over the list.
        this.getBinding().container.setVisibility(visibility);
    }

    private final void setupRefresh() {
        this.getBinding().refreshLayout.setOnRefreshListener(() -> {
            resetAndLoad(this);
        });
    }

    /**
     * Static entry so the anonymous item callback can show the new-promotion dialog.
     */
    public static final void showPromotionTip(PromotionManageFragment fragment) {
        fragment.showNewPromotionDialog();
    }

    /**
     * Compares the type, the date range and the auto-effected flag in data with the values sent
     * last; each difference clears the list, drops the page, stores the new value and forces a
     * reload from page 1. An empty map skips all of that, but this tab's count is still posted.
     * The count comes from the page total, or is "0" when there is no adapter or page.
     */
    public final void applyFilterParams(boolean forceReload, @NotNull Map<String, ? extends Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (!data.isEmpty()) {
            // A missing key gives null, which differs from a non-null last value and so forces a
            // reload; a value of another type makes the cast throw ClassCastException.
            Integer newFilterType = (Integer) data.get("type");
            if (!Intrinsics.areEqual(newFilterType, this.lastFilterType)) {
                PromotionCampaignAdapter promotionCampaignAdapter = this.adapter;
                if (promotionCampaignAdapter != null) {
                    ArrayList<StoreCampaignTO> campaigns = promotionCampaignAdapter.getCampaigns();
                    if (campaigns != null) {
                        campaigns.clear();
                    }
                }
                PromotionCampaignAdapter promotionCampaignAdapter2 = this.adapter;
                if (promotionCampaignAdapter2 != null) {
                    promotionCampaignAdapter2.setPage(null);
                }
                this.filterType = newFilterType;
                forceReload = true;
            }
            String newStartDate = (String) data.get("startDate");
            String newEndDate = (String) data.get("endDate");
            // Start and end are checked together, and a change in either stores both.
            if (!Intrinsics.areEqual(newStartDate, this.lastStartDate) || !Intrinsics.areEqual(newEndDate, this.lastEndDate)) {
                PromotionCampaignAdapter promotionCampaignAdapter3 = this.adapter;
                if (promotionCampaignAdapter3 != null) {
                    ArrayList<StoreCampaignTO> campaigns2 = promotionCampaignAdapter3.getCampaigns();
                    if (campaigns2 != null) {
                        campaigns2.clear();
                    }
                }
                PromotionCampaignAdapter promotionCampaignAdapter4 = this.adapter;
                if (promotionCampaignAdapter4 != null) {
                    promotionCampaignAdapter4.setPage(null);
                }
                this.startDate = newStartDate;
                this.endDate = newEndDate;
                forceReload = true;
            }
            // The map must use this exact key spelling, or the value reads as null.
            Boolean newAutoEffected = (Boolean) data.get("autoeffetcted");
            if (!Intrinsics.areEqual(newAutoEffected, this.lastAutoEffected)) {
                PromotionCampaignAdapter promotionCampaignAdapter5 = this.adapter;
                if (promotionCampaignAdapter5 != null) {
                    ArrayList<StoreCampaignTO> campaigns3 = promotionCampaignAdapter5.getCampaigns();
                    if (campaigns3 != null) {
                        campaigns3.clear();
                    }
                }
                PromotionCampaignAdapter promotionCampaignAdapter6 = this.adapter;
                if (promotionCampaignAdapter6 != null) {
                    promotionCampaignAdapter6.setPage(null);
                }
                this.autoEffected = newAutoEffected;
                forceReload = true;
            }
            // A missing adapter or campaign list counts as empty, so it also forces a reload.
            PromotionCampaignAdapter promotionCampaignAdapter7 = this.adapter;
            ArrayList<StoreCampaignTO> campaigns4;
            // an empty list is always reloaded
            if (promotionCampaignAdapter7 == null || (campaigns4 = promotionCampaignAdapter7.getCampaigns()) == null || campaigns4.isEmpty()) {
                forceReload = true;
            }
            if (forceReload) {
                loadCampaigns(true, true);
            }
        }
        org.greenrobot.eventbus.EventBus eventBus = EventBus2.getDefault();
        int tabType = this.tabType;
        PromotionCampaignAdapter promotionCampaignAdapter8 = this.adapter;
        PromotionManagePageTO page;
        String count;
        if (promotionCampaignAdapter8 == null || (page = promotionCampaignAdapter8.getPage()) == null
                || (count = Integer.valueOf(page.getTotalCount()).toString()) == null) {
            count = "0";
        }
        eventBus.post(new CountPair(tabType, count));
    }

    public final void handleCampaignClick(int promotionType, long campaignId, @NotNull Bundle bundle) {
        Unit unitValue;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // When the switch is off, every promotion type opens the route page rather than a native
        // page.
        if (!PromotionPageSwitch.INSTANCE.useNativePage()) {
            openMrnPage(promotionType, campaignId);
            unitValue = Unit.INSTANCE;
        } else if (promotionType == PromotionType.ORDER_DISCOUNT.getCode()) {
            startPage(PromotionFragment3.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
        } else if (promotionType == PromotionType.ORDER_MULTI_DISCOUNT.getCode()) {
            startPage(CampaignCopyPage.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
        } else if (promotionType == PromotionType.GOODS_DISCOUNT.getCode()) {
            startPage(GoodsDiscountPage.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
        } else if (promotionType == PromotionType.GOODS_SPECIAL.getCode()) {
            startPage(GoodsSpecialFragment.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
        } else if (promotionType == PromotionType.GOODS_BUY_SINGLE_FREE.getCode()) {
            startPage(PromotionCampaignFragment2.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
        } else {
            showNewPromotionDialog();
            unitValue = Unit.INSTANCE;
        }
    }

    /**
     * Throws until setBinding runs in onInitBusinessView; the return after the throw is never
     * reached.
     */
    @NotNull
    public final PromotionRefreshBinding getBinding() {
        PromotionRefreshBinding promotionRefreshBinding = this.mBinding;
        if (promotionRefreshBinding != null) {
            return promotionRefreshBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    @Override
    public void onFragmentAdd() {
        // Only the tab-0 fragment loads when added, and only on the first add.
        if (this.firstLoad && this.tabType == 0) {
            loadCampaigns(true, true);
            this.firstLoad = false;
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setTitleBarVisibility(false);
        this.adapter = new PromotionCampaignAdapter(getContext());
        PromotionCampaignAdapter promotionCampaignAdapter = this.adapter;
        Intrinsics.checkNotNull(promotionCampaignAdapter);
        promotionCampaignAdapter.setCallback(new ItemSelectCallback<StoreCampaignTO>() {
            @Override
            public void onItemSelected(@Nullable StoreCampaignTO campaign) {
                // A tap is ignored when the campaign is null or when the feature switch is off.
                if (campaign == null) {
                    return;
                }
                if (!FeatureSwitch.getInstance().isEnabled(10125)) {
                    return;
                }
                Analytics3.logClick("b_eco_0tuk1iyi_mc", "c_eco_rfn136yy");
                Bundle bundle = new Bundle();
                bundle.putLong("campaign_id", campaign.getCampaignId());
                int type = campaign.getType();
                // These five types go through handleCampaignClick, which may open the route page
                // instead; every type handled below always opens a native page.
                if (type == PromotionType.ORDER_DISCOUNT.getCode() || type == PromotionType.ORDER_MULTI_DISCOUNT.getCode() || type == PromotionType.GOODS_DISCOUNT.getCode() || type == PromotionType.GOODS_SPECIAL.getCode()
                        || type == PromotionType.GOODS_BUY_SINGLE_FREE.getCode()) {
                    PromotionManageFragment.this.handleCampaignClick(campaign.getType(), campaign.getCampaignId(), bundle);
                    Unit unitValue = Unit.INSTANCE;
                    return;
                }
                // The three Nth types share the same detail page class.
                if (type == PromotionType.GOODS_NTH_DISCOUNT.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionFragment5.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.GOODS_NTH_REDUCE.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionFragment5.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.GOODS_NTH_SPECIAL.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionFragment5.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.GOODS_BUY_FREE.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionCampaignFragment.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.GOODS_BUY_ADDITION.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionCampaignFragment3.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.GOODS_PACKAGE_DISCOUNT.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionPageFragment.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.GOODS_PACKAGE_REDUCE.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionCampaignPage4.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.GOODS_PACKAGE_PRICE.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionListFragment.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.GOODS_PACKAGE_BARGAIN.getCode()) {
                    PromotionManageFragment.this.startPage(GoodsPackageBargainPresenter.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.ORDER_FULL_REDUCE.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionPage.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.ORDER_FULL_FREE.getCode()) {
                    PromotionManageFragment.this.startPage(OrderFullFreeFragment.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.ORDER_FULL_ADDITION.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionCampaignPage2.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.ORDER_FULL_DISCOUNT.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionCampaignPage.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else if (type == PromotionType.ORDER_FULL_GOODS_REDUCE.getCode()) {
                    PromotionManageFragment.this.startPage(PromotionCampaignPage3.class, bundle, ((Object) BasePromotionDetailFragment.class.getName()) + "");
                } else {
                    PromotionManageFragment.showPromotionTip(PromotionManageFragment.this);
                    Unit unitValue = Unit.INSTANCE;
                }
            }
        });
        // The binding must exist before initView and the observers, which all go through
        // getBinding.
        setBinding(PromotionRefreshBinding.inflate(inflater, viewGroup, false));
        getBinding().setLifecycleOwner(this);
        initView();
        ((PromotionManageViewModel) getViewModel()).getCampaigns().observe(this, list -> onCampaignListChanged(this, list));
        ((PromotionManageViewModel) getViewModel()).getFilteredKeyword().observe(this, str -> onKeywordChanged(PromotionManageFragment.this, str));
        ((PromotionManageViewModel) getViewModel()).getLoading().observe(this, bool -> onLoadFinished(PromotionManageFragment.this, bool));
        View view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning from a detail page shows fresh data.
        loadCampaigns(true, true);
    }

    @Override
    @NotNull
    protected PromotionManageViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionManageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionManageViewModel) viewModel;
    }

    public final void openMrnPage(int pageType, long campaignId) {
        // Appends the promotion type and campaign id as query values to a fixed route URI.
        ActivityRouter.open(this, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-promotion&mrn_component=boss-promotion&pageType=" + pageType + "&campaignId=" + campaignId);
    }

    public final void setBinding(@NotNull PromotionRefreshBinding promotionRefreshBinding) {
        Intrinsics.checkNotNullParameter(promotionRefreshBinding, "<set-?>");
        this.mBinding = promotionRefreshBinding;
    }

    public final void setType(int type) {
        // Must be called before the fragment loads; newInstance does this.
        this.tabType = type;
    }

    @SuppressLint({"SimpleDateFormat"})
    private final void loadCampaigns(boolean refresh, boolean showCallback) {
        SimpleDateFormat simpleDateFormat;
        // Without a current merchant, nothing is sent and no state changes.
        if (RuntimeEnv.Companion.getInstance().getCurrentMerchant() == null) {
            return;
        }
        if (refresh || this.hasMore) {
            this.needRefresh = refresh;
            if (refresh) {
                this.pageIndex = 1;
            }
            PromotionQueryCondition query = new PromotionQueryCondition();
            query.setStatusList(buildTypeIds());
            query.setType(this.filterType);
            query.setAutoEffected(this.autoEffected);
            // dates shown as yyyy/MM/dd are sent as yyyyMMdd
            String startDateText = this.startDate;
            String endDatePattern = null;
            // A start date without a slash, or a null one, is sent unchanged; the end date below
            // follows the same rule.
            if (startDateText != null && StringUtils6.contains(startDateText, "/", false, 2, null)) {
                simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            } else {
                simpleDateFormat = null;
            }
            query.setStartDate(simpleDateFormat != null ? DateFormatUtils.format(DateFormatUtils.parse(startDateText, new SimpleDateFormat("yyyy/MM/dd")), simpleDateFormat) : startDateText);
            String endDateText = this.endDate;
            if (endDateText != null && StringUtils6.contains(endDateText, "/", false, 2, null)) {
                endDatePattern = "yyyyMMdd";
            }
            if (endDatePattern != null) {
                endDateText = DateFormatUtils.format(DateFormatUtils.parse(endDateText, new SimpleDateFormat("yyyy/MM/dd")), new SimpleDateFormat(endDatePattern));
            }
            query.setEndDate(endDateText);
            query.setPageNumber(this.pageIndex);
            // Recorded so onListLoaded can advance pageIndex from the page this request asked for.
            this.requestedPageIndex = this.pageIndex;
            // 20 campaigns per page, which hasMore compares against the page total as pages
            // accumulate.
            query.setPageSize(20);
            PromotionManageViewModel viewModel = getViewModel();
            // If the view model is missing, no request goes out, but the filter snapshot below is
            // still taken.
            if (viewModel != null) {
                viewModel.loadCampaigns(query, showCallback, refresh);
            }
            // Taken after the query is built, so applyFilterParams compares against what was
            // actually requested.
            this.lastStartDate = this.startDate;
            this.lastEndDate = this.endDate;
            this.lastFilterType = this.filterType;
            this.lastAutoEffected = this.autoEffected;
        }
    }

    private final void initView() {
        // A span count of 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        this.getBinding().recyclerView.setLayoutManager(gridLayoutManager);
        this.getBinding().recyclerView.setAdapter(this.adapter);
        this.getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the list reaches its bottom
                if (!PromotionManageFragment.this.getBinding().recyclerView.canScrollVertically(1)) {
                    // onScrolled keeps firing while the list sits at the bottom; loadNextPage's
                    // hasMore guard keeps this to one request per page.
                    PromotionManageFragment.this.loadNextPage();
                }
            }
        });
        setNoticeButtonListener(view -> {
            onNoticeClick(PromotionManageFragment.this, view);
        });
        setupRefresh();
    }

    /**
     * Tab 1 gives {1}, tab 2 gives {0}, tab 3 gives {4, 2}, and any other tab, including 0, gives
     * null, which is set on the query as-is.
     */
    private final int[] buildTypeIds() {
        int tabType = this.tabType;
        if (tabType != 1) {
            if (tabType != 2) {
                if (tabType != 3) {
                    return null;
                }
                return new int[]{4, 2};
            }
            return new int[]{0};
        }
        return new int[]{1};
    }

    public final void loadNextPage() {
        // hasMore is cleared right after the request, so further bottom scrolls do nothing until
        // onListLoaded recomputes it.
        if (this.hasMore) {
            loadCampaigns(false, true);
            this.hasMore = false;
        }
    }

    private final void showNewPromotionDialog() {
        // A dialog with a message and one button label; the third argument is null.
        showDialog(getString(R.string.ng_new_promotion_tip), getString(R.string.ng_i_know), null);
    }
}
