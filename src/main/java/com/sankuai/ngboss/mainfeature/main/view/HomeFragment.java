/*
 * Hosts the app's main tabbed screen: it keeps one instance of each tab's child fragment and swaps
 * them into the content container as tabs are selected, while keeping the shared header (store
 * name, role, POI selector, smart support entry, scan button) in step with the current tab and
 * merchant. It also owns the reporting time range and compare mode. These live in PreferenceStore
 * under "start_time", "end_time", "time_period" and "compare_mode", and after each change an
 * EventBus event is posted so the tab pages can reload from those values. State comes in through
 * LiveData on the activity-scoped MainViewModel, which is observed once when the view is built,
 * and through EventBus subscriptions that are registered in onFragmentAdd and dropped in
 * onFragmentRemove.
 */
package com.sankuai.ngboss.mainfeature.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.message.network.MessageCountDetail;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.badge.BadgeManager;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.model.event.RuntimeEvent;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2;
import com.sankuai.ngboss.baselibrary.ui.dialog.SimpleMessageDialog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.AppInfo;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.databinding.MainFragmentBinding;
import com.sankuai.ngboss.mainfeature.ViewExtensionsKt;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.base.smartsupport.FloatEntrance;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatManager;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportTip;
import com.sankuai.ngboss.mainfeature.im.manager.ImManager;
import com.sankuai.ngboss.mainfeature.main.MainPlaceholder;
import com.sankuai.ngboss.mainfeature.main.MainSingleton;
import com.sankuai.ngboss.mainfeature.main.PostponeHolder;
import com.sankuai.ngboss.mainfeature.main.RoleHolder;
import com.sankuai.ngboss.mainfeature.main.StoreSwitchChecker;
import com.sankuai.ngboss.mainfeature.main.TabPositionHolder;
import com.sankuai.ngboss.mainfeature.main.chooserole.view.ChooseRoleFragment;
import com.sankuai.ngboss.mainfeature.main.choosestore.view.ChooseStoreActivity;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.ERestaurantFragment;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.SimpleERestaurantFragment;
import com.sankuai.ngboss.mainfeature.main.home.model.to.CompareMode;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ComparePeriodHelper;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeGuideTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeLayoutResponse;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeSingleton;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentType;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.RoleType;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.TimeUnit2;
import com.sankuai.ngboss.mainfeature.main.home.view.ChannelPopupDialog;
import com.sankuai.ngboss.mainfeature.main.home.view.FloatMessageDialog;
import com.sankuai.ngboss.mainfeature.main.home.view.HomeLayoutFragment;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HomeGuideAdapter;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageItem;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule;
import com.sankuai.ngboss.mainfeature.main.report.view.IntroPagerAdapter;
import com.sankuai.ngboss.mainfeature.main.report.view.ReportFragment;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.UserCenterFragment;
import com.sankuai.ngboss.mainfeature.main.view.timefilter.TimeFilterDialog;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;
import com.sankuai.ngboss.mainfeature.main.workbench.view.WorkBenchContainerFragment;
import com.sankuai.ngboss.mainfeature.main.workbench.view.WorkBenchFragment;
import com.sankuai.ngboss.mainfeature.main.workbench.view.WorkBenchFragment2;
import com.sankuai.ngboss.mainfeature.notification.view.NotificationFragment;
import com.sankuai.ngboss.mainfeature.patrol.utils.DateUtils;
import com.sankuai.ngboss.mainfeature.router.Router;
import com.sankuai.ngboss.ui.utils.ClickDebouncer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面tab页面
 */
public class HomeFragment extends BaseFragment {
    /**
     * Assigned in onInitView; every click handler, observer and event handler dereferences it, so
     * none of them may run before the view is inflated.
     */
    private MainFragmentBinding binding;

    /**
     * The child pages are created once in onCreate and then reused; switchFragment only detaches
     * and reattaches these same instances, so their state survives tab switches.
     */
    private HomeLayoutFragment homeLayoutFragment; // 主页
    /**
     * Workbench tab content: switchPage shows this one on large screens and workbenchListFragment
     * otherwise.
     */
    private WorkBenchFragment workbenchPageFragment;
    private WorkBenchFragment2 workbenchFragment;
    private WorkBenchContainerFragment workbenchListFragment;
    private ERestaurantFragment eRestaurantFragment;
    /**
     * Never shown directly; it reaches the screen only inside workbenchListFragment, which
     * receives it in onCreate.
     */
    private SimpleERestaurantFragment eRestaurantManager;
    private NotificationFragment notificationFragment;
    private ReportFragment reportFragment;
    private UserCenterFragment userCenterFragment;

    /**
     * Null until the first switchFragment call. It is compared by identity against the fields
     * above to decide header layout, POI selector visibility and which page a refresh should flag.
     */
    private BaseFragment currentFragment;

    /**
     * Kept so that handleMessageEvent can dismiss a still-showing popup of the same kind before it
     * opens the next one.
     */
    private ConfirmDialog2 messageDialog;
    private FloatMessageDialog guideDialog;

    /**
     * Used both to print the header text and to parse the date strings returned by the time filter
     * dialog, so the dialog's strings must follow these patterns. A SimpleDateFormat instance is
     * not thread-safe, and these are only touched from main-thread callbacks here.
     */
    private final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    private final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("");
    private final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy/MM");
    /**
     * Built in onCreate with zero bounds; handleTimeRangeResponse replaces it with a dialog
     * bounded by the server's range each time the timeRange LiveData emits.
     */
    private TimeFilterDialog timeFilterDialog;
    /**
     * Last value from recommendRoleVisible; updateActionButtons reads it on tab changes and
     * updateMerchantHeader uses it to hide the POI divider.
     */
    private Boolean isRecommendRole = false;
    /**
     * Selects which wording showTimeRangeLimitDialog uses. resolveTimeRange clears it whenever the
     * server gives no begin time, and nothing in this class sets it back to true.
     */
    private Boolean isTimeDefault = true;

    /**
     * Hands the base class the same activity-scoped MainViewModel that getViewModel() is later
     * cast to throughout this class.
     */
    @Override
    protected BaseViewModel obtainViewModel() {
        return getMainViewModel();
    }

