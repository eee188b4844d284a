/*
 * Hosts the report tabs: picking a tab in the horizontal list swaps its content fragment into the
 * content container through a child fragment transaction. Tabs come from the ReportTabProvider and
 * content from the ReportContentFactory, and fragments of cacheable tabs are kept per tab type and
 * reused. A tab type given in the "tag" extra is applied through handleExtra, or stored and
 * applied in onViewCreated when that fails. The fragment also runs the report upgrade guide over
 * the type 1 tab, tells the TabVisibilityListener whether a type 2 tab shows, and listens for
 * events only between onResume and onPause.
 */
package com.sankuai.ngboss.mainfeature.main.report.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ng.rms.guide.kmp.RmsGuideContainerID;
import com.sankuai.ng.rms.guide.kmp.RmsGuideHandlerResult;
import com.sankuai.ng.rms.guide.kmp.RmsGuideID;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.router.DefaultFragment;
import com.sankuai.ngboss.ui.guide.core.GuideController;
import com.sankuai.ngboss.ui.guide.model.GuidePage;
import com.sankuai.ngboss.ui.guide.model.HighLight;
import com.sankuai.ngboss.ui.guide.model.RelativeGuide;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleUtils;
import unnamed.BusinessConfig;
import unnamed.DataCompareHelper;
import unnamed.EventBusProvider;
import unnamed.EventTracker;
import unnamed.GuideHandler;
import unnamed.GuideHelper;
import unnamed.GuideInfo;
import unnamed.GuideManager;
import unnamed.HomeActionEvent;
import unnamed.HomeActionHandler;
import unnamed.OnGuideChangedListener;
import unnamed.ReportContentFactory;
import unnamed.ReportTab;
import unnamed.ReportTabAdapter;
import unnamed.ReportTabProvider;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TabVisibilityListener;

public class ReportContainerFragment extends BaseFragment implements GuideHandler {
    /**
     * Instances are built through newInstance, which sets the tab provider and content factory
     * right after construction.
     */
    @SuppressLint("ValidFragment")
    private ReportContainerFragment() {
    }

    private ReportTabProvider tabProvider;

    private ReportContentFactory contentFactory;

    private ReportTabAdapter tabAdapter;

    /**
     * Adapter position of the tab last shown by showTab, reset to -1 on detach; getCurrentTab
     * reads the tab at this position.
     */
    private int selectedIndex;

    private Fragment currentFragment;

    private RecyclerView tabList;

    /**
     * Content fragments keyed by tab type; only tabs whose cacheable flag is TRUE are stored.
     */
    private final Map<Integer, Fragment> fragmentCache = new HashMap<>();

    /**
     * Tab type from the "tag" extra that handleExtra could not apply, with -1 meaning none;
     * onViewCreated consumes it together with pendingExtras.
     */
    private int pendingTabIndex = -1;

    private Bundle pendingExtras;

    /**
     * Told whether the shown tab is of type 2; nothing is reported while it is null.
     */
    private TabVisibilityListener guideHandler;

    public static ReportContainerFragment newInstance(ReportTabProvider tabProvider, ReportContentFactory contentFactory) {
        ReportContainerFragment fragment = new ReportContainerFragment();
        fragment.setTabProvider(tabProvider);
        fragment.setContentFactory(contentFactory);
        return fragment;
    }

    @Override
    protected String getPageCid() {
        return "c_eco_APPV3_tab2_baobiao";
    }

