/*
 * Runs the main screen: a title bar with store name, date-range navigator, compare-mode selector,
 * search and service entrances, above a content area that swaps child fragments when the tab bar
 * changes. Tab picks go through switchTab into switchFragment, which hides and re-shows the report
 * and workbench fragments but removes and re-adds the others, while pickHomeFragment leaves at
 * most one of the classic or V3 home fragments held. The chosen time range, period type and
 * compare mode are stored in KvStorage under shared keys, and picker or arrow changes are followed
 * by a TimeChangedEvent. MainViewModel LiveData observers drive badges, message popups, search and
 * the home variant, and guide callbacks are either handled here or forwarded to the current child.
 */
package com.sankuai.ngboss.mainfeature.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ng.rms.guide.kmp.RmsGuideContainerID;
import com.sankuai.ng.rms.guide.kmp.RmsGuideHandlerResult;
import com.sankuai.ng.rms.guide.kmp.RmsGuideID;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportConfig;
import com.sankuai.ngboss.mainfeature.common.SecondResaleHintDialog;
import unnamed.ChooseRoleFragment;
import com.sankuai.ngboss.mainfeature.main.choosestore.view.ChooseStoreActivity;
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.CompareMode;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeGuideTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ComponentId;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.LayoutIdentityType;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.TimeType;
import com.sankuai.ngboss.mainfeature.main.home.view.HomeFragment;
import com.sankuai.ngboss.mainfeature.main.home.view.HomeFragmentV3;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.HomeGuideAdapter;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageItem;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule;
import com.sankuai.ngboss.mainfeature.main.report.view.ReportGuideAdapter;
import com.sankuai.ngboss.mainfeature.main.report.view.ReportMainContainerFragment;
import com.sankuai.ngboss.mainfeature.main.smart.view.BaseSmartSearchView;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.UserCenterFragment;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;
import com.sankuai.ngboss.mainfeature.notification.view.NotificationFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.AiAssistantGuide;
import unnamed.AppBadge;
import com.sankuai.ngboss.baselibrary.utils.AppInfo;
import unnamed.ClickGuard;
import unnamed.CompareModeChangedEvent;
import unnamed.CompareModes;
import unnamed.DataCache;
import unnamed.DateUtils;
import unnamed.DialogBuilder;
import unnamed.EventBusHelper;
import unnamed.EventTracker;
import unnamed.FeatureToggles;
import unnamed.FragmentMainBinding;
import kotlin.jvm.functions.Function0;
import unnamed.GuideHandler;
import unnamed.GuideManager;
import unnamed.HomeHideSmartTipsEvent;
import unnamed.HomeModeHelper;
import unnamed.HomeNavBarActionEvent;
import unnamed.KvStorage;
import unnamed.LoadingIndicator;
import unnamed.MainSwitchRoleEvent;
import unnamed.MainSwitchTabEvent;
import unnamed.MerchantChangedEvent;
import unnamed.MerchantListObserver;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.Observer2;
import unnamed.OptionsPopup;
import unnamed.PageNavigator;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.PoiSelectorChangedEvent;
import unnamed.PoiSelectorManager;
import unnamed.PushEvent;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ResultCallback;
import unnamed.RmsGuide;
import unnamed.SmartSupportManager;
import unnamed.SmartTipsReporter;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TimeChangedEvent;
import unnamed.TimeRangePicker;
import unnamed.TipDialog;
import unnamed.TitleRefreshEvent;
import kotlin.Unit;
import unnamed.UnreadCount;
import unnamed.ViewVisibilityUtils;
import unnamed.WebMessageDialog;
import unnamed.WorkbenchHelper;

public class MainFragment extends BaseFragment<MainViewModel> implements GuideHandler {
    /**
     * Day pattern shared by the date label, the strings handed to the picker in onDateRangeClick
     * and the parse in onTimeSelected, so changing it changes both sides of that round trip.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * Used only for the week label in formatDateRange, where start and end are shown without the
     * year.
     */
    private final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
    /**
     * Month pattern used for the month label, the month strings handed to the picker and the parse
     * of a picked month.
     */
    private final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy/MM");
    /**
     * Inflated in onInitView; every method that touches a view assumes this is already set.
     */
    private FragmentMainBinding binding;
    /**
     * Last rich-text popup message, kept so a newer message of the same kind dismisses it before
     * showing.
     */
    private DialogBuilder messageDialog;
    /**
     * Rebuilt by onTimeRangeChanged with the server's bounds; until that first value arrives it is
     * the placeholder from onCreate with 0 and 0 bounds.
     */
    private TimeRangePicker timeRangePicker;

    /**
     * Set to null by pickHomeFragment when the V3 home takes over, and several click handlers and
     * shiftTimeRange return early in that case.
     */
    private HomeFragment homeFragment;
    /**
     * Created on demand by pickHomeFragment only while the homeV3Enabled flag is true.
     */
    private HomeFragmentV3 homeFragmentV3;
    /**
     * Created once in onCreate and hidden rather than removed on tab switches, so its state
     * survives leaving the report tab.
     */
    private ReportMainContainerFragment reportFragment;
    private UserCenterFragment userCenterFragment;
    private NotificationFragment notificationFragment;
    /**
     * The child now placed in R.id.content; only switchFragment assigns it, and many visibility
     * checks compare against it.
     */
    private BaseFragment currentFragment;
    /**
     * Supplies the workbench fragment and its title rule, and is reset on merchant change.
     */
    private WorkbenchHelper workbenchHelper;
    /**
     * Last web message dialog for type 12 messages, dismissed before a newer one is shown.
     */
    private WebMessageDialog secondaryMessageDialog;
    /**
     * Copy of the view model's switcherVisible value; currentTabType returns 1 when it is true and
     * the V3 home flag is off.
     */
    private Boolean showSwitcher = false;

    // 服务端未返回起始时间时置为 false
    private Boolean useDefaultRange = true;

    /**
     * Created lazily by refreshServiceFloatType once smart support is enabled and an activity
     * exists, so it can still be null in onPause and onDestroy.
     */
    private ServiceFloatHelper serviceFloatHelper = null;
    /**
     * Service type of the current tab, set in switchTab and fed to the float helper config, the
     * kefu entrance and closeTips.
     */
    private int serviceType = ServiceFloatHelper.ServiceType.DEFAULT.getCode();

    /**
     * Shows the home guide container that matches the given flag: HOME_V3 when true, HOME when
     * false.
     */
    private static void navigateToHomeGuide(boolean showSwitcher) {
        GuideManager.INSTANCE.show(
                showSwitcher ? RmsGuideContainerID.HOME_V3 : RmsGuideContainerID.HOME,
                null
        );
    }

