/*
 * Hosts the main screen's bottom tab bar, swapping the content area between cached tab fragments
 * or routing to full pages, and drives the AI assistant entry points (smart-question bubble,
 * voice-upgrade bubble, floating voice button) and message popups around it. The flow starts in
 * onCreate, which builds the helpers and observes appHomeTypeLiveData; onInitView then seeds that
 * LiveData, and each home-type value reloads the tab config, picks the start route and refreshes
 * data. Tab clicks go through switchTab into showTabFragment, which updates the shared
 * currentFragment, currentTab and tabType that the float view, status bar and guide callbacks
 * read. Event-bus and PublishCenter events re-enter the same path through the view model or by
 * re-seeding the LiveData.
 */
package com.sankuai.ngboss.mainfeature.main.view.v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.base.smartsupport.EntryToastItem;
import com.sankuai.ngboss.mainfeature.common.SecondResaleHintDialog;
import com.sankuai.ngboss.mainfeature.im.manager.ImManager;
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageItem;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MineWalletComponent;
import unnamed.HomeHideSmartTipsEvent;
import unnamed.StatusBarUtil2;
import unnamed.HomeRoleHelper;
import unnamed.AppHomeType;
import unnamed.AsrConfig2;
import unnamed.ReportIntroPagerAdapter;
import unnamed.StringUtils2;
import unnamed.HomeFragment;
import unnamed.RoleSwitchFlag;
import unnamed.DeepLinkUrls;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.BooleanFlag;
import unnamed.AsrSlideModalDialog;
import unnamed.DataActionListener;
import unnamed.ASRTriggerConfig;
import unnamed.RmsBossHomeGrayManager;
import unnamed.FeatureSwitch;
import unnamed.VoiceButtonHelper;
import unnamed.ViewIds8;
import unnamed.BaseView;
import unnamed.ActivityRouter;
import unnamed.MainFragmentV2Binding;
import unnamed.TabConfigService;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.SmartSupportPreferences;
import kotlin.Unit;
import unnamed.HomeRouteBuilder;
import unnamed.FragmentRouter;
import unnamed.ToastCache;
import unnamed.ConfirmDialog2;
import unnamed.FragmentHolder;
import unnamed.StringRes3;
import unnamed.HomeContainerFragment;
import unnamed.Analytics3;
import unnamed.TabSwitchEvent;
import unnamed.FloatingAsrButton;
import unnamed.ModeHolder;
import unnamed.SharedPrefs;
import unnamed.EventBus2;
import unnamed.RoleChangedEvent;
import unnamed.HomeTabFrequencyControl;
import unnamed.TabRegistry;
import unnamed.MessageCountResponse;
import unnamed.AppVersion;
import unnamed.PageType2;
import unnamed.HomeMrnFragment;
import unnamed.DisplayMode2;
import com.sankuai.ngboss.mainfeature.main.MainPlaceholder;
import unnamed.ReportPageType;
import unnamed.ClickGuard;
import unnamed.RmsGuideItem;
import unnamed.ActivityResultTracker;
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore;
import unnamed.AiBubbleManager;
import unnamed.SmartGuideManager;
import com.sankuai.ngboss.mainfeature.main.RoleHolder;
import unnamed.MerchantChangedEvent;
import unnamed.VoiceSessionParams;
import unnamed.ActivityResult;
import unnamed.PermissionGroupBuilder;
import unnamed.NotifyMessageReceivedEvent;

/**
 * Guide-item callbacks handle the two report priorities here when a report fragment is current and
 * forward every other case to the current tab fragment, if that fragment implements
 * DataActionListener.
 */
public class MainFragmentV2 extends BaseFragment<MainViewModel> implements DataActionListener {

    /**
     * Assigned in onInitView; event handlers and LiveData observers dereference it without a null
     * check, so they rely on the view having been created first.
     */
    private MainFragmentV2Binding binding;

    /**
     * 当前显示的 Fragment
     */
    private Fragment currentFragment;

    /**
     * 是否为首次加载
     */
    private boolean initialLoad = true;

    /**
     * Kept so that a newer message of the same kind can dismiss the dialog still on screen before
     * a new one is built.
     */
    private ConfirmDialog2 smartTipsDialog;

    /**
     * Same role as smartTipsDialog, for the second message kind handled by showMessageTip.
     */
    private ConfirmDialog2 noticeDialog;

    /** 供 tabView.setTabReadyCallback 回调使用，记录 ASR 悬浮按钮锚点 */
    private View anchorView;

    /**
     * 报表模块管理器
     */
    private HomeContainerFragment reportManager;

    /**
     * Created in onCreate; refreshTabStates and the merchant-change handler use it to spot and
     * remove the fragment it hosts.
     */
    private FragmentHolder guideHelper;

    private MineWalletComponent userCenterHelper;

    /**
     * Decides in needsTabReload whether the current fragment needs the start route rebuilt, and is
     * reset on role and merchant changes.
     */
    private HomeRoleHelper roleHelper;

    /**
     * Builds a tab fragment from its route and content type when fragmentCache has no entry for
     * that route.
     */
    private FragmentRouter fragmentFactory;

    /**
     * Keyed by tab route, so returning to a tab reuses the same fragment instance, and two tabs
     * with the same route share one.
     */
    private final HashMap<String, Fragment> fragmentCache = new HashMap<>();

