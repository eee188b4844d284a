/*
 * Shows the report tab: a list of menu categories with a matching tab strip, an optional survey
 * card, and a store app bar whose look is held in the ViewModel's page-state LiveData.
 * onInitBusinessView inflates the binding and wires up the list, tabs and observers, and
 * onViewCreated binds the app bar to that page state. Each resume and each onPoiChanged event
 * reloads menu data, reports page-ready to the guide center unless tabs are hidden, and refreshes
 * the merchant name. Each app-bar change copies the current StoreAppBarData through its builder,
 * overrides a few fields and sets the result back, so successive changes stack on one another.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes;
import com.sankuai.ngboss.mainfeature.common.model.SurveysTO;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.main.report.viewmodel.ReportViewModel;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import kotlin.Pair;
import com.sankuai.ng.tts.util.JsonHelper;

public class ReportFragment extends LowVersionTipFragment<ReportViewModel> implements DataActionListener {
    private ReportBinding binding;
    /**
     * Minimum gap in milliseconds between a survey's stored close time and showing it again; 24 h
     * is 86,400,000 ms.
     */
    public int surveyIntervalMillis = 24 * 60 * 60 * 1000;
    private MenuReportAdapter reportAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * True while the list is dragging or settling. Scroll-driven tab updates run only when it is
     * true, and tab-driven scrolling only when it is false, so the two never feed back into each
     * other.
     */
    private boolean isScrolling;
    /**
     * Set from the "hideTab" argument equal to "1". It hides the tab strip and skips the guide
     * page-ready call in refreshReport.
     */
    boolean hideTab = false;
    /**
     * Held in a field so that the same instance registered in onCreate can be unregistered in
     * onDestroy.
     */
    private final ResultReporter poiChangeListener = (action, jsonType, argsJson, requestId) -> {
        onPoiChangedEvent(action, jsonType, argsJson, requestId);
    };

    private MainViewModel mainViewModel;
    /**
     * Created lazily on first use. ViewModelProviders.of(this) scopes it to this fragment, so it
     * is separate from any activity-scoped MainViewModel.
     */
    private MainViewModel getMainViewModel(){
        if (mainViewModel == null) {
            mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        }
        return mainViewModel;
    }
    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The binding must exist before setupViews and setupHeaderState run, because both read
        // views and the app bar from it.
        this.binding = ReportBinding.inflate(layoutInflater, viewGroup, false);
        setTitleBarVisibility(false);
        setupViews();
        setupHeaderState();
        return this.binding.getRoot();
    }

    /**
     * All four guide data callbacks do nothing, and onCreate2 answers WAIT for every item.
     */
    @Override
    public void onInsert(RmsGuideItem rmsGuideItem, Object guideData) {

    }

    @Override
    public void onUpdate(RmsGuideItem rmsGuideItem, Object guideData) {

    }

    @Override
    public void onDelete(RmsGuideItem rmsGuideItem, Object guideData) {

    }

    @Override
    public void onRefresh(RmsGuideItem rmsGuideItem, Object guideData) {

    }

    @NotNull
    @Override
    public DisplayMode2 onCreate2(RmsGuideItem rmsGuideItem, Object guideData) {
        return DisplayMode2.WAIT;
    }

    /**
     * Delivered on the main thread and only refreshes the store title in the app bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    private void onTitleRefreshEvent(TitleRefreshEvent event) {
        updateMerchantName();
    }

    /**
     * 判断调查问卷是否需要弹出:
     *  1. 调查问卷的调查完成时间不在调查间隔内,则满足条件
     * @param surveysTO 调查问卷信息
     * @return true:需要弹出, false:不需要弹出
     */
    private boolean isSurveyDue(SurveysTO surveysTO) {
        // Reads a JSON map of survey id to SurveysTO from the "spNameSurvey" preferences. If the
        // map is null, the survey is due. A survey missing from the map counts as closed at time
        // 0, so it is also due. For example, a survey closed 10 hours ago gives 36,000,000 ms
        // elapsed, which is below 86,400,000, so it is not due.
        Type type = new TypeToken<Map<Long,SurveysTO>>(){}.getType();
        // 获取sp 中调查问卷信息
        Map<Long,SurveysTO> surveyMap = (Map<Long, SurveysTO>) JsonHelper.fromJson(SharedPrefs.getNamedInstance("spNameSurvey").getString(String.valueOf(22)),type);
        if (surveyMap == null) {
            return true;
        }
        // 调查问卷的完成时间
        long closeTime = surveyMap.get(surveysTO.getSurveyId()) == null ? 0L : surveyMap.get(surveysTO.getSurveyId()).getCloseTime();

        return System.currentTimeMillis() - closeTime >= surveyIntervalMillis;

    }


    /**
     * Each page-state helper here changes something only if the ViewModel already holds a
     * StoreAppBarData. With none, only the direct appBar visibility call takes effect.
     */
    private void setupHeaderState() {
        setHeaderVisible(false);
        binding.appBar.setVisibility(View.VISIBLE);
        applyHomeTitleStyle();
        updateStoreSwitchState();
    }

    @NonNull
    @Override
    protected ReportViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(ReportViewModel.class);
    }

    private void setupViews() {
        // The adapter is given this fragment and a ForwardingListener built on this fragment.
        reportAdapter = new MenuReportAdapter(this);
        reportAdapter.setListener(new ForwardingListener(this));
        layoutManager = new LinearLayoutManager(getActivity());
        binding.reportList.setLayoutManager(layoutManager);
        binding.reportList.setAdapter(reportAdapter);
        binding.reportList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last tab index the list selected, so that onScrolled acts only when the first
            // visible row maps to a different tab.
            private int lastPosition = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Both dragging and settling count as scrolling; only the idle state clears the
                // flag.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The smart-support bubble is debounced only when a drag starts, not on every
                    // scroll event.
                    SmartSupportHelper.INSTANCE.triggerBubbleDebounce(getPageId());
                    ELog.debug("ReportFragment", "onScrollStateChanged start Dragging");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
                // When idle, such as during a jump made by scrollToPositionWithOffset from the tab
                // listener, the list does not change the tab.
                if (!isScrolling) {
                    return;
                }

                // With a survey at position 1, later rows sit one lower than their tab, as in
                // onTabSelected.
                int position = Math.max(0, layoutManager.findFirstVisibleItemPosition()
                        - (reportAdapter.getSurveys() == null ? 0 : 1));
                // For example, with a survey present, first visible row 3 maps to tab 2, while
                // rows 0 and 1 both clamp to tab 0.
                if (lastPosition == position) {
                    return;
                }

                lastPosition = position;
                // Selecting the tab fires onTabSelected, but isScrolling is true at this point, so
                // that listener does not scroll the list back.
                if (binding.tabLayout.getSelectedTabPosition() != lastPosition) {
                    NGTabLayout.Tab tab = binding.tabLayout.getTabAt(lastPosition);
                    if (tab != null) {
                        tab.select();
                    }
                    // Moves the tab strip's indicator to the newly selected tab without animation.
                    binding.tabLayout.setScrollPosition(lastPosition, 0, false);
                }
            }
        });

        // A missing arguments bundle or missing key falls back to "0", which leaves the tabs
        // shown.
        hideTab = (getArguments() != null && "1".equals(getArguments().getString("hideTab","0")));
        if (hideTab) {
            binding.tabLayout.setVisibility(View.GONE);
        }
        binding.tabLayout.addOnTabSelectedListener(new NGTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(@NotNull NGTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(@NotNull NGTabLayout.Tab tab) {
                // Scrolls only when there is more than one tab; onTabReselected has no such check.
                // When surveys are set, the target row is the tab index plus one.
                if (!isScrolling && binding.tabLayout.getTabCount() > 1) {
                    int offset = reportAdapter.getSurveys() == null ? 0 : 1;
                    layoutManager.scrollToPositionWithOffset(tab.getPosition() + offset, 0);
                }
            }

            @Override
            public void onTabReselected(@NotNull NGTabLayout.Tab tab) {
                if (!isScrolling) {
                    int offset = reportAdapter.getSurveys() == null ? 0 : 1;
                    layoutManager.scrollToPositionWithOffset(tab.getPosition() + offset, 0);
                }
            }
        });

        // Each category emission rebuilds the tabs and adapter rows through bindCategoryTabs.
        getViewModel().menuCategories.observe(this, categoryTOS -> {
            bindCategoryTabs(categoryTOS);
        });

        getMainViewModel().timeRangeLiveData.observe(this, timeRangeResp -> applyTimeRange(timeRangeResp));
        getMainViewModel().unreadSummaryLiveData.observe(this, msgsDTO -> updateStoreSelection(msgsDTO));
        AiBubbleManager.INSTANCE.getVisibilityState().observe(this, visible -> updateBusinessVisibility(visible));
        binding.reportList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

                // The first category row gets a top gap and, when there is no survey, a bottom
                // gap. Every other category row gets only a bottom gap. Rows of any other holder
                // type get no extra offsets.
                if(parent.getChildViewHolder(view) instanceof MenuReportAdapter.CategoryViewHolder){
                    if(parent.getChildViewHolder(view).getAdapterPosition()==0){
                        Resources resources = getResources();
                        outRect.top = resources.getDimensionPixelOffset(R.dimen.ng_px20);
                        if (reportAdapter.getSurveys() == null) {
                            outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px20);
                        }
                    } else {
                        outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px20);
                    }
            }
            }
        });

        // The notice button only reloads menu data.
        setNoticeButtonListener(this::onNoticeButtonClicked);
    }

    private void bindCategoryTabs(List<MenuCategoryTO> categories) {
        if (categories == null) {
            return;
        }

        // Old tabs are removed first, so repeated emissions do not pile up duplicate tabs. A null
        // list returns earlier and leaves the current tabs in place.
        binding.tabLayout.removeAllTabs();
        // Mode 1 applies only when there are at most 4 categories and every name is at most 2
        // characters; anything else gives mode 0. For example, three 2-character names give 1,
        // while one 3-character name gives 0.
        boolean tabMode = categories.size() <= 4;
        for (MenuCategoryTO category : categories) {
            if (tabMode && category.getCategoryName().length() > 2) {
                tabMode = false;
            }
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(category.getCategoryName()));
        }
        binding.tabLayout.setTabMode(tabMode ? 1 : 0);

        reportAdapter.setCategories(categories);
        reportAdapter.notifyDataSetChanged();
    }

    private void applyTimeRange(TimeRangeResp resp) {
        binding.appBar.setTimeFilterDialog(resp);
    }

    private void updateStoreSelection(MessageCountResponse msgsDTO) {
        // The first value of the pair becomes the unread-count visibility and the second becomes
        // the unread-count text.
        Pair<Integer, String> statusPair = binding.appBar.getUnreadInfo(msgsDTO);
        StoreAppBarData vmData = getViewModel().getPageState().getValue();
        if(vmData!=null) {
            StoreAppBarData data = StoreAppBarData.Companion.newBuilder().copyFrom(vmData)
                    .setShowNtfUnreadNum(statusPair.getFirst())
                    .setNtfUnreadNum(statusPair.getSecond())
                    .build();
            getViewModel().getPageState().setValue(data);
        }
    }

    private void updateBusinessVisibility(Boolean visible) {
        StoreAppBarData vmData = getViewModel().getPageState().getValue();
        if(vmData!=null) {
            StoreAppBarData data = StoreAppBarData.Companion.newBuilder().copyFrom(vmData)
                    .setShowSpacePoi(visible?View.VISIBLE:View.GONE)
                    .build();
            getViewModel().getPageState().setValue(data);
        }
    }

    private void onSurveysLoaded(List<SurveysRes> dataResp) {
        // Only the first survey in the response is considered, and it is added only when due.
        // Otherwise the adapter keeps whatever survey it already had.
        if (!CollectionUtils.isCollectionEmpty(dataResp) && isSurveyDue(dataResp.get(0).getContent())) {
            reportAdapter.setSurveys(dataResp.get(0));
            reportAdapter.notifyDataSetChanged();
        }
    }

    private void onNoticeButtonClicked(View view) {
        getViewModel().loadMenuData();
    }

    public void setHeaderVisible(boolean isVisible) {
        if (isVisible) {
            // The module-view statistic is recorded only when the header becomes visible, not when
            // it is hidden.
            StatisticTracker.moduleView("b_eco_lsblxulv_mv", "c_eco_APPV3_tab2_baobiao");
        }
        StoreAppBarData vmData = getViewModel().getPageState().getValue();
        if(vmData!=null) {
            StoreAppBarData data = StoreAppBarData.Companion.newBuilder().copyFrom(vmData)
                    .setRootVisibility(isVisible?View.VISIBLE:View.GONE)
                    .build();
            getViewModel().getPageState().setValue(data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and paired with the unregister in onDestroy, so the listener
        // lives for the fragment's whole lifetime.
        EventRegistry.register("onPoiChanged", "knb", poiChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Menu data, guide state and merchant name are refreshed on every resume, not only on
        // first display.
        refreshReport();
    }

    private void refreshReport() {
        getViewModel().loadMenuData();
        // The guide center is not told that the page is ready when tabs are hidden.
        if(!hideTab) GuidePriorityCenter.INSTANCE.onPageReady(PageType2.REPORT,null);
        updateMerchantName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After this binding, later setValue calls on the page state update the app bar.
        binding.appBar.bindData(this,getViewModel().getPageState());
    }

    private void updateStoreSwitchState() {
        if(RuntimeEnv.ins().getCurrentMerchant()==null){
            return;
        }
        // The store arrow follows canSwitchStore. The role name is hidden and blanked when the
        // merchant type is empty, and shown otherwise.
        boolean showStoreArrow = RuntimeEnv.ins().canSwitchStore();
        boolean roleNameEmpty = StringUtil.isEmpty(RuntimeEnv.ins().getMerchantType());
        StoreAppBarData vmData = getViewModel().getPageState().getValue();
        if(vmData!=null) {
            StoreAppBarData data = StoreAppBarData.Companion.newBuilder().copyFrom(vmData)
                    .setShowStoreArrow(showStoreArrow ? View.VISIBLE : View.GONE)
                    .setShowRoleName(roleNameEmpty?View.GONE:View.VISIBLE)
                    .setRoleName(roleNameEmpty?"":RuntimeEnv.ins().getMerchantType())
                    .build();
            getViewModel().getPageState().setValue(data);
        }
    }

    private void applyHomeTitleStyle(){
        StoreAppBarData vmData = getViewModel().getPageState().getValue();
        if(vmData!=null) {
            StoreAppBarData data = StoreAppBarData.Companion.newBuilder().copyFrom(vmData)
                    .setStoreTagBackground(R.drawable.ng_choose_store_home_tag)
                    .setStoreTagTextColor(0xFFF2D5A5)
                    .setBackgroundColor(getResources().getColor(R.color.NGMainBackgroundColor))
                    .setShowNtfUnreadNum(View.GONE)
                    .setShowSpacePoi(AiBubbleManager.getEntranceVisible()?View.VISIBLE:View.GONE)
                    .setShowTimeFilter(View.GONE)
                    .setShowConfigLayout(View.GONE)
                    .setShowMsgLayout(View.GONE)
                    .setShowScanLayout(View.GONE)
                    .setShowSmartSearch(View.GONE)
                    .setShowPoiSelector(View.GONE)
                    .setShowScanText(View.GONE)
                    .build();
            // Clears the smart-search click handler and switches the app bar to home style.
            // Together with the builder flags above, this hides the time filter, config, message,
            // scan, smart-search and POI selector sections.
            binding.appBar.setSmartSearchClick(null);
            binding.appBar.setHomeStyle(true);
            getViewModel().getPageState().setValue(data);
        }
    }


    @Override
    protected void onActivityAvailable(@NotNull Activity activity) {
        // Survey results go to onSurveysLoaded, which decides whether to show the first survey.
        getViewModel().getSurveysData().observe(this, surveysRes -> onSurveysLoaded(surveysRes));
        getViewModel().fetchSurveys(SurveysRes.PLACE_REPORT, false);
    }

    private void updateMerchantName() {
        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if(merchantTO==null){
            return;
        }
        StoreAppBarData vmData = getViewModel().getPageState().getValue();
        if(vmData!=null) {
            StoreAppBarData data = StoreAppBarData.Companion.newBuilder().copyFrom(vmData)
                    .setStoreTitle(merchantTO.getName())
                    .build();
            getViewModel().getPageState().setValue(data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventRegistry.unregister("onPoiChanged", "knb", poiChangeListener);
    }

    private void onPoiChangedEvent(String action, String jsonType, JsonObject argsJson, String requestId) {
        // Posting to the main looper keeps view updates and LiveData.setValue on the main thread,
        // whatever thread delivers the event. The event's arguments are not used.
        new Handler(Looper.getMainLooper()).post(() -> refreshReport());
    }

    public static ReportFragment newInstance(){
        return new ReportFragment();
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010004";
    }

    @NonNull
    public Integer getPageId() {
        // Passed to the smart-support bubble debounce when a drag starts.
        return FloatingAsrButton.PageId.REPORT.getCode();
    }
}