    /**
     * Bound to the POI selector view; repeated fast taps are dropped before tracking and the HQ
     * store selector is opened.
     */
    private void onSmartTipsEntranceClick(View parent) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        EventTracker.click(
                "b_eco_vxxedql3_mc",
                "c_eco_ng010001"
        );
        showHqSupplyChainDialog();
    }

    /**
     * Hides the tips strip and records the close for the current serviceType. serviceFloatHelper
     * is used without a null check, so this path expects refreshServiceFloatType to have created
     * it.
     */
    private void onSmartTipsDismiss(View parent) {
        binding.smartTipsLayout.setVisibility(View.GONE);
        SmartTipsReporter.INSTANCE.onTipsClosed();
        SmartSupportConfig.INSTANCE.closeTips(serviceType);
        serviceFloatHelper.cancelRotation();
        EventTracker.click(
                "b_eco_6c8cuurl_mc", "b_eco_ipji4g2p_mc"
        );
    }

    /**
     * Opens the service float with "question" as the click location, after filtering fast repeated
     * taps.
     */
    private void onQuestionClick(View parent) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        openServiceFloat("question");
    }

    /**
     * The help URL comes from the classic home's view model, so the button does nothing while the
     * V3 home is in place.
     */
    private void onHomeHelpClick(View parent) {
        if (homeFragment == null) {
            return;
        }

        EventTracker.click("b_eco_z99j9hjs_mc",
                "c_eco_ng010001"
        );

        PageNavigator.open(
                this,
                homeFragment.getHomeViewModel().getHelpUrl()
        );
    }

    /**
     * Role choice needs the classic home and a merchant that exists and is not HQ; canGoBack tells
     * the role page it may return here.
     */
    private void onChooseRoleClick(View parent) {
        if (homeFragment == null) {
            return;
        }

        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO == null || merchantTO.isHQ()) {
            return;
        }

        EventTracker.click("b_eco_xm8uu9z1_mc", "c_eco_ng010001");

        Bundle bundle = new Bundle();
        bundle.putBoolean("canGoBack", true);
        startPage(ChooseRoleFragment.class, bundle);
    }

    /**
     * Static because it only tracks and posts a "settings" nav action on the bus; any subscriber
     * of HomeNavBarActionEvent reacts to it.
     */
    private static void onNavSettingsClick(View parent) {
        EventTracker.click("b_eco_lsblxulv_mc", "c_eco_APPV3_tab2_baobiao");
        EventBusHelper.getDefault().post(
                new HomeNavBarActionEvent(
                        "HomeNavBarActionEvent",
                        "settings",
                        null,
                        null
                )
        );
    }

    /**
     * Request code 1 ties this launch to the requestCode == 1 branch of onActivityResult. Tracking
     * runs before the activity check, so a click is counted even when no scanner opens.
     */
    private void onScanClick(View parent) {
        EventTracker.click("b_eco_ye0scg6l_mc", "c_eco_ng010001");
        if (getActivity() == null) {
            return;
        }
        QRCodeBean bean = new QRCodeBean();
        bean.setTitle("扫一扫");
        CaptureActivity.lunchForResult(getActivity(), 1, bean);
    }

    /**
     * The click is tracked only while the report container is showing, but the message center
     * route opens from any tab.
     */
    private void onMessageCenterClick(View parent) {
        if (reportFragment.isSelfContainer(currentFragment)) {
            EventTracker.click("b_eco_2bcrc8w7_mc", "c_eco_APPV3_tab2_baobiao");
        }
        PageNavigator.open(this, "erpbosspro://www.boss.example/mrn?mrn_biz=rms&mrn_entry=boss-message-center&mrn_component=boss-message-center");
    }

    /**
     * Builds the second-resale hint with a countdown from popDuration; links inside it open
     * through onOpenUrl.
     */
    private void showSecondResaleHint(SecondResaleControlInfoTO secondResaleControlInfoTO) {
        new SecondResaleHintDialog.Builder(requireContext())
                .setMainBody(secondResaleControlInfoTO.getMainBody())
                .setHandleInstructions(secondResaleControlInfoTO.getHandleInstructions())
                .setSecondResaleInterface(this::onOpenUrl)
                .setCountDownTime(secondResaleControlInfoTO.getPopDuration())
                .build()
                .display();
    }

    private void onOpenUrl(String url) {
        PageNavigator.open(this, url);
    }

    private static void onSearchV3Click(View view) {
        EventTracker.click("b_eco_z6jpgzue_mc", "c_eco_APPV3_tab2_baobiao");
    }

    /**
     * Confirm button of the rich-text popup: dismisses, tracks the click and marks the message
     * read so it is not served again by the view model.
     */
    private void onMessageConfirm(MessageItem clickedMessage, Dialog dialog) {
        dialog.dismiss();
        EventTracker.click("b_eco_8jy8toyt_mc", "c_eco_ng010001");
        getViewModel().markMessageRead(clickedMessage.getMessageId());
    }

    /**
     * Same as the confirm path but without tracking; used by the web message dialog's button.
     */
    private void onMessageDismiss(MessageItem clickedMessage, Dialog dialog) {
        dialog.dismiss();
        getViewModel().markMessageRead(clickedMessage.getMessageId());
    }

    /**
     * Persists the mode code under "compare_mode" and shows its text; the arrow and info icon
     * appear only when the current period offers more than one mode, for example two modes shows
     * both, one mode clears the drawable and hides the icon.
     */
    private void applyCompareMode(CompareMode mode) {
        KvStorage.getInstance().putInt("compare_mode", mode.getCode());
        binding.compareModeText.setText(mode.getDesc());

        if (CompareModes.current().size() > 1) {
            ViewVisibilityUtils.setEndDrawable(binding.compareModeText, R.drawable.ng_mian_title_arrow_down, R.dimen.ng_px16, R.dimen.ng_px10);
            binding.compareInfoIcon.setVisibility(View.VISIBLE);
        } else {
            binding.compareInfoIcon.setVisibility(View.GONE);
            binding.compareModeText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Returns null to satisfy the Kotlin Unit callback. An out-of-range position or the already
     * stored mode is ignored, so CompareModeChangedEvent is posted only on a real change.
     */
    private Unit onCompareModeSelected(List<CompareMode> modes, Integer pos, String s) {
        if (pos < 0 || pos >= modes.size()) {
            return null;
        }

        CompareMode item = modes.get(pos);
        if (KvStorage.getInstance().getInt("compare_mode") == item.getCode()) {
            return null;
        }
        applyCompareMode(item);
        EventBusHelper.getDefault().post(CompareModeChangedEvent.INSTANCE);
        return null;
    }

    private void onCompareInfoClick(View parent) {
        showCompareModeDialog();
    }

    /**
     * Turns the stored millis back into the strings the picker expects for the current period
     * type: month as "yyyy/MM" for both ends, week as "year/week", anything else as "yyyy/MM/dd".
     */
    private void onDateRangeClick(View parent) {
        EventTracker.click("b_eco_zyif1o5k_mc", "c_eco_ng010001");
        long startTime = KvStorage.getInstance().getLong("start_time");
        long endTime = KvStorage.getInstance().getLong("end_time");
        int timeType = KvStorage.getInstance().getInt("time_period");
        String start;
        String end;
        if (timeType == TimeType.MONTH.getValue()) {
            start = yearMonthFormat.format(startTime);
            end = yearMonthFormat.format(endTime);
        } else if (timeType == TimeType.WEEK.getValue()) {
            // Weeks start on Monday and the first week needs just one day, matching the week
            // numbering the picker receives.
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setMinimalDaysInFirstWeek(1);
            cal.setTime(new Date(startTime));
            int week = cal.get(Calendar.WEEK_OF_YEAR);
            int weekYear = cal.get(Calendar.YEAR);
            // A late-December date can already fall in week 1 of the next year; in that case the
            // year is bumped, so a start in the last days of December whose week runs into January
            // yields next year with "01".
            if (week == 1 && cal.get(Calendar.MONTH) == Calendar.DECEMBER) {
                weekYear++;
            }
            // Week mode sends the same "year/week" string as start and end, since one week is
            // selected as a unit.
            start = weekYear + "/"
                    + String.format(Locale.getDefault(), "%02d", week);
            end = start;
        } else {
            start = dayFormat.format(startTime);
            end = dayFormat.format(endTime);
        }
        timeRangePicker.showPicker(timeType, start, end);
    }

    /**
     * Called when a picked range falls outside the allowed bounds; the bounds passed are the ones
     * captured when the picker was built.
     */
    private void onTimeRangeSelected(long startTime, long endTime, String content) {
        showTimeRangeLimitDialog(content, startTime, endTime);
    }

    /**
     * The previous arrow passes true, which the date helpers treat as one period earlier; the next
     * arrow passes false.
     */
    private void onPrevDateClick(View parent) {
        shiftTimeRange(true);
    }

    private void onNextDateClick(View parent) {
        shiftTimeRange(false);
    }

    /**
     * When the server gave no start time the dialog states the limit with the rejected range;
     * otherwise it states how many whole days back are allowed.
     */
    private void showTimeRangeLimitDialog(String content, long beginTime, long endTime) {
        if (!useDefaultRange) {
            DialogBuilder.builder()
                    .setMessage(String.format(Locale.getDefault(),
                            getContext().getString(R.string.ng_time_range_dialog_limit_message), content))
                    .setGravity(Gravity.CENTER)
                    .setPositiveText("确定")
                    .setOnPositiveClick(Dialog::dismiss)
                    .build(getContext())
                    .show();
        } else {
            // Whole days between the bounds, truncated: a span of 2,592,000,000 ms gives 30, and
            // 2,600,000,000 ms still gives 30.
            long days = (endTime - beginTime) / 86400000L;
            DialogBuilder.builder()
                    .setMessage(String.format(Locale.getDefault(),
                            getContext().getString(R.string.ng_time_range_dialog_message), days, content))
                    .setPositiveText("确定")
                    .setOnPositiveClick(Dialog::dismiss)
                    .build(getContext())
                    .show();
        }
    }

    /**
     * Derives the allowed [begin, end] in millis from the server value, with -1 meaning not given.
     * A null response is treated as both ends missing.
     */
    private Long[] resolveTimeRange(TimeRangeResp range) {
        long startTime, endTime;
        if (range == null) {
            startTime = -1;
            endTime = System.currentTimeMillis();
        } else {
            startTime = range.getBeginTime();
            endTime = range.getEndTime();
        }

        if (endTime == -1) {
            endTime = System.currentTimeMillis();
        }

        // With no start, the start is offset back from the end by DateUtils.offsetMillis(-2) and
        // useDefaultRange is turned off; only this method writes that field, so it stays false for
        // this fragment afterwards.
        if (startTime == -1) {
            startTime = endTime - DateUtils.offsetMillis(-2);
            useDefaultRange = false;
        }

        // One day is added to the end, so an end of today's millis becomes the same time tomorrow;
        // callers compare against this widened end.
        endTime += 86400000L;
        return new Long[]{startTime, endTime};
    }

    /**
     * Week and month ranges that straddle now are cut to the end of today, for example the current
     * month ends today rather than on its last day; day and custom ranges pass through unchanged.
     */
    private Long[] clampTimeRange(long start, long end, int timeType) {
        if (timeType == TimeType.WEEK.getValue() || timeType == TimeType.MONTH.getValue()) {
            long currentTime = System.currentTimeMillis();
            if (end > currentTime && start < currentTime) {
                Date currDate = new Date();
                end = DateUtils.Companion.getDayEnd(currDate);
            }
        }

        return new Long[]{start, end};
    }

    /**
     * Only week and month moves are checked here; day moves are limited by the disabled previous
     * arrow in updateDateArrows, and other types pass.
     */
    private boolean checkTimeRangeValid(int type, long startTime) {
        Long[] times;
        if (type == TimeType.WEEK.getValue()) {
            times = DateUtils.Companion.shiftWeek(new Date(startTime), true);
        } else if (type == TimeType.MONTH.getValue()) {
            times = DateUtils.Companion.shiftMonth(new Date(startTime), true);
        } else {
            return true;
        }

        long reqBeginTime = times[0];
        long reqEndTime = times[1];
        TimeRangeResp range = getViewModel().timeRange.getValue();
        Long[] allTimes = resolveTimeRange(range);

        long beginTime = allTimes[0];
        long endTime = allTimes[1];

        // Only the new start is compared with the earliest allowed begin; on failure the limit
        // dialog shows the rejected range formatted for the period type.
        boolean valid = reqBeginTime >= beginTime;
        if (!valid) {
            showTimeRangeLimitDialog(DateUtils.Companion.formatRange(reqBeginTime, reqEndTime, type), beginTime, endTime);
        }
        return valid;
    }

    /**
     * Moves the stored range one period earlier (true) or later (false). It does nothing without
     * the classic home, while the home is loading, or before any start time has been stored.
     */
    private void shiftTimeRange(boolean isForward) {
        if (homeFragment == null) {
            return;
        }

        if (homeFragment.getHomeViewModel().isLoading()) {
            return;
        }

        // Missing keys fall back to a day period and to -1, which stops the shift.
        int timeType = KvStorage.getInstance().getIntOrDefault("time_period", TimeType.DAY.getValue());
        long startTime = KvStorage.getInstance().getLongOrDefault("start_time", -1);
        if (startTime == -1) {
            return;
        }
        // Only earlier moves are validated against the server bound; later moves rely on the next
        // arrow being disabled past the allowed end.
        if (isForward && !checkTimeRangeValid(timeType, startTime)) {
            return;
        }

        long newStart, newEnd;
        Long[] times;
        if (timeType == TimeType.DAY.getValue()) {
            Date date = new Date(startTime);
            times = DateUtils.Companion.shiftDay(date, isForward);
        } else if (timeType == TimeType.WEEK.getValue()) {
            Date date = new Date(startTime);
            times = DateUtils.Companion.shiftWeek(date, isForward);
        } else if (timeType == TimeType.MONTH.getValue()) {
            Date date = new Date(startTime);
            times = DateUtils.Companion.shiftMonth(date, isForward);
        } else {
            // Custom ranges have no period to step by, so the arrows do nothing for them.
            return;
        }

        times = clampTimeRange(times[0], times[1], timeType);
        newStart = times[0];
        newEnd = times[1];

        // Storage and the label change only when both ends are known, but the compare mode reset
        // and TimeChangedEvent below still happen.
        if (newStart != -1 && newEnd != -1) {
            KvStorage.getInstance().putLongImmediately("start_time", newStart, true);
            KvStorage.getInstance().putLongImmediately("end_time", newEnd, true);
            binding.dateText.setText(formatDateRange(newStart, newEnd, timeType));
            updateDateArrows(newStart, newEnd, timeType);
        }
        // A new period resets the compare mode to the first one allowed for it before subscribers
        // are told the time changed.
        refreshCompareMode(timeType);
        EventBusHelper.getDefault().post(TimeChangedEvent.INSTANCE);
    }

    /**
     * Builds the title label: a day gets a today or yesterday tag, a month a this-month or
     * last-month tag, a week reads "MM/dd-MM/dd (NN周)" with a two-digit week such as 05, and
     * anything else shows both full dates.
     */
    private String formatDateRange(long start, long end, int type) {
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        String dateLabel;
        if (type == TimeType.DAY.getValue()) {
            dateLabel = dayFormat.format(start);
            if (dateLabel.equals(dayFormat.format(now))) {
                dateLabel += " (今日)";
            } else {
                // The calendar still holds now, so stepping it back one day gives yesterday for
                // the comparison.
                cal.add(Calendar.DAY_OF_MONTH, -1);
                if (dateLabel.equals(dayFormat.format(cal.getTime()))) {
                    dateLabel += " (昨日)";
                }
            }
        } else if (type == TimeType.MONTH.getValue()) {
            dateLabel = yearMonthFormat.format(start);
            if (dateLabel.equals(yearMonthFormat.format(now))) {
                dateLabel += " (本月)";
            } else {
                cal.add(Calendar.MONTH, -1);
                if (dateLabel.equals(yearMonthFormat.format(cal.getTime()))) {
                    dateLabel += " (上月)";
                }
            }
        } else if (type == TimeType.WEEK.getValue()) {
            int week = DateUtils.Companion.getWeekOfYear(start);

            String weekText = "%02d周";
            dateLabel = String.format(Locale.getDefault(), "%s-%s (" + weekText + ")",
                    monthDayFormat.format(start),
                    monthDayFormat.format(end),
                    week);
        } else {
            dateLabel = dayFormat.format(start) + "-" + dayFormat.format(end);
        }

        return dateLabel;
    }

    /**
     * Greys out an arrow when stepping would leave the allowed window. Custom ranges disable both
     * arrows.
     */
    private void updateDateArrows(long start, long end, int timeType) {
        // 为true代表可以滚动，为false表示置灰
        boolean isPrevEnabled = true, isNextEnabled = true;
        if (timeType == TimeType.CUSTOM.getValue()) {
            isPrevEnabled = false;
            isNextEnabled = false;
        } else {
            TimeRangeResp range = getViewModel().timeRange.getValue();
            Long[] allTimes = resolveTimeRange(range);

            // The bounds are widened to whole days so a step landing on the boundary day still
            // counts as inside.
            long beginTime = DateUtils.Companion.getDayStart(new Date(allTimes[0]));
            long endTime = DateUtils.Companion.getDayEnd(new Date(allTimes[1]));

            long prevStart;
            long nextEnd;

            Date date = new Date(start);

            // For a day the previous step's start and the next step's start are compared with the
            // bounds; week and month leave prevStart at -1 because earlier moves are checked on
            // click instead.
            if (timeType == TimeType.DAY.getValue()) {
                Long[] times = DateUtils.Companion.shiftDay(date, true);
                prevStart = times[0];

                times = DateUtils.Companion.shiftDay(date, false);
                nextEnd = times[0];
            } else if (timeType == TimeType.WEEK.getValue()) {
                Long[] times = DateUtils.Companion.shiftWeek(date, false);
                prevStart = -1;
                nextEnd = times[0];
            } else if (timeType == TimeType.MONTH.getValue()) {
                Long[] times = DateUtils.Companion.shiftMonth(date, false);
                prevStart = -1;
                nextEnd = times[0];
            } else {
                prevStart = -1;
                nextEnd = -1;
            }

            // The previous arrow can only be greyed out for day periods; the next arrow is
            // disabled when the next period starts after the allowed end, and -1 for unknown types
            // keeps it enabled.
            isPrevEnabled = timeType != TimeType.DAY.getValue() || prevStart >= beginTime;
            isNextEnabled = nextEnd <= endTime;
        }
        setViewEnabledWithAlpha(binding.prevDateIcon, isPrevEnabled);
        setViewEnabledWithAlpha(binding.nextDateIcon, isNextEnabled);
    }

    /**
     * Disabled arrows stay visible at 40% opacity and stop receiving clicks.
     */
    private void setViewEnabledWithAlpha(ImageView view, boolean isEnabled) {
        view.setEnabled(isEnabled);
        view.setAlpha(isEnabled ? 1.0f : 0.4f);
    }

    /**
     * A null value is handled as disabled, which also hides the tips strip.
     */
    private void handleDoraSwitch(Boolean enabled) {
        if (enabled == null) {
            SmartSupportManager.INSTANCE.setEnabled(false);
            binding.smartTipsLayout.setVisibility(View.GONE);
        } else {
            SmartSupportManager.INSTANCE.setEnabled(enabled);
        }
    }

    /**
     * Only an explicit TRUE shows the entrances and requests the guide for whichever home variant
     * is showing; null or false hides them.
     */
    private void handleDoraEntrance(Boolean showDoraEntrance) {
        ELog.info("ServiceFloatManager", "Home observe receiver showDoraEntrance = " + showDoraEntrance);
        if (Boolean.TRUE.equals(showDoraEntrance)) {
            showEntrances();
            getHostActivity().runOnUiThread(() ->
                    GuideManager.INSTANCE.show(isHomeV3Shown() ? RmsGuideContainerID.HOME_V3 : RmsGuideContainerID.HOME, null));
        } else {
            hideEntrances();
        }
    }

    /**
     * The unread count goes to the title message badge when smart support is on and to the tab bar
     * otherwise; the launcher badge is updated only for a non-null value.
     */
    private void updateUnreadBadge(UnreadCount unreadMessage) {
        if (SmartSupportManager.isEnabled()) {
            binding.messageBadge.setUnReadNum(unreadMessage);
        } else {
            binding.tabBar.setUnReadNum(unreadMessage);
        }
        if (unreadMessage != null) {
            AppBadge.INSTANCE.getBadger().update(getHostActivity(), unreadMessage.getTotal());
        }
    }

    /**
     * Null messages are ignored so the LiveData's empty state shows nothing.
     */
    private void showMessageDialog(final MessageItem clickedMessage) {
        if (clickedMessage == null) {
            return;
        }

        // Type 11 with sub type 6 opens the rich-text dialog and type 12 the web dialog; any other
        // message is ignored. The checks compare strings, so the values must be exactly "11", "6"
        // or "12".
        if (TextUtils.equals(clickedMessage.getType(), String.valueOf(11)) && TextUtils.equals(clickedMessage.getSubType(), String.valueOf(6))) {
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
            showDialogMessage(clickedMessage);
        } else if (TextUtils.equals(clickedMessage.getType(), String.valueOf(12))) {
            if (secondaryMessageDialog != null && secondaryMessageDialog.isShowing()) {
                secondaryMessageDialog.dismiss();
            }
            showSecondaryMessageDialog(clickedMessage);
        }
    }

    /**
     * Null values are skipped so a cleared LiveData does not reset the stored flag.
     */
    private void onSwitchStateChanged(Boolean showSwitcher) {
        if (showSwitcher == null) {
            return;
        }

        this.showSwitcher = showSwitcher;
        updateReportEntrance();
        updateTitleBarStyle(isHomeOrHomeV3Shown());
    }

    /**
     * Each new allowed range rebuilds the picker with fresh bounds and listeners and resets the
     * arrows as if today's day range were selected; the stored range itself is not touched here.
     */
    private void onTimeRangeChanged(TimeRangeResp timeRange) {
        Long[] allTimes = resolveTimeRange(timeRange);
        long timeBegin = allTimes[0];
        long timeEnd = allTimes[1];

        long currentMills = System.currentTimeMillis();
        Date currentDate = new Date(currentMills);
        long defaultStart = DateUtils.Companion.getDayStart(currentDate);
        long defaultEnd = DateUtils.Companion.getDayEnd(currentDate);
        updateDateArrows(defaultStart, defaultEnd, TimeType.DAY.getValue());

        timeRangePicker = new TimeRangePicker(getContext(), timeBegin, timeEnd);
        // Passes the fixed timeTypes value 32 to the picker.
        timeRangePicker.setTimeTypes(32);
        timeRangePicker.setOnLimitListener(new TimeRangePicker.OnLimitListener() {
            @Override
            public void onLimit() {
                DialogBuilder.builder()
                        .setMessage(requireContext().getString(R.string.ng_time_filter_dialog_message))
                        .setGravity(Gravity.CENTER)
                        .setPositiveText("确定")
                        .setOnPositiveClick(Dialog::dismiss)
                        .build(getContext())
                        .show();
            }
        });
        // The lambda captures the bounds of this call, so a later range change only takes effect
        // through the next rebuilt picker.
        timeRangePicker.setOnOutOfRangeListener(s -> onTimeRangeSelected(timeBegin, timeEnd, s));
        timeRangePicker.setOnTimeSelectedListener(new TimeRangePicker.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String start, String end, Integer timeType) {
                // A null start means nothing was picked, so stored values stay as they are.
                if (start == null) {
                    return;
                }

                try {
                    long startTime = 0;
                    long endTime = 0;

                    Date date;
                    // Day uses one date; week and custom read both ends; month reads the start
                    // string for both ends and takes that month's first and last moments. Any
                    // other type leaves 0 and 0.
                    if (timeType == TimeType.DAY.getValue()) {
                        date = dayFormat.parse(start);
                        startTime = DateUtils.Companion.getDayStart(date);
                        endTime = DateUtils.Companion.getDayEnd(date);
                    } else if (timeType == TimeType.WEEK.getValue() || timeType == TimeType.CUSTOM.getValue()) {
                        date = dayFormat.parse(start);
                        startTime = DateUtils.Companion.getDayStart(date);
                        date = dayFormat.parse(end);
                        endTime = DateUtils.Companion.getDayEnd(date);
                    } else if (timeType == TimeType.MONTH.getValue()) {
                        date = yearMonthFormat.parse(start);
                        startTime = DateUtils.Companion.getMonthStart(date, true);
                        date = yearMonthFormat.parse(start);
                        endTime = DateUtils.Companion.getMonthEnd(date, true);
                    }

                    // Clamping happens before storage, so a picked current week is stored ending
                    // today.
                    Long[] times = clampTimeRange(startTime, endTime, timeType);
                    startTime = times[0];
                    endTime = times[1];

                    // The keys are written before TimeChangedEvent is posted, so subscribers that
                    // read them see the new range.
                    KvStorage.getInstance().putLong("start_time", startTime);
                    KvStorage.getInstance().putLong("end_time", endTime);
                    KvStorage.getInstance().putInt("time_period", timeType);

                    refreshCompareMode(timeType);
                    EventBusHelper.getDefault().post(TimeChangedEvent.INSTANCE);
                    binding.dateText.setText(formatDateRange(startTime, endTime, timeType));
                    updateDateArrows(startTime, endTime, timeType);
                } catch (ParseException ex) {
                    ELog.error(ex);
                }

            }
        });
    }

    /**
     * The LiveData value is ignored; the arrow follows whether the runtime currently allows
     * switching store.
     */
    private void updateStoreSwitchVisibility(Object obj) {
        if (RuntimeEnv.ins().canSwitchStore()) {
            binding.storeArrow.setVisibility(View.VISIBLE);
        } else {
            binding.storeArrow.setVisibility(View.GONE);
        }
    }

    private void onPoiSelectorRuleChanged(PoiSelectorRule rule) {
        binding.poiSelectorView.setRule(rule);
    }

    /**
     * Search texts are refetched only on TRUE, but visibility is recomputed for any value
     * including null.
     */
    private void onRefreshFlagChanged(Boolean doRefresh) {
        if (Boolean.TRUE.equals(doRefresh)) {
            getViewModel().fetchSearchTexts();
        }
        updateSearchVisibility();
    }

    /**
     * An empty or null list keeps whatever placeholders the search view already shows.
     */
    private void updateSearchTexts(List<String> placeholders) {
        if (placeholders != null && !placeholders.isEmpty()) {
            currentSearchView().setSearchTexts(placeholders);
        }
    }

    /**
     * The argument is the homeV3Enabled value. If a home is showing it is swapped for the variant
     * the flag now asks for, then the title, search and POI selector are recomputed.
     */
    private void onHomeStateChanged(Boolean showSwitcher) {
        if (isHomeOrHomeV3Shown()) {
            switchFragment(pickHomeFragment());
        }
        updateTitleBarStyle(isHomeOrHomeV3Shown());
        updateSearchVisibility();
        updateReportEntrance();

        // The report container rebuilds its child for the new mode, and search visibility is
        // recomputed again afterwards.
        if (reportFragment.isSameContainerClass(currentFragment)) {
            reportFragment.refreshChildFragment();
            updateSearchVisibility();
        }
        updateSupplyFlag(Boolean.TRUE.equals(showSwitcher));

        // Copied into an effectively final local so the posted lambda can capture it; null counts
        // as false.
        boolean socialFlag = Boolean.TRUE.equals(showSwitcher);
        getHostActivity().runOnUiThread(() -> navigateToHomeGuide(socialFlag));
    }

    /**
     * The hint appears only when resaleResult is true; null info is ignored.
     */
    private void handleSecondResale(SecondResaleControlInfoTO info) {
        if (info == null) {
            return;
        }
        if (info.getResaleResult()) {
            showSecondResaleHint(info);
        }
    }

    private void updateSupplyFlag(boolean showSwitcher) {
        HomeModeHelper.INSTANCE.apply(this, showSwitcher);
    }

    /**
     * Called back by the report container; the exposure is tracked only when the settings icon
     * becomes visible.
     */
    private void updateBannerVisibility(boolean visible) {
        if (visible) {
            EventTracker.view("b_eco_lsblxulv_mv", "c_eco_APPV3_tab2_baobiao");
        }
        binding.settingsIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * After a merchant change the classic home is marked for forced refresh, and a visible
     * workbench is rebuilt by switching to tab 3 again.
     */
    private void refreshCurrentFragment() {
        if (currentFragment == homeFragment) {
            homeFragment.setForceRefresh(true);
        }

        if (workbenchHelper.isWorkbench(currentFragment)) {
            switchTab(3);
        }
    }

    /**
     * Picks the first compare mode allowed for the period; an empty list keeps the current mode
     * unchanged.
     */
    private void refreshCompareMode(int timePeriod) {
        List<CompareMode> compareModes = CompareModes.forPeriod(timePeriod);
        if (compareModes.isEmpty()) {
            return;
        }

        applyCompareMode(compareModes.get(0));
    }

    /**
     * Without a current merchant nothing is changed. The type tag is shown only when the merchant
     * type text is non-empty.
     */
    private void refreshMerchantTags() {
        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO == null) {
            return;
        }

        if (RuntimeEnv.ins().canSwitchStore()) {
            binding.storeArrow.setVisibility(View.VISIBLE);
        } else {
            binding.storeArrow.setVisibility(View.GONE);
        }

        String text = merchantTO.getMerchantType();
        if (!StringUtils.isEmpty(text)) {
            binding.merchantTypeTag.setVisibility(View.VISIBLE);
            binding.merchantTypeTag.setText(merchantTO.getMerchantType());
        } else {
            binding.merchantTypeTag.setVisibility(View.GONE);
        }
    }

    /**
     * The notification tab is left for tab 0 unless the merchant is a single POI.
     */
    private void refreshMerchantTitle() {
        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO == null) {
            return;
        }
        setTitle(merchantTO.getName());

        if (merchantTO.isPoi()) {
            if (!merchantTO.isSinglePoi() && currentFragment == notificationFragment) {
                selectTabByIndex(0);
            }
        } else {
            if (currentFragment == notificationFragment) {
                selectTabByIndex(0);
            }
        }
    }

    private void selectTabByIndex(int i) {
        binding.tabBar.selectTab(i);
    }

    /**
     * Resets to today's day range and first compare mode, and runs on view creation and after a
     * merchant change. The storage keys are written before fetchHomeLayout is requested.
     */
    private void initTimeDefaults() {
        getViewModel().initData();

        PoiSelectorManager.INSTANCE.checkChange();

        refreshMerchantTags();
        refreshMerchantTitle();
        updateReportEntrance();

        binding.dateText.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + " (今日)");

        Calendar calendar = Calendar.getInstance();
        long startTime = DateUtils.Companion.getDayStart(calendar.getTime());
        long endTime = DateUtils.Companion.getDayEnd(calendar.getTime());
        KvStorage.getInstance().putLong("start_time", startTime);
        KvStorage.getInstance().putLong("end_time", endTime);
        KvStorage.getInstance().putInt("time_period", TimeType.DAY.getValue());
        refreshCompareMode(TimeType.DAY.getValue());
        requestHomeLayout();
    }

    private void requestHomeLayout() {
        getViewModel().fetchHomeLayout();
    }

    /**
     * The V3 search view is used when the V3 home flag is on, the classic one otherwise.
     */
    private BaseSmartSearchView currentSearchView() {
        return currentTabType() == 2
                ? binding.searchViewV3
                : binding.searchView;
    }

    /**
     * Both search views are hidden and the V3 listener cleared first, so each call starts from a
     * blank state and only the matching view is turned back on.
     */
    private void updateSearchVisibility() {
        binding.searchViewV3.setVisibility(View.GONE);
        binding.searchView.setVisibility(View.GONE);
        binding.searchViewV3.setClickListener(null);

        // Search shows only on an explicit true; null or false keeps both hidden.
        if (Objects.equals(getViewModel().searchEnabled.getValue(), true)) {
            if (isHomeOrHomeV3Shown()) {
                currentSearchView().setVisibility(View.VISIBLE);
            }

            // The report tab always uses the V3 search view, with its own tracked click.
            if (reportFragment.isSelfContainer(currentFragment)) {
                EventTracker.view("b_eco_z6jpgzue_mv", "c_eco_APPV3_tab2_baobiao");
                binding.searchViewV3.setVisibility(View.VISIBLE);
                binding.searchViewV3.setClickListener(view -> onSearchV3Click(view));
            }

        }
    }

    private boolean isHomeOrHomeV3Shown() {
        return isHomeV3Shown() || isHomeFragmentShown();
    }

    /**
     * Styles the title bar for home or non-home, then lays out the action area by currentTabType:
     * type 2 hides help and actions and pulls the message icon right, type 1 shows all, type 0
     * shows actions without help.
     */
    private void updateTitleBarStyle(boolean isHome) {
        if (isHome) {
            // A missing or unparseable identity falls back to the boss layout.
            int identity = NumberUtils.toInt(getViewModel().layoutIdentity.getValue(), LayoutIdentityType.BOSS.getValue());

            binding.merchantTypeTag.setBackgroundResource(R.drawable.ng_choose_store_home_tag);
            binding.merchantTypeTag.setTextColor(0xFFF2D5A5);

            binding.scanIcon.setVisibility(View.VISIBLE);

            if (currentTabType() == 2) {
                binding.titleBar.setBackgroundResource(R.drawable.ng_home_title_v3);
            } else {
                binding.titleBar.setBackgroundResource(LayoutIdentityType.Companion.getTitleBackground(identity));
            }
        } else {
            binding.merchantTypeTag.setBackgroundResource(R.drawable.ng_choose_store_tag);
            binding.merchantTypeTag.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor));

            binding.titleBar.setBackgroundColor(getResources().getColor(R.color.NGMainBackgroundColor));
            binding.scanIcon.setVisibility(View.GONE);
        }

        // The message center icon follows smart support, overriding what showEntrances or
        // hideEntrances set earlier.
        int visibility = SmartSupportManager.isEnabled() ? View.VISIBLE : View.GONE;
        binding.messageCenterIcon.setVisibility(visibility);

        if (currentTabType() == 2) {
            binding.helpDivider.setVisibility(View.GONE);
            binding.helpIcon.setVisibility(View.GONE);
            binding.actionDivider.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.messageCenterIcon.getLayoutParams();
            if (params != null) {
                params.rightMargin = -getResources().getDimensionPixelOffset(R.dimen.ng_px16);
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.ng_px18);
                binding.messageCenterIcon.setLayoutParams(params);
            }

        } else if (currentTabType() == 1) {
            binding.helpDivider.setVisibility(View.VISIBLE);
            binding.helpIcon.setVisibility(View.VISIBLE);
            binding.actionDivider.setVisibility(View.VISIBLE);
            binding.actionLayout.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.messageCenterIcon.getLayoutParams();
            if (params != null) {
                params.rightMargin = 0;
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.ng_px12);
                binding.messageCenterIcon.setLayoutParams(params);
            }
        } else {
            binding.helpDivider.setVisibility(View.GONE);
            binding.helpIcon.setVisibility(View.GONE);
            binding.actionDivider.setVisibility(View.VISIBLE);
            binding.actionLayout.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.messageCenterIcon.getLayoutParams();
            if (params != null) {
                params.rightMargin = 0;
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.ng_px12);
                binding.messageCenterIcon.setLayoutParams(params);
            }
        }

        // The report container hides the action area whatever the tab type.
        if (this.reportFragment.isSelfContainer(currentFragment)) {
            binding.actionLayout.setVisibility(View.GONE);
        }

        // Runs last, so its role and help visibility win over the tab-type block above.
        updateHqBadges(isHome);
    }

    /**
     * On home the role label shows for non-HQ merchants outside the V3 home, and help shows only
     * when the switcher is on and the V3 home is off; off home both are hidden.
     */
    private void updateHqBadges(boolean isHome) {
        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        boolean isHq = merchantTO != null && merchantTO.isHQ();

        if (isHome) {
            if (!isHq && currentTabType() != 2) {
                int identity = NumberUtils.toInt(getViewModel().layoutIdentity.getValue(), LayoutIdentityType.BOSS.getValue());
                binding.roleText.setVisibility(View.VISIBLE);
                binding.roleText.setText(LayoutIdentityType.Companion.getRoleName(identity));
            } else {
                binding.roleText.setVisibility(View.GONE);
            }

            if (showSwitcher && !NumberUtils.toBoolean(getViewModel().homeV3Enabled.getValue(), false)) {
                binding.helpDivider.setVisibility(View.VISIBLE);
                binding.helpIcon.setVisibility(View.VISIBLE);
            } else {
                binding.helpDivider.setVisibility(View.GONE);
                binding.helpIcon.setVisibility(View.GONE);
            }
        } else {
            binding.roleText.setVisibility(View.GONE);
            binding.helpDivider.setVisibility(View.GONE);
            binding.helpIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shown for the home, report and notification tabs; the user center hides it and the workbench
     * decides via its helper.
     */
    protected void setTitleBarVisible(boolean visible) {
        if (visible) {
            binding.titleBar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the home variant the V3 flag asks for, creating it if needed. The other variant is
     * removed from this fragment and set to null, so both are never held at once.
     */
    private BaseFragment pickHomeFragment() {
        if (getViewModel().homeV3Enabled.getValue() != null && getViewModel().homeV3Enabled.getValue()) {
            if (homeFragment != null) {
                homeFragment.removeFragment(this);
                homeFragment = null;
            }
            if (homeFragmentV3 == null) {
                homeFragmentV3 = HomeFragmentV3.newInstance();
            }
            Log.d("MainFragment", "getHomeFragment() called with homeFragment = " + homeFragmentV3);
            return homeFragmentV3;
        } else {
            if (homeFragmentV3 != null) {
                homeFragmentV3.removeFragment(this);
                homeFragmentV3 = null;
            }
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance();
            }
            Log.d("MainFragment", "getHomeFragment() called with homeFragment = " + homeFragment);
            return homeFragment;
        }

    }

    /**
     * The POI selector appears only with its feature toggle on and the classic home showing; its
     * spacer is hidden in tab type 1.
     */
    private void updateReportEntrance() {
        if (!FeatureToggles.isPoiSelectorEnabled() || !isHomeFragmentShown()) {
            binding.poiSelectorView.setVisibility(View.GONE);
            binding.poiSelectorSpace.setVisibility(View.GONE);
            return;
        }

        binding.poiSelectorView.setVisibility(View.VISIBLE);

        if (currentTabType() == 1) {
            binding.poiSelectorSpace.setVisibility(View.GONE);
        } else {
            binding.poiSelectorSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares exact class names, so only a HomeFragment instance itself matches, not a subclass.
     */
    private boolean isHomeFragmentShown() {
        if (currentFragment == null) {
            return false;
        }

        String homeName = HomeFragment.class.getName();
        return homeName.equals(currentFragment.getClass().getName());
    }

    private boolean isHomeV3Shown() {
        if (currentFragment == null) {
            return false;
        }

        String homeName = HomeFragmentV3.class.getName();
        return homeName.equals(currentFragment.getClass().getName());
    }

    // 2：新版首页，1：展示切换入口，0：其他
    private int currentTabType() {
        Boolean doRefresh = getViewModel().homeV3Enabled.getValue();
        if (NumberUtils.toBoolean(doRefresh, false)) {
            return 2;
        }

        if (showSwitcher) {
            return 1;
        }
        return 0;
    }

    /**
     * The entrance is shown with true when smart support is off and false when it is on.
     */
    private void showKefuEntrance() {
        if (!SmartSupportManager.isEnabled()) {
            BaseServiceFloatActivity.showOnlineKefu(true, serviceType);
        } else {
            BaseServiceFloatActivity.showOnlineKefu(false, serviceType);
        }
    }

    /**
     * When the AI assistant guide is dismissed it is completed in whichever home container is
     * showing.
     */
    private void bindAiAssistantGuide() {
        AiAssistantGuide.INSTANCE.attach(this, binding.tabBar.aiEntrance, binding.messageCenterIcon, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                GuideManager.INSTANCE.complete(
                        RmsGuideID.HOME_AI_ASSISTANT,
                        isHomeV3Shown() ? RmsGuideContainerID.HOME_V3 : RmsGuideContainerID.HOME,
                        null
                );
                return null;
            }
        });
    }

    /**
     * Without guide data the guide is completed at once so it is not shown; otherwise the service
     * float is hidden while the overlay is up and restored when it closes.
     */
    private void showPaymentReconciliationGuide() {
        HomeGuideTO guideTO = getViewModel().homeGuide.getValue();
        if (guideTO == null) {
            GuideManager.INSTANCE.complete(
                    RmsGuideID.HOME_PAYMENT_RECONCILIATION,
                    RmsGuideContainerID.HOME,
                    null
            );
            return;
        }
        BaseServiceFloatActivity.showServiceFloat(false);
        binding.guideView.setVisibility(View.VISIBLE);
        HomeGuideAdapter adapter = new HomeGuideAdapter(binding.guideView, guideTO);
        adapter.setVisibilityChangeListener(new HomeGuideAdapter.VisibilityChangeListener() {
            @Override
            public void onGuideHidden() {
                GuideManager.INSTANCE.complete(
                        RmsGuideID.HOME_PAYMENT_RECONCILIATION,
                        RmsGuideContainerID.HOME,
                        null
                );
                BaseServiceFloatActivity.showServiceFloat(true);
            }
        });
        binding.guideView.setAdapter(adapter);
    }

    /**
     * Only for builds with a version code of at least 5071000; older builds show nothing for these
     * guides.
     */
    private void showReportGuide(RmsGuideID guideID) {
        if (AppInfo.getVersionCode() >= 5071000) {
            BaseServiceFloatActivity.showServiceFloat(false);
            binding.guideView.setVisibility(View.VISIBLE);
            ReportGuideAdapter adapter = new ReportGuideAdapter(binding.guideView);
            adapter.setVisibilityChangeListener(new ReportGuideAdapter.VisibilityChangeListener() {
                @Override
                public void onVisibilityChanged() {
                    GuideManager.INSTANCE.complete(
                            guideID,
                            RmsGuideContainerID.REPORT,
                            null
                    );
                }
            });
            binding.guideView.setAdapter(adapter);
        }
    }

    /**
     * Builds the message page URL from the runtime host, login token, merchant number, POI id and
     * fixed app code 47. A current merchant must exist, since its POI id is read directly.
     */
    private String buildMessageUrl(MessageItem message) {
        String bizLoginToken = RuntimeEnv.ins().getLoginToken();
        String merchantNo = RuntimeEnv.ins().getMerchantNo();
        String poiId = String.valueOf(RuntimeEnv.ins().getCurrentMerchant().getPoiId());
        RuntimeEnv.ins();
        String appCode = String.valueOf(47);

        HttpUrl.Builder builder = new HttpUrl.Builder();
        // Only the scheme and host are copied from the runtime host, so a path or non-default port
        // in it does not carry over.
        HttpUrl httpUrl = HttpUrl.parse(RuntimeEnv.ins().getHost());
        builder.scheme(httpUrl.scheme());
        builder.host(httpUrl.host());
        builder.addPathSegments("web/fe.rms-message/h5.html");
        builder.addQueryParameter("type", message.getType());
        builder.addQueryParameter("messageId", String.valueOf(message.getMessageId()));
        builder.addQueryParameter("bizlogintoken", bizLoginToken);
        builder.addQueryParameter("merchantNo", merchantNo);
        builder.addQueryParameter("poiid", poiId);
        builder.addQueryParameter("appCode", appCode);
        builder.addQueryParameter("richText", "1");
        builder.fragment("/detail");

        return builder.build().toString();
    }

    /**
     * 展示弹窗消息
     * @param clickedMessage 收到的消息
     */
    private void showDialogMessage(final MessageItem clickedMessage) {
        // An empty button text falls back to the standard acknowledge string.
        String buttonCopy = clickedMessage.getButtonTips();

        DialogBuilder.Builder builder = DialogBuilder.builder()
                .setTitle(clickedMessage.getTitle())
                .setMessage(buildMessageUrl(clickedMessage));

        String confirmText = StringUtils.isEmpty(buttonCopy)
                ? getString(R.string.ng_i_know)
                : buttonCopy;

        messageDialog = builder
                .setPositiveText(confirmText)
                .setReadSeconds(clickedMessage.getReadSeconds())
                .setOnPositiveClick(dialog -> onMessageConfirm(clickedMessage, dialog))
                .setRichText(true)
                .build(getContext());

        // The dialog cannot be dismissed by back or outside taps, so closing it goes through the
        // button that marks the message read.
        messageDialog.setCancelable(false);

        EventTracker.view("b_eco_g9chucws_mv", "c_eco_ng010001");

        messageDialog.show();
    }

    /**
     * Shows type 12 messages as a web page with a single button; like the rich-text dialog it
     * cannot be cancelled.
     */
    private void showSecondaryMessageDialog(final MessageItem clickedMessage) {
        String buttonCopy = clickedMessage.getButtonTips();

        WebMessageDialog.Builder builder = WebMessageDialog.builder()
                .setUrl(buildMessageUrl(clickedMessage));

        String confirmText = StringUtils.isEmpty(buttonCopy)
                ? getString(R.string.ng_i_know)
                : buttonCopy;

        secondaryMessageDialog = builder
                .setPositiveText(confirmText)
                .setOnPositiveClick(dialog -> onMessageDismiss(clickedMessage, dialog))
                .build(getContext());

        secondaryMessageDialog.setCancelable(false);

        secondaryMessageDialog.show();
    }

    /**
     * Opens the store selector for HQ merchants, telling it whether the home layout contains
     * either supply chain component. Needs the classic home; non-HQ merchants return after the
     * scan.
     */
    private void showHqSupplyChainDialog() {
        if (homeFragment == null) {
            return;
        }

        List<Component> components = null;
        if (homeFragment.getHomeLayout() != null && homeFragment.getHomeLayout().getValue() != null) {
            components = homeFragment.getHomeLayout().getValue().getComponents();
        }

        boolean hasSupplyChain = false;
        if (components != null) {
            for (Component component : components) {
                if (component.getComponentId() == ComponentId.SUPPLY_CHAIN_DATA.getValue() || component.getComponentId() == ComponentId.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.getValue()) {
                    hasSupplyChain = true;
                    break;
                }
            }
        }

        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO == null || !merchantTO.isHQ()) {
            return;
        }

        // The result code is not checked; any returned intent with extras is stored as the new
        // selection, and a missing "resultData" saves an empty string.
        PageNavigator.openForResult(this, PoiSelectorManager.INSTANCE.buildSelectUri(hasSupplyChain).toString(), new ResultCallback<Integer, Intent, Unit>() {
            @Override
            public Unit invoke(Integer resultCode, Intent data) {
                Log.d("MainFragment", "invoke() called with: integer = [" + resultCode + "], intent = [" + data + "]");
                if (data == null) {
                    return null;
                }

                if (data.getExtras() == null) {
                    return null;
                }

                String chosenJson = data.getExtras().getString("resultData", "");
                PoiSelectorManager.INSTANCE.saveSelection(chosenJson);
                EventBusHelper.getDefault().post(new PoiSelectorChangedEvent(false));
                return null;
            }
        });
    }

    /**
     * Matches the entrances to smart support when the fragment resumes.
     */
    private void refreshServiceFloat() {
        if (SmartSupportManager.isEnabled()) {
            showEntrances();
        } else {
            hideEntrances();
        }
    }

    /**
     * Tab index handling: 0 home, 1 report, 3 workbench, 4 user center, 5 notifications, 6 opens
     * the service float, 2 does nothing. Report entrance, float type and search are recomputed for
     * every index, including 2 and 6.
     */
    private void switchTab(int type) {
        switch (type) {
            case 0:
                setTitleBarVisible(true);
                switchFragment(pickHomeFragment());
                updateTitleBarStyle(true);
                GuideManager.INSTANCE.show(
                        Boolean.TRUE.equals(getViewModel().homeV3Enabled.getValue()) ? RmsGuideContainerID.HOME_V3 : RmsGuideContainerID.HOME,
                        null
                );
                // Home and report each set serviceType, so refreshServiceFloatType below sees the
                // new tab's type.
                serviceType = ServiceFloatHelper.ServiceType.HOME.getCode();
                break;
            case 1:
                setTitleBarVisible(true);
                switchFragment(reportFragment);
                updateTitleBarStyle(false);
                serviceType = ServiceFloatHelper.ServiceType.REPORT.getCode();
                GuideManager.INSTANCE.show(
                        Boolean.TRUE.equals(getViewModel().homeV3Enabled.getValue()) ? RmsGuideContainerID.REPORT_V3 : RmsGuideContainerID.REPORT,
                        null
                );
                break;
            case 2:
                break;
            case 3:
                setTitleBarVisible(!workbenchHelper.isTitleHidden());
                switchFragment(workbenchHelper.getFragment());
                updateTitleBarStyle(false);
                serviceType = ServiceFloatHelper.ServiceType.WORKBENCH.getCode();
                break;
            case 4:
                setTitleBarVisible(false);
                switchFragment(userCenterFragment);
                updateTitleBarStyle(false);
                serviceType = ServiceFloatHelper.ServiceType.MINE.getCode();
                break;
            case 5:
                setTitleBarVisible(true);
                switchFragment(notificationFragment);
                updateTitleBarStyle(false);
                serviceType = ServiceFloatHelper.ServiceType.HIDDEN.getCode();
                break;
            case 6:
                openServiceFloat("icon");
                break;
            default:
                break;
        }
        updateReportEntrance();
        refreshServiceFloatType();
        updateSearchVisibility();
    }

    /**
     * Workbench and report fragments are hidden and shown so their state survives; any other child
     * is removed and re-added. Selecting the current child again is a no-op.
     */
    private void switchFragment(@NonNull BaseFragment fragment) {
        if (fragment == currentFragment) {
            return;
        }

        if (currentFragment != null) {
            if (workbenchHelper.isWorkbench(currentFragment)) {
                currentFragment.hideFragment(this);
            } else if (currentFragment != reportFragment) {
                currentFragment.removeFragment(this);
            } else {
                currentFragment.hideFragment(this);
            }
        }

        if (workbenchHelper.isWorkbench(fragment) || fragment == reportFragment) {
            fragment.showFragment(R.id.content, this);
        } else {
            fragment.addFragment(R.id.content, this);
        }

        currentFragment = fragment;
    }

    /**
     * Creates the long-lived children up front; the picker starts with 0 and 0 bounds until the
     * server range arrives.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeFragment = HomeFragment.newInstance();
        reportFragment = ReportMainContainerFragment.newInstance();
        userCenterFragment = UserCenterFragment.newInstance();
        notificationFragment = NotificationFragment.newInstance();
        workbenchHelper = new WorkbenchHelper();
        timeRangePicker = new TimeRangePicker(getContext(), 0, 0);
    }

    @Override
    protected View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        boolean attachToRoot = false;
        binding = FragmentMainBinding.inflate(inflater, container, attachToRoot);

        // Every tab bar selection routes into switchTab with the tab index.
        binding.tabBar.setTabSelectListener(type -> switchTab(type));
        // Tapping the store name does nothing unless switching store is allowed; the report
        // container adds its own tracking.
        binding.storeSwitchLayout.setOnClickListener((View view) -> {
            if (RuntimeEnv.ins().canSwitchStore()) {
                EventTracker.click("b_eco_ng010053_mc", "c_eco_ng010006");
                if (reportFragment.isSelfContainer(currentFragment)) {
                    EventTracker.click("b_eco_d4vttikf_mc", "c_eco_APPV3_tab2_baobiao");
                }
                ChooseStoreActivity.Companion.start(requireActivity());
            }
        });
        binding.roleText.setOnClickListener(this::onChooseRoleClick);
        binding.helpIcon.setOnClickListener(this::onHomeHelpClick);
        binding.settingsIcon.setOnClickListener(MainFragment::onNavSettingsClick);
        reportFragment.setManager((flag) -> updateBannerVisibility(flag));
        binding.scanIcon.setOnClickListener(this::onScanClick);
        binding.messageCenterIcon.setOnClickListener(this::onMessageCenterClick);
        binding.questionEntrance.setOnClickListener(this::onQuestionClick);
        binding.smartTipsClose.setOnClickListener(this::onSmartTipsDismiss);
        // The POI selector view opens the HQ store selector through the smart-tips entrance
        // handler.
        binding.poiSelectorView.setOnClickListener(this::onSmartTipsEntranceClick);
        binding.dateText.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + " (今日)");
        binding.dateText.setOnClickListener(this::onDateRangeClick);
        refreshCompareMode(TimeType.DAY.getValue());
        binding.compareModeText.setOnClickListener(this::showCompareModePicker);

        // Tab 0 is selected before defaults and observers are set up.
        selectTabByIndex(0);

        initTimeDefaults();

        observeViewModel();

        binding.prevDateIcon.setOnClickListener(this::onPrevDateClick);
        binding.nextDateIcon.setOnClickListener(this::onNextDateClick);
        binding.compareInfoIcon.setOnClickListener(v -> onCompareInfoClick(v));
        return binding.getRoot();
    }

    /**
     * All observers use this fragment as lifecycle owner and are skipped when there is no activity
     * yet.
     */
    private void observeViewModel() {
        if (getActivity() == null) {
            return;
        }

        getViewModel().smartSupportEnabled.observe(this, enable -> handleDoraSwitch(enable));
        SmartSupportManager.INSTANCE.getEntranceVisible().observe(this, showDoraEntrance -> handleDoraEntrance(showDoraEntrance));
        getViewModel().unreadCount.observe(this, unreadMessage -> updateUnreadBadge(unreadMessage));
        getViewModel().popupMessage.observe(this, clickedMessage -> showMessageDialog(clickedMessage));
        getViewModel().switcherVisible.observe(this, flag -> onSwitchStateChanged(flag));
        getViewModel().timeRange.observe(this, timeRange -> onTimeRangeChanged(timeRange));
        // Any non-null guide data requests the classic HOME container; checkGuide then decides
        // whether payment reconciliation shows.
        getViewModel().homeGuide.observe(this, new Observer2<HomeGuideTO>() {
            @Override
            public void onChanged(@Nullable HomeGuideTO to) {
                if (to == null) {
                    return;
                }

                GuideManager.INSTANCE.show(
                        RmsGuideContainerID.HOME,
                        null
                );
            }
        });
        PoiSelectorManager.INSTANCE.getRule().observe(this, rule -> onPoiSelectorRuleChanged(rule));
        MerchantListObserver.INSTANCE.getChanges().observe(this, (select) -> updateStoreSwitchVisibility(select));
        getViewModel().searchEnabled.observe(this, doRefresh -> onRefreshFlagChanged(doRefresh));
        getViewModel().searchTexts.observe(this, placeholders -> updateSearchTexts(placeholders));
        getViewModel().homeV3Enabled.observe(this, showSwitcher -> onHomeStateChanged(showSwitcher));
        getViewModel().secondResaleInfo.observe(this, declareInfo -> handleSecondResale(declareInfo));
    }

    /**
     * Stops the tips rotation while the screen is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (serviceFloatHelper != null) {
            serviceFloatHelper.cancelRotation();
        }
    }

    /**
     * Hides the tips only when they are showing, recording the hide under the event's code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeHideSmartTipsEvent message) {
        if (binding.smartTipsLayout.getVisibility() == View.VISIBLE) {
            //隐藏智能小贴士
            ELog.info("MainFragment", "onEvent: HomeHideSmartTipsEvent code = " + message.getCode());
            SmartSupportConfig.INSTANCE.hideTips(message.getCode());
            binding.smartTipsLayout.setVisibility(View.GONE);
            if (serviceFloatHelper != null) {
                serviceFloatHelper.cancelRotation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unread count and popups are refetched each time the screen resumes.
        refreshViewModel();
        refreshServiceFloat();

        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO == null) {
            return;
        }

        setTitle(merchantTO.getName());

        refreshServiceFloatType();

        // The flag is cleared before fetching, so one setting causes one fetch even if the screen
        // resumes again.
        if (KvStorage.getInstance().getBoolean("SecondResale", false) && FeatureToggles.isSecondResaleEnabled()) {
            KvStorage.getInstance().putBoolean("SecondResale", false);
            getViewModel().fetchSecondResaleInfo();
        }
    }

    /**
     * Releases the float helper if one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceFloatHelper != null) {
            serviceFloatHelper.detach();
        }
    }

    /**
     * Needs an activity, since the view model is activity-scoped.
     */
    public void refreshViewModel() {
        if (getActivity() == null) {
            return;
        }

        getViewModel().fetchUnreadCount();
        getViewModel().fetchPopupMessage();
    }

    /**
     * Calling pickHomeFragment here can create or drop a home instance as a side effect of the
     * comparison.
     */
    @Override
    public void onFragmentAdd() {
        updateTitleBarStyle(currentFragment == pickHomeFragment());
        EventBusHelper.getDefault().register(this);
    }

    @Override
    public void onFragmentRemove() {
        EventBusHelper.getDefault().unregister(this);
    }

    /**
     * Every path out pairs the LoadingIndicator.enter above with one exit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoadingIndicator.enter();
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1, used by the scan launch, is read here as a POI selection from the
        // "resultData" extra; a cancel or missing extras only closes the loading indicator.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                LoadingIndicator.exit();
                return;
            }

            if (data == null) {
                LoadingIndicator.exit();
                return;
            }

            if (data.getExtras() == null) {
                LoadingIndicator.exit();
                return;
            }

            String chosenJson = data.getExtras().getString("resultData", "");
            PoiSelectorManager.INSTANCE.saveSelection(chosenJson);
            EventBusHelper.getDefault().post(new PoiSelectorChangedEvent(false));
        }
        LoadingIndicator.exit();
    }

    /**
     * Scoped to the activity, so other fragments of the same activity share this view model.
     */
    @Override
    @NonNull
    protected MainViewModel obtainViewModel() {
        return ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
    }

    protected void setTitle(String title) {
        binding.titleText.setText(title);
    }

    /**
     * On merchant change caches, workbench and smart support config are reset before the time
     * defaults and the visible child are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MerchantChangedEvent event) {
        DataCache.getInstance().clear();
        workbenchHelper.reset(this);
        SmartSupportConfig.INSTANCE.reset();
        initTimeDefaults();
        refreshCurrentFragment();
    }

    /**
     * 选择角色
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchRoleEvent(@NonNull final MainSwitchRoleEvent event) {
        // The home config is reset before the new role is set, and the title then restyles with
        // that identity.
        getViewModel().resetHomeConfig();
        getViewModel().layoutIdentity.setValue(event.getRole());
        updateTitleBarStyle(currentFragment == pickHomeFragment());
        GuideManager.INSTANCE.show(
                RmsGuideContainerID.HOME,
                null
        );
    }

    /**
     * 切换Tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchTabEvent(@NonNull final MainSwitchTabEvent event) {
        // handleExtra goes to whatever currentFragment is after selectTab returns.
        binding.tabBar.selectTab(event.getTabIndex());
        currentFragment.handleExtra(event.getExtra());
    }

    /**
     * A push only refreshes the unread count and popup message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        refreshViewModel();
    }

    /**
     * Nothing is changed when there is no current merchant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleRefreshEvent(TitleRefreshEvent event) {
        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO == null) {
            return;
        }
        setTitle(merchantTO.getName());
    }

    /**
     * Shows the message center icon and the AI entrance in the tab bar.
     */
    public void showEntrances() {
        binding.messageCenterIcon.setVisibility(View.VISIBLE);
        binding.tabBar.showAiEntrance();
    }

    /**
     * Hides both entrances and the tips strip together.
     */
    public void hideEntrances() {
        binding.messageCenterIcon.setVisibility(View.GONE);
        binding.tabBar.hideAiEntrance();
        binding.smartTipsLayout.setVisibility(View.GONE);
    }

    /**
     * Lists every current compare mode as a bold, larger title line and a smaller explanation,
     * separated by a blank line.
     */
    private void showCompareModeDialog() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int titleSize = getResources().getDimensionPixelSize(R.dimen.ng_px32);
        int descSize = getResources().getDimensionPixelSize(R.dimen.ng_px28);
        List<CompareMode> modes = CompareModes.current();
        for (CompareMode mode : modes) {
            SpannableString title = new SpannableString(mode.getDesc());
            title.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.NGTitleColor)), 0, title.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(title).append("\n");

            SpannableString desc = new SpannableString(mode.getExplanation());
            desc.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black2)), 0, desc.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            desc.setSpan(new AbsoluteSizeSpan(descSize), 0, desc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(desc);

            // No separator is added after the last mode, so the text does not end with empty
            // lines.
            if (modes.indexOf(mode) != modes.size() - 1) {
                builder.append("\n\n");
            }
        }
        TipDialog.builder()
                .setMessage(builder)
                .setGravity(Gravity.START)
                .setButtonText("我知道了")
                .build(getContext())
                .show();
    }

    /**
     * The picker opens only when there are two or more modes; the captured list maps the popup
     * position back to a mode.
     */
    private void showCompareModePicker(View anchor) {
        List<CompareMode> modes = CompareModes.current();
        if (modes.size() <= 1) {
            return;
        }

        List<String> texts = new ArrayList<>();
        for (CompareMode mode : modes) {
            texts.add(mode.getDesc());
        }

        OptionsPopup menu = new OptionsPopup(getHostActivity(), anchor);
        menu.setOnItemSelectedListener((integer, s) -> onCompareModeSelected(modes, integer, s));
        menu.setItems(texts);
        menu.show();
    }

    /**
     * Hides the tips and records the open before opening; the float is always opened with the HOME
     * service type, whatever tab is showing.
     */
    private void openServiceFloat(String clickedLocation) {
        binding.smartTipsLayout.setVisibility(View.GONE);
        SmartTipsReporter.INSTANCE.onServiceOpened();

        if (getHostActivity() != null) {
            Map<String, Object> props = new HashMap<>();
            props.put("clickedLocation", clickedLocation);
            EventTracker.clickWithParams(
                    "b_eco_25vlwa46_mc", "c_eco_ng010001", props
            );

            SmartSupportManager.open(
                    getHostActivity(),
                    ServiceFloatHelper.ServiceType.HOME.getCode(),
                    null
            );
        }
    }

    /**
     * Shown when the AI assistant guide starts: attaches its overlay and updates the kefu
     * entrance.
     */
    private void refreshGuidesOnAi() {
        bindAiAssistantGuide();
        showKefuEntrance();
    }

    /**
     * With smart support off it only hides the tips. Otherwise the helper is created once, gets a
     * new config only when the service type changes, and is rebound to the question views on every
     * call.
     */
    private void refreshServiceFloatType() {
        if (!SmartSupportManager.isEnabled()) {
            binding.smartTipsLayout.setVisibility(View.GONE);
            return;
        }

        ServiceFloatHelper.ServiceConfig config = ServiceFloatHelper.ServiceConfig.of(serviceType);
        if (serviceFloatHelper == null) {
            if (getActivity() != null && binding != null) {
                serviceFloatHelper = new ServiceFloatHelper(getActivity(), config);
            }
        } else {
            if (!Objects.equals(serviceFloatHelper.getConfig().getServiceType(), config.getServiceType())) {
                serviceFloatHelper.setConfig(config);
            }
        }

        serviceFloatHelper.bindQuestionView(binding.questionEntrance, binding.smartTipsClose, binding.smartTipsLayout);
    }

    /**
     * Finishing the AI assistant guide rebinds the float; any other finished guide goes to the
     * current child.
     */
    @Override
    public void onGuideFinished(@NotNull RmsGuide guide, @Nullable Object extraParams) {
        if (RmsGuideID.HOME_AI_ASSISTANT.equals(guide.getId())) {
            refreshServiceFloatType();
        } else {
            if (currentFragment instanceof GuideHandler) {
                ((GuideHandler) currentFragment).onGuideFinished(guide, extraParams);
            }
        }
    }

    /**
     * Guides owned by this class are shown here; others go to the current child if it handles
     * guides.
     */
    @Override
    public void showGuide(@NotNull RmsGuide guide, @Nullable Object extraParams) {
        if (RmsGuideID.HOME_AI_ASSISTANT.equals(guide.getId())) {
            refreshGuidesOnAi();
        } else if (RmsGuideID.HOME_PAYMENT_RECONCILIATION.equals(guide.getId())) {
            showPaymentReconciliationGuide();
        } else if (RmsGuideID.REPORT_ALL.equals(guide.getId())
                || RmsGuideID.REPORT_ALL_PERMISSION.equals(guide.getId())) {
            showReportGuide(guide.getId());
        } else {
            if (currentFragment instanceof GuideHandler) {
                ((GuideHandler) currentFragment).showGuide(guide, extraParams);
            }
        }
    }

    @Override
    public void onGuideShown(@NotNull RmsGuide guide, @Nullable Object extraParams) {
        if (currentFragment instanceof GuideHandler) {
            ((GuideHandler) currentFragment).onGuideShown(guide, extraParams);
        }
    }

    @Override
    public void onGuideSkipped(@NotNull RmsGuide guide, @Nullable Object extraParams) {
        if (currentFragment instanceof GuideHandler) {
            ((GuideHandler) currentFragment).onGuideSkipped(guide, extraParams);
        }
    }

    /**
     * Decides per guide whether to show, skip or wait. Report guides not matching the report
     * container fall through to the child, and WAIT is returned when the child is not a guide
     * handler.
     */
    @Override
    public @NotNull RmsGuideHandlerResult checkGuide(@NotNull RmsGuide guide, @Nullable Object extraParams) {
        if (RmsGuideID.HOME_AI_ASSISTANT.equals(guide.getId())) {
            return SmartSupportManager.isEnabled()
                    ? RmsGuideHandlerResult.SHOW
                    : RmsGuideHandlerResult.SKIP;
        }
        if (RmsGuideID.REPORT_ALL.equals(guide.getId()) && reportFragment.isSameContainerClass(currentFragment)) {
            return RmsGuideHandlerResult.SHOW;
        }
        if (RmsGuideID.REPORT_ALL_PERMISSION.equals(guide.getId()) && reportFragment.isSameContainerClass(currentFragment)) {
            // Needs both permission 10214 and a version code of at least 5071000; missing either
            // skips the guide.
            boolean permission = PermissionManager.getInstance().checkPermission(10214, false);
            return AppInfo.getVersionCode() >= 5071000 && permission
                    ? RmsGuideHandlerResult.SHOW
                    : RmsGuideHandlerResult.SKIP;
        }
        if (RmsGuideID.HOME_PAYMENT_RECONCILIATION.equals(guide.getId())) {
            // A missing identity maps to -1, which is never the boss value, so the guide is
            // skipped.
            boolean boss = NumberUtils.toInt(getViewModel().layoutIdentity.getValue(), -1) == LayoutIdentityType.BOSS.getValue();
            if (!boss) {
                return RmsGuideHandlerResult.SKIP;
            }

            HomeGuideTO guideTO = getViewModel().homeGuide.getValue();
            // A null admin flag counts as not admin.
            boolean admin = guideTO != null && Boolean.TRUE.equals(guideTO.isAdmin());
            return admin ? RmsGuideHandlerResult.SHOW : RmsGuideHandlerResult.SKIP;
        }
        if (currentFragment instanceof GuideHandler) {
            return ((GuideHandler) currentFragment).checkGuide(guide, extraParams);
        }
        return RmsGuideHandlerResult.WAIT;
    }

}