    // 刷新未读消息回调
    private final PublishCenter.ReceivedActionCallback refreshCallback = (action, data) -> {
        // Matches the action name exactly; other PublishCenter actions are ignored.
        if ("RefreshUnreadMsg".equals(action)) {
            refreshUnreadMessages();
        }
    };

    /**
     * Created in onCreate; restoreHomeTab compares it to currentFragment by identity, so it counts
     * as selected only when this exact instance is current.
     */
    private HomeFragment homeFragment;

    /**
     * Guards PublishCenter registration so repeated onFragmentAdd calls register refreshCallback
     * once, and onFragmentRemove only unregisters what was registered.
     */
    private boolean callbackRegistered = false;

    /**
     * Created lazily in refreshFloatView the first time the tips can be shown, then reused with
     * its config swapped per page; released in onDestroy.
     */
    private FloatingAsrButton floatController = null;

    /**
     * Page code of the shown tab, updated in showTabFragment; the smart-support entry, the
     * floating config and the close-frequency record all read it.
     */
    private int tabType = FloatingAsrButton.PageId.DEFAULT.getCode();

    /**
     * Id of the shown tab; -1 until the first showTabFragment, so the first publishTabSwitch looks
     * up an old tab from -1.
     */
    private int currentTab = -1;

    /**
     * Hides both assistant bubbles without touching the floating button.
     */
    public void hideAllTips() {
        binding.linearLayout.setVisibility(View.GONE);
        binding.voiceUpdateView.setVisibility(View.GONE);
    }

    //消息中心
    private String buildMessageUrl(MessageItem mm) {
        // Reads session values at call time, so the URL reflects the merchant selected when the
        // dialog opens; getCurrentMerchant() must be non-null here.
        String loginToken = RuntimeEnv.ins().getLoginToken();
        String merchantNo = RuntimeEnv.ins().getMerchantNo();
        String poiId = String.valueOf(RuntimeEnv.ins().getCurrentMerchant().getPoiId());
        String appCode = String.valueOf(47);

        HttpUrl.Builder builder = new HttpUrl.Builder();
        // Only scheme and host are copied from the configured host, so any port or path in it is
        // dropped; HttpUrl.parse returns null for a string it cannot parse, which the next line
        // dereferences.
        HttpUrl urlhost = HttpUrl.parse(RuntimeEnv.ins().getHost());
        builder.scheme(urlhost.scheme());
        builder.host(urlhost.host());
        // addPathSegments splits on '/', and the query values are percent-encoded by the builder.
        builder.addPathSegments("web/fe.rms-message/h5.html");
        builder.addQueryParameter("type", mm.getType());
        builder.addQueryParameter("messageId", String.valueOf(mm.getMessageId()));
        builder.addQueryParameter("bizlogintoken", loginToken);
        builder.addQueryParameter("merchantNo", merchantNo);
        builder.addQueryParameter("poiid", poiId);
        builder.addQueryParameter("appCode", appCode);
        builder.addQueryParameter("richText", "1");
        // The detail view is selected by the "#/detail" fragment, which the builder appends after
        // the query string.
        builder.fragment("/detail");
        HttpUrl url = builder.build();
        return url.toString();
    }

    /**
     * Hides the question bubble and marks it dismissed before launching, so it does not reappear
     * when the user comes back.
     */
    private void openQuestion(String clickedLocation) {
        binding.linearLayout.setVisibility(View.GONE);
        SmartSupportPreferences.INSTANCE.dismissHomeQuestion();

        if (getHostActivity() != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("clickedLocation", clickedLocation);
            Analytics3.logClickWithValues("b_eco_25vlwa46_mc", "c_eco_ng010001", data);

            // Passes the current tabType, so smart support opens in the context of the page the
            // user is on.
            AiBubbleManager.startSmartSupport(getHostActivity(), tabType, null, false);
        }
    }

    @Override
    @NonNull
    protected MainViewModel obtainViewModel() {
        // Scoped to the activity, so every fragment fetching MainViewModel from the same activity
        // shares this instance and its LiveData.
        return ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
    }

