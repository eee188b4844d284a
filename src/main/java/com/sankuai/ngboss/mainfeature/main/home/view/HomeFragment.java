/*
 * Drives the home screen. It registers one item binder per content type on a multi-type adapter
 * and subscribes to observable values on HomeViewModel, HomeDialogViewModel and the MainViewModel
 * of the parent fragment's activity. Those observers feed a list, a header data card and a series
 * of popups. Loads start from onResume, pull-to-refresh, the notice button and EventBus events,
 * run through refreshHomeData or refreshBusinessCards, and come back through the observers that
 * bind cards, replace lists and decide which dialog to show. The flags needReload, needsRefresh,
 * forceRefresh and protocolPageHidden carry requests from events to the next resume or refresh.
 * Popup suppression relies on timestamps and booleans kept through SpUtils.
 */
package com.sankuai.ngboss.mainfeature.main.home.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meituan.android.time.SntpClock;
import com.sankuai.ng.rms.guide.kmp.RmsGuideContainerID;
import com.sankuai.ng.rms.guide.kmp.RmsGuideHandlerResult;
import com.sankuai.ng.rms.guide.kmp.RmsGuideID;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportHelper;
import com.sankuai.ngboss.mainfeature.main.chooserole.view.ChooseRoleFragment;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation;
import com.sankuai.ngboss.mainfeature.main.home.model.ProtocolTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.AutoRenewalTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ExpireServiceTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomePageRemindServiceTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.PopupType;
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryPopupStatusResp;
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendCategoryTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RiskRuleInfo;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.TakeawayAgreementTo;
import com.sankuai.ngboss.mainfeature.main.home.model.to.WmMarketGoodsTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.AppCardType;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentId;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ModuleType;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.HomeTakeawayType;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.LayoutIdentityType;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BannerViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ChannelCompositionViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DishesSaleRankViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.FoodInformationViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HomeModuleViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HotMessageViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.MenuCardViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.MrnContainerViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.PaymentCardViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.RecommendCategoryViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.RecommendViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.ReportCardViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.SmartReconciliationViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.BusinessCardVO;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.DataCardVo;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeDialogViewModel;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.SupplyCardVO;
import com.sankuai.ngboss.mainfeature.main.model.AdBean;
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;
import com.sankuai.ngboss.ui.refreshlayout.constant.RefreshState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AdDialog;
import unnamed.AlertDialogs;
import unnamed.AutoRenewSignDialog;
import unnamed.BaseDialog;
import unnamed.BusinessCardRefreshEvent;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DataCardRefreshEvent;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import unnamed.EventBusHelper;
import unnamed.EventTracker;
import unnamed.FoodRefreshEvent;
import unnamed.GuideHandler;
import unnamed.GuideItem;
import unnamed.GuideManager;
import unnamed.GuideSkipSwitch;
import unnamed.HomeAdapter;
import unnamed.HomeAdapterHelper;
import unnamed.HomeFloorItem;
import unnamed.HomeFloorViewBinder;
import unnamed.HomeFragmentBinding;
import unnamed.HomeHeaderBinding;
import unnamed.HomeModuleItem;
import unnamed.HomeRefreshEvent;
import unnamed.HomeReloadFlag;
import unnamed.ImageLoadCallback;
import unnamed.ItemExposureHelper;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.LoadingIndicator;
import unnamed.MigrateUpgradeDialog;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.ObservableValue;
import unnamed.OpenAutoRenewDialog;
import unnamed.PageNavigator;
import unnamed.PaymentRiskDialog;
import unnamed.ProtocolClickSpan;
import unnamed.ProtocolPageChangeEvent;
import unnamed.RefreshHeader;
import unnamed.RefreshHeaderView;
import unnamed.RefreshLayout;
import unnamed.RefreshListenerAdapter;
import unnamed.RiskRuleTexts;
import unnamed.SectionItem;
import unnamed.SectionViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.view.ServiceRemindDialog;
import unnamed.ShowCondition;
import unnamed.SpUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TimeUtils;
import unnamed.TrackScene;
import unnamed.UrlRouter;
import unnamed.WmMarketGoodsViewBinder;
import kotlin.collections.MapsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Acts as the GuideHandler for the home container, but only the data-overview guide gets real
 * handling; the other guide callbacks are empty. Several fields are assigned in onCreate and
 * onInitBusinessView, so any method that touches binding, businessCardManager or
 * homeDialogViewModel needs the view to have been built first.
 */
public final class HomeFragment extends BaseBusinessFragment<HomeViewModel> implements GuideHandler {

    /**
     * Holds the factory behind newInstance; it is created through the marker constructor because
     * the no-argument one is private.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Multi-type adapter attached to the recycler in initView. Lists from homeItems are pushed to
     * it directly, while lists from updatedItems go through wrapperAdapter, so both streams end up
     * in the same RecyclerView.
     */
    @NotNull
    private HomeAdapter adapter = new HomeAdapter();

    /**
     * Wraps the very same adapter instance created above, which is why it must be initialised
     * after that field.
     */
    @NotNull
    private final HomeAdapterHelper wrapperAdapter = new HomeAdapterHelper(adapter);

    /**
     * Assigned in onInitBusinessView and null until then, which is the case onDestroy guards
     * against.
     */
    private HomeFragmentBinding binding;

    /**
     * Created in onInitBusinessView from the header binding; handleGuide, onGuideShow, onResume
     * and refreshHomeData all dereference it without a check.
     */
    private DataCardManager businessCardManager;
    @Nullable
    private LinearLayoutManager layoutManager;
    /**
     * Kept from the SectionItem binder registration in initView.
     */
    @Nullable
    private SectionViewBinder sectionBinder;
    // set when a refresh event arrives that should be applied on the next resume
    private boolean needsRefresh;

    /**
     * Time of the last refreshHomeData call, not of the last resume. It is 0 until the first
     * refresh, so the five-minute check in onResume always passes on the first resume.
     */
    private long lastResumeTime;
    /**
     * Set from outside through setForceRefresh and consumed by the next refreshHomeData, which
     * then binds the data card at tab 0 and clears it.
     */
    private boolean forceRefresh;
    /**
     * Tab index handed to businessCardManager.bindData; -1 until the first refreshHomeData stores
     * either 0 or the header's selected tab.
     */
    private int lastTabPosition = -1;
    /**
     * Set by a FoodRefreshEvent so that the next onResume performs one full refresh with loading.
     */
    private boolean needReload;
    /**
     * Starts true and is only ever cleared in onPause, so the store-reset block in onResume runs
     * on the first resume and afterwards only when the runtime reports a store change.
     */
    private boolean resumed = true;

    /**
     * Shared with other screens of the same activity; it stays null when this fragment has no
     * parent fragment.
     */
    private MainViewModel mainViewModel;

    /**
     * Built by showProtocolDialog and shown 500 ms later by the protocols observer; onResume
     * dismisses it if it is still open.
     */
    private DialogBuilder resignDialog;
    private DialogBuilder allServiceDialog;
    private AdDialog adDialog;
    /**
     * Set when the ad image finishes loading. While it is 0, the ad dismiss listener sends no
     * duration event.
     */
    private long adShowTime;
    /**
     * Mirrors the latest non-null guideSkip value and is read by handleGuide when GuideSkipSwitch
     * is enabled.
     */
    private boolean guideSkipped;

    /**
     * When true, the next onResume reloads the group-buy status with loading and then clears it.
     */
    private boolean pendingStoreRefresh;
    /**
     * True after a ProtocolPageChangeEvent reports the protocol page as not shown; refreshHomeData
     * swallows exactly one call while it is set.
     */
    private boolean protocolPageHidden;

    /**
     * Obtained in onCreate because onInitBusinessView observes its popup and risk streams.
     */
    private HomeDialogViewModel homeDialogViewModel;

    /**
     * Built by showRemindDialog; while it is showing, new remind info is ignored.
     */
    @Nullable
    private RemindDialog remindDialog;
    /**
     * Goods-list popup, kept so that cancelling the order popup can show the same list again.
     */
    @Nullable
    private BaseDialog takeawayListDialog;
    /**
     * Order popup for a single goods item; the takeaway agreement observer updates its title while
     * it exists.
     */
    @Nullable
    private TakeawayDialog orderDialog;