    @NonNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    @Override
    protected View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.ng_report_container_fragment, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        selectedIndex = -1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Being hidden counts as the guide target no longer being visible.
            hideGuide();
        } else {
            EventTracker.trackView("b_eco_2vcal2xq_mv", getPageCid());
            EventTracker.trackView("b_eco_d4vttikf_mv", getPageCid());
            // The third view event is tracked only when the feature flag is on.
            if (BusinessConfig.isFeatureEnabled()) {
                EventTracker.trackView("b_eco_2bcrc8w7_mv", getPageCid());
            }
            // Passing null makes updateGuideState fall back to the currently selected tab.
            updateGuideState(null);
        }
    }

    private final PublishCenter.ReceivedActionCallback publishCallback = new PublishCenter.ReceivedActionCallback() {
        @Override
        public void onReceivedAction(String actionEvent, JSONObject jsonObject) {
            // Only the data comparison status action triggers anything; other actions are ignored.
            if ("erpboss:dataComparedStatus".equals(actionEvent)) {
                DataCompareHelper.onStatusChanged();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // These registrations are paired with the unregistrations in onPause, so events and
        // published actions reach this fragment only while it is resumed.
        EventBusProvider.getInstance().register(this);
        updateGuideState(null);
        PublishCenter.getInstance().registerCallback(publishCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusProvider.getInstance().unregister(this);
        PublishCenter.getInstance().unregisterCallback(publishCallback);
        hideGuide();
    }

    @Override
    public void handleExtra(Bundle bundle) {
        super.handleExtra(bundle);
        if (bundle == null) {
            return;
        }
        String tag = bundle.getString("tag", "");
        if (StringUtils.isEmpty(tag)) {
            return;
        }
        // Declared outside the try so the catch can tell a parse failure (still null, nothing
        // stored) from a later failure. For example, tag "3" arriving before onViewCreated has
        // built tabAdapter throws in resolveTabIndex, so 3 and the bundle are saved as pending.
        // Tag "abc" fails to parse and is dropped.
        Integer parsedTag = null;
        try {
            int tabIndex = Integer.parseInt(tag);
            parsedTag = tabIndex;
            int result = resolveTabIndex(tabIndex, bundle);
            handleTabResult(result, bundle);
        } catch (Exception e) {
            ELog.error("ReportContainerFragment", "handleExtra", e);
            if (parsedTag != null) {
                pendingTabIndex = parsedTag;
                pendingExtras = bundle;
            }
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeActionEvent(HomeActionEvent homeRouterEvent) throws JSONException {
        // 当前tab能处理首页事件时，交给它处理
        if (currentFragment instanceof HomeActionHandler) {
            ((HomeActionHandler) currentFragment).onHomeAction(homeRouterEvent, getCurrentTab());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabList = view.findViewById(R.id.report_tab_list);
        // 构建 adapter，提供 tab 数据
        final List<ReportTab> tabs = tabProvider != null ? tabProvider.getTabs() : new ArrayList<>();
        tabList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new ReportTabAdapter(tabs);
        tabList.setAdapter(tabAdapter);
        // Every tab selection in the adapter ends in showTab, which swaps the content fragment.
        tabAdapter.setOnTabSelectedListener((fragmentPosition, tab, extras) -> showTab(fragmentPosition, tab, extras));
        // 处理 extras 中可能需要的 tabTag，切换到指定 tab
        int tabIndex = indexOfTab(2, tabs);
        // By default the tab of type 2 is selected, or position 0 when no tab has that type; a
        // pending type from handleExtra replaces that choice and is then cleared.
        if (pendingTabIndex != -1) {
            // 有更新，覆盖默认
            tabIndex = indexOfTab(pendingTabIndex, tabs);
            pendingTabIndex = -1;
        }
        // The stored extras go with this first selection and are then cleared, so they are applied
        // only once.
        int result = tabAdapter.selectPosition(tabIndex, pendingExtras);
        handleTabResult(result, pendingExtras);
        pendingExtras = null;
        // Posted to run later on the main thread, which gives the tab list time to bind its items;
        // findTabView needs their view holders.
        tabList.post(ReportContainerFragment::showReportGuide);
    }

    private static void showReportGuide() {
        GuideManager.INSTANCE.showContainerGuides(RmsGuideContainerID.REPORT_V3, null);
    }

    private void updateGuideState(ReportTab tab) {
        // A null tab stands for the currently selected one.
        if (tab == null) {
            tab = getCurrentTab();
        }

        if (guideHandler != null && tab != null) {
            // Reports visible only for a tab of type 2; nothing is sent when either the listener
            // or the tab is missing.
            guideHandler.onVisibilityChanged(tab.getType() == 2);
        }
    }

    private void hideGuide() {
        if (guideHandler != null) {
            guideHandler.onVisibilityChanged(false);
        }
    }

    private void selectDefaultTab() {
        // The flag is set before switching, so that when showTab next shows the type 1 tab it
        // calls onTypeShown and clears the flag.
        pendingTabSwitch = true;
        tabAdapter.switchToType(1);
    }

    private boolean pendingTabSwitch = false;

    private void showTab(int fragmentPosition, @NotNull ReportTab tabDescriptor, @Nullable Bundle newExtras) {
        ReportTab newDesc = null;
        // Extras are appended to the tab URL as "&" plus their query string, in a new descriptor
        // with the same title, type and cacheable flag. The original descriptor is left unchanged,
        // and it stays in use when the query string is empty or building it throws.
        if (newExtras != null) {
            String uri = BundleUtils.toQueryString(newExtras);
            try {
                if (StringUtils.isNotEmpty(uri)) {
                    newDesc = new ReportTab(tabDescriptor.getTitle(), tabDescriptor.getType(), tabDescriptor.getUrl() + "&" + uri, tabDescriptor.getCacheable());
                }
            } catch (Exception e) {
                ELog.error("ReportContainerFragment", "tryToShowContent", e);
            }
        }
        if (newDesc != null) {
            tabDescriptor = newDesc;
        }
        Fragment f = null;
        // A cached fragment for the type is reused as it is, so new extras only reach freshly
        // created fragments.
        if (fragmentCache.containsKey(tabDescriptor.getType()) && fragmentCache.get(tabDescriptor.getType()) != null) {
            f = fragmentCache.get(tabDescriptor.getType());
        } else if (contentFactory != null) {
            // Created fragments are cached only for tabs marked cacheable; other tabs get a new
            // fragment each time they are shown.
            f = contentFactory.createFragment(fragmentPosition, tabDescriptor);
            if (Boolean.TRUE.equals(tabDescriptor.getCacheable())) {
                fragmentCache.put(tabDescriptor.getType(), f);
            }
        }
        // With neither a cached nor a created fragment, a DefaultFragment takes the slot so the
        // container always receives a fragment.
        if (f == null) {
            DefaultFragment contentFrag = DefaultFragment.newInstance("1");
            f = contentFrag;
        }
        // replace removes whatever content fragment was there before, and commit applies the
        // change asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.report_content_container, f).commit();
        selectedIndex = fragmentPosition;
        currentFragment = f;
        updateGuideState(tabDescriptor);

        // Only the switch started by selectDefaultTab reports the type 1 tab as shown; ordinary
        // selections of it leave the flag false.
        if (tabDescriptor.getType() == 1 && pendingTabSwitch) {
            pendingTabSwitch = false;
            tabAdapter.onTypeShown(tabDescriptor.getType());
        }
    }

    private int indexOfTab(int targetTag, @Nullable List<ReportTab> tabs) {
        // Maps a tab type to its position. With tab types [1, 2, 3], target 2 gives 1, while
        // target 5 or an empty list gives 0, the first tab.
        if (tabs == null || tabs.isEmpty()) {
            return 0;
        }

        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getType() == targetTag) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Throws while tabAdapter is still null before onViewCreated, and handleExtra relies on that
     * throw to defer the request.
     */
    public int resolveTabIndex(int tabTag, Bundle extras) {
        return tabAdapter.selectType(tabTag, extras);
    }

    public ReportTab getCurrentTab() {
        List<ReportTab> tabs = tabAdapter.getTabs();
        // Returns null when selectedIndex is not below the tab count.
        return tabs.size() > getSelectedIndex() ? tabs.get(getSelectedIndex()) : null;
    }

    @Override
    public void onGuideStarted(@NotNull GuideInfo guide, @Nullable Object extra) {
    }

    @Override
    public void onGuideFinished(@NotNull GuideInfo guide, @Nullable Object extra) {
        // When a guide finishes, the service float is shown again and the type 1 tab is selected
        // through selectDefaultTab.
        BaseServiceFloatActivity.showServiceFloat(true);
        selectDefaultTab();
    }

    @Override
    public void showGuide(@NotNull GuideInfo guide, @Nullable Object extra) {
        // Only the report upgrade guide is drawn: the type 1 tab is highlighted with a rounded
        // rectangle, the step layout sits below it, and the guide is marked not cancelable.
        if (guide.getGuideId() == RmsGuideID.REPORT_V3_UPGRADE) {
            View target = findTabView(1);
            GuideHelper.with(this).addPage((GuidePage.newInstance()
                    .addHighLight(target, HighLight.Shape.ROUND_RECTANGLE, 40, 0,
                            new RelativeGuide(R.layout.ng_report_v3_guide_step, Gravity.BOTTOM)))
                    .setLayoutRes(R.layout.ng_report_v3_guide_bg)
                    .setCancelable(false).setOnLayoutInflatedListener(ReportContainerFragment::bindConfirmButton))
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(GuideController controller) {
                        }

                        @Override
                        public void onRemoved(GuideController controller) {
                            // Marks the guide done with its params whenever the guide view is
                            // removed.
                            GuideManager.INSTANCE.markGuideDone(guide.getGuideId(), guide.getParams(), null);
                        }
                    })
                    .alwaysShow(true)
                    .setLabel("reportV3").show();
        }
    }

    @NotNull
    @Override
    public RmsGuideHandlerResult checkGuide(@NotNull GuideInfo guide, @Nullable Object extra) {
        if (RmsGuideID.REPORT_V3_UPGRADE.equals(guide.getGuideId())) {
            // The upgrade guide waits until the type 1 tab has a view to highlight, and every
            // other guide waits too.
            return findTabView(1) != null ? RmsGuideHandlerResult.SHOW : RmsGuideHandlerResult.WAIT;
        }

        return RmsGuideHandlerResult.WAIT;
    }

    @Override
    public void onGuideCancelled(@NotNull GuideInfo guide, @Nullable Object extra) {
    }

    @Nullable
    private View findTabView(final int tabId) {
        // Returns null when the view is not created, when there are no tabs or no tab has the
        // type, or when the matching tab's view holder is not currently laid out.
        if (tabList == null) {
            return null;
        }

        final List<ReportTab> tabs = tabAdapter.getTabs();

        if (tabs.isEmpty()) {
            return null;
        }

        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getType() == tabId) {
                RecyclerView.ViewHolder holder = tabList.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    return holder.itemView;
                }
            }
        }

        return null;
    }

    private static void bindConfirmButton(View view, final GuideController controller) {
        Button btn = view.findViewById(R.id.btn_confirm);

        // If the guide layout lacks the confirm button, no click handler is attached.
        if (btn != null) {
            btn.setOnClickListener(v -> onConfirmClicked(controller, v));
        }
    }

    private static void onConfirmClicked(GuideController controller, View v) {
        controller.dismiss();
    }

    public void setTabProvider(ReportTabProvider provider) {
        tabProvider = provider;
    }

    public void setContentFactory(ReportContentFactory factory) {
        contentFactory = factory;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    // -2：需要转发首页路由事件；-1：未找到对应tab
    private void handleTabResult(int result, Bundle extras) {
        // Other results need no action here.
        if (result == -2) {
            if (extras != null) {
                // Extras are re-published as JSON under "HomeRouterEvent"; without extras nothing
                // is sent.
                JSONObject jsonObject = BundleUtils.toJson(extras);
                PublishCenter.getInstance().publish("HomeRouterEvent", jsonObject);
            }
        } else if (result == -1) {
            ELog.error("ReportContainerFragment", "handleSelectTabResult SELECT_TAB_NOT_FOUND");
        }
    }

    public void setGuideHandler(TabVisibilityListener handler) {
        guideHandler = handler;
    }
}