    @Override
    protected View onInitView(
            @NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container) {
        binding =
                MainFragmentV2Binding.inflate(inflater, container, false);

        // 设置Tab切换监听
        binding.tabView.setTabSelectListener(this::switchTab);

        // The tab listener must be set before observeTabSource seeds the home type, because
        // onTabChanged calls initDefault again and its result is delivered through this listener.
        observeTabList();
        startTabReadyCallback();

        // ClickGuard drops taps that come too quickly after the previous one, so a double tap
        // opens smart support once.
        binding.textView.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) {
                return;
            }
            openQuestion("question");
        });

        binding.imageView.setOnClickListener(this::onSmartTipsClose);
        binding.voiceUpdateView.setOnCloseClickListener(this::onDoraCloseClick);

        // Seeds appHomeTypeLiveData from the cached home type; the observer added in onCreate
        // receives it once the fragment is started, which runs onTabChanged for the first time.
        observeTabSource();

        return binding.getRoot();
    }

    /**
     * 监听 Tab 列表配置变化
     */
    private void observeTabList() {
        // 设置监听器
        TabConfigService.Companion.getInstance().setListener(new TabConfigService.TabListener() {
            // Falls back to the default tab list so the bar is never left empty when the config
            // fails to load.
            @Override
            public void onInitFailed(@NotNull List<TabRegistry.TabConfigResult> defaults, @NotNull String error) {
                // 初始化失败的处理
                binding.tabView.setTabs(defaults);
                syncSmartTab();
            }

            @Override
            public void onInitSucceeded(@NotNull List<TabRegistry.TabConfigResult> tabs) {
                // 初始化成功的处理
                binding.tabView.setTabs(tabs);
                syncSmartTab();
            }

        });

        // Loads tabs and reports back through the listener set above, which fills the tab view and
        // reselects the saved tab.
        TabConfigService.Companion.getInstance().initDefault();
    }

    private void startTabReadyCallback() {
        // The tab view calls startVoiceInput with the SMART tab's view once that tab is laid out,
        // giving long-press voice a real anchor.
        binding.tabView.setTabReadyCallback(TabRegistry.TabType.SMART.getId(), this::startVoiceInput);
    }

    /**
     * 为智能 Tab 绑定长按语音输入
     *
     * @param anchorView 锚点视图（用于长按触发）
     */
    private Unit startVoiceInput(final View anchorView) {
        // Kept so onDestroy can unbind the voice button from the same view.
        this.anchorView = anchorView;
        final AsrSlideModalDialog listener = new AsrSlideModalDialog();

        final AsrConfig2 config = AsrConfig2.Companion.create();
        config.setMode(1);

        // Long-press on the anchor starts recognition; the three lambdas route success, failure
        // and timeout to the handlers below.
        VoiceButtonHelper.bind(
                anchorView,
                ASRTriggerConfig.Companion.create(
                        VoiceSessionParams.create(
                                listener,
                                null,
                                "c_eco_ng010001",
                                FloatingAsrButton.PageId.HOME.getCode(),
                                1)),
                config,
                text -> onAsrSuccess(text),
                (code, msg) -> onAsrFailure(code, msg),
                () -> onAsrTimeout());
        // The callback is typed as a Kotlin function returning Unit; null is returned because
        // nothing reads the value.
        return null;
    }

    /**
     * 观察首页类型变化
     */
    private void observeTabIndex() {
        final MainViewModel homeViewModel = getViewModel();
        // Registered with this fragment as lifecycle owner, so values are delivered only while it
        // is started and the observer goes away when it is destroyed.
        homeViewModel.appHomeTypeLiveData.observe(this, this::onTabChanged);
    }

    /**
     * Runs on every home-type value: reloads tabs, rebuilds the start route when needed, refreshes
     * data, and does first-load-only work when initialLoad is still true.
     */
    private void onTabChanged(final Integer appHomeType) {
        // 刷新 tab 列表
        TabConfigService.Companion.getInstance().initDefault();

        // 如果是首次加载、角色身份发生变化，需要刷新默认 tab 的路由。
        final boolean identityChanged = needsTabReload();
        // Example: the three event handlers set initialLoad to false before requerying, so a
        // reload from one of them rebuilds the route only when roleHelper reports the identity
        // changed.
        if (initialLoad || identityChanged) {
            BaseView activity = (BaseView) getActivity();
            // 决定打开的 tab 路由
            if (ModeHolder.isLiteMode() && AppHomeType.isHqHome()) {
                ActivityRouter.route(activity, HomeRouteBuilder.build(getHostActivity()));
            } else {
                // A saved non-home tab becomes a home deep link carrying that tab id as its tab
                // parameter; HOME uses the plain home URL.
                int type = ModeHolder.getSavedTab();
                if (type != TabRegistry.TabType.HOME.getId()) {
                    String route = "erpbosspro://erp.example/home?tab=" + type;
                    ActivityRouter.route(activity, route);
                } else {
                    ActivityRouter.route(activity, DeepLinkUrls.HOME_URL);
                }
            }
            // Clearing the saved tab makes it apply to one route decision only; later reloads fall
            // back to the default.
            ModeHolder.clearSavedTab();
        }
        // 更新tab和各区域数据
        refreshAll();
        // Observers are added only while initialLoad is true; handlers clear it before requerying,
        // so their reloads do not register the same observers again.
        if (initialLoad) {
            observeViewModel();
        }
        // A report fragment on screen is refreshed directly, since refreshAll does not reach its
        // data.
        if (reportManager.isReportFragment(currentFragment)) {
            reportManager.refreshReport();
        }
        // 首次加载时更新引导状态并上报
        if (initialLoad) {
            // On first load the badge fetch runs in every case, while the HQ home guide runs only
            // when HQ home is on.
            final boolean hqEnabled = AppHomeType.isHqHome();
            updateFloatBadge(hqEnabled);
            if (hqEnabled) {
                // Posted through runOnUiThread so the guide starts on the main thread;
                // getHostActivity() is assumed non-null here.
                getHostActivity().runOnUiThread(MainFragmentV2::showHomeV3Report);
            }
        }
    }

    private static void showHomeV3Report() {
        SmartGuideManager.INSTANCE.start(PageType2.HOME_V3, null);
    }

    private void updateFloatBadge(boolean show) {
        PermissionGroupBuilder.companion.fetchGroups(this, show);
    }

    private void refreshAll() {
        MainViewModel viewModel = getViewModel();
        // Updates the app type before reloading the selector rule, reselecting the tab and loading
        // the panel, so those steps see the current type.
        viewModel.setBossAppType();
        PoiSelectorStore.INSTANCE.reloadRule();
        restoreHomeTab();
        loadPanelData();
    }

    private void loadPanelData() {
        final MainViewModel viewModel = getViewModel();
        viewModel.querySmartSearchEntrance();
    }

    private void restoreHomeTab() {
        // No merchant means no session data, so tab selection is left as is.
        final MerchantTO selectedMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (selectedMerchant == null) {
            return;
        }
        boolean homeSelected = currentFragment == homeFragment;
        boolean multiPoi = !selectedMerchant.isSinglePoi();
        // With the home fragment current on a non-POI account or a multi-POI merchant, HOME is
        // forced; otherwise the tab bar is resynced to currentTab.
        if (homeSelected && (!RuntimeEnv.ins().isPoi() || multiPoi)) {
            selectTabUi(TabRegistry.TabType.HOME.getId());
            return;
        }
        selectTabUi(currentTab);
    }

    private void observeViewModel() {
        // Without an activity the observers would have no host; on this early return they are not
        // registered on this call.
        if (getActivity() == null) {
            return;
        }
        // Dora入口显示状态
        AiBubbleManager.INSTANCE.getVisibilityState().observe(this, this::onDoraEntranceChanged);
        // 未读消息数
        ((MainViewModel) getViewModel()).unreadSummaryLiveData.observe(this, this::setUnreadCount);
        //消息中心
        ((MainViewModel) getViewModel()).currentMessageLiveData.observe(this, this::showMessageTip);
        //复售商家
        ((MainViewModel) getViewModel()).secondResaleLiveData.observe(this, this::onSecondResaleChanged);
    }

    /**
     * Unknown ids are ignored; PAGE tabs launch a route and leave currentFragment unchanged, while
     * fragment tabs replace the content area.
     */
    private void switchTab(final int tabId) {
        final TabConfigService instance = TabConfigService.Companion.getInstance();
        final TabRegistry.TabConfigResult tab = instance.getTabById(tabId);
        if (tab == null) {
            return;
        }

        // 上报tab点击打点
        reportTabExposure(tab.getTraceInfo());

        // 1. 页面路由
        if (tab.getStartType() == TabRegistry.StartType.PAGE) {
            // The SMART page opens through AiBubbleManager with tabType, which still holds the
            // page code of the previously shown fragment tab, because only showTabFragment changes
            // it.
            if (tab.getId() == TabRegistry.TabType.SMART.getId()) {
                final Activity hostActivity = getHostActivity();
                if (hostActivity != null) {
                    AiBubbleManager.startMrnForm(
                            hostActivity,
                            tabType,
                            tab.getRoute(), null, false);
                }
            } else {
                ActivityRouter.route(this, tab.getRoute());
            }
            return;
        }

        // 2. Fragment路由
        Fragment targetFragment = fragmentCache.get(tab.getRoute());

        // Cache miss: the factory builds the fragment from the route and content type; it may
        // return null for an unsupported type, in which case nothing changes.
        if (targetFragment == null) {
            // 缓存中没有时创建fragment
            targetFragment = fragmentFactory.createFragmentForType(tab.getRoute(), tab.getContentType());
        }

        if (targetFragment == null) {
            return;
        }

        // 把 fragment 缓存起来，以支持切换
        fragmentCache.put(tab.getRoute(), targetFragment);

        // showTabFragment must run first: it updates tabType and currentTab, which
        // refreshFloatView and updateStatusBar read.
        showTabFragment(targetFragment, tab.getId());
        refreshFloatView();
        updateStatusBar();
    }

    private void onSecondResaleChanged(SecondResaleControlInfoTO secondResaleControlInfoTO) {
        if (secondResaleControlInfoTO == null) {
            return;
        }
        // The dialog is shown only when the resale result is true; null or false leaves the screen
        // unchanged.
        if (secondResaleControlInfoTO.getResaleResult()) {
            showSecondResaleDialog(secondResaleControlInfoTO);
        }
    }

    private void showSecondResaleDialog(SecondResaleControlInfoTO secondResaleControlInfoTO) {
        new SecondResaleHintDialog.Builder(requireContext())
                .setMainBody(secondResaleControlInfoTO.getMainBody())
                .setHandleInstructions(secondResaleControlInfoTO.getHandleInstructions())
                .setSecondResaleInterface(link -> openScheme(link))
                .setCountDownTime(secondResaleControlInfoTO.getPopDuration())
                .build()
                .limitShow();
    }

    private void openScheme(String link) {
        // Links from the resale dialog go through the same router as tab pages.
        ActivityRouter.route(this, link);
    }

    private void refreshTabStates() {
        HomeFragment currentHome = roleHelper.getHomeFragment();

        // The role helper's home is only flagged for a refresh here, not reloaded.
        if (roleHelper.isCurrent(currentFragment) && currentHome != null) {
            currentHome.setNeedRefresh(true);
        }

        // Work and user-center tabs are rebuilt by switching to them again by id.
        if (guideHelper.isHostedFragment(currentFragment)) {
            // 工作台
            switchTab(TabRegistry.TabType.WORK.getId());
        }

        if (userCenterHelper.isMineMrnFragment(currentFragment)) {
            switchTab(TabRegistry.TabType.USER_CENTER.getId());
        }
    }

    /**
     * 展示 Fragment
     *
     * @param targetFragment 目标 Fragment
     * @param targetTab tab id
     */
    private void showTabFragment(@NonNull Fragment targetFragment, int targetTab) {
        // Reselecting the shown fragment is a no-op, so repeated taps do not hide and re-show it.
        if (targetFragment == this.currentFragment) {
            return;
        }
        tabType = FloatingAsrButton.PageId.Companion.getCodeByTypeFromInt(targetTab);
        // The old tab is handled with currentTab before it is updated: non-home fragments are
        // hidden; a plain home fragment is detached, and MRN fragments are always hidden.
        if (currentFragment != null) {
            // 离开非首页 tab 时隐藏，离开首页时普通 fragment 用 detach
            if (currentTab != TabRegistry.TabType.HOME.getId()) {
                if (currentFragment instanceof HomeMrnFragment) {
                    ((HomeMrnFragment) currentFragment).hideFragment(this);
                } else {
                    ((BaseFragment) currentFragment).hideFragment(this);
                }
            } else {
                if (currentFragment instanceof HomeMrnFragment) {
                    ((HomeMrnFragment) currentFragment).hideFragment(this);
                } else {
                    ((BaseFragment) currentFragment).detachFragment(this);
                }
            }
        }
        // Example: HOME to WORK with plain fragments detaches home and shows work; going back
        // hides work and adds home again, matching the earlier detach.
        if (targetTab != TabRegistry.TabType.HOME.getId()) {
            if (targetFragment instanceof HomeMrnFragment) {
                ((HomeMrnFragment) targetFragment).setTabType(tabType);
                ((HomeMrnFragment) targetFragment).showFragment(ViewIds8.content, this);
            } else {
                ((BaseFragment) targetFragment).showFragment(ViewIds8.content, this);
            }
        } else {
            if (targetFragment instanceof HomeMrnFragment) {
                ((HomeMrnFragment) targetFragment).setTabType(tabType);
                ((HomeMrnFragment) targetFragment).showFragment(ViewIds8.content, this);
            } else {
                ((BaseFragment) targetFragment).addFragment(ViewIds8.content, this);
            }
        }
        // Called while currentTab still holds the old tab, so the published event carries both the
        // old and new ids.
        publishTabSwitch(targetTab);

        currentFragment = targetFragment;
        currentTab = targetTab;
        // Persists the tab so onTabChanged and syncSmartTab can restore it later.
        ModeHolder.saveTab(targetTab);
    }

    private boolean needsTabReload() {
        return roleHelper.needsReload(currentFragment);
    }

    private void updateStatusBar() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Every tab but HOME gets the fullscreen status bar; the padding reset keeps the container
        // flush for both styles.
        StatusBarUtil2.setFullscreenStatusBar(activity, currentTab != TabRegistry.TabType.HOME.getId());
        binding.frameContainer.setPadding(0, 0, 0, 0);
    }

    private void refreshFloatView() {
        // Dora icon
        if (!AiBubbleManager.getEntranceVisible()) {
            binding.linearLayout.setVisibility(View.GONE);
            binding.voiceUpdateView.setVisibility(View.GONE);
            return;
        }
        // 2. ASR更新提示
        if (!SmartSupportPreferences.INSTANCE.isAiUpgradeTipsEnabled()) {
            // ASR长按语音气泡
            binding.voiceUpdateView.setVisibility(View.VISIBLE);
            Analytics3.logView("b_eco_gzq1kkss_mv", "c_eco_ng010001");
            return;
        } else {
            binding.voiceUpdateView.setVisibility(View.GONE);
        }

        // 3. 浮窗Dora
        FloatingAsrButton.FloatingConfig config =
                FloatingAsrButton.FloatingConfig.forPage(tabType);

        // The first call that reaches this step with an activity creates the controller; later
        // calls swap in the config only when the page id differs.
        if (floatController == null && getActivity() != null && binding != null) {
            floatController =
                    new FloatingAsrButton(
                            getActivity(),
                            config,
                            FloatingAsrButton.FloatingMode.ANDROID_TAB_ONLY);
        } else if (floatController != null) {
            if (!Objects.equals(floatController.getConfig().getPageId(), config.getPageId())) {
                floatController.setConfig(config);
            }
        }

        if (floatController != null) {
            // Shows the question tip in this fragment's bubble views, which stay hidden after a
            // close recorded in onSmartTipsClose or HomeHideSmartTipsEvent.
            floatController.showSmartQuestionTip(
                    binding.textView, binding.imageView, binding.linearLayout);
        }
    }

    private void setUnreadCount(MessageCountResponse messageCountResponse) {
        binding.tabView.setUnReadNum(messageCountResponse);
    }

    public void refreshUnreadMessages() {
        if (getActivity() == null) {
            return;
        }
        // Both the list and the count are queried; the count reaches the tab bar through
        // unreadSummaryLiveData.
        MainViewModel model = getViewModel();
        model.queryUnreadMessageList();
        model.queryUnreadMessageNum();
    }

    private void selectTabUi(int tabType) {
        // The parameter is a tab id, not the tabType page code.
        binding.tabView.setCurrentTab(tabType);
    }

    private void syncSmartTab() {
        // Runs after tabs load; HOME is skipped since the bar selects it by default.
        int smartTabType = ModeHolder.getSavedTab();
        if (smartTabType != TabRegistry.TabType.HOME.getId()) {
            selectTabUi(smartTabType);
        }
    }

    private void showReportList(ReportPageType type) {
        // Below the version threshold nothing is shown, so the report list needs a newer app.
        if (AppVersion.getVersionCode() >= 5071000) {
            BaseServiceFloatActivity.showServiceFloatStatic(false);
            binding.viewPager.setVisibility(View.VISIBLE);
            ReportIntroPagerAdapter adapter = new ReportIntroPagerAdapter(binding.viewPager);
            // On dismiss the guide is finished with the priority that opened it, paired with the
            // report page type.
            adapter.setVisibilityChangeListener(new ReportIntroPagerAdapter.VisibilityChangeListener() {
                @Override
                public void onDismiss() {
                    SmartGuideManager.INSTANCE.finish(type, PageType2.REPORT,
                            null);
                }
            });
            binding.viewPager.setAdapter(adapter);
        }
    }

    private void onDoraEntranceChanged(Boolean showDoraEntrance) {
        ELog.warn("ServiceFloatManager", "Home observe receiver showDoraEntrance = " + showDoraEntrance);
        // Only hides; showing again waits for refreshFloatView on the next resume or tab switch.
        if (!showDoraEntrance) {
            hideAllTips();
        }
    }

    private void showMessageTip(MessageItem messageItem) {
        if (messageItem == null) {
            return;
        }
        // Type and subtype are compared as strings; other types, or the first type with another
        // subtype, are ignored.
        if (TextUtils.equals(messageItem.getType(), String.valueOf(11))) {
            if (TextUtils.equals(messageItem.getSubType(), String.valueOf(6))) {
                // Dismissing the previous dialog before the field is overwritten keeps it from
                // being left on screen with no reference to close it.
                if (smartTipsDialog != null && smartTipsDialog.isShowing()) {
                    smartTipsDialog.dismiss();
                }
                showMessageDialog(messageItem);
            }
        } else if (TextUtils.equals(messageItem.getType(), String.valueOf(12))) {
            if (noticeDialog != null && noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }
            showNoticeDialog(messageItem);
        }
    }

    private void showMessageDialog(MessageItem messageItem) {
        String buttonTips = messageItem.getButtonTips();
        smartTipsDialog =
                ConfirmDialog2.builder()
                        .setTitle(messageItem.getTitle())
                        .setUrl(buildMessageUrl(messageItem))
                        .setConfirmText(StringUtils2.isEmpty(buttonTips) ? getString(StringRes3.ng_i_know) : buttonTips)
                        .setCountdownSeconds(messageItem.getReadSeconds())
                        .setConfirmListener(dialog -> onConfirmMessageRead(messageItem, dialog))
                        .setUseWebView(true)
                        .build(getContext());
        // Not cancelable, so it closes only through the confirm button, which marks the message
        // read.
        smartTipsDialog.setCancelable(false);
        Analytics3.logView("b_eco_g9chucws_mv", "c_eco_ng010001");
        smartTipsDialog.show();
    }

    private void onConfirmMessageRead(MessageItem messageItem, Dialog dialog) {
        dialog.dismiss();
        Analytics3.logClick("b_eco_8jy8toyt_mc", "c_eco_ng010001");
        // Marks the message read by id after the dialog closes.
        this.getViewModel().readMessage2(messageItem.getMessageId());
    }

    private void showNoticeDialog(MessageItem messageItem) {
        String buttonTips = messageItem.getButtonTips();
        // Unlike the tips dialog, this one has no countdown and logs no view.
        noticeDialog =
                ConfirmDialog2.builder()
                        .setTitle(messageItem.getTitle())
                        .setUseWebView(true)
                        .setUrl(buildMessageUrl(messageItem))
                        .setConfirmText(StringUtils2.isEmpty(buttonTips) ? getString(StringRes3.ng_i_know) : buttonTips)
                        .setConfirmListener(dialog -> onMessageDialogDismiss(messageItem, dialog))
                        .build(getContext());
        noticeDialog.setCancelable(false);
        noticeDialog.show();
    }

    private void onMessageDialogDismiss(MessageItem messageItem, Dialog dialog) {
        dialog.dismiss();
        this.getViewModel().readMessage2(messageItem.getMessageId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread counts refresh on every resume, even when no merchant is set.
        refreshUnreadMessages();
        if (RuntimeEnv.ins().getCurrentMerchant() == null) {
            return;
        }
        refreshFloatView();
        getViewModel().querySalePersonMobile();
        getViewModel().queryAbTestWhiteList();
        // Example: flag true on a single-POI account runs one query and clears the flag; on a
        // multi-POI account the flag stays set.
        boolean state = SharedPrefs.getInstance().getBoolean("SecondResale", false) && RuntimeEnv.ins().isSinglePoi();
        if (state) {
            SharedPrefs.getInstance().putBoolean("SecondResale", false);
            getViewModel().querySecondResaleControl();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the floating tip while paused; refreshFloatView shows it again on resume.
        if (floatController != null) {
            floatController.hideTip();
        }
    }

    // 收到推送后刷新未读消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(NotifyMessageReceivedEvent refreshEvent) {
        // Runs on the main thread because the subscription says ThreadMode.MAIN.
        refreshUnreadMessages();
    }

    @Override
    public void onFragmentAdd() {
        // register event bus
        EventBus2.getDefault().register(this);
        // 注册未读消息刷新回调
        if (!callbackRegistered) {
            PublishCenter.getInstance().registerCallback(refreshCallback);
            callbackRegistered = true;
        }
    }

    @Override
    public void onFragmentRemove() {
        // unregister event bus
        EventBus2.getDefault().unregister(this);
        // 注销未读消息刷新回调
        if (callbackRegistered) {
            PublishCenter.getInstance().unregisterCallback(refreshCallback);
            callbackRegistered = false;
        }
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        // Helpers are created before observeTabIndex, since onTabChanged uses reportManager and
        // roleHelper as soon as a value arrives.
        super.onCreate(savedInstanceState);
        reportManager = HomeContainerFragment.getInstance();
        homeFragment = new HomeFragment();
        guideHelper = new FragmentHolder();
        userCenterHelper = new MineWalletComponent();
        roleHelper = new HomeRoleHelper();
        fragmentFactory = new FragmentRouter(getContext());
        observeTabIndex();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every exit, early or not, calls traceEndFragmentV4, so start and end are always paired.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; a cancel, missing data or missing extras leaves the
        // stored rule unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            if (data == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            if (data.getExtras() == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            // Missing resultData is stored as an empty string, then the rule is reloaded and a
            // BooleanFlag(false) event is posted.
            String resultData = data.getExtras().getString("resultData", "");
            PoiSelectorStore.INSTANCE.storeRuleJson(resultData);
            PoiSelectorStore.INSTANCE.reloadRule();
            EventBus2.getDefault().post(new BooleanFlag(false));
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppHomeTypeRefreshEvent(MainPlaceholder event) {
        // Clearing initialLoad keeps the resulting onTabChanged from repeating first-load work.
        initialLoad = false;
        refreshAppHomeType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleSwitchEvent(@NonNull RoleChangedEvent event) {
        // Mode state and the role helper are reset and HOME selected before the home type is
        // requeried.
        ModeHolder.reset();
        binding.tabView.setCurrentTab(TabRegistry.TabType.HOME.getId());
        roleHelper.reset(this);
        initialLoad = false;
        refreshAppHomeType();
    }

    private void refreshAppHomeType() {
        // Asks the view model to query the home type again; onTabChanged runs when
        // appHomeTypeLiveData receives a value.
        getViewModel().queryAppHomeType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeHideSmartTipsEvent event) {
        // Acts only when the question bubble is visible, so the hide is recorded once per time it
        // was shown.
        if (binding.linearLayout.getVisibility() == View.VISIBLE) {
            ELog.warn("MainFragmentV2", "onEvent: HomeHideSmartTipsEvent code = " + event.getCode());
            HomeTabFrequencyControl.recordHide(event.getCode());
            binding.linearLayout.setVisibility(View.GONE);
            if (floatController != null) {
                floatController.hideTip();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放语音监听及相关控制器
        if (floatController != null) {
            // Release and unbind undo the floating button and the long-press binding set up
            // earlier.
            floatController.release();
        }
        if (anchorView != null) {
            VoiceButtonHelper.INSTANCE.unbind(anchorView);
        }
    }

    @Nullable
    private Unit onAsrSuccess(final String text) {
        ELog.info("MainFragmentV2", "ASR Home() -> success: " + text);
        // 语音识别成功，进入智能客服
        final FragmentActivity activity = getActivity();
        // Smart support starts only with an activity and non-empty text, carrying the recognized
        // text in an EntryToastItem.
        if (activity != null && StringUtils2.isNotEmpty(text)) {
            AiBubbleManager.startSmartSupport(
                    activity,
                    0,
                    new EntryToastItem(0L, "", text, false, null),
                    true);
        } else {
            ELog.info("MainFragmentV2", "ASR Home() -> activity is null 或语音识别内容为空");
        }
        // Any recognition result marks the upgrade tip seen, so refreshFloatView moves on to the
        // floating tip.
        SmartSupportPreferences.INSTANCE.setAiUpgradeTips(true);
        refreshFloatView();
        return null;
    }

    @Nullable
    private Unit onAsrFailure(final Integer errorCode, final String errorMessage) {
        ELog.info("MainFragmentV2", "ASR Home() -> fail: code:" + errorCode + ", msg:" + errorMessage);
        // Failures are logged with code and message and also mark the tip seen.
        SmartSupportPreferences.INSTANCE.setAiUpgradeTips(true);
        refreshFloatView();
        return null;
    }

    @Nullable
    private Unit onAsrTimeout() {
        Map<String, Object> data = new HashMap<>();
        data.put("send_voice_source", 1);
        // The timeout is logged as a click with a send_voice_source value of 1.
        Analytics3.logClickWithValues("b_eco_aavoamhk_mc", "c_eco_ng010001", data);

        final Activity activity = getActivity();
        if (activity != null) {
            // Uses runOnUiThread so the toast is shown on the main thread whichever thread the
            // timeout arrives on.
            activity.runOnUiThread(MainFragmentV2::showAsrTimeoutHint);
        }
        return null;
    }

    private static void showAsrTimeoutHint() {
        ToastUtils.show("时间到！60秒后的内容如意听不到了，再长按开启新语音吧～");
    }

    private void observeTabSource() {
        final MainViewModel homeViewModel = getViewModel();
        // setValue must run on the main thread; it also re-delivers the same cached value, which
        // is how a merchant change re-runs onTabChanged.
        homeViewModel.appHomeTypeLiveData.setValue(RmsBossHomeGrayManager.INSTANCE.getCachedHomeType());
    }

    private void onSmartTipsClose(View smartTipsView) {
        binding.linearLayout.setVisibility(View.GONE);
        // Records the close against the current page code, so the limit applies per page.
        HomeTabFrequencyControl.recordClose(tabType);
        if (floatController != null) {
            floatController.hideTip();
        }
        Analytics3.logClick("b_eco_6c8cuurl_mc", "b_eco_ipji4g2p_mc");
    }

    private void onDoraCloseClick(View doraCloseView) {
        Analytics3.logClick("b_eco_gzq1kkss_mc", "c_eco_ng010001");
        // Marks the upgrade tip seen, so refreshFloatView hides the voice bubble and shows the
        // floating tip.
        SmartSupportPreferences.INSTANCE.setAiUpgradeTips(true);
        binding.voiceUpdateView.setVisibility(View.GONE);
        refreshFloatView();
    }

    private void reportTabExposure(TabRegistry.TraceInfo traceInfo) {
        // Tabs with no trace info are not logged.
        if (traceInfo == null) {
            return;
        }
        Analytics3.logClickWithValues(traceInfo.getBid(), "c_eco_ng010001", traceInfo.getExtra());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchTabEvent(@NonNull ActivityResult event) {
        // The event's result code is used as the tab id to select.
        binding.tabView.setCurrentTab(event.getResultCode());
        if (currentFragment instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) currentFragment;
            // Extras go to whichever fragment is current when this line runs.
            fragment.handleExtra(event.getExtras());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchRoleEvent(@NonNull RoleHolder event) {
        MainViewModel viewModel = getViewModel();
        // Forwards the role through roleSwitchLiveData on the shared view model.
        viewModel.roleSwitchLiveData.setValue(event.getRole());
    }

    private void publishTabSwitch(int newTab) {
        // fromId may return null, for example for the initial -1, in which case the JSON holds
        // null for that side.
        TabRegistry.TabType newTabType = TabRegistry.TabType.Companion.fromId(newTab);
        TabRegistry.TabType oldTabType = TabRegistry.TabType.Companion.fromId(currentTab);
        new TabSwitchEvent(newTabType, oldTabType);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fromTab", oldTabType != null ? oldTabType.getId() : null);
            jsonObject.put("toTab", newTabType != null ? newTabType.getId() : null);

            PublishCenter.getInstance()
                    .publish(
                            TabSwitchEvent.eventName,
                            jsonObject);
        } catch (JSONException e) {
            ELog.warn("MainFragmentV2", "TabSwitchEvent publish err: " + e.getMessage());
        }
        currentTab = newTab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MerchantChangedEvent event) {
        // The IM session is logged out, cached fragments are reset, and the tab source is
        // re-seeded for the new merchant.
        ImManager.getInstance().logout();
        // 清理旧的实例
        guideHelper.removeFragment(this);
        userCenterHelper.resetAllFragments(this);
        roleHelper.reset(this);
        ToastCache.INSTANCE.load();
        RoleSwitchFlag.setChanged(true);
        initialLoad = false;
        observeTabSource(); // 重新触发tab源
        // Runs after re-seeding so the affected tabs are rebuilt against the new merchant.
        refreshTabStates();
    }

    @Override
    public void onInsert(@NotNull RmsGuideItem event, @Nullable Object obj) {
        // Without a listener fragment current, insert, update and delete events are dropped.
        if (currentFragment instanceof DataActionListener) {
            DataActionListener listener = (DataActionListener) currentFragment;
            listener.onInsert(event, obj);
        }
    }

    @Override
    public void onUpdate(@NotNull RmsGuideItem event, @Nullable Object obj) {
        if (currentFragment instanceof DataActionListener) {
            DataActionListener listener = (DataActionListener) currentFragment;
            listener.onUpdate(event, obj);
        }
    }

    @Override
    public void onDelete(@NotNull RmsGuideItem event, @Nullable Object obj) {
        if (currentFragment instanceof DataActionListener) {
            DataActionListener listener = (DataActionListener) currentFragment;
            listener.onDelete(event, obj);
        }
    }

    @Override
    @NotNull
    public DisplayMode2 onCreate2(@NotNull RmsGuideItem event, @android.support.annotation.Nullable Object obj) {
        ReportPageType priority = event.getPriorityID();
        boolean isReportList = reportManager.isReportFragment(currentFragment);
        // Example: on a report fragment, REPORT_ALL is SHOW; REPORT_ALL_PERMISSION is SHOW only
        // with a new enough version and feature 10214 on, otherwise SKIP; other priorities fall
        // through to delegation.
        if (isReportList) {
            if (ReportPageType.REPORT_ALL.equals(priority)) {
                return DisplayMode2.SHOW;
            }

            if (ReportPageType.REPORT_ALL_PERMISSION.equals(priority)) {
                boolean result = FeatureSwitch.getInstance().isEnabled(10214, false);
                return (AppVersion.getVersionCode() >= 5071000) && result ? DisplayMode2.SHOW : DisplayMode2.SKIP;
            }
        }

        if (currentFragment instanceof DataActionListener) {
            return ((DataActionListener) currentFragment).onCreate2(event, obj);
        }

        // WAIT when neither this fragment nor the current one handles the item.
        return DisplayMode2.WAIT;
    }

    @Override
    public void onRefresh(@NotNull RmsGuideItem event, @Nullable Object obj) {
        ReportPageType priority = event.getPriorityID();
        // Report priorities open the report list whatever fragment is current; other priorities
        // are forwarded.
        if (ReportPageType.REPORT_ALL.equals(priority)
                || ReportPageType.REPORT_ALL_PERMISSION.equals(priority)) {
            showReportList(event.getPriorityID());
        } else if (currentFragment instanceof DataActionListener) {
            DataActionListener listener = (DataActionListener) currentFragment;
            listener.onRefresh(event, obj);
        }
    }
}