    @Override
    public void onGuideClick(@NotNull GuideItem guide, @Nullable Object obj) {
    }

    /**
     * Lets the data card react when the data-overview guide appears; every other guide id is
     * ignored.
     */
    @Override
    public void onGuideShow(@NotNull GuideItem guide, @Nullable Object obj) {
        if (RmsGuideID.HOME_DATA_OVERVIEW == guide.getGuideId()) {
            businessCardManager.onDataOverviewGuide();
        }
    }

    /**
     * Returns null instead of failing when no view model has been obtained yet.
     */
    @Nullable
    public final ObservableValue<HomeLayoutResponse> getHomeLayout() {
        HomeViewModel homeViewModel = (HomeViewModel) getViewModel();
        if (homeViewModel != null) {
            return homeViewModel.getHomeLayout();
        }
        return null;
    }

    /**
     * Only the data-overview guide is decided here; any other guide id gets WAIT. With the skip
     * switch on and guideSkipped true the guide is skipped, otherwise it shows once the data card
     * reports its data as ready. Example: switch on, guideSkipped false and data not ready gives
     * WAIT; the same call after the card has bound its data gives SHOW.
     */
    @Override
    @NotNull
    public RmsGuideHandlerResult handleGuide(@NotNull GuideItem guide, @Nullable Object obj) {
        if (RmsGuideID.HOME_DATA_OVERVIEW != guide.getGuideId())
            return RmsGuideHandlerResult.WAIT;

        if (GuideSkipSwitch.isEnabled() && guideSkipped) {
            return RmsGuideHandlerResult.SKIP;
        } else {
            return businessCardManager.isDataReady() ? RmsGuideHandlerResult.SHOW : RmsGuideHandlerResult.WAIT;
        }
    }

