/*
 * Hosts the report page: a horizontal tab strip whose entries come from the injected tab provider,
 * and a content area whose child fragment comes from the injected fragment factory. loadTabs fills
 * the adapter and picks a tab; the adapter's listener calls showTab, which swaps the child
 * fragment and records its position in currentTabId. A tab id and bundle that arrive through
 * handleExtra before the tabs can be selected are kept in pendingTabId and pendingBundle until the
 * next load. The app bar is driven through one LiveData of StoreAppBarData. Each update copies the
 * current value, changes a few fields and sets it back, and skips the update while that value is
 * null. Event-bus, publish-centre and guide callbacks drive reloads, badges and the upgrade guide
 * for tab 10389.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.RoleType;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ReportViewModel;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.smart.model.SearchType;
import com.sankuai.ngboss.mainfeature.main.view.v2.StoreAppBarView;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;
import com.sankuai.ngboss.ui.guide.core.GuideController;
import com.sankuai.ngboss.ui.guide.model.RelativeGuide;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;
import com.sankuai.ngboss.mainfeature.router.DefaultFragment;
import android.arch.lifecycle.ViewModelProviders;

public class ReportContainerFragment extends BaseFragment<ReportViewModel> implements DataActionListener {
    private RecyclerView tabList;
    private StoreAppBarView appBar;
    private View topBg;
    private TabAdapter tabAdapter;
    private MainViewModel mainViewModel;
    private ResultListener8 tabDataProvider;
    private FragmentFactory contentProvider;
    /**
     * -1 means no tab request is waiting; any other value is a tab id matched against
     * getTimestamp() of each entry.
     */
    private int pendingTabId = -1;
    private Bundle pendingBundle;
    /**
     * Adapter position of the shown tab, not its id; -1 while the empty page is shown or after
     * detach, which makes getCurrentTab return null.
     */
    private int currentTabId;
    private Fragment currentFragment;

    /**
     * Child fragments keyed by tab id; only tabs whose flag is Boolean.TRUE are stored, so those
     * keep their state across tab switches.
     */
    private final Map<Long, Fragment> fragmentCache = new HashMap<>();

    /**
     * Only newInstance creates instances, so the tab provider and fragment factory are always set
     * right after construction.
     */
    @SuppressLint("ValidFragment")
    private ReportContainerFragment() {

    }


    @Override
    protected String getPageCid() {
        return "c_eco_APPV3_tab2_baobiao";
    }

    @Override
    protected View onInitView(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container) {
        return inflater.inflate(LayoutRes4.ng_report_container_fragment, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMerchantChangedEvent(MerchantChangedEvent event) {
        // Tabs are reloaded on a merchant change only when the home-V3 gray check passes.
        if (AppHomeType.isHomeV3Gray()) {
            loadTabs();
        }
        // Only a child fragment that implements PoiChangeAware triggers the change broadcast,
        // which carries an empty JSON object.
        if (currentFragment instanceof PoiChangeAware) {
            PublishCenter.getInstance().publish("onPoiHasChanged", new JSONObject());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTitleWithMerchant();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleRefreshEvent(TitleRefreshEvent event) {
        updateTitleWithMerchant();
    }

    @Override
    public void onViewCreated(@NonNull View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabList = view.findViewById(ViewIds8.report_tab_list);
        appBar = view.findViewById(ViewIds8.store_app_bar);
        topBg = view.findViewById(ViewIds8.iv_top_bg);
        // observeViewModel runs after the view lookups because it uses appBar and topBg directly.
        observeViewModel();
        List<LinkEntry> items = new ArrayList<>();
        tabList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TabAdapter(items);
        tabList.setAdapter(tabAdapter);
        // The adapter exists before loadTabs, whose callback writes to it.
        tabAdapter.setListener((id, item, args) -> showTab(id, item, args));

        loadTabs();
        // firstLaunch stays false until onDestroy, so a recreated view does not register the
        // publish-centre callback a second time.
        if (firstLaunch) {
            PublishCenter.getInstance().registerCallback(receivedActionCallback);
            firstLaunch = false;
        }
        // The isRegistered check stops a second onViewCreated from registering this fragment
        // twice.
        if (!EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().register(this);
        }
    }

    private void loadTabs() {
        // With no provider only a warning is logged, and the page stays as it is.
        if (tabDataProvider != null) {
            showLoading();
            tabDataProvider.onResult(new ListCallback2() {
                @Override
                public void onItemsLoaded(@Nullable List<LinkEntry> items) {
                    dismissLoading();
                    if (CollectionUtils6.isCollectionNotEmpty(items)) {
                        tabAdapter.setItems(items);
                        tabAdapter.notifyDataSetChanged();
                        // Tab id 10390 is the default selection. For example, with ids [10389,
                        // 10390] and nothing pending, index 1 is chosen.
                        int defaultTabId = 10390;
                        int selectTabId = findTabIndex(defaultTabId, items);
                        boolean selectNotFound = false;
                        // A pending id from handleExtra takes priority over the default and is
                        // consumed here. If it is missing from the list, tab 0 is selected and the
                        // no-permission toast follows.
                        if (pendingTabId != -1) {
                            defaultTabId = pendingTabId;
                            selectTabId = findTabIndex(defaultTabId, items);
                            if (selectTabId == -1 /*找不到对应的默认选中的tab*/) {
                                ELog.info("ReportContainerFragment", "初始化时找不到默认选中的子 Tab");
                                selectNotFound = true;
                            }
                            pendingTabId = -1;
                        } else if (selectTabId == -1 /*找不到默认选中的tab*/) {
                            selectNotFound = true;
                        }

                        if (selectTabId == -1) {
                            // 找不到时选中第一个 tab
                            selectTabId = 0;
                        }
                        // The pending bundle goes to the selected tab first and is cleared only
                        // after the result is handled, so it reaches the new content once.
                        int selectResult = tabAdapter.selectTab(selectTabId, pendingBundle);
                        handleSelectTabResult(selectResult, pendingBundle);
                        if (selectNotFound) {
                            showNoPermissionToast();
                        }
                        pendingBundle = null;

                        // Posting the page-ready signal lets the tab strip lay out first, so guide
                        // checks such as findTabView can find bound tab views.
                        tabList.post(() -> notifyReportV3());
                        updateStoreBarForTab(null);
                    } else {
                        // An empty or null tab list shows the empty page with a retry button, not
                        // a blank strip.
                        showEmptyPage("此功能需要报表权限，请联系管理员配置");
                    }
                }

                private void notifyReportV3() {
                    GuidePriorityCenter.INSTANCE.onPageReady(PageType2.REPORT_V3, null);
                }

                @Override
                public void onRefresh() {
                    dismissLoading();
                    showEmptyPage("加载失败，请刷新后重试");
                }
            });
        } else {
            ELog.warn("ReportContainerFragment", "mTabDataProvider 为空，请检查构造方法");
        }
    }

    /**
     * Lazily takes the activity-scoped MainViewModel, so this fragment shares it with the hosting
     * activity.
     */
    private MainViewModel getMainViewModel() {
        if (mainViewModel == null) {
            mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
        }
        return mainViewModel;
    }

    /**
     * Returns the position of the first entry whose timestamp equals the id, or -1 when there is
     * none or the list is empty.
     */
    private int findTabIndex(int defaultTabId, List<LinkEntry> items) {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < items.size(); ++i) {
            LinkEntry entry = items.get(i);
            if (entry.getTimestamp() == defaultTabId) {
                return i;
            }
        }
        return -1;
    }

    @android.support.annotation.Nullable
    private View findTabView(int tabId) {
        if (tabList != null) {
            List<LinkEntry> items = tabAdapter.getItems();
            if (items.isEmpty()) {
                return null;
            }
            for (int i = 0; i < items.size(); i++) {
                LinkEntry entry = items.get(i);
                if (entry.getTimestamp() == tabId) {
                    RecyclerView.ViewHolder holder = tabList.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        return holder.itemView;
                    }
                }
            }
        }
        return null;
    }


    /**
     * -2 from the adapter publishes the bundle as JSON on the home router channel. -1 falls back
     * to the first tab with a toast. Any other result needs nothing more here.
     */
    private void handleSelectTabResult(int selectResult, Bundle pendingBundle) {
        if (selectResult == -2) {
            if (pendingBundle != null) {
                JSONObject jsonRes = BundleUtils2.toJson(pendingBundle);
                PublishCenter.getInstance().publish("HomeRouterEvent", jsonRes);
            }
        } else if (selectResult == -1) {
            ELog.warn("ReportContainerFragment", "handleSelectTabResult SELECT_TAB_NOT_FOUND");
            // With no tabs loaded the empty page is already showing, so nothing is selected.
            if (CollectionUtils6.isCollectionNotEmpty(tabAdapter.getItems())) {
                tabAdapter.selectTab(0, pendingBundle);
                showNoPermissionToast();
            } else {
                //数据源为空，当前页面应该正在展示无权限重试页面
                ELog.info("ReportContainerFragment", "handleSelectTabResult SELECT_TAB_NOT_FOUND, 数据源为空，当前页面应该正在展示无权限重试页面");
            }
        }
    }

    private void showNoPermissionToast() {
        showToast("您无权限访问，请联系管理员配置");
    }

    private void observeViewModel() {
        // Bar fields are set before bindData, and the LiveData observers are registered after it.
        // configureAppBar and updateStoreSwitchState run last and edit the bound value.
        updateStoreBarForTab(null);
        appBar.setVisibility(View.VISIBLE);
        topBg.setVisibility(View.VISIBLE);
        appBar.bindData(ReportContainerFragment.this, getViewModel().getReportData());

        getMainViewModel().timeRangeLiveData.observe(this, this::applyTimeFilter);
        getMainViewModel().unreadSummaryLiveData.observe(this, this::applyStoreSelection);
        AiBubbleManager.INSTANCE.getVisibilityState().observe(this, this::setTabBarVisible);
        getMainViewModel().smartSearchVisibleLiveData.observe(this, this::applySmartSearchVisibility);
        configureAppBar();
        updateStoreSwitchState();
    }

    private void applyTimeFilter(TimeRangeResp timeRangeResp) {
        appBar.setTimeFilterDialog(timeRangeResp);
    }

    private void applyStoreSelection(MessageCountResponse unreadSummary) {
        // The appBar turns the summary into a pair: the first item feeds the unread-badge
        // visibility and the second the unread text.
        Pair<Integer, String> result = appBar.getUnreadInfo(unreadSummary);
        StoreAppBarData data = (StoreAppBarData) getViewModel().getReportData().getValue();
        if (data != null) {
            data = StoreAppBarData.Companion.newBuilder()
                    .copyFrom(data)
                    //消息未读数
                    .setShowNtfUnreadNum(result.component1())
                    .setNtfUnreadNum(result.component2())
                    .build();
            getViewModel().getReportData().setValue(data);
        }
    }

    /**
     * The AI-bubble state shows or hides the whole bar root: true gives VISIBLE and false gives
     * GONE.
     */
    private void setTabBarVisible(Boolean visible) {
        StoreAppBarData data = (StoreAppBarData) getViewModel().getReportData().getValue();
        if (data != null) {
            data = StoreAppBarData.Companion.newBuilder()
                    .copyFrom(data)
                    .setRootVisibility(visible ? View.VISIBLE : View.GONE)
                    .build();
            getViewModel().getReportData().setValue(data);
        }
    }

    /**
     * A null value is treated as false, hiding the search entry and removing its click handler.
     */
    private void applySmartSearchVisibility(Boolean visible) {
        StoreAppBarData data = (StoreAppBarData) getViewModel().getReportData().getValue();
        if (data != null) {
            data = StoreAppBarData.Companion.newBuilder()
                    .copyFrom(data)
                    .setShowSmartSearch(visible != null && visible ? View.VISIBLE : View.GONE)
                    .build();
            getViewModel().getReportData().setValue(data);
        }
        // The click handler is attached only while search is visible, and the view event is logged
        // each time it becomes visible.
        if (visible != null && visible) {
            Analytics3.logView("b_eco_z6jpgzue_mv", "c_eco_APPV3_tab2_baobiao");
            appBar.setSmartSearchClick(this::onSmartSearchClick);
        } else {
            appBar.setSmartSearchClick(null);
        }
    }

    private void onSmartSearchClick(View view) {
        Analytics3.logClick("b_eco_z6jpgzue_mc", "c_eco_APPV3_tab2_baobiao");
        // Opens the AI search page through the router, built from the Search page type.
        ActivityRouter.open(this, AiSearchUriBuilder.INSTANCE.buildPageUri(SearchType.Search.getPageType(), "搜一搜"));
    }

    private void showEmptyPage(String msg) {
        ELog.info("ReportContainerFragment", "展示空页面");
        // If the empty page is already attached, it is kept rather than stacking a new one.
        if (currentFragment instanceof StatusNoticeFragment && currentFragment.isAdded()) {
            ELog.info("ReportContainerFragment", "当前已经是空页面，无需重复展示");
            return;
        }
        StatusNoticeFragment fragment = StatusNoticeFragment.newInstance("", msg, "刷新");
        fragment.setButtonClickListener(retryClickListener);
        // commitAllowingStateLoss lets this run from async callbacks even after the state has been
        // saved.
        getChildFragmentManager().beginTransaction().replace(ViewIds8.report_content_container, fragment).commitAllowingStateLoss();
        currentTabId = -1;
        currentFragment = fragment;
    }

    /**
     * Retry re-runs the whole tab load, which replaces this empty page on success.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadTabs();
        }
    };

    /**
     * Wires the tab provider and the content factory before the fragment is attached.
     */
    public static ReportContainerFragment newInstance(ResultListener8 provider, FragmentFactory contentProvider) {
        ReportContainerFragment fragment = new ReportContainerFragment();
        fragment.setTabDataProvider(provider);
        fragment.setContentProvider(contentProvider);
        return fragment;
    }

    // 回调只注册一次
    private boolean firstLaunch = true;

    private void updateStoreSwitchState() {
        // Without a current merchant nothing is updated.
        if (RuntimeEnv.ins().getCurrentMerchant() == null) {
            return;
        }
        boolean hasStoreSwitch = RuntimeEnv.ins().canSwitchStore();
        // An empty merchant type hides the role name and clears its text; otherwise the type is
        // shown as the role name.
        boolean shouldHideRoleName = StringUtils2.isEmpty(RuntimeEnv.ins().getMerchantType());
        StoreAppBarData data = (StoreAppBarData) getViewModel().getReportData().getValue();
        if (data != null) {
            data = StoreAppBarData.Companion.newBuilder()
                    .copyFrom(data)
                    .setShowStoreArrow(hasStoreSwitch ? View.VISIBLE : View.GONE)
                    .setShowRoleName(shouldHideRoleName ? View.GONE : View.VISIBLE)
                    .setRoleName(shouldHideRoleName ? "" : RuntimeEnv.ins().getMerchantType())
                    .build();
            getViewModel().getReportData().setValue(data);
        }
    }

    /**
     * Fixes the store tag's offset and the bar's compact mode, then hides every optional section,
     * including smart search, until the observers turn it back on.
     */
    private void configureAppBar() {
        //设置StoreTag位置
        appBar.setStoreTagOffset(-getResources().getDimensionPixelOffset(DimenRes2.ng_px16), getResources().getDimensionPixelOffset(DimenRes2.ng_px18));
        appBar.setCompactMode(true);
        //设置资源
        //小标签背景
        //小标签字体颜色
        //顶部背景色
        StoreAppBarData appBarData = (StoreAppBarData) getViewModel().getReportData().getValue();
        if (appBarData != null) {
            appBarData = StoreAppBarData.Companion.newBuilder()
                    .copyFrom(appBarData)
                    .setStoreTagBackground(DrawableRes3.ng_choose_store_home_tag)
                    .setStoreTagTextColor(0xfff2d5a5)
                    .setBackgroundColor(getResources().getColor(ColorRes2.transparent))
                    .setShowMessageText(View.GONE)
                    .setShowConfigLayout(View.GONE)
                    .setShowTimeFilter(View.GONE)
                    .setShowScanLayout(View.GONE)
                    .setShowRoleCustomLayout(View.GONE)
                    .setShowMsgLayout(View.GONE)
                    .setShowSpacePoi(View.GONE)
                    .setShowNavSmartSearch(View.GONE)
                    .setShowSmartSearch(View.GONE)
                    .setShowScanText(View.GONE)
                    .build();
            getViewModel().getReportData().setValue(appBarData);
        }
    }

    /**
     * Puts the current merchant's name into the bar title; it is called on resume and on
     * title-refresh events.
     */
    private void updateTitleWithMerchant() {
        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO == null) {
            return;
        }
        StoreAppBarData data = (StoreAppBarData) getViewModel().getReportData().getValue();
        if (data != null) {
            data = StoreAppBarData.Companion.newBuilder()
                    .copyFrom(data)
                    .setStoreTitle(merchantTO.getName())
                    .build();
            getViewModel().getReportData().setValue(data);
        }
    }

    /**
     * Flags the upgrade guide for tab 10389 and badges that tab; showTab clears both when the tab
     * is opened.
     */
    private void markUpgradeGuidePending() {
        upgradeGuidePending = true;
        tabAdapter.showBadge(10389L);
    }

    private boolean upgradeGuidePending = false;

    /**
     * A null tab means the current tab. The store tag shows only on tab 10390, and only with a
     * word. Nothing changes when there is no ViewModel, no tab or no bar data.
     */
    public void updateStoreBarForTab(LinkEntry tab) {
        if (tab == null) {
            tab = getCurrentTab();
        }
        // The null check guards calls from callbacks that can run before or after the ViewModel is
        // available.
        ReportViewModel vm = getViewModel();
        if (vm == null) {
            return;
        }
        StoreAppBarData data = (StoreAppBarData) vm.getReportData().getValue();
        if (data != null && tab != null) {
            // The tag's word, as the homes give it: the role's at a store (a null role is BOSS),
            // none at headquarters.
            String tag = RuntimeEnv.ins().isHQ() ? "" : RoleType.Companion.getTagByRole(
                    NumberUtils.intOrDefault(getMainViewModel().appTypeLiveData.getValue(), RoleType.BOSS.getValue()));
            data = StoreAppBarData.Companion.newBuilder()
                    .copyFrom(data)
                    .setStoreTagText(tag)
                    .setShowStoreTag(tab.getTimestamp() == 10390 && !tag.isEmpty() ? View.VISIBLE : View.GONE)
                    .build();
            vm.getReportData().setValue(data);
        }
    }

    /**
     * index is the adapter position and becomes currentTabId. The bundle's query string is
     * appended to the tab URL after '&' in a copied entry, and the stored entry is left as it was.
     */
    private void showTab(int index, LinkEntry rawTab, Bundle savedInstanceState) {
        LinkEntry tab = null;
        if (savedInstanceState != null) {
            String params = BundleUtils2.toQueryString(savedInstanceState);
            try {
                if (StringUtils2.isNotEmpty(params)) {
                    String url = rawTab.getUrl() + '&' + params;
                    tab = new LinkEntry(rawTab.getTitle(), rawTab.getTimestamp(), url, rawTab.getFlag());
                }
            } catch (Exception e) {
                ELog.error("ReportContainerFragment", "tryToShowContent", e);
            }
        }
        if (tab == null) {
            tab = rawTab;
        }
        Fragment fragment = null;
        // A cached fragment is reused. Otherwise the factory builds one, and it is cached only
        // when the tab's flag is TRUE.
        if (fragmentCache.containsKey(tab.getTimestamp()) && fragmentCache.get(tab.getTimestamp()) != null) {
            fragment = fragmentCache.get(tab.getTimestamp());
        } else if (contentProvider != null) {
            fragment = contentProvider.createFragment(index, tab);
            if (Boolean.TRUE.equals(tab.getFlag())) {
                fragmentCache.put(tab.getTimestamp(), fragment);
            }
        }
        // Without a factory, or when the factory returns null, a DefaultFragment fills the
        // container.
        if (fragment == null) {
            fragment = DefaultFragment.newInstance("1");
        }
        // The fragment is resolved and possibly cached before this check, but the transaction
        // needs an attached host.
        if (!isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(ViewIds8.report_content_container, fragment).commitAllowingStateLoss();
        currentTabId = index;
        currentFragment = fragment;
        updateStoreBarForTab(tab);
        // Opening tab 10389 while its guide is pending ends the pending state and removes the
        // badge.
        if (tab.getTimestamp() == 10389 && upgradeGuidePending) {
            //当前进入小红点tab后,清除小红点
            upgradeGuidePending = false;
            tabAdapter.clearBadge(tab.getTimestamp());
        }
    }


    public LinkEntry getCurrentTab() {
        if (tabAdapter == null) return null;
        List<LinkEntry> items = tabAdapter.getItems();
        // Bounds-checks the stored position, so -1 or a position past a shorter reloaded list
        // returns null.
        return getCurrentTabId() >= 0 && items.size() > getCurrentTabId() ? items.get(getCurrentTabId()) : null;
    }

    @Override
    public void handleExtra(Bundle bundle) {
        super.handleExtra(bundle);
        if (bundle == null) {
            return;
        }
        // The "tag" extra carries a tab id as a string; a missing or empty tag leaves the
        // selection alone.
        String tabID = bundle.getString("tag", "");
        if (!StringUtils2.isEmpty(tabID)) {
            Integer parsedTabId = null;
            try {
                parsedTabId = Integer.parseInt(tabID);
                int resolveIndex = resolveTabIndex(parsedTabId, bundle);
                handleSelectTabResult(resolveIndex, bundle);
            } catch (Exception e) {
                // A number that does not parse leaves parsedTabId null and is dropped. A parsed id
                // whose selection throws, for example because tabAdapter is still null before
                // onViewCreated, is stored with its bundle for the next loadTabs.
                ELog.error("ReportContainerFragment", "handleExtra", e);
                if (parsedTabId != null) {
                    pendingTabId = parsedTabId;
                    pendingBundle = bundle;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().unregister(this);
        }
        // Unregisters the publish-centre callback and resets firstLaunch, so a later view creation
        // registers it again.
        if (!firstLaunch) {
            PublishCenter.getInstance().unregisterCallback(receivedActionCallback);
            firstLaunch = true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Marks no tab as current once detached, so events that need getCurrentTab are ignored.
        currentTabId = -1;
    }

    /**
     * Delegates to the adapter, whose result codes -1 and -2 are interpreted by
     * handleSelectTabResult.
     */
    public int resolveTabIndex(int defaultTabId, Bundle bundle) {
        return tabAdapter.selectTabById(defaultTabId, bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Exposure events are logged each time the page becomes visible; the bubble event is
        // logged only while the AI entrance is visible.
        if (!hidden) {
            Analytics3.logView("b_eco_2vcal2xq_mv", getPageCid());
            Analytics3.logView("b_eco_d4vttikf_mv", getPageCid());
            if (AiBubbleManager.getEntranceVisible()) {
                // 服务气泡出现时进行上报
                Analytics3.logView("b_eco_2bcrc8w7_mv", getPageCid());
            }
        }
    }

    /**
     * Handles two publish-centre actions: a data-comparison status is rebroadcast, and a
     * star-report save marks the saved state.
     */
    private final PublishCenter.ReceivedActionCallback receivedActionCallback = new PublishCenter.ReceivedActionCallback() {
        @Override
        public void onReceivedAction(String action, JSONObject content) {
            if ("erpboss:dataComparedStatus".equals(action)) {
                DataComparedStatusHandler.broadcastComparedStatus();
            } else if ("StarReportSaveSuccess".equals(action)) {
                StarReportState.INSTANCE.setSaved(true);
            }
        }
    };

    public void setContentProvider(FragmentFactory contentProvider) {
        this.contentProvider = contentProvider;
    }

    @NonNull
    @Override
    protected ReportViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(ReportViewModel.class);
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public void setTabDataProvider(ResultListener8 tabDataProvider) {
        this.tabDataProvider = tabDataProvider;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeActionEvent(AnalyticsEvent event) {
        // Events are forwarded only while a tab is current, because its id is sent as "tag".
        if (getCurrentTab() == null) {
            return;
        }
        // Builds {"type": label, "data": {params..., "tag": tab id}}. A JSONException is logged,
        // and the partly built object is still published under the event's name.
        JSONObject followEventData = new JSONObject();
        try {
            if (event.getLabel() != null) {
                followEventData.put("type", event.getLabel());
            }
            JSONObject followData = new JSONObject();


            if (event.getParams() != null) {
                for (Map.Entry<String, Object> value : event.getParams().entrySet()) {
                    followData.put(value.getKey(), value.getValue());
                }
            }
            followData.put("tag", getCurrentTab() != null ? getCurrentTab().getTimestamp() : 0L);
            followEventData.put("data", followData);
        } catch (JSONException e) {
            ELog.error("ReportContainerFragment", "[onHomeActionEvent] err: " + e);
        }

        PublishCenter.getInstance().publish(event.getEventName(), followEventData);
    }


    ////////////////////////////
    @Override
    @NotNull
    public DisplayMode2 onCreate2(@NotNull RmsGuideItem guideItem, @android.support.annotation.Nullable Object obj) {
        // The upgrade guide is shown only when tab 10389 is bound in the strip; in every other
        // case it waits for a later check.
        if (ReportPageType.REPORT_V3_UPGRADE.equals(guideItem.getPriorityID())) {
            return findTabView(10389) != null ? DisplayMode2.SHOW : DisplayMode2.WAIT;
        }
        return DisplayMode2.WAIT;
    }

    @Override
    public void onInsert(@NotNull RmsGuideItem guideItem, @android.support.annotation.Nullable Object obj) {
        // A newly queued guide item flags the upgrade guide and badges tab 10389.
        markUpgradeGuidePending();
    }

    @Override
    public void onDelete(@NotNull RmsGuideItem guideItem, @android.support.annotation.Nullable Object obj) {

    }

    @Override
    public void onUpdate(@NotNull RmsGuideItem guideItem, @android.support.annotation.Nullable Object obj) {

    }

    @Override
    public void onRefresh(@NotNull RmsGuideItem guideItem, @android.support.annotation.Nullable Object obj) {
        // Builds a guide highlighting the view of tab 10389 with a rounded rectangle, using a step
        // layout below it and a background layout. Touching outside does not dismiss it, and the
        // item is marked as shown when the guide is dismissed.
        if (guideItem.getPriorityID() == ReportPageType.REPORT_V3_UPGRADE) {
            View view = this.findTabView(10389);
            GuideFactory.create(this)
                    .addPage(GuideBuilder.create()
                            .addGuide(view, Highlight.Shape.ROUND_RECTANGLE, 40, 0,
                                    new RelativeGuide(LayoutRes4.ng_report_v3_guide_step, Gravity.BOTTOM)
                            )
                            .setLayout(LayoutRes4.ng_report_v3_guide_bg)
                            .setDismissOnTouch(false)
                            .setCallback((dialogGuide, fullGuide) -> {
                                bindGuideButton(dialogGuide, fullGuide);
                            })
                    )
                    .setGuideListener(new GuideListener() {
                        @Override
                        public void onShow(GuideController guideController) {
                        }

                        @Override
                        public void onDismiss(GuideController guideController) {
                            // 在消失时候记录有没有展示过
                            GuidePriorityCenter.INSTANCE.markShown(guideItem.getPriorityID(), guideItem.getContainerID(), null);
                        }
                    })
                    .setCancelable(true)
                    .setLabel("reportV3")
                    .build()
                    .show();
        }
    }

    /**
     * The confirm button in the guide layout dismisses the whole guide; nothing is bound if the
     * layout has no such button.
     */
    private static void bindGuideButton(View guideView, GuideController fullGuide) {
        Button button = guideView.findViewById(ViewIds8.btn_confirm);
        if (button != null) {
            button.setOnClickListener(view -> {
                dismissGuide(fullGuide, view);
            });
        }
    }

    private static void dismissGuide(GuideController fullGuide, View view) {
        fullGuide.dismiss();
    }

    ////////////////////////////


}