    /**
     * Runs before onInitView, so every child page, plus the workbench pairing, exists by the time
     * listeners and the initial tab selection touch them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeLayoutFragment = HomeLayoutFragment.newInstance();
        workbenchPageFragment = WorkBenchFragment.newInstance();
        workbenchFragment = WorkBenchFragment2.getInstance();
        workbenchListFragment = WorkBenchContainerFragment.newInstance();
        eRestaurantFragment = ERestaurantFragment.newInstance();
        eRestaurantManager = SimpleERestaurantFragment.newInstance();
        reportFragment = ReportFragment.newInstance();
        userCenterFragment = UserCenterFragment.newInstance();
        notificationFragment = NotificationFragment.newInstance();

        // The list container must be given its two inner pages before it is first added by
        // switchPage.
        workbenchListFragment.setFragments(workbenchFragment, eRestaurantManager);
        // Zero bounds here; the usable range arrives later through handleTimeRangeResponse.
        timeFilterDialog = new TimeFilterDialog(getContext(), 0L, 0L);
    }

    /**
     * Builds the header, wires every click to its handler, then resets the time range to today
     * with day compare modes, selects tab 0 and starts observing the view model; observeViewModel
     * comes last so observers find all views and state already set.
     */
    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container) {
        binding = MainFragmentBinding.inflate(inflater, container, false);

        // The tab bar reports a position index; switchPage maps 0 to 5 onto the child pages.
        binding.tabBar.setTabSelectListener(this::switchPage);
        binding.storeNameText.setOnClickListener(this::onSwitchStoreClick);

        binding.roleText.setOnClickListener(this::onChooseRoleClick);
        binding.roleRecommendText.setOnClickListener(this::onSmartRouteClick);
        binding.scanButton.setOnClickListener(this::onScanClick);

        // 智能客服
        com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(R.drawable.ng_smart_support_home_gif))
                .placeholder(R.drawable.ng_smart_support_home).into(binding.smartSupportIcon);
        // The entry and the question bubble open the same smart support page and differ only in
        // the clickedLocation value sent to tracking.
        binding.smartSupportEntry.setOnClickListener(this::onIconHelpClick);
        binding.smartSupportQuestion.setOnClickListener(this::onQuestionHelpClick);
        binding.smartSupportClose.setOnClickListener(this::onSmartSupportCloseClick);

        // Tapping the POI selector view opens the store selector; openPoiSelector itself does
        // nothing for non-HQ merchants.
        binding.poiSelectorView.setOnClickListener(this::onRefreshClick);

        // A card click in the home layout reruns the card guide check, which may bring up the
        // smart support hint.
        homeLayoutFragment.setClickListener(new HomeLayoutFragment.ClickListener() {
            @Override
            public void onClick() {
                showCardGuide();
            }
        });
        // Initial header text is today's date in the same pattern as DAY_FORMAT, matching the day
        // range refreshHomeData stores just below.
        binding.timeRangeText.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "");
        binding.timeRangeText.setOnClickListener(this::onTimeRangeClick);
        // Sets the compare mode text before refreshHomeData runs; refreshHomeData applies the day
        // modes again after writing the day period.
        refreshCompareModes(TimeUnit2.DAY.getValue());
        binding.compareModeText.setOnClickListener(this::onCompareModeClick);
        refreshHomeData();

        selectTab(0);
        observeViewModel();

        // Posting defers showCardGuide until the tab bar's message queue runs it, after the
        // initial tab and observers are in place.
        binding.tabBar.post(new Runnable() {
            @Override
            public void run() {
                showCardGuide();
            }
        });

        binding.nextPeriodButton.setOnClickListener(this::onNextPeriodClick);
        binding.previousPeriodButton.setOnClickListener(this::onPreviousPeriodClick);

        binding.compareExplainIcon.setOnClickListener(this::onExplainClick);

        return binding.getRoot();
    }

    /**
     * When RuntimeEnv says store switching is not allowed the tap is ignored, which matches the
     * arrow that updateMerchantInfo hides in that case.
     */
    private void onSwitchStoreClick(View anchor) {
        if (RuntimeEnv.ins().canSwitchStore()) {
            StatisticTracker.trackClick("", "");
            ChooseStoreActivity.Companion.start(requireActivity());
        }
    }

    /**
     * HQ merchants and a missing merchant get no role chooser. The refresh callback makes the next
     * home layout refresh rerun the card guide check after the role page returns, and "canGoBack"
     * lets that page be left without choosing.
     */
    private void onChooseRoleClick(View anchor) {
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant == null || currentMerchant.isHQ()) {
            return;
        }
        StatisticTracker.trackClick("", "");
        Bundle bundle = new Bundle();
        bundle.putBoolean("canGoBack", true);
        homeLayoutFragment.setRefreshCallback(new HomeLayoutFragment.RefreshCallback() {
            @Override
            public void onRefresh() {
                binding.tabBar.post(new Runnable() {
                    @Override
                    public void run() {
                        showCardGuide();
                    }
                });
            }
        });
        this.startPage(ChooseRoleFragment.class, bundle);
    }

    /**
     * The destination URL comes from the home page's view model, so this depends on that view
     * model having loaded a recommend role URL.
     */
    private void onSmartRouteClick(View anchor) {
        StatisticTracker.trackClick("", "");
        Router.open(this, homeLayoutFragment.getHomeViewModel().getRecommendRoleUrl());
    }

    /**
     * Scanning needs an attached activity; when detached the click is tracked but nothing opens.
     */
    private void onScanClick(View anchor) {
        StatisticTracker.trackClick("", "");
        if (getActivity() != null) {
            QRCodeBean bean = new QRCodeBean();
            bean.setTitle("");
            CaptureActivity.start(getActivity(), 1, bean);
        }
    }

    /**
     * ClickDebouncer drops rapid repeat taps so the support page is not opened twice.
     */
    private void onIconHelpClick(View anchor) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        showSmartSupportTip("icon");
    }

    private void onQuestionHelpClick(View anchor) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        showSmartSupportTip("question");
    }

    /**
     * Closing hides the bubble and records the close through SmartSupportTip, the same two steps
     * showSmartSupportTip does before opening the page.
     */
    private void onSmartSupportCloseClick(View anchor) {
        binding.smartSupportTipLayout.setVisibility(View.GONE);
        SmartSupportTip.Companion.markClosed();
    }

    /**
     * Debounced for the same reason as the support entries, because openPoiSelector starts a page
     * for result.
     */
    private void onRefreshClick(View anchor) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        StatisticTracker.trackClick("", "");
        openPoiSelector();
    }

    /**
     * Reopens the filter dialog preselected on the stored range: month periods use yyyy/MM, week
     * periods a year plus week-number label, and day or custom periods yyyy/MM/dd for both ends.
     */
    private void onTimeRangeClick(View anchor) {
        StatisticTracker.trackClick("", "");
        long startTime = PreferenceStore.getInstance().getLong("start_time");
        long endTime = PreferenceStore.getInstance().getLong("end_time");
        int timePeriod = PreferenceStore.getInstance().getInt("time_period");

        String startDate;
        String endDate;

        if (timePeriod == TimeUnit2.MONTH.getValue()) {
            startDate = MONTH_FORMAT.format(startTime);
            endDate = MONTH_FORMAT.format(endTime);
        } else if (timePeriod == TimeUnit2.WEEK.getValue()) {
            // Weeks start on Monday and week 1 is whichever week holds the first of January, since
            // one day is enough. A start day late in December whose Monday-based week already
            // contains the first of January therefore reports WEEK_OF_YEAR 1 with the old YEAR,
            // and the check below moves the label to the following year.
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setMinimalDaysInFirstWeek(1);
            calendar.setTime(new Date(startTime));

            int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
            int weekYear = calendar.get(Calendar.YEAR);
            if (weekOfYear == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                weekYear++;
            }
            String year = String.valueOf(weekYear);

            startDate = year + "/" + String.format(Locale.getDefault(), "", weekOfYear);
            // A week is identified by one label, so both ends of the dialog selection get the same
            // string.
            endDate = startDate;
        } else {
            startDate = DAY_FORMAT.format(startTime);
            endDate = DAY_FORMAT.format(endTime);
        }
        timeFilterDialog.show(timePeriod, startDate, endDate);
    }

    /**
     * With one compare mode or none there is nothing to choose, so no popup opens;
     * applyCompareMode hides the arrow in that same case.
     */
    private void onCompareModeClick(View anchor) {
        List<CompareMode> compareModes = ComparePeriodHelper.getCurrentCompareModes();
        if (compareModes.size() <= 1) {
            return;
        }

        List<String> items = new ArrayList<>();
        for (CompareMode compareMode : compareModes) {
            items.add(compareMode.getDesc());
        }
        ChannelPopupDialog optionPopupDialog = new ChannelPopupDialog(getHostActivity(), anchor);
        // The popup's listener is a Kotlin function type, so onCompareModeSelected returns Unit
        // and hands back null on every path.
        optionPopupDialog.setOnItemSelectedListener((integer, s) -> onCompareModeSelected(compareModes, integer, s));

        optionPopupDialog.setItems(items);

        optionPopupDialog.show();
    }

    /**
     * An out-of-range index, or picking the mode already stored under "compare_mode", changes
     * nothing. Otherwise the mode is stored and shown, and HomeSingleton is posted so home content
     * reloads with it.
     */
    private Unit onCompareModeSelected(List<CompareMode> compareModes, Integer integer, String s) {
        if (integer < 0 || integer >= compareModes.size()) {
            return null;
        }
        CompareMode compareMode = compareModes.get(integer);
        int periodCode = PreferenceStore.getInstance().getInt("compare_mode");
        if (periodCode == compareMode.getCode()) {
            return null;
        }

        applyCompareMode(compareMode);
        EventBus.getDefault().post(HomeSingleton.INSTANCE);

        return null;
    }

    private void onNextPeriodClick(View anchor) {
        loadTimeRangeData(true);
    }

    private void onPreviousPeriodClick(View anchor) {
        loadTimeRangeData(false);
    }

    private void onExplainClick(View anchor) {
        showCompareModeExplanation();
    }

    /**
     * Builds one styled text block listing every current compare mode: each title in the title
     * colour, bold and at the larger size, then its explanation in the body colour and size, with
     * a blank line between entries and none after the last.
     */
    private void showCompareModeExplanation() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Dimension resources are resolved to pixels, which AbsoluteSizeSpan takes by default.
        int titleSize = getResources().getDimensionPixelSize(R.dimen.ng_px32);
        int bodySize = getResources().getDimensionPixelSize(R.dimen.ng_px28);

        List<CompareMode> compareModes = ComparePeriodHelper.getCurrentCompareModes();
        for (CompareMode compareMode : compareModes) {
            // 标题（模式名称），加粗，较大字号
            SpannableString titleSpan = new SpannableString(compareMode.getDesc());
            titleSpan.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.NGTitleColor)),
                    0,
                    titleSpan.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, titleSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, titleSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(titleSpan).append("\n");

            // 解释部分
            SpannableString contentSpan = new SpannableString(compareMode.getExplanation());
            contentSpan.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.black2)),
                    0,
                    contentSpan.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            contentSpan.setSpan(new AbsoluteSizeSpan(bodySize), 0, contentSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(contentSpan);

            // 如果不是最后一个，加两个换行
            if (compareModes.indexOf(compareMode) != compareModes.size() - 1) {
                builder.append("\n\n");
            }
        }

        SimpleMessageDialog.builder()
                .setMessage(builder)
                .setGravity(Gravity.START)
                .setConfirmText("")
                .build(getContext())
                .show();
    }

    /**
     * 加载相邻周期的时间范围数据
     */
    private void loadTimeRangeData(boolean isNext) {
        // 业务大盘时间切换限制
        if (homeLayoutFragment.getHomeViewModel().isTimeSwitchDisabled()) {
            return;
        }

        // Moves the stored range one day, week or month forward or back. Without a stored start
        // time there is nothing to move from, custom or unknown periods return before anything
        // changes, and a forward move for week or month must first pass isTimeRangeWithinLimit,
        // which shows its own dialog when it refuses.
        int period = PreferenceStore.getInstance().getInt("time_period", TimeUnit2.DAY.getValue());
        long startMillis = PreferenceStore.getInstance().getLong("start_time", -1L);
        if (startMillis == -1) {
            return;
        }
        // 周、月的开始时间不能早于可查询的开始时间
        if (isNext && !isTimeRangeWithinLimit(period, startMillis)) {
            return;
        }

        Long[] timeRange;
        if (period == TimeUnit2.DAY.getValue()) {
            timeRange = DateUtils.Companion.getAdjacentDayRange(new Date(startMillis), isNext);
        } else if (period == TimeUnit2.WEEK.getValue()) {
            timeRange = DateUtils.Companion.getAdjacentWeekRange(new Date(startMillis), isNext);
        } else if (period == TimeUnit2.MONTH.getValue()) {
            timeRange = DateUtils.Companion.getAdjacentMonthRange(new Date(startMillis), isNext);
        } else {
            return;
        }

        // A week or month that contains now is cut to end at the end of today before it is stored
        // and shown.
        timeRange = clampTimeRange(timeRange[0], timeRange[1], period);
        long finalStartMillis = timeRange[0];
        long finalEndMillis = timeRange[1];
        if (finalStartMillis != -1 && finalEndMillis != -1) {
            // The clamped bounds are written back so onTimeRangeClick and the listeners of the
            // event below read the new period.
            PreferenceStore.getInstance().putLong("start_time", finalStartMillis, true);
            PreferenceStore.getInstance().putLong("end_time", finalEndMillis, true);
            String timeRangeText = formatTimeRangeText(finalStartMillis, finalEndMillis, period);
            binding.timeRangeText.setText(timeRangeText);
            updateTimeRangeButtons(finalStartMillis, finalEndMillis, period);
        }
        // Runs even when the bounds were not written, so the compare mode always resets to the
        // period's first mode and a reload event is always posted once the adjacent range was
        // computed.
        refreshCompareModes(period);

        EventBus.getDefault().post(MainSingleton.INSTANCE);
    }

    /**
     * 修正结束时间
     *
     * @param finalStartMillis 开始时间
     * @param finalEndMillis   结束时间
     * @param period           时间类型
     * @return 修正后的起止时间
     */
    private Long[] clampTimeRange(long finalStartMillis, long finalEndMillis, int period) {
        // Only week and month ranges are touched. Example: a month period whose range runs from
        // the first to the last day of the current month has an end after now and a start before
        // now, so its end becomes DateUtils.getEndMillis of today; past periods, day periods and
        // custom ranges come back unchanged.
        if (period == TimeUnit2.WEEK.getValue() || period == TimeUnit2.MONTH.getValue()) {
            long currentDayTimeStamp = System.currentTimeMillis();
            // 如果是本周或本月，则直接结束到当前
            if (finalEndMillis > currentDayTimeStamp && finalStartMillis < currentDayTimeStamp) {
                finalEndMillis = DateUtils.Companion.getEndMillis(new Date());
            }
        }
        return new Long[]{finalStartMillis, finalEndMillis};
    }

    /**
     * 判断时间范围是否在限制范围内
     *
     * @param period        时间段类型
     * @param initStartTime 起始时间戳
     * @return true-在限制范围内，false-不在限制范围内
     */
    private boolean isTimeRangeWithinLimit(int period, long initStartTime) {
        // Day and custom periods always pass. For week and month, the adjacent forward range is
        // computed from initStartTime and only its start is compared against the lower bound from
        // resolveTimeRange; the upper bound is used only in the dialog text.
        Long[] timeRange;

        if (period == TimeUnit2.WEEK.getValue()) {
            timeRange = DateUtils.Companion.getAdjacentWeekRange(new Date(initStartTime), true);
        } else if (period == TimeUnit2.MONTH.getValue()) {
            timeRange = DateUtils.Companion.getAdjacentMonthRange(new Date(initStartTime), true);
        } else {
            return true;
        }

        long startTime = timeRange[0];
        long endTime = timeRange[1];

        // Reads the range the timeRange LiveData currently holds; resolveTimeRange fills in
        // defaults when it holds none.
        Long[] limitTimeRange = resolveTimeRange(((MainViewModel) getViewModel()).timeRange.getValue());
        long limitStartTime = limitTimeRange[0];
        long limitEndTime = limitTimeRange[1];

        boolean isWithinLimit = startTime >= limitStartTime;
        if (!isWithinLimit) {
            showTimeRangeLimitDialog(
                    DateUtils.Companion.formatTimeRange(startTime, endTime, period),
                    limitStartTime,
                    limitEndTime
            );
        }
        return isWithinLimit;
    }

    /**
     * 更新时间范围按钮状态
     *
     * @param finalStartMillis 开始时间戳
     * @param finalEndMillis   结束时间戳
     * @param period           时间段类型
     */
    private void updateTimeRangeButtons(long finalStartMillis, long finalEndMillis, int period) {
        // Custom ranges disable both arrows. Otherwise the limits from resolveTimeRange are
        // widened to whole days. For day periods the next arrow needs the following day to start
        // no earlier than the lower limit; for week and month it is always enabled, and
        // nextTimeStampStart stays -1 unused. The previous arrow needs the prior period to start
        // no later than the upper limit.
        if (period == TimeUnit2.CUSTOM.getValue()) {
            setArrowEnabled(binding.nextPeriodButton, false);
            setArrowEnabled(binding.previousPeriodButton, false);
            return;
        }

        Long[] limitTimeRange = resolveTimeRange(((MainViewModel) getViewModel()).timeRange.getValue());
        long nowStartDateMillis = DateUtils.Companion.getStartMillis(new Date(limitTimeRange[0]));
        long nowEndDateMillis = DateUtils.Companion.getEndMillis(new Date(limitTimeRange[1]));

        long nextTimeStampStart = -1;
        long prevTimeStampStart = -1;
        Date date = new Date(finalStartMillis);

        if (period == TimeUnit2.DAY.getValue()) {
            nextTimeStampStart = DateUtils.Companion.getAdjacentDayRange(date, true)[0];
            prevTimeStampStart = DateUtils.Companion.getAdjacentDayRange(date, false)[0];
        } else if (period == TimeUnit2.WEEK.getValue()) {
            prevTimeStampStart = DateUtils.Companion.getAdjacentWeekRange(date, false)[0];
        } else if (period == TimeUnit2.MONTH.getValue()) {
            prevTimeStampStart = DateUtils.Companion.getAdjacentMonthRange(date, false)[0];
        }

        boolean isNextEnabled = period != TimeUnit2.DAY.getValue() || nextTimeStampStart >= nowStartDateMillis;
        boolean isPrevEnabled = prevTimeStampStart <= nowEndDateMillis;

        setArrowEnabled(binding.nextPeriodButton, isNextEnabled);
        setArrowEnabled(binding.previousPeriodButton, isPrevEnabled);
    }

    /**
     * Disabled arrows are also dimmed to 40% opacity, so their state is visible as well as
     * enforced.
     */
    private void setArrowEnabled(ImageView arrow, boolean enabled) {
        arrow.setEnabled(enabled);
        arrow.setAlpha(enabled ? 1f : 0.4f);
    }

    /**
     * Each period change resets the compare mode to the first mode offered for that period. An
     * empty list leaves the stored code and the header text as they were.
     */
    private void refreshCompareModes(int period) {
        List<CompareMode> compareModes = ComparePeriodHelper.getCompareModes(period);
        if (compareModes.isEmpty()) {
            return;
        }

        CompareMode currentMode = compareModes.get(0);
        applyCompareMode(currentMode);
    }

    /**
     * The arrow and the explain icon depend on ComparePeriodHelper.getCurrentCompareModes(), not
     * on the list the caller chose from. Clearing the compound drawables removes the arrow set in
     * the other branch.
     */
    private void applyCompareMode(CompareMode mode) {
        PreferenceStore.getInstance().putInt("compare_mode", mode.getCode());
        binding.compareModeText.setText(mode.getDesc());

        if (ComparePeriodHelper.getCurrentCompareModes().size() > 1) {
            ViewExtensionsKt.setRightDrawableSized(
                    binding.compareModeText,
                    R.drawable.ng_mian_title_arrow_down,
                    R.dimen.ng_px16,
                    R.dimen.ng_px10
            );
            binding.compareExplainIcon.setVisibility(View.VISIBLE);
        } else {
            binding.compareExplainIcon.setVisibility(View.GONE);
            binding.compareModeText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * The hint is closed and recorded first, so it stays dismissed even when no host activity is
     * available and the page cannot open.
     */
    private void showSmartSupportTip(String clickedLocation) {
        binding.smartSupportTipLayout.setVisibility(View.GONE);
        SmartSupportTip.Companion.markClosed();

        if (getHostActivity() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("clickedLocation", clickedLocation);
            StatisticTracker.trackClick("", "", params);
            ServiceFloatManager.openSmartSupportPage(getHostActivity(), FloatEntrance.SmartSupportScene.HOME.getValue(), null);
        }
    }

    /**
     * All observers use this fragment as lifecycle owner, and nothing happens when the fragment
     * has no activity, because getViewModel() is activity-scoped.
     */
    private void observeViewModel() {
        if (getActivity() == null) {
            return;
        }
        ((MainViewModel) getViewModel()).smartSupportVisible.observe(this, this::handleGuideVisibility);
        ((MainViewModel) getViewModel()).unreadCount.observe(this, this::updateUnreadBadge);
        ((MainViewModel) getViewModel()).popupMessage.observe(this, this::handleMessageEvent);
        ((MainViewModel) getViewModel()).recommendRoleVisible.observe(this, this::handleRoleRecommendVisibility);
        ((MainViewModel) getViewModel()).timeRange.observe(this, this::handleTimeRangeResponse);
        ((MainViewModel) getViewModel()).homeGuide.observe(this, this::showHomeGuide);
        ((MainViewModel) getViewModel()).guideDismissed.observe(this, this::handleGuideDismissed);

        // The POI selector's rule and the store-switch flag come from app-wide stores rather than
        // MainViewModel.
        PoiSelectorStore.INSTANCE.getRuleLiveData().observe(this, this::updatePoiSelector);
        StoreSwitchChecker.INSTANCE.getChangeLiveData().observe(this, this::updateSwitchStoreVisibility);
    }

    /**
     * A null value hides the floating service entry, the header entry and the hint. Any other
     * value sets the floating entry's visibility, while the header entry shows only on the home
     * tab with the global A/B flag enabled, whatever the value is.
     */
    private void handleGuideVisibility(Boolean visible) {
        if (visible == null) {
            ServiceFloatManager.instance.setFloatVisible(false);
            binding.smartSupportEntry.setVisibility(View.GONE);
            binding.smartSupportTipLayout.setVisibility(View.GONE);
            return;
        }
        ServiceFloatManager.instance.setFloatVisible(visible);
        boolean isCurrentHome = currentFragment != null && currentFragment == homeLayoutFragment;
        if (ServiceFloatManager.isGlobalAbtestEnabled() && isCurrentHome) {
            binding.smartSupportEntry.setVisibility(View.VISIBLE);
            showSmartSupportHint();
        } else {
            binding.smartSupportEntry.setVisibility(View.GONE);
            binding.smartSupportTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tab bar receives the detail even when it is null, but the launcher badge is set only
     * from a non-null detail's total count.
     */
    private void updateUnreadBadge(MessageCountDetail unReadInfo) {
        binding.tabBar.setUnReadNum(unReadInfo);
        if (unReadInfo != null) {
            // 未读消息
            BadgeManager.Companion.getInstance().setBadgeCount(getHostActivity(), unReadInfo.getTotalCount());
        }
    }

    /**
     * Only two message kinds get a popup: one exact type and subtype pair opens a confirm dialog,
     * and one other type opens the floating dialog. Each dismisses its own still-showing instance
     * first, and every other message is ignored.
     */
    private void handleMessageEvent(MessageItem messageItem) {
        if (messageItem == null) {
            return;
        }
        if (TextUtils.equals(messageItem.getType(), String.valueOf(11)) && TextUtils.equals(messageItem.getSubType(), String.valueOf(6))) {
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
            showMessageDialog(messageItem);
        } else if (TextUtils.equals(messageItem.getType(), String.valueOf(12))) {
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
            }
            showFloatMessageDialog(messageItem);
        }
    }

    /**
     * The flag is stored before updateMerchantHeader runs because that method reads it to decide
     * whether the POI divider shows.
     */
    private void handleRoleRecommendVisibility(Boolean isV) {
        if (isV == null) {
            return;
        }
        isRecommendRole = isV;
        updateMerchantHeader();
        if (isRecommendRole) {
            binding.roleRecommendIcon.setVisibility(View.VISIBLE);
            binding.roleRecommendText.setVisibility(View.VISIBLE);
        } else {
            binding.roleRecommendIcon.setVisibility(View.GONE);
            binding.roleRecommendText.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the server's queryable range. It first resets the arrows as if today's day period
     * were selected, then rebuilds the filter dialog with that range, a 32-day cap and its
     * listeners, so every later selection is validated against these bounds.
     */
    private void handleTimeRangeResponse(TimeRangeResp resp) {
        Long[] timeRange = resolveTimeRange(resp);
        long endTime = timeRange[1];
        long startTime = timeRange[0];

        long timeStamp = System.currentTimeMillis();
        Date defDate = new Date(timeStamp);
        // Uses today's bounds and the day period regardless of what is stored, because
        // refreshHomeData resets the selection to today.
        updateTimeRangeButtons(DateUtils.Companion.getStartMillis(defDate), DateUtils.Companion.getEndMillis(defDate), TimeUnit2.DAY.getValue());

        timeFilterDialog = new TimeFilterDialog(getContext(), startTime, endTime);
        // When a selection exceeds the cap, the limit listener below shows the explanatory
        // message.
        timeFilterDialog.setMaxRangeDays(32);
        timeFilterDialog.setLimitListener(new TimeFilterDialog.LimitListener() {
            @Override
            public void onLimitExceeded() {
                ConfirmDialog2.builder()
                        .setMessage(requireContext().getString(R.string.ng_time_filter_dialog_message))
                        .setGravity(Gravity.CENTER)
                        .setConfirmText("")
                        .setConfirmListener(Dialog::dismiss)
                        .build(getContext())
                        .show();
            }
        });

        // An out-of-range pick shows the limit dialog with the dialog's title and the resolved
        // bounds captured above, which already include resolveTimeRange's extra day.
        timeFilterDialog.setOutOfRangeListener(title -> notifyTimeRangeSelected(startTime, endTime, title));
        timeFilterDialog.setSelectListener(new TimeFilterDialog.SelectListener() {
            @Override
            public void onSelected(String selectedStartDate, String selectedEndDate, Integer timePeriod) {
                // Without a start string nothing can be parsed, so nothing is stored.
                if (selectedStartDate == null) {
                    return;
                }
                try {
                    long selectedStartTime = 0L;
                    long selectedEndTime = 0L;

                    if (timePeriod == TimeUnit2.DAY.getValue()) {
                        Date selectedDateDate = DAY_FORMAT.parse(selectedStartDate);
                        selectedStartTime = DateUtils.Companion.getStartMillis(selectedDateDate);
                        selectedEndTime = DateUtils.Companion.getEndMillis(selectedDateDate);
                    } else if (timePeriod == TimeUnit2.WEEK.getValue() || timePeriod == TimeUnit2.CUSTOM.getValue()) {
                        selectedStartTime = DateUtils.Companion.getStartMillis(DAY_FORMAT.parse(selectedStartDate));
                        selectedEndTime = DateUtils.Companion.getEndMillis(DAY_FORMAT.parse(selectedEndDate));
                    } else if (timePeriod == TimeUnit2.MONTH.getValue()) {
                        selectedStartTime = DateUtils.Companion.getStartMillis(MONTH_FORMAT.parse(selectedStartDate), true);
                        selectedEndTime = DateUtils.Companion.getEndMillis(MONTH_FORMAT.parse(selectedStartDate), true);
                    }

                    Long[] timeRange = clampTimeRange(selectedStartTime, selectedEndTime, timePeriod);
                    long finalStartTime = timeRange[0];
                    long finalEndTime = timeRange[1];

                    // These keys are the same ones onTimeRangeClick and loadTimeRangeData read, so
                    // the arrows and the dialog reopen on this selection.
                    PreferenceStore.getInstance().putLong("start_time", finalStartTime);
                    PreferenceStore.getInstance().putLong("end_time", finalEndTime);
                    PreferenceStore.getInstance().putInt("time_period", timePeriod.intValue());
                    refreshCompareModes(timePeriod);

                    // The reload event is posted after the preferences are written, so listeners
                    // read the new range.
                    EventBus.getDefault().post(MainSingleton.INSTANCE);
                    binding.timeRangeText.setText(formatTimeRangeText(finalStartTime, finalEndTime, timePeriod));
                    updateTimeRangeButtons(finalStartTime, finalEndTime, timePeriod);

                } catch (ParseException e) {
                    // A string that does not match the expected pattern is logged and the stored
                    // range stays as it was.
                    ELog.error(e);
                }
            }
        });
    }


    /**
     * Reorders the listener's arguments to match showTimeRangeLimitDialog, where the message title
     * comes first.
     */
    private void notifyTimeRangeSelected(long startTime, long endTime, String errorMsg) {
        showTimeRangeLimitDialog(errorMsg, startTime, endTime);
    }

    /**
     * Only admin guides are shown. The floating service entry is hidden while the guide pager
     * covers the screen and restored when the adapter reports the pager hidden, at which point the
     * card guide check also runs again.
     */
    private void showHomeGuide(HomeGuideTO homeGuideTO) {
        if (homeGuideTO == null) {
            return;
        }
        if (homeGuideTO.isAdmin()) {
            BaseServiceFloatActivity.setServiceFloatVisible(false);
            binding.guidePager.setVisibility(View.VISIBLE);

            HomeGuideAdapter adapter = new HomeGuideAdapter(binding.guidePager, homeGuideTO);
            adapter.setVisibilityChangeListener(new HomeGuideAdapter.VisibilityChangeListener() {
                @Override
                public void onHidden() {
                    showCardGuide();
                    BaseServiceFloatActivity.setServiceFloatVisible(true);
                }
            });
            binding.guidePager.setAdapter(adapter);
        }
    }

    /**
     * A null value is ignored, and while an introduction pager is on screen the hint is held back.
     * Otherwise the card guide check is posted to run after the current frame.
     */
    private void handleGuideDismissed(Boolean dismissed) {
        if (dismissed == null) {
            return;
        }
        if (binding.guidePager.getVisibility() == View.VISIBLE) {
            LogHelper.info("如果介绍显示出来，则不显示提示");
            return;
        }
        binding.tabBar.post(new Runnable() {
            @Override
            public void run() {
                showCardGuide();
            }
        });
    }

    private void updatePoiSelector(PoiSelectorRule selectorRule) {
        binding.poiSelectorView.setRule(selectorRule);
    }

    /**
     * The emitted value is ignored; visibility is re-read from RuntimeEnv, the same check
     * updateMerchantInfo makes.
     */
    private void updateSwitchStoreVisibility(Object unused) {
        if (RuntimeEnv.ins().canSwitchStore()) {
            binding.switchStoreArrow.setVisibility(View.VISIBLE);
        } else {
            binding.switchStoreArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 显示时间范围限制对话框
     *
     * @param title          时间范围标题
     * @param limitStartTime 限制开始时间戳
     * @param limitEndTime   限制结束时间戳
     */
    private void showTimeRangeLimitDialog(String title, long limitStartTime, long limitEndTime) {
        // With a server-given begin time, the message includes the number of whole days in the
        // limit plus the title; the division truncates. Example: limits 30 days apart plus the
        // extra day resolveTimeRange adds give (31 × 86,400,000) / 86,400,000 = 31. Without one, a
        // shorter centred message includes only the title.
        if (isTimeDefault) {
            long range = (limitEndTime - limitStartTime) / (24 * 60 * 60 * 1000);
            ConfirmDialog2.builder()
                    .setMessage(String.format(Locale.getDefault(), getContext().getString(R.string.ng_time_range_dialog_message), range, title))
                    .setConfirmText("")
                    .setConfirmListener(Dialog::dismiss)
                    .build(getContext())
                    .show();
        } else {
            ConfirmDialog2.builder()
                    .setMessage(String.format(Locale.getDefault(), getContext().getString(R.string.ng_time_range_dialog_limit_message), title))
                    .setGravity(Gravity.CENTER)
                    .setConfirmText("")
                    .setConfirmListener(Dialog::dismiss)
                    .build(getContext())
                    .show();
        }
    }

    /**
     * Day periods format the start day and compare it with today and then with yesterday,
     * appending that branch's literal on a match. Month periods do the same with the current and
     * previous month. Weeks use a pattern with start, end and week number, and any other period
     * shows "start-end" in day format.
     */
    private String formatTimeRangeText(long startTime, long endTime, int selectedTimePeriodType) {
        Date timeStampDate = new Date();
        String formattedTimeRange;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(timeStampDate);
        if (selectedTimePeriodType == TimeUnit2.DAY.getValue()) {
            // 日期型，某年某月某日
            String specialDate = DAY_FORMAT.format(startTime);
            if (specialDate.equals(DAY_FORMAT.format(timeStampDate))) {
                specialDate += "";
            } else {
                // The calendar starts at now and is moved back only in this branch, so yesterday
                // is compared only after today failed to match.
                calendar.add(Calendar.DATE, -1);
                if (specialDate.equals(DAY_FORMAT.format(calendar.getTime()))) {
                    specialDate += "";
                }
            }
            formattedTimeRange = specialDate;
        } else if (selectedTimePeriodType == TimeUnit2.MONTH.getValue()) {
            // 月型，具体到年月
            String specialDate = MONTH_FORMAT.format(startTime);
            if (specialDate.equals(MONTH_FORMAT.format(timeStampDate))) {
                specialDate += "";
            } else {
                calendar.add(Calendar.MONTH, -1);
                if (specialDate.equals(MONTH_FORMAT.format(calendar.getTime()))) {
                    specialDate += "";
                }
            }
            formattedTimeRange = specialDate;
        } else if (selectedTimePeriodType == TimeUnit2.WEEK.getValue()) {
            // 周型，含起止日期和第几周
            formattedTimeRange = String.format(Locale.getDefault(), "",
                    WEEK_FORMAT.format(startTime), WEEK_FORMAT.format(endTime), DateUtils.Companion.getWeekOfYear(startTime));
        } else {
            // 日期范围，起止日期
            formattedTimeRange = DAY_FORMAT.format(startTime) + "-" + DAY_FORMAT.format(endTime);
        }
        return formattedTimeRange;
    }

    /**
     * Fills gaps in the server range. A null response or a missing end means now; a missing begin
     * means an offset back from the end, and it also clears isTimeDefault. The end is then pushed
     * one full day later, so callers treat it as an exclusive bound past the last allowed day.
     */
    private Long[] resolveTimeRange(TimeRangeResp data) {
        long endTime;
        long beginTime;
        if (data == null) {
            endTime = System.currentTimeMillis();
            beginTime = -1L;
        } else {
            beginTime = data.getBeginTime();
            endTime = data.getEndTime();
        }

        if (endTime == -1) {
            endTime = System.currentTimeMillis();
        }
        if (beginTime == -1) {
            isTimeDefault = false;
            beginTime = endTime - DateUtils.getOffsetMillis(-2);
        }

        endTime += 24 * 60 * 60 * 1000;

        return new Long[]{beginTime, endTime};
    }

    /**
     * Scans the home layout's components for either supply chain component, because the selector
     * URI changes when one is present. Only HQ merchants open the selector, with request code 1,
     * which onActivityResult handles.
     */
    private void openPoiSelector() {
        List<Component> componentsList = null;
        if (homeLayoutFragment != null && homeLayoutFragment.getLayoutData() != null && homeLayoutFragment.getLayoutData().getValue() != null) {
            componentsList = ((HomeLayoutResponse) homeLayoutFragment.getLayoutData().getValue()).getComponents();
        }
        boolean isContainsChain = false;
        if (componentsList != null) {
            for (int i = 0; i < componentsList.size(); i++) {
                Component component = componentsList.get(i);
                if (component.getComponentId() == ComponentType.SUPPLY_CHAIN_DATA.getValue() || component.getComponentId() == ComponentType.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.getValue()) {
                    isContainsChain = true;
                    break;
                }
            }
        }
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant != null && currentMerchant.isHQ()) {
            Router.openForResult(this, PoiSelectorStore.INSTANCE.buildPoiSelectorUri(isContainsChain).toString(), 1);
        }
    }

    /**
     * Handles only the POI selector's result. Cancelled results, missing data and missing extras
     * are ignored. Otherwise the returned "resultData" JSON, or an empty string, is stored as the
     * new rule and PostponeHolder(false) is posted so dependents reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            if (data == null) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            String selctData = data.getExtras().getString("resultData", "");
            PoiSelectorStore.INSTANCE.storeRuleJson(selctData);
            EventBus.getDefault().post(new PostponeHolder(false));
        }
    }

    /**
     * Takes only the scheme and host from RuntimeEnv's host, then appends a fixed page path, query
     * parameters for the message type and id plus the session, merchant, store and app
     * identifiers, and a "/detail" fragment for the page's client-side route.
     */
    private String buildMessageUrl(MessageItem messageItem) {
        String authToken = RuntimeEnv.ins().getLoginToken();
        String merchantNo = RuntimeEnv.ins().getMerchantNo();
        String poiId = String.valueOf(RuntimeEnv.ins().getCurrentMerchant().getPoiId());
        RuntimeEnv.ins();
        String appCode = String.valueOf(47);

        HttpUrl.Builder builder = new HttpUrl.Builder();
        HttpUrl endpoint = HttpUrl.parse(RuntimeEnv.ins().getHost());
        builder.scheme(endpoint.scheme());
        builder.host(endpoint.host());
        builder.addPathSegments("web/fe.rms-message/h5.html");
        builder.addQueryParameter("type", messageItem.getType());
        builder.addQueryParameter("messageId", String.valueOf(messageItem.getMessageId()));
        builder.addQueryParameter("bizlogintoken", authToken);
        builder.addQueryParameter("merchantNo", merchantNo);
        builder.addQueryParameter("poiid", poiId);
        builder.addQueryParameter("appCode", appCode);
        builder.addQueryParameter("richText", "1");

        builder.fragment("/detail");

        return builder.build().toString();
    }

    /**
     * The dialog shows the message page from buildMessageUrl rather than plain text. The button
     * falls back to the ng_i_know string when the item has no button text, and the item's read
     * seconds are passed through. It cannot be cancelled, so only the confirm button closes it.
     */
    private void showMessageDialog(MessageItem item) {
        String btnTitle = item.getButtonTips();
        messageDialog = ConfirmDialog2.builder()
                .setTitle(item.getTitle())
                .setMessage(buildMessageUrl(item))
                .setConfirmText(StringUtils.isEmpty((CharSequence) btnTitle) ? getString(R.string.ng_i_know) : btnTitle)
                .setReadSeconds((long) item.getReadSeconds())
                .setConfirmListener(dialog -> onMessageDialogConfirmed(item, dialog))
                .setUrlContent(true)
                .build(getContext());
        messageDialog.setCancelable(false);
        StatisticTracker.trackView("", "");
        messageDialog.show();
    }

    /**
     * Dismissal, click tracking and marking the message read all happen on confirm, so a message
     * left open stays unread.
     */
    private void onMessageDialogConfirmed(MessageItem item, Dialog dialog) {
        dialog.dismiss();
        StatisticTracker.trackClick("", "");
        ((MainViewModel) getViewModel()).markMessageRead(item.getMessageId());
    }

    /**
     * Floating counterpart of showMessageDialog with the same URL and button fallback. It is not
     * cancellable and records no view event.
     */
    private void showFloatMessageDialog(MessageItem item) {
        String btnTitle = item.getButtonTips();
        guideDialog = FloatMessageDialog.builder()
                .setUrl(buildMessageUrl(item))
                .setButtonText(StringUtils.isEmpty((CharSequence) btnTitle) ? getString(R.string.ng_i_know) : btnTitle)
                .setConfirmListener(dialog -> onFloatMessageConfirmed(item, dialog))
                .build(getContext());
        guideDialog.setCancelable(false);
        guideDialog.show();
    }

    /**
     * Marks the message read through the view model once the user confirms.
     */
    private void onFloatMessageConfirmed(MessageItem item, Dialog dialog) {
        dialog.dismiss();
        ((MainViewModel) getViewModel()).markMessageRead(item.getMessageId());
    }

    /**
     * 判断是否展示主页介绍
     */
    private void checkFirstIntroduction() {
        // Only the home tab can show the introduction. An existing merchant whose
        // "home_card_guide" flag is still at its default true is skipped. After that, the guide is
        // requested only when it was not shown before and the current role parses to the boss
        // role; an unparsable role becomes -1 and never matches. The guide arrives later through
        // homeGuide into showHomeGuide.
        if (currentFragment != homeLayoutFragment) {
            return;
        }
        boolean isHomeCardGuideClosed = PreferenceStore.getInstance().getBoolean("home_card_guide", true);
        if (!RuntimeEnv.ins().isNewMerchant() && isHomeCardGuideClosed) {
            // 没有引导的情况下不显示介绍
            LogHelper.info("只有首页卡片引导显示过后才会展示");
            return;
        }
        // 关闭标记
        boolean closeIntroduction = PreferenceStore.getInstance().getBoolean("home_fragment_first_introduction_shown", false);
        int role = NumberUtils.toInt(((MainViewModel) getViewModel()).currentRole.getValue(), -1);
        boolean isBossRole = role == RoleType.BOSS.getValue();
        boolean shouldShow = !closeIntroduction && isBossRole;
        if (shouldShow) {
            ((MainViewModel) getViewModel()).loadHomeGuide();
        }
    }

    /**
     * 显示核心指标介绍
     */
    private void showReportIntroduction() {
        // Builds below a fixed version code skip the report introduction entirely.
        if (AppInfo.getVersionCode() < 5071000) {
            return;
        }
        if (shouldShowReportIntroduction()) {
            BaseServiceFloatActivity.setServiceFloatVisible(false);
            binding.guidePager.setVisibility(View.VISIBLE);

            IntroPagerAdapter adapter = new IntroPagerAdapter(binding.guidePager);
            adapter.setVisibilityChangeListener(new IntroPagerAdapter.VisibilityChangeListener() {
                @Override
                public void onHidden() {
                    showCardGuide();
                    BaseServiceFloatActivity.setServiceFloatVisible(true);
                }
            });
            binding.guidePager.setAdapter(adapter);
        }
    }

    /**
     * "home_card_guide" defaults to true, and while it stays true no hint appears;
     * isCardGuideShown reads the same key inverted. Once it is false, the floating service entry
     * is refreshed and the smart support hint is considered.
     */
    private void showCardGuide() {
        boolean isHomeCardGuideClosed = PreferenceStore.getInstance().getBoolean("home_card_guide", true);
        if (isHomeCardGuideClosed) {// 没有引导的情况下不显示介绍
            LogHelper.info("只有首页卡片引导显示过后才会展示");
            return;
        }

        BaseServiceFloatActivity.refreshServiceFloat();
        showSmartSupportHint();
    }

    /**
     * 智能客服提示
     */
    private void showSmartSupportHint() {
        // An already visible hint is left alone, so FloatEntrance.showTip runs once per showing.
        if (binding.smartSupportTipLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (shouldShowSmartSupport()) {
            binding.smartSupportTipLayout.setVisibility(View.VISIBLE);
            FloatEntrance.INSTANCE.showTip(getContext().getString(R.string.ng_smart_support_home_question_tip),
                    binding.smartSupportQuestion,
                    binding.smartSupportTipLayout,
                    binding.smartSupportClose
            );
        } else {
            binding.smartSupportTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否展示智能客服提示
     */
    private boolean shouldShowSmartSupport() {
        // All four must hold: the header entry is visible, the card guide has been shown,
        // ServiceFloatManager.isGlobalAbtest() is false, and SmartSupportTip allows another
        // showing.
        return binding.smartSupportEntry.getVisibility() == View.VISIBLE && isCardGuideShown() && !ServiceFloatManager.isGlobalAbtest() && SmartSupportTip.Companion.canShow();
    }

    /**
     * 参照业务大盘首页卡片引导时机
     *
     * @return 业务大盘首页卡片引导是否显示
     */
    private boolean isCardGuideShown() {
        // Any failure reading the preference counts as not shown, which keeps the hint hidden.
        try {
            return !PreferenceStore.getInstance().getBoolean("home_card_guide", true);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 核心指标介绍显示条件
     * 1、首次进入
     * 2、有权限且第二次介绍未显示过
     */
    private boolean shouldShowReportIntroduction() {

        // The introduction shows on first entry, or when the permission check passes and the
        // second introduction has not yet been shown.
        boolean hasAllDataPermission = PermissionManager.getInstance().checkPermission(10214, false);

        boolean isReportSecondIntroductionShown = PreferenceStore.getInstance().getBoolean("report_fragment_second_introduction_shown", false);

        boolean isReportFirstIntroductionShown = PreferenceStore.getInstance().getBoolean("report_fragment_first_introduction_shown", false);

        boolean secondEntry = (hasAllDataPermission && !isReportSecondIntroductionShown);

        boolean firstEntry = !isReportFirstIntroductionShown;

        return (secondEntry) || (firstEntry);
    }

    /**
     * Tab indices 0 to 5 map to home, reports, chain management, workbench, user center and
     * messages. Each case swaps the page before updating the header, because updateHeaderState,
     * checkFirstIntroduction and updateMerchantHeader all compare against currentFragment. An
     * unknown index changes nothing except the POI header refresh.
     */
    private void switchPage(int position) {
        switch (position) {
            case 0:        //打开首页
                setTabBarVisible(true);
                switchFragment(homeLayoutFragment);
                // 首页介绍
                checkFirstIntroduction();
                updateHeaderState(true);
                break;
            case 1:        //打开数据报表
                setTabBarVisible(true);
                switchFragment(reportFragment);
                showReportIntroduction();
                updateHeaderState(false);
                break;
            case 2:        //打开连锁管家
                setTabBarVisible(true);
                switchFragment(eRestaurantFragment);
                updateHeaderState(false);
                break;
            case 3:        //打开工作台
                setTabBarVisible(true);
                // The workbench variant is chosen each time this tab is selected, so a change in
                // screen size is picked up on reselection.
                if (ScreenUtils.isLargeScreen()) {
                    switchFragment(workbenchPageFragment);
                } else {
                    switchFragment(workbenchListFragment);
                }
                updateHeaderState(false);
                break;
            case 4:        //个人中心
                setTabBarVisible(false);
                switchFragment(userCenterFragment);
                updateHeaderState(false);
                break;
            case 5:        //消息
                setTabBarVisible(true);
                switchFragment(notificationFragment);
                updateHeaderState(false);
                break;
            default:
                break;
        }
        updateMerchantHeader();
    }

    /**
     * Shows or hides the header layout; the user center tab is the one that hides it.
     */
    protected void setTabBarVisible(boolean visible) {
        if (visible) {
            binding.headerLayout.setVisibility(View.VISIBLE);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    private void updateHeaderState(boolean isHomePage) {
        if (isHomePage) {
            // Home uses the role-specific header background; an unparsable role falls back to the
            // boss role here.
            int role = NumberUtils.toInt(((MainViewModel) getViewModel()).currentRole.getValue(), RoleType.BOSS.getValue());
            binding.merchantTypeTag.setBackgroundResource(R.drawable.ng_choose_store_home_tag);
            binding.merchantTypeTag.setTextColor(0xFFF2D5A5);
            binding.scanButton.setVisibility(View.VISIBLE);
            binding.headerLayout.setBackgroundResource(RoleType.Companion.getHeaderBackground(role));
        } else {
            binding.merchantTypeTag.setBackgroundResource(R.drawable.ng_choose_store_tag);
            binding.merchantTypeTag.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor));
            binding.headerLayout.setBackgroundColor(getResources().getColor(R.color.NGMainBackgroundColor));
            binding.scanButton.setVisibility(View.GONE);
        }
        // Action buttons follow the same home/non-home split as the header styling.
        updateActionButtons(isHomePage);
    }

    /**
     * Off the home tab every action view is hidden. On it, HQ merchants get no role label, the
     * recommend views follow isRecommendRole, and the support entry follows the global A/B flag.
     */
    private void updateActionButtons(boolean isHomePage) {
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        boolean isHQ = currentMerchant != null && currentMerchant.isHQ();

        if (isHomePage) {
            // 总部商家不展示选择身份
            if (isHQ) {
                binding.roleText.setVisibility(View.GONE);
            } else {
                int role = NumberUtils.toInt(((MainViewModel) getViewModel()).currentRole.getValue(), RoleType.BOSS.getValue());
                binding.roleText.setVisibility(View.VISIBLE);
                binding.roleText.setText(RoleType.Companion.getRoleName(role));
            }

            if (isRecommendRole) {
                binding.roleRecommendIcon.setVisibility(View.VISIBLE);
                binding.roleRecommendText.setVisibility(View.VISIBLE);
            } else {
                binding.roleRecommendIcon.setVisibility(View.GONE);
                binding.roleRecommendText.setVisibility(View.GONE);
            }

            if (ServiceFloatManager.isGlobalAbtestEnabled()) {
                binding.smartSupportEntry.setVisibility(View.VISIBLE);
                showSmartSupportHint();
            } else {
                binding.smartSupportEntry.setVisibility(View.GONE);
                binding.smartSupportTipLayout.setVisibility(View.GONE);
            }
        } else {
            binding.roleText.setVisibility(View.GONE);
            binding.roleRecommendIcon.setVisibility(View.GONE);
            binding.roleRecommendText.setVisibility(View.GONE);
            binding.smartSupportEntry.setVisibility(View.GONE);
            binding.smartSupportTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Selection goes through the tab bar rather than calling switchPage directly.
     */
    private void selectTab(int position) {
        binding.tabBar.setCurrentTab(position);
    }

    /**
     * Reselecting the current page does nothing. Otherwise the old page is removed before the new
     * one is added to R.id.content, and currentFragment is updated last.
     */
    private void switchFragment(BaseFragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        if (currentFragment != null) {
            currentFragment.removeFragment(this);
        }
        fragment.addFragment(R.id.content, this);
        currentFragment = fragment;
    }

    /**
     * Scoped to the activity, so the same MainViewModel instance is shared with every fragment
     * that asks the activity for it.
     */
    protected MainViewModel getMainViewModel() {

        return ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
    }

    /**
     * Registration is paired with onFragmentRemove; EventBus throws if the same subscriber
     * registers twice, so adds and removes must alternate.
     */
    @Override
    public void onFragmentAdd() {
        updateHeaderState(currentFragment == homeLayoutFragment);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFragmentRemove() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A runtime change logs out the IM session, reloads merchant-based header state, resets the
     * time range to today, and flags the visible page to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RuntimeEvent event) {
        ImManager.getInstance().logout();
        refreshHomeData();
        refreshAfterMessage();
    }

    /**
     * User data and messages are fetched again on every resume, and the store name is re-read in
     * case the merchant changed while away.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshViewModelData();

        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant == null) {
            return;
        }
        setTitleText(currentMerchant.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The POI selector appears only for HQ merchants on the home tab, and its divider is hidden
     * while the role recommendation is shown.
     */
    private void updateMerchantHeader() {
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant != null && currentMerchant.isHQ() && currentFragment == homeLayoutFragment) {
            binding.poiSelectorView.setVisibility(View.VISIBLE);
            if (isRecommendRole) {
                binding.poiSelectorDivider.setVisibility(View.GONE);
            } else {
                binding.poiSelectorDivider.setVisibility(View.VISIBLE);
            }
        } else {
            binding.poiSelectorView.setVisibility(View.GONE);
            binding.poiSelectorDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Resets shared state for the current merchant: the POI whitelist check, header info, visible
     * tabs, and a time range of today under the day period with its first compare mode.
     */
    private void refreshHomeData() {
        PoiSelectorStore.INSTANCE.checkWhiteList();
        updateMerchantInfo();
        updateTabsForMerchant();
        updateMerchantHeader();

        binding.timeRangeText.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "");
        Calendar calendar = Calendar.getInstance();
        long startTime = DateUtils.Companion.getStartMillis(calendar.getTime());
        long endTime = DateUtils.Companion.getEndMillis(calendar.getTime());
        PreferenceStore.getInstance().putLong("start_time", startTime);
        PreferenceStore.getInstance().putLong("end_time", endTime);
        PreferenceStore.getInstance().putInt("time_period", TimeUnit2.DAY.getValue());
        refreshCompareModes(TimeUnit2.DAY.getValue());
    }

    /**
     * Only the page on screen is flagged. For the workbench, switchPage(3) reruns the header
     * updates, and it swaps the variant when ScreenUtils.isLargeScreen() now answers differently;
     * switchFragment ignores the same page.
     */
    private void refreshAfterMessage() {
        if (currentFragment == homeLayoutFragment) {
            homeLayoutFragment.setNeedRefresh(true);
        }
        if (currentFragment == eRestaurantFragment) {
            eRestaurantFragment.needRefresh = true;
        }
        // 重新切换到工作台
        if (currentFragment == workbenchPageFragment || currentFragment == workbenchListFragment) {
            switchPage(3);
        }
    }

    /**
     * Every branch hides tab 2 and shows tab 5. Depending on the merchant kind, a current chain
     * management or messages page sends the selection back to tab 0.
     */
    private void updateTabsForMerchant() {
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant == null) {
            return;
        }
        setTitleText(currentMerchant.getName());
        if (currentMerchant.isPoi()) {
            if (currentMerchant.isSinglePoi()) {
                binding.tabBar.setTabVisibility(2, false);
                binding.tabBar.setTabVisibility(5, true);

                if (currentFragment == eRestaurantFragment) {
                    selectTab(0);
                }
            } else {
                binding.tabBar.setTabVisibility(2, false);
                binding.tabBar.setTabVisibility(5, true);
                if (currentFragment == notificationFragment) {
                    selectTab(0);
                }
            }
        } else {
            binding.tabBar.setTabVisibility(2, false);
            binding.tabBar.setTabVisibility(5, true);
            if (currentFragment == notificationFragment) {
                selectTab(0);
            }
            if (currentFragment == eRestaurantFragment) {
                selectTab(0);
            }
        }
    }

    /**
     * The type tag is hidden when the merchant has no type text.
     */
    private void updateMerchantInfo() {
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        if (currentMerchant == null) {
            return;
        }
        if (RuntimeEnv.ins().canSwitchStore()) {
            binding.switchStoreArrow.setVisibility(View.VISIBLE);
        } else {
            binding.switchStoreArrow.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty((CharSequence) currentMerchant.getMerchantType())) {
            binding.merchantTypeTag.setVisibility(View.GONE);
        } else {
            binding.merchantTypeTag.setVisibility(View.VISIBLE);
            binding.merchantTypeTag.setText(currentMerchant.getMerchantType());
        }
    }

    /**
     * Skipped while detached, because getViewModel() is activity-scoped.
     */
    public void refreshViewModelData() {
        if (getActivity() == null) {
            return;
        }
        ((MainViewModel) getViewModel()).refreshUserData();
        ((MainViewModel) getViewModel()).refreshMessages();
    }

    /**
     * 收到推送后刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(MainPlaceholder v) {
        // Runs on the main thread and reloads the same data as onResume.
        refreshViewModelData();
    }

    /**
     * 接收到身份切换的消息
     *
     * @param holder 新的身份
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchRoleEvent(RoleHolder holder) {
        ((MainViewModel) getViewModel()).onRoleChanged();
        // 设置最新的身份
        ((MainViewModel) getViewModel()).currentRole.setValue(Integer.valueOf(holder.getRole()));
        // The new role is set before these calls, so the introduction check and the header read
        // the role just chosen.
        checkFirstIntroduction();
        updateHeaderState(currentFragment == homeLayoutFragment);
    }

    /**
     * 切换tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchTabEvent(TabPositionHolder holder) {
        // Only the tab bar is changed; this assumes the tab bar then reports the selection to
        // switchPage.
        binding.tabBar.setCurrentTab(holder.getTabPosition());
    }

    /**
     * The store name text view doubles as the store switch tap target.
     */
    protected void setTitleText(String str) {
        binding.storeNameText.setText(str);
    }
}