    @Override
    @NotNull
    protected HomeViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(HomeViewModel.class);
    }

    /**
     * Unchecked cast of the base view model, which is the instance created by obtainViewModel.
     */
    @NotNull
    public final HomeViewModel getHomeViewModel() {
        BaseViewModel viewModel = getViewModel();
        return (HomeViewModel) viewModel;
    }

    @Override
    public void onGuideDismiss(@NotNull GuideItem guide, @Nullable Object obj) {
    }

    @Override
    public void onGuideSkip(@NotNull GuideItem guide, @Nullable Object obj) {
    }

    /**
     * Overridden as a no-op; on this page loading ends through setRefreshing, called from the
     * loadFailed observer.
     */
    @Override
    public void dismissLoading() {
    }

    /**
     * Prefers the notice text held by the view model and falls back to the base text when that
     * value is null.
     */
    @NotNull
    @Override
    protected String getNoticeText() {
        String value = ((HomeViewModel) getViewModel()).noticeText.getValue();
        return (value == null) ? super.getNoticeText() : value;
    }

    @Override
    @NotNull
    protected String getNoticeButtonText() {
        return getResources().getString(R.string.ng_state_reload);
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_ng010001";
    }

    @Override
    @NotNull
    public Integer getRecordId() {
        // Identifies this page to the smart-support helpers; the same code is passed on every list
        // drag.
        return ServiceFloatHelper.ServiceType.HOME.getCode();
    }

    /**
     * Request code 2 is the code used when a data card link opens a page, so returning from that
     * page reloads the data cards. Any other code only starts and stops the loading indicator.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LoadingIndicator.start();
        if (requestCode == 2) {
            refreshBusinessCards();
        }
        LoadingIndicator.stop();
    }

    /**
     * homeDialogViewModel must exist before onInitBusinessView subscribes to it, and onCreate runs
     * before the fragment's view is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Guarded because binding stays null when onInitBusinessView never ran.
        if (this.binding != null) {
            getLifecycle().c(binding.refreshLayout);
        }
    }

    /**
     * Reloads the layout at once and also sets needReload, so the next onResume runs a full
     * refreshHomeData; the migrate-upgrade popup is queried again as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@Nullable FoodRefreshEvent event) {
        resetAppBarScroll();
        needReload = true;
        getViewModel().reloadLayout();
        refreshHomeDialog();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Pairs with the unregister in onFragmentRemove; every @Subscribe method in this class
        // receives events only between the two calls.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onFragmentRemove() {
        super.onFragmentRemove();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Builds the view, creates the data card manager and subscribes to every view-model stream
     * with this fragment as lifecycle owner, then returns the root of the inflated binding.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Fragment parentFragment = getParentFragment();
        // Null when there is no parent fragment. The guideSkip and homeRefresh observers and
        // refreshMainIfBoss dereference it, so those paths need a parent fragment.
        mainViewModel = parentFragment != null
                ? ViewModelProviders.of(parentFragment.requireActivity()).get(MainViewModel.class)
                : null;

        setTitleBarVisibility(false);
        // Inflated with attachToParent false, so the returned root is added by the caller.
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);

        initView();
        HomeHeaderBinding header = binding.header;
        // The manager binds into the header and reads the home view model. It has to exist before
        // the dataCard and refreshedComponentId observers can fire.
        businessCardManager = new DataCardManager(header, this, (HomeViewModel) getViewModel());
        businessCardManager.setDataOverviewCallback(new DataOverviewCallback());

        // Card links open for result with request code 2, which onActivityResult matches to reload
        // the cards on return.
        businessCardManager.setOnUrlClick(url -> {
            PageNavigator.openForResult(this, url, 2);
            return Unit.INSTANCE;
        });

        // Handles the reload of a single component. A business-data component updates the business
        // card only when the business card's tab is the one selected in the header, and a
        // supply-chain component updates the supply card under the same rule. Example:
        // supplyTabPosition 1 while tab 0 is selected leaves the supply card untouched. Components
        // flagged by needsCardRefresh also refresh all cards.
        getViewModel().getRefreshedComponentId().observe(this, integer -> {
            if (integer != null) {
                int componentId = integer.intValue();
                int currentPosition = binding.header.tabLayout.getSelectedTabPosition();
                DataCardVo dataCardVo = getViewModel().getDataCard().getValue();
                Integer businessTabPosition = dataCardVo != null ? dataCardVo.getBusinessTabPosition() : null;
                DataCardVo dataCardVo3 = getViewModel().getDataCard().getValue();
                Integer supplyTabPosition = dataCardVo3 != null ? dataCardVo3.getSupplyTabPosition() : null;

                if (ComponentId.Companion.isBusinessData(componentId) && businessTabPosition != null && businessTabPosition.intValue() == currentPosition) {
                    DataCardVo dataCardVo4 = (DataCardVo) getViewModel().getDataCard().getValue();
                    if (dataCardVo4 != null) {
                        BusinessCardVO businessCardVO = dataCardVo4.getBusinessCardVo();
                        if (businessCardVO != null) {
                            businessCardManager.updateBusinessCard(businessCardVO);
                        }
                    }
                }
                if ((ComponentId.SUPPLY_CHAIN_DATA.getValue() == componentId || ComponentId.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.getValue() == componentId) && supplyTabPosition != null && supplyTabPosition.intValue() == currentPosition) {
                    DataCardVo dataCardVo5 = (DataCardVo) getViewModel().getDataCard().getValue();
                    if (dataCardVo5 != null) {
                        SupplyCardVO supplyChainCardVO = dataCardVo5.getSupplyChainCardVo();
                        if (supplyChainCardVO != null) {
                            businessCardManager.updateSupplyCard(supplyChainCardVO);
                        }
                    }
                }
                if (ComponentId.Companion.needsCardRefresh(componentId)) {
                    businessCardManager.refreshCards();
                }
            }
            this.binding.ngRecyclerView.s1(0);
        });

        // Binds the whole data card at lastTabPosition, which refreshHomeData sets before each
        // load.
        getViewModel().getDataCard().observe(this, dataCardVo2 ->
        {
            if (dataCardVo2 != null) {
                businessCardManager.bindData(dataCardVo2, lastTabPosition);
            }
        });

        // Submits through the wrapper, with null replaced by an empty list. The scroll-to-top flag
        // is cleared before the post, so only one list update acts on it. Posting moves the
        // recycler call behind the current message.
        getViewModel().updatedItems.observe(this, o -> {
            wrapperAdapter.submitList(o != null ? o : new ArrayList<>());
            if (getViewModel().isScrollToTop()) {
                getViewModel().setScrollToTop(false);
                binding.ngRecyclerView.post(() -> {
                    binding.ngRecyclerView.s1(0);
                });
            }
        });

        // Replaces the full list and notifies the adapter. Each emission adds a new
        // ScrollOnLayoutListener carrying the saved scroll position, or 0 when none is saved; the
        // listener removes itself after the next layout change.
        getViewModel().homeItems.observe(this, list -> {
            adapter.j(list != null ? list : new ArrayList<>());
            adapter.notifyDataSetChanged();
            Integer scrollPosition = getViewModel().getScrollPosition().getValue();
            int offset = scrollPosition != null ? scrollPosition.intValue() : 0;
            binding.ngRecyclerView.addOnLayoutChangeListener(new ScrollOnLayoutListener(this, offset));
        });
        // A single response can open several dialogs in turn: expiry alert, gift notice,
        // auto-renew sign, service remind and open-auto-renew. Each has its own suppression rule,
        // and a null response shows nothing.
        getViewModel().getServiceList().observe(this, serviceListTO -> {
            if (serviceListTO == null) {
                return;
            }
            // expiring services are shown at most once a day
            if (serviceListTO.getPopUpServiceTOs() != null && !serviceListTO.getPopUpServiceTOs().isEmpty()
                    && System.currentTimeMillis() - SpUtils.getDefault().getLong("serviceExpireDialogTime") > 86400000L) {
                // Only the first pop-up service supplies the message. The check above subtracts
                // the stored time from the current time against 86400000 ms, which is 24 hours: an
                // alert stored 23 hours ago stays hidden, while one stored 25 hours ago shows
                // again.
                ExpireServiceTO expireServiceTO = (ExpireServiceTO) CollectionsKt.getOrNull(serviceListTO.getPopUpServiceTOs(), 0);
                AlertDialogs.builder()
                        .setMessage(expireServiceTO != null ? expireServiceTO.getExpireText(true) : null)
                        .setButtonText("我知道了")
                        .setOnButtonClick(dialog -> dialog.dismiss())
                        .build(getHostActivity()).show();
                // Written after showing, so the next 24-hour window starts now.
                SpUtils.getDefault().putLong("serviceExpireDialogTime", System.currentTimeMillis());
            }
            HomePageRemindServiceTO giftOfficialGetPopupMessage = serviceListTO.getGiftOfficialGetPopupMessage();
            if (giftOfficialGetPopupMessage != null) {
                // Shown whenever the response carries it; nothing is stored to suppress it.
                new ServiceRemindDialog(getHostActivity(), giftOfficialGetPopupMessage, -1, null, 8, null).show();
            }

            AutoRenewalTO autoRenewSignPopupMessage = serviceListTO.getAutoRenewSignPopupMessage();
            if (autoRenewSignPopupMessage != null) {
                new AutoRenewSignDialog(getHostActivity(), autoRenewSignPopupMessage,
                        new TrackScene.ServicePopup(TrackScene.ServicePopup.Companion.autoRenewSignCid())).show();
            }

            // popupType picks the path. A non-null type other than ITEM_EXPIRE_REMIND is always
            // shown and its time recorded. A null type or ITEM_EXPIRE_REMIND shows at most once
            // per calendar day for this merchant, keyed by "time" plus the merchant number. Both
            // paths write the same key, so after a typed popup the item-expiry popup stays hidden
            // for the rest of that day. An empty remind list skips both paths.
            HomePageRemindServiceTO homePageRemindService = serviceListTO.getHomePageRemindService();
            if (homePageRemindService != null) {
                boolean shouldShow = homePageRemindService.getServiceRemindList() != null
                        && !homePageRemindService.getServiceRemindList().isEmpty();
                if (shouldShow) {
                    String trackDayKey = "time" + RuntimeEnv.Companion.getInstance().getMerchantNo();
                    Integer popupType = homePageRemindService.getPopupType();
                    if (popupType != null && popupType.intValue() != PopupType.ITEM_EXPIRE_REMIND.getType()) {
                        new ServiceRemindDialog(getHostActivity(), homePageRemindService, popupType.intValue(),
                                new TrackScene.ServicePopup(TrackScene.ServicePopup.Companion.serviceRemindCid())).show();
                        SpUtils.get("homeserviceExpireDialogTime").putLong(trackDayKey, SntpClock.currentTimeMillis());
                    } else {
                        // item expiry reminders are shown at most once a day
                        long lastShowTime = SpUtils.get("homeserviceExpireDialogTime").getLong(trackDayKey);
                        if (!TimeUtils.isToday(lastShowTime)) {
                            new ServiceRemindDialog(getHostActivity(), homePageRemindService, PopupType.ITEM_EXPIRE_REMIND.getType(),
                                    new TrackScene.ServicePopup(TrackScene.ServicePopup.Companion.serviceRemindCid())).show();
                            SpUtils.get("homeserviceExpireDialogTime").putLong(trackDayKey, SntpClock.currentTimeMillis());
                        }
                    }
                }
            }

            HomePageRemindServiceTO openAutoRenewPopupMessage = serviceListTO.getOpenAutoRenewPopupMessage();
            if (openAutoRenewPopupMessage != null) {
                // A popup without links is dropped.
                if (openAutoRenewPopupMessage.getLinks() == null || openAutoRenewPopupMessage.getLinks().isEmpty()) {
                    openAutoRenewPopupMessage = null;
                }
                if (openAutoRenewPopupMessage != null) {
                    // shown only once per key
                    if (SpUtils.get("homeserviceExpireDialogTime").getBoolean(getViewModel().getAutoRenewPopupKey())) {
                        openAutoRenewPopupMessage = null;
                    }
                    if (openAutoRenewPopupMessage != null) {
                        // The flag is stored right after showing, so later emissions under the
                        // same view-model key show nothing.
                        new OpenAutoRenewDialog(getHostActivity(), openAutoRenewPopupMessage, null, 4, null).show();
                        SpUtils.get("homeserviceExpireDialogTime").putBoolean(getViewModel().getAutoRenewPopupKey(), true);
                    }
                }
            }
        });

        // The protocol dialog is built now but shown 500 ms later through showDialogSafely, which
        // refuses while the host activity is finishing. An empty or null list does nothing.
        getViewModel().getProtocols().observe(this, protocolTOS -> {
            if (!ListUtils.isEmpty(protocolTOS)) {
                showProtocolDialog(protocolTOS);
                new Handler().postDelayed(() -> {
                    showDialogSafely(resignDialog);
                }, 500L);
            }
        });
        // Uses the same build-then-delayed-show pattern as the protocol dialog, here for the
        // annual-fee remaining-days notice.
        getViewModel().getServiceRemain().observe(this, serviceList -> {
            if (serviceList != null) {
                showServiceExpireDialog(serviceList);
                new Handler().postDelayed(() -> {
                    showDialogSafely(allServiceDialog);
                }, 500L);
            }
        });
        // A true value shows the error state with the notice text, ends the refresh with false and
        // shows a toast. False or null shows the content state, ends the refresh with true and
        // asks the guide manager to check the home container.
        getViewModel().loadFailed.observe(this, aBoolean -> {
            if (NumberUtils.toBoolean(aBoolean, false)) {
                showStatus(2);
                setNoticeText(getNoticeText());
                setRefreshing(false);
                showToast("查询失败，请稍后重试");
            } else {
                showStatus(1);
                setRefreshing(true);
                GuideManager.INSTANCE.check(RmsGuideContainerID.HOME, null);
            }
        });
        // Every emission, whatever its value, opens role selection with going back disabled.
        getViewModel().getChooseRole().observe(this, aBoolean ->
        {
            Bundle bundle = new Bundle();
            bundle.putBoolean("canGoBack", false);
            startPage(ChooseRoleFragment.class, bundle);
        });
        getViewModel().getAd().observe(this, ad -> {
            if (ad != null) {
                // Any ad dialog already showing is replaced by one for this ad.
                showAdDialog(ad);
            }
        });
        getViewModel().getProtocols().observe(this, protocolTOS -> {
            if (!ListUtils.isEmpty(protocolTOS)) {
                showProtocolDialog(protocolTOS);
                new Handler().postDelayed(() -> {
                    showDialogSafely(resignDialog);
                }, 500L);
            }
        });
        // Shows the takeaway popup only when the response has at least one goods item and asks for
        // the dialog; any other response is ignored.
        getViewModel().getTakeawayPopupStatus().observe(this, queryPopupStatusResp -> {
            if (queryPopupStatusResp != null) {
                boolean wmMarketGoodsValid = CollectionUtils2.isNotEmpty(queryPopupStatusResp.getWmMarketGoods());
                if (!(wmMarketGoodsValid && queryPopupStatusResp.isShowDialog())) {
                    queryPopupStatusResp = null;
                }
                if (queryPopupStatusResp != null) {
                    showTakeawayPopup(queryPopupStatusResp);
                }
            }
        });
        // Updates the agreement title on an existing order popup; before any order popup has been
        // built nothing happens.
        getViewModel().getTakeawayAgreement().observe(this, to -> {
            if (orderDialog != null) {
                TakeawayDialog.updateAgreement(orderDialog, to != null ? to.getTitle() : null, null, 2, null);
            }
        });
        // Skips when a remind dialog is already showing, or when the info is null or not marked as
        // a reminder. Otherwise it builds and shows the dialog, marks it as showing in the view
        // model and records the type as shown, except for type 999999. Types 2001, 2002 and 2003
        // also send a view event.
        getViewModel().getRemindInfo().observe(this, remindInfo -> {
            Dialog remindDialog = this.remindDialog;
            if ((remindDialog != null && remindDialog.isShowing()) || remindInfo == null || !remindInfo.isRemind()) {
                return;
            }
            Dialog remindDialog2 = this.remindDialog;
            if (remindDialog2 == null || !remindDialog2.isShowing()) {
                showRemindDialog(remindInfo);
                Dialog remindDialog3 = this.remindDialog;
                if (remindDialog3 != null) {
                    remindDialog3.show();
                }
                getViewModel().setRemindDialogShowing(true);

                if (remindInfo.getRemindType() != 999999) {
                    getViewModel().markRemindShown(remindInfo.getRemindType());
                }
                switch (remindInfo.getRemindType()) {
                    case 2001:
                        EventTracker.trackView("b_eco_s9eebpxs_mv", "c_eco_mtt28aqp");
                        break;
                    case 2002:
                        EventTracker.trackView("b_eco_xsaestjf_mv", "c_eco_mtt28aqp");
                        break;
                    case 2003:
                        EventTracker.trackView("b_eco_xvrsrhx7_mv", "c_eco_mtt28aqp");
                        break;
                    default:
                }
            }
        });
        // Ignores the emitted value: every emission tracks a click, shows the toast and closes an
        // open remind dialog. This is how the 2002 reminder closes after its positive button has
        // started auto sync.
        getViewModel().getAutoSyncOpened().observe(this, isOpen -> {
            EventTracker.trackClick("b_eco_rdlxwb8m_mc", "c_eco_mtt28aqp");
            showToast("已打开\"团购套餐自动同步\"开关，系统将自动同步星河团购套餐并关联");
            Dialog remindDialog = this.remindDialog;
            if ((remindDialog != null && remindDialog.isShowing()) && this.remindDialog != null) {
                this.remindDialog.dismiss();
            }
        });

        // Forwards the value to the main view model, null included; only non-null values update
        // guideSkipped.
        getViewModel().getGuideSkip().observe(this, aBoolean -> {
            mainViewModel.guideSkip.setValue(aBoolean);
            if (aBoolean != null) {
                guideSkipped = aBoolean.booleanValue();
            }
        });

        // The header image defaults to the boss image. Manager and warehouse-manager identities
        // switch it, while null or any other value keeps the default.
        getViewModel().getLayoutIdentity().observe(this, identify -> {
            int imageSrc = R.drawable.ng_home_header_boss;
            if (identify != null && identify.intValue() == LayoutIdentityType.MANAGER.getValue()) {
                imageSrc = R.drawable.ng_home_header_buiness;
            } else if (identify != null && identify.intValue() == LayoutIdentityType.WAREHOUSE_MANAGER.getValue()) {
                imageSrc = R.drawable.ng_home_header_supply;
            }
            binding.headerBackground.setImageResource(imageSrc);
        });
        // Shown only when the response asks for it, and whether it can be closed also comes from
        // the response. The upgrade button opens the upgrade page and then dismisses the dialog.
        homeDialogViewModel.getMigrateUpgradePopup().observe(this, to -> {
            boolean shouldShow = (to != null && to.getNeedShowPopup());
            if (shouldShow) {
                MigrateUpgradeDialog.builder().setClosable(to.getCanClosePopup()).setOnUpgradeClick(dialog -> {
                    UrlRouter.open(requireActivity(), "/web/fe.rms-orderdish-mobile/index.html#/upgrade-review");
                    dialog.dismiss();
                }).build(getContext()).show();
            }
        });
        // Gates the payment-risk dialog per merchant, using a close time stored under the merchant
        // id plus "_last_close_time". It stays hidden if the close was within 172800000 ms (48
        // hours), if there are no rules, or if the first rule's name has no text in RiskRuleTexts.
        // Example: a close 30 hours ago stops here; one 50 hours ago goes on to the rule lookup.
        // Only the first rule is ever used.
        homeDialogViewModel.getPaymentsRiskInfo().observe(this, risk -> {
            if (risk != null && risk.getMerchantId() != null) {
                long merchantId = risk.getMerchantId();
                long curTime = System.currentTimeMillis();
                long lastCloseTime = SpUtils.getDefault().getLong(merchantId + "_last_close_time");
                // the risk dialog stays hidden for two days after being closed
                if (curTime - lastCloseTime <= 172800000L) {
                    return;
                }
                List<RiskRuleInfo> riskRuleInfos = risk.getRiskRuleInfos();
                if (riskRuleInfos == null) {
                    return;
                }
                RiskRuleInfo riskRuleInfo = (RiskRuleInfo) CollectionsKt.firstOrNull(riskRuleInfos);
                if (riskRuleInfo == null) {
                    return;
                }
                String itemRule = (String) RiskRuleTexts.INSTANCE.getRuleTexts().get(riskRuleInfo.getRiskRuleName());
                if (itemRule == null) {
                    return;
                }
                PaymentRiskDialog dialog = new PaymentRiskDialog(requireActivity());
                dialog.setRuleText(itemRule);
                dialog.setMerchantId(merchantId);
                dialog.show();
            }
        });

        // Every homeRefresh emission from the main view model reloads the payment risk info, which
        // feeds the observer above.
        mainViewModel.homeRefresh.observe(this, o -> {
            homeDialogViewModel.loadPaymentsRiskInfo();
        });

        RecyclerView recyclerView = binding.ngRecyclerView;
        // Maps a visible position back to the adapter's items; a position outside the list yields
        // null and is ignored. Only recommend items that have an id send an exposure event, with
        // that id as ad_id.
        new ItemExposureHelper(recyclerView, position -> {
            List<?> items = HomeFragment.this.adapter.c();
            final Object item = CollectionsKt.getOrNull(items, position);
            if (item == null) return Unit.INSTANCE;
            if (item instanceof RecommendListTO.RecommendTO) {
                RecommendListTO.RecommendTO recommendTO1 = (RecommendListTO.RecommendTO) item;
                Long recommendTOId = recommendTO1.getId();
                if (recommendTOId == null) return Unit.INSTANCE;
                final long id = recommendTOId;
                TrackScene slideShow = TrackScene.RecommendExposure.INSTANCE;
                EventTracker.trackViewWithParams(slideShow.getBid(), slideShow.getCid(), MapsKt.mapOf(TuplesKt.to("ad_id", id)));
            }
            return Unit.INSTANCE;
        }).setEnabled(true);

        // The reload button on the error notice runs a full refresh with loading.
        setNoticeButtonListener(view -> refreshHomeData(true));

        binding.ngRecyclerView.r(new RecyclerView.q() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // 1: the user started dragging the list
                if (newState == 1) {
                    // Tells the smart-support helper about the scroll, using this page's record
                    // id.
                    SmartSupportHelper.INSTANCE.onPageScroll(getRecordId());
                    ELog.info("HomeFragment", "onScrollStateChanged start Dragging");
                }
            }
        });

        return this.binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    /**
     * Applies the refresh policy on every resume. The order matters, because the store-reset block
     * sets the tabs that refreshHomeData then reads from businessCardManager.
     */
    @Override
    public void onResume() {
        super.onResume();

        // On a store change, or on the first resume since resumed starts true, this resets the
        // tabs to business 0 and supply 1. It then reloads store info without loading, clears the
        // caches and clears the store-change flag, so it runs once per change.
        if (RuntimeEnv.Companion.getInstance().getHasStoreChanged() || this.resumed) {
            businessCardManager.setBusinessTab(0);
            businessCardManager.setSupplyTab(1);
            getViewModel().loadStoreInfo(false);
            getViewModel().resetCache();
            RuntimeEnv.Companion.getInstance().setHasStoreChanged(false);
        }
        long time = System.currentTimeMillis();
        // A pending reload, a deferred refresh event, a role change or the global reload flag each
        // trigger one full refresh, and all of them are cleared first so they fire once. Otherwise
        // a refresh runs only when more than 300000 ms (five minutes) have passed since
        // lastResumeTime: 4 minutes after the last refresh nothing happens, after 6 minutes the
        // page reloads.
        if (needReload || needsRefresh || RuntimeEnv.Companion.getInstance().getHasRoleChanged() || HomeReloadFlag.INSTANCE.isSet()) {
            RuntimeEnv.Companion.getInstance().setHasRoleChanged(false);

            HomeReloadFlag.INSTANCE.set(false);
            needReload = false;
            needsRefresh = false;
            refreshHomeData(true);
        } else if ((time - lastResumeTime) > 300000L) {
            // refresh automatically after five minutes
            refreshHomeData(true);
        }
        if (pendingStoreRefresh) {
            refreshGroupBuyStatus(true);
            pendingStoreRefresh = false;
        }
        // Popup status, remind info and boss data are queried on every resume whatever the refresh
        // decision was; leftover protocol and service dialogs are dismissed.
        getViewModel().queryPopupStatus();
        if (resignDialog != null && resignDialog.isShowing()) {
            resignDialog.dismiss();
        }
        if (allServiceDialog != null && allServiceDialog.isShowing()) {
            allServiceDialog.dismiss();
        }
        getViewModel().loadRemindInfo(false);

        refreshMainIfBoss();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getLifecycle().a(binding.refreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull DataCardRefreshEvent event) {
        // Reloads only the data cards with the current tab choices, not the whole page.
        refreshBusinessCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull BusinessCardRefreshEvent event) {
        // Handled the same way as DataCardRefreshEvent.
        refreshBusinessCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull HomeRefreshEvent event) {
        // A deferred event only sets needsRefresh, which the next onResume consumes; otherwise the
        // page reloads now, with loading.
        if (event.isDeferred()) {
            needsRefresh = true;
        } else {
            refreshHomeData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void protocolPageChange(@NotNull ProtocolPageChangeEvent event) {
        // The flag is true when the page reports it is no longer shown; refreshHomeData then skips
        // one call and resets it.
        protocolPageHidden = !event.isShown();
    }

    @Override
    public void showLoading() {
        // Loading is shown by starting the refresh layout's automatic refresh rather than through
        // a separate indicator.
        binding.refreshLayout.autoRefresh();
    }

    private void setRefreshing(boolean refresh) {
        // Ends the refresh after 300 ms, passing refresh as the second argument; the loadFailed
        // observer passes false on failure and true on success.
        binding.refreshLayout.finishRefresh(300, refresh, Boolean.FALSE);
    }

    /**
     * Registers the item binders, configures the list and sets up the refresh layout. It runs from
     * onInitBusinessView before businessCardManager is created.
     */
    private void initView() {
        // When the app bar offset changes, the header background takes the app bar's height and
        // moves with the offset. During a refresh the refresh listener owns that height instead,
        // so this callback returns early.
        binding.appBarLayout.b((appBarLayout, i) -> {
            if (binding.refreshLayout.isRefreshing()) {
                return;
            }
            setHeaderHeight(appBarLayout.getHeight());
            binding.headerBackground.setTranslationY(i);
        });

        // Picking a category asks the view model to switch the recommendations by index.
        adapter.h(RecommendCategoryTO.class, new RecommendCategoryViewBinder(this, index -> {
            ((HomeViewModel) HomeFragment.this.getViewModel()).selectRecommendCategory(index);
            return Unit.INSTANCE;
        }));

        adapter.h(HomeFloorItem.class, new HomeFloorViewBinder(this));
        // Component items have several possible binders. The lambda below picks one per item,
        // checking in order: the MRN card type, then the component types JIN_GANG_WEI, REPORT,
        // PAYMENT and DATA, with MenuCardViewBinder as the fallback.
        adapter.g(Component.class).c(
                        new ReportCardViewBinder(this),
                        new MenuCardViewBinder(this),
                        new PaymentCardViewBinder(this),
                        new SmartReconciliationViewBinder(this),
                        new ChannelCompositionViewBinder(this, (HomeViewModel) getViewModel()),
                        new DishesSaleRankViewBinder(this, (HomeViewModel) getViewModel()),
                        new MrnContainerViewBinder(this))
                .a((position, componentTO) -> {
                    Integer appCardType = componentTO.getAppCardType();
                    if (appCardType != null && appCardType.intValue() == AppCardType.MRN.getValue()) {
                        return MrnContainerViewBinder.class;
                    }
                    // The component type is read with -1 as the default, so a missing type reaches
                    // the final MenuCardViewBinder unless a module value equals -1.
                    int componentType = NumberUtils.toInt(componentTO.getComponentType(), -1);
                    if (componentType == ModuleType.JIN_GANG_WEI.getValue()) {
                        return MenuCardViewBinder.class;
                    }
                    if (componentType == ModuleType.REPORT.getValue()) {
                        return ReportCardViewBinder.class;
                    }
                    if (componentType == ModuleType.PAYMENT.getValue()) {
                        return PaymentCardViewBinder.class;
                    }
                    if (componentType == ModuleType.DATA.getValue()) {
                        // Smart reconciliation needs the first element to carry a URL, a settle
                        // amount and a description. If any of them is empty, or there is no first
                        // element, the item renders as a menu card. Example: URL and description
                        // set but settleAmt empty gives MenuCardViewBinder. A null element list
                        // skips this block and goes on to the channel checks.
                        if ((componentTO.getComponentId() == ComponentId.SINGLE_SMART_RECONCILIATION_MANGER.getValue() || componentTO.getComponentId() == ComponentId.SINGLE_SMART_RECONCILIATION_BOSS.getValue()) && componentTO.getElements() != null) {
                            Element item = (Element) CollectionsKt.getOrNull(componentTO.getElements(), 0);
                            return (item != null && StringUtils.isNotEmpty(item.getUrl()) && StringUtils.isNotEmpty(item.getSettleAmt()) && StringUtils.isNotEmpty(item.getDescription()))
                                    ? SmartReconciliationViewBinder.class
                                    : MenuCardViewBinder.class;
                        }

                        // DATA components that are neither reconciliation, channel composition nor
                        // dish sales rank end up as menu cards.
                        if (ComponentId.Companion.isChannelComposition(componentTO.getComponentId())) {
                            return ChannelCompositionViewBinder.class;
                        } else if (ComponentId.Companion.isDishesSaleRank(componentTO.getComponentId())) {
                            return DishesSaleRankViewBinder.class;
                        }
                    }
                    return MenuCardViewBinder.class;
                });

        adapter.h(ShareBannerListTO.class, new BannerViewBinder(this));
        adapter.h(RecommendListTO.RecommendTO.class, new RecommendViewBinder(this));
        // The section binder is also kept in the sectionBinder field.
        adapter.h(SectionItem.class, sectionBinder = new SectionViewBinder(this));
        adapter.h(FoodInformation.class, new FoodInformationViewBinder(this));
        adapter.h(HotMessageTO.class, new HotMessageViewBinder(this));
        adapter.h(HomeModuleItem.class, new HomeModuleViewBinder(this, (HomeViewModel) getViewModel()));

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.I1(false);

        this.binding.ngRecyclerView.setLayoutManager(layoutManager);

        binding.ngRecyclerView.setAdapter(adapter);

        // With the item animator removed, list changes show no change animations.
        binding.ngRecyclerView.setItemAnimator(null);

        // extra bottom spacing after the last item
        binding.ngRecyclerView.n(new RecyclerView.l() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildViewHolder(view).getAdapterPosition();
                // With N items the last position is N - 1; only that view gets the ng_px30 bottom
                // offset, and every other view keeps the default.
                int lastPosition = adapter.getItemCount() - 1;
                if (position == lastPosition) {
                    outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px30);
                }
            }

        });

        // Cache size is read from the sp_home_max_item_view_cache_size preference, with 100 passed
        // as the default.
        binding.ngRecyclerView.setItemViewCacheSize(SpUtils.getDefault().getInt("sp_home_max_item_view_cache_size", 100));
        setupRefreshLayout();
    }

    /**
     * Keeps the header background covering the app bar plus the pulled area. Example: a 600 px app
     * bar and a 120 px header offset give a 720 px background while dragging. On entering
     * Refreshing it adds the refresh header view's height, or 0 when there is no header view. A
     * pull calls refreshHomeData(false), so the refresh header is the only loading cue.
     */
    private void setupRefreshLayout() {
        binding.refreshLayout.setMultiPurposeListener(new RefreshListenerAdapter() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                if (newState == RefreshState.Refreshing) {
                    int height = binding.appBarLayout.getHeight();
                    RefreshHeader refreshHeader = refreshLayout.getRefreshHeader();
                    View view;
                    int headerHeight;
                    if (refreshHeader != null && (view = refreshHeader.getView()) != null) {
                        headerHeight = view.getHeight();
                    } else {
                        headerHeight = 0;
                    }
                    setHeaderHeight(height + headerHeight);
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeaderView header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                setHeaderHeight(binding.appBarLayout.getHeight() + offset);
            }
        });
        binding.refreshLayout.setOnRefreshListener(layout -> refreshHomeData(false));
    }

    private void refreshHomeDialog() {
        // Queried at the same moments as the food refresh; the result reaches the migrate-upgrade
        // observer.
        homeDialogViewModel.loadMigrateUpgradePopup();
    }

    /**
     * Only the boss identity, read from the main view model with -1 when unset, loads boss data;
     * every other role skips it.
     */
    private void refreshMainIfBoss() {
        int roleType = NumberUtils.toInt(mainViewModel.layoutIdentity.getValue(), -1);
        if (roleType == LayoutIdentityType.BOSS.getValue()) {
            mainViewModel.loadBossData();
        }
    }

    /**
     * Builds but does not show the protocol prompt; the protocols observer shows it later.
     * Declining opens a second notice whose button finishes the host activity. Agreeing reports
     * the agreement to the view model and closes the prompt.
     */
    private void showProtocolDialog(@Nullable List<ProtocolTO> data) {
        SpannableStringBuilder sb = buildProtocolText(data);
        resignDialog = DialogBuilder.builder()
                .setTitle("温馨提示")
                .setSpannedMessage(sb)
                .setNegativeText("退出")
                .setPositiveText("同意并继续使用")
                .setNegativeListener(dialog -> {
                    DialogBuilder.builder()
                            .setTitle("温馨提示")
                            .setMessage("应用即将关闭")
                            .setPositiveText("我知道了")
                            .setPositiveListener(p1 -> getHostActivity().finish())
                            .build(getHostActivity()).show();
                })
                .setPositiveListener(p1 -> {
                    HomeViewModel.agreeProtocol(getViewModel(), false, null, 2, null);
                    p1.dismiss();
                })
                .build(getHostActivity());
    }

    /**
     * Joins the titles as bracketed clickable spans. Every title before the last two gets a list
     * separator, the second-to-last gets the word for "and", and the last gets nothing. Example
     * with titles A, B and C: 《A》、《B》和《C》; with one title just 《A》. An empty list leaves only the
     * opening and closing sentences, and a null list returns null.
     */
    private SpannableStringBuilder buildProtocolText(@Nullable List<ProtocolTO> data) {
        if (data != null) {
            SpannableStringBuilder pre = new SpannableStringBuilder("感谢您使用星河管家，根据相关法律规定以及您使用过程中可能出现的信息收集、使用、共享和保护等情况，我们对");

            int len = data.size();
            for (int i = 0; i < len; ++i) {
                ProtocolTO protocolTO = data.get(i);
                SpannableString spannableString = new SpannableString("《" + protocolTO.getTitle() + "》");
                spannableString.setSpan(new ProtocolClickSpan(protocolTO, getHostActivity()),
                        0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pre.append(spannableString);
                if (i < len - 2) {
                    pre.append("、");
                } else if (i == len - 2) {
                    pre.append("和");
                }
            }

            pre.append("进行了更新，请您在使用前认真阅读并充分理解相关条款。");

            return pre;
        } else {
            return null;
        }
    }

    /**
     * Replaces any ad dialog that is showing with a new one for this ad. The click, close, dismiss
     * and show-condition hooks are set before loadAd. When the image loads, the success callback
     * records the show time, reports the ad as shown to the view model and tracks a page view.
     */
    private void showAdDialog(AdBean adBean) {
        if (adDialog != null) {
            if (adDialog.isShowing()) {
                adDialog.dismiss();
            }
        }
        adDialog = new AdDialog(getHostActivity());
        adDialog.setOnImageClick(dialog -> {
            // An image without a redirect URL only logs a warning and leaves the dialog open.
            if (!TextUtils.isEmpty(adBean.getRedirectUrl())) {
                EventTracker.trackClickWithParams("b_eco_ygw9wofr_mc", "c_eco_ix0y99s8", MapsKt.mapOf(TuplesKt.to("ad_id", adBean.getId())));
                dialog.dismiss();
                PageNavigator.open(this, adBean.getRedirectUrl());
            } else {
                ELog.warn("HomeFragment", "广告" + adBean.getId() + "没有跳转链接");
            }
        });

        adDialog.setOnCloseClick(dialog -> {
            dialog.dismiss();
        });
        // Back presses do not close the ad dialog.
        adDialog.setCancelable(false);
        adDialog.setOnDismissListener(dialog -> {
            if (adShowTime != 0) {
                // how long the ad stayed on screen
                long duration = System.currentTimeMillis() - adShowTime;
                // Example: an image that loaded at time t and a dismissal at t + 5500 give a
                // duration of 5500 ms.
                EventTracker.trackCustomClick("b_eco_r2p91fva_mc", "c_eco_ix0y99s8",
                        MapsKt.mapOf(TuplesKt.to("ad_id", adBean.getId()), TuplesKt.to("duration", duration)));
            }
        });
        // only show while the fragment is visible
        adDialog.setShowCondition(new ShowCondition() {
            @Override
            public boolean canShow() {
                return isVisible();
            }
        });

        final Window window = adDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        adDialog.loadAd(adBean, new ImageLoadCallback() {
            @Override
            public void onSuccess(File file) {
                adShowTime = System.currentTimeMillis();
                getViewModel().reportAdShown(adBean.getId().longValue());
                EventTracker.trackPageViewWithParams(this, "c_eco_ix0y99s8",
                        MapsKt.mapOf(TuplesKt.to("ad_id", adBean.getId())));
            }

            @Override
            public void onFailure(Exception e) {
                // A failed load leaves adShowTime unchanged.
                ELog.error("HomeFragment", "广告" + adBean.getId() + "图片加载失败", e);
            }
        });
    }

    /**
     * Built but not shown; the serviceRemain observer shows it 500 ms later. Acknowledging stores
     * false under sp_show_saas_control_remain_day before closing.
     */
    private void showServiceExpireDialog(QueryServiceListResp.ServiceListBean data) {
        allServiceDialog = DialogBuilder.builder()
                .setMessage("您购买的产品为年费商品，还有" + (data != null ? data.getRemainDays() : null) + "到期")
                .setPositiveText("我知道了")
                .setPositiveListener(p1 -> {
                    SpUtils.getDefault().putBoolean("sp_show_saas_control_remain_day", false);
                    p1.dismiss();
                })
                .build(getHostActivity());
    }

    /**
     * Closes both takeaway popups, then builds the list popup from the response's goods, using an
     * empty list when they are null. Confirm and cancel share one listener that tracks a click and
     * stores the current time under the view model's popup time key; close instead marks the popup
     * as closed in the view model. Picking a goods item hides the list and opens the order popup
     * for it.
     */
    private void showTakeawayPopup(QueryPopupStatusResp resp) {
        if (takeawayListDialog != null && takeawayListDialog.isShowing()) {
            takeawayListDialog.dismiss();
        }
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
        }
        MultiTypeAdapter goodsAdapter = new MultiTypeAdapter();
        WmMarketGoodsViewBinder goodsBinder = new WmMarketGoodsViewBinder(this);
        goodsAdapter.h(WmMarketGoodsTO.class, goodsBinder);
        List<WmMarketGoodsTO> wmMarketGoods = resp.getWmMarketGoods();
        goodsAdapter.j(wmMarketGoods == null ? CollectionsKt.emptyList() : wmMarketGoods);
        DialogClickListener confirmListener = dialog -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            EventTracker.trackClick("b_eco_nfty17uu_mc", "c_eco_j1u9zlsb");
            SpUtils.getDefault().putLong(getViewModel().getTakeawayPopupTimeKey(), TimeUtils.now());
        };
        TakeawayDialog listDialog = TakeawayDialog.Companion.builder(HomeTakeawayType.LIST)
                .setIcon(R.drawable.ng_home_takeaway_tip)
                .setTitle(resp.getPopupTitle())
                .setDesc(resp.getPopupDesc())
                .setAdapter(goodsAdapter)
                .setOnConfirm(confirmListener)
                .setOnCancel(confirmListener)
                .setOnClose(dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    EventTracker.trackClick("b_eco_ygb1c5qu_mc", "c_eco_j1u9zlsb");
                    getViewModel().setTakeawayPopupClosed(true);
                })
                .build(getHostActivity());
        takeawayListDialog = listDialog;
        if (listDialog != null) {
            listDialog.show();
        }
        // The page view is attributed to the order popup when one exists, otherwise to this
        // fragment.
        EventTracker.trackPageView(orderDialog == null ? this : orderDialog, "c_eco_j1u9zlsb");
        goodsBinder.setOnItemClick(item -> {
            if (takeawayListDialog != null) {
                takeawayListDialog.dismiss();
            }
            showTakeawayOrderDialog(item);
            return Unit.INSTANCE;
        });
    }

    /**
     * The agreement title comes from the view model's current value at build time; later agreement
     * values reach the built dialog through the agreement observer. The description shows the
     * current merchant's name, or null when no merchant is set.
     */
    private void showTakeawayOrderDialog(WmMarketGoodsTO goods) {
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
        }
        TakeawayAgreementTo agreement = (TakeawayAgreementTo) ((HomeViewModel) getViewModel()).getTakeawayAgreement().getValue();
        TakeawayDialog.Builder builder = TakeawayDialog.Companion.builder(HomeTakeawayType.ORDER)
                .setGoods(new TakeawayDialog.GoodsInfo(goods.getProductName(), goods.getExpired(),
                        goods.getProductIcon(), agreement != null ? agreement.getTitle() : null))
                .setPrice(goods.getPriceYuanDot());
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        String merchantName = currentMerchant != null ? currentMerchant.getMerchantName() : null;
        orderDialog = builder.setDesc(merchantName)
                .setOnConfirm(dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    String purchaseUrlQuery = goods.getPurchaseUrlQuery();
                    // Confirm navigates only when the goods item has a purchase query; otherwise
                    // it just closes.
                    if (purchaseUrlQuery != null) {
                        EventTracker.trackClick(goods.getPurchaseUrlTrackMcBid(), "c_eco_j1u9zlsb");
                        UrlRouter.open(getHostActivity(), purchaseUrlQuery);
                    }
                })
                .setOnCancel(dialog -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // back to the goods list
                    if (takeawayListDialog != null) {
                        // The list popup was only dismissed, so the same instance can be shown
                        // again.
                        takeawayListDialog.show();
                    }
                })
                .build(getHostActivity());
        if (orderDialog != null) {
            orderDialog.show();
        }
    }

    /**
     * Configures the builder per remind type and fills in default content only when the server
     * content is empty. Types 2001 to 2003 get two buttons and an image, 2005 gets two buttons and
     * no image, 999999 gets a single button, and any other type keeps the builder defaults. The
     * built dialog is stored in remindDialog and shown by the caller.
     */
    private void showRemindDialog(RemindInfoBean remindInfo) {
        RemindDialog.Builder builder = new RemindDialog.Builder();
        int remindType = remindInfo.getRemindType();
        if (remindType != 2005) {
            if (remindType != 999999) {
                // Counts default to "0" when the extend data lacks the key. A present key is
                // converted with String.valueOf, so a null value becomes "null".
                String count = "0";
                switch (remindType) {
                    case 2001:
                        if (StringUtils.isEmpty(remindInfo.getContent())) {
                            remindInfo.setContent("检测到本店已开通“星河团购”，登录开店宝账号去开启收银验券");
                        }
                        builder.setPositiveText("开启收银验券");
                        builder.setNegativeText("暂不开启");
                        builder.setTitle("开启收银验券");
                        builder.setImage(R.drawable.ng_home_group_buy_open);
                        break;
                    case 2002:
                        if (remindInfo.getExtendData().containsKey("dealCount")) {
                            try {
                                count = String.valueOf(remindInfo.getExtendData().get("dealCount"));
                            } catch (Exception e) {
                                ELog.error("error :" + e);
                            }
                        }
                        if (StringUtils.isEmpty(remindInfo.getContent())) {
                            remindInfo.setContent("有" + count
                                    + "个套餐券还未关联收银套餐，无法在收银POS核销。开启“自动同步套餐”，由系统为您自动同步对应的团购套餐，以便后续核销");
                        }
                        builder.setPositiveText("开启自动同步套餐");
                        builder.setNegativeText("手动关联套餐");
                        builder.setTitle("星河团购套餐自动同步到收银");
                        builder.setImage(R.drawable.ng_home_group_auto);
                        break;
                    case 2003:
                        if (remindInfo.getExtendData().containsKey("autoCreateCount")) {
                            try {
                                count = String.valueOf(remindInfo.getExtendData().get("autoCreateCount"));
                            } catch (Exception e) {
                                ELog.error("error :" + e);
                            }
                        }
                        if (StringUtils.isEmpty(remindInfo.getContent())) {
                            remindInfo.setContent("开店宝新上" + count
                                    + "个团购套餐券，已为您创建对应的团购套餐，可前往菜品库查看");
                        }
                        builder.setPositiveText("去查看");
                        builder.setNegativeText("我知道了");
                        builder.setTitle("团购套餐创建成功");
                        builder.setImage(R.drawable.ng_home_group_success);
                        break;
                    default:
                        break;
                }
            } else {
                builder.setTitle("已成功开启收银验券");
                builder.setSingleButtonText("我知道了");
                builder.setImage(R.drawable.ng_group_copon_alert_success);
                if (StringUtils.isEmpty(remindInfo.getContent())) {
                    remindInfo.setContent("已为您自动绑定星河门店，现在您可以用收银核销团购了");
                }
            }
        } else {
            builder.setPositiveText("立即绑定");
            builder.setNegativeText("暂不绑定");
            builder.setTitle("自动绑定星河团购");
            if (StringUtils.isEmpty(remindInfo.getContent())) {
                remindInfo.setContent("自动绑定开店宝账号，一步搞定星河团购核销");
            }
        }
        // The checkbox text is set for every type, and its state is read in the dismiss listener.
        RemindDialog dialog = builder.setContent(remindInfo.getContent())
                .setFilePaths(remindInfo.getFilePaths())
                .setCheckboxText("不再提醒")
                .setOnNegativeClick(p1 -> {
                    // Negative actions: 2002 opens the reminder URL for manual linking, the other
                    // listed types only track. Every negative click closes the dialog if it is
                    // showing.
                    switch (remindInfo.getRemindType()) {
                        case 2001:
                            EventTracker.trackClick("b_eco_aeivhfcn_mc", "c_eco_mtt28aqp");
                            break;
                        case 2002:
                            UrlRouter.open(getActivity(), remindInfo.getUrl());
                            EventTracker.trackClick("b_eco_yxeemyqx_mc", "c_eco_mtt28aqp");
                            break;
                        case 2003:
                            EventTracker.trackClick("b_eco_pn60jz7z_mc", "c_eco_mtt28aqp");
                            break;
                        case 2005:
                            EventTracker.trackClick("b_eco_moezuhog_mc", "c_eco_dc1d51ug");
                            break;
                        default:
                            break;
                    }
                    if (remindDialog != null && remindDialog.isShowing()) {
                        remindDialog.dismiss();
                    }
                })
                .setOnPositiveClick(p1 -> {
                    // Positive actions depend on the type. 2001 and 2003 open the reminder URL and
                    // 2005 binds group buy, and each of them closes the dialog. 2002 only starts
                    // auto sync and leaves the dialog open until the autoSyncOpened observer
                    // closes it.
                    switch (remindInfo.getRemindType()) {
                        case 2001:
                            UrlRouter.open(getActivity(), remindInfo.getUrl());
                            if (remindDialog != null) {
                                remindDialog.dismiss();
                            }
                            EventTracker.trackClick("b_eco_iq7c0bvv_mc", "c_eco_mtt28aqp");
                            break;
                        case 2002:
                            getViewModel().openAutoSync();
                            break;
                        case 2003:
                            PageNavigator.open(this, remindInfo.getUrl());
                            if (remindDialog != null) {
                                remindDialog.dismiss();
                            }
                            EventTracker.trackClick("b_eco_vhwhrjts_mc", "c_eco_mtt28aqp");
                            break;
                        case 2005:
                            getViewModel().autoBindGroupBuy();
                            if (remindDialog != null) {
                                remindDialog.dismiss();
                            }
                            EventTracker.trackClick("b_eco_6k49cg7e_mc", "c_eco_dc1d51ug");
                            break;
                        default:
                            break;
                    }
                })
                .setOnDismissListener(dialogInterface -> {
                    // On dismissal the view model's showing flag is cleared. A checked box
                    // disables this remind type in the view model and, for 2001 to 2003, tracks
                    // the opt-out.
                    getViewModel().setRemindDialogShowing(false);
                    // "don't remind again" was checked
                    if (Boolean.TRUE.equals(builder.isChecked())) {
                        getViewModel().disableRemind(remindInfo.getRemindType());
                        switch (remindInfo.getRemindType()) {
                            case 2001:
                                EventTracker.trackClick("b_eco_i1x9m5a1_mc", "c_eco_mtt28aqp");
                                break;
                            case 2002:
                                EventTracker.trackClick("b_eco_urjn2pyv_mc", "c_eco_mtt28aqp");
                                break;
                            case 2003:
                                EventTracker.trackClick("b_eco_p5lr6u4s_mc", "c_eco_mtt28aqp");
                                break;
                            default:
                                break;
                        }
                    }
                })
                .build(getHostActivity());
        remindDialog = dialog;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }

    /**
     * Returns whether the dialog was shown. It refuses while the host activity is finishing, and
     * it catches anything show throws, logging it and returning false; a null dialog also ends
     * here as a caught NullPointerException.
     */
    private boolean showDialogSafely(Dialog dialog) {
        if (getHostActivity().isFinishing()) {
            return false;
        }
        try {
            dialog.show();
            return true;
        } catch (Throwable e) {
            ELog.error(e);
            return false;
        }
    }

    /**
     * Does nothing without a current merchant; otherwise passes the merchant's isPoi value and the
     * loading choice to the view model.
     */
    private void refreshGroupBuyStatus(boolean showLoading) {
        MerchantTO merchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (merchantTO == null) {
            return;
        }
        getViewModel().loadGroupBuyStatus(merchantTO.isPoi(), showLoading);
    }

    /**
     * Writes the height into the header background's existing layout params and sets them again so
     * the change is applied.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = binding.headerBackground.getLayoutParams();
        lp.height = height;
        binding.headerBackground.setLayoutParams(lp);
    }

    /**
     * Central reload path for resume, events, the notice button and pull-to-refresh. After the
     * protocol-page skip it resets scrolling and stamps lastResumeTime before the merchant check,
     * so a missing merchant still postpones the five-minute auto refresh. It then picks the tab
     * for the data card: 0 when forced or after a role change, otherwise the header's selected
     * tab. Finally it loads home data with the manager's business and supply tabs.
     */
    private void refreshHomeData(boolean needLoading) {
        // the first refresh after the protocol page closes is skipped
        if (protocolPageHidden) {
            protocolPageHidden = false;
            return;
        }

        resetAppBarScroll();
        lastResumeTime = System.currentTimeMillis();

        MerchantTO merchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (merchantTO == null) return;

        if (forceRefresh || RuntimeEnv.Companion.getInstance().getHasRoleChanged()) {
            lastTabPosition = 0;
            forceRefresh = false;
        } else {
            lastTabPosition = this.binding.header.tabLayout.getSelectedTabPosition();
        }

        getViewModel().loadHomeData(merchantTO.isPoi(),
                needLoading, businessCardManager.getBusinessTab(), businessCardManager.getSupplyTab());
    }

    /**
     * Read and cleared by the next refreshHomeData.
     */
    public final void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    private void refreshBusinessCards() {
        // Reloads only the data cards, with the manager's current business and supply tabs.
        HomeViewModel.loadDataCards(getViewModel(), businessCardManager.getBusinessTab(), businessCardManager.getSupplyTab(), false, 4, null);
    }

    /**
     * Expands the app bar again and scrolls the list back to the top.
     */
    private void resetAppBarScroll() {
        // Only an AppBarLayout.Behavior found on the app bar's layout params is touched; with
        // other params or behaviors only the recycler call at the end runs.
        ViewGroup.LayoutParams layoutParams = binding.appBarLayout.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.d) {
            CoordinatorLayout.d params = (CoordinatorLayout.d) layoutParams;
            CoordinatorLayout.Behavior behavior = params.f();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior barLayoutBehavior = ((AppBarLayout.Behavior) behavior);
                int offset = barLayoutBehavior.D();
                if (offset != 0) {
                    barLayoutBehavior.F(0);
                }
            }
        }

        binding.ngRecyclerView.s1(0);
    }

    private void initViewModels() {
        // Scoped to this fragment, like the home view model.
        homeDialogViewModel = ViewModelProviders.of(this).get(HomeDialogViewModel.class);
    }

    /**
     * Static entry point for Java callers; gives the same result as Companion.newInstance.
     */
    @JvmStatic
    @NotNull
    public static final HomeFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final HomeFragment newInstance() {
            return new HomeFragment();
        }
    }

    /**
     * Scrolls the list to the saved position once after the next layout pass.
     */
    private static final class ScrollOnLayoutListener implements View.OnLayoutChangeListener {

        /**
         * Holds the fragment in order to reach its binding. The listener removes itself after one
         * callback, so the reference lasts only until the next layout change.
         */
        private final HomeFragment fragment;
        private final int position;

        ScrollOnLayoutListener(HomeFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        /**
         * Runs once: the first layout change after registration passes the saved position to the
         * recycler and then unregisters.
         */
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            fragment.binding.ngRecyclerView.s1(position);
            view.removeOnLayoutChangeListener(this);
        }
    }

    /**
     * Tab selections reported by the data card manager are ignored.
     */
    private static final class DataOverviewCallback implements DataCardManager.HomeDataOverviewCallback {

        @Override
        public void onTabSelected(int tabIndex) {
        }
    }
}
