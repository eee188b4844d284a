/*
 * Holds the menu item and the selected weekdays for the multi-period settings screen, and turns
 * them into display text. Both fields must be set before any getter that reads them is called, or
 * an uninitialized-property exception is thrown. The date text needs both the begin and end sale
 * dates. An end date equal to the unlimited marker is shown as the unlimited-date label.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekItemUtils;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.MenuTimeFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class TimeMultiPeriodSettingsViewModel extends BaseViewModel {

    /**
     * Callers may assign this directly or through setMenuItem. getMenuItem throws while it is
     * null.
     */
    public TimeMenuItemTO menuItem;

    /**
     * Read by getWeekSelectedText and canSelectMoreWeeks, both of which throw while it is null.
     */
    public List<WeekItemUtils.WeekItem> weekSelectedResult;

    /**
     * Defaults to false, so canSelectMoreWeeks returns false until it is enabled.
     */
    private boolean weekEditable;

    // 结束日期等于该值时表示不限日期
    private final long unlimitedEndTime;

    public TimeMultiPeriodSettingsViewModel() {
        unlimitedEndTime = -1L;
    }

    @NotNull
    public final String getSaleDateRangeText() {
        // Returns an empty string unless the item, its multi-sale time, and both dates are
        // present. getMenuItem still throws first if the item was never set.
        if (getMenuItem() != null && getMenuItem().getMultiSaleTime() != null && getMenuItem().getMultiSaleTime().getSaleBeginDate() != null && getMenuItem().getMultiSaleTime().getSaleEndDate() != null) {
            // Dates are formatted as four-digit year, two-digit month, and two-digit day,
            // separated by slashes, in the default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
            String selectedItemStart = formatter.format(new Date(getMenuItem() != null ? getMenuItem().getMultiSaleTime().getSaleBeginDate() != null ? getMenuItem().getMultiSaleTime().getSaleBeginDate() : 0 : 0));
            String selectedItemEnd = formatter.format(new Date(getMenuItem() != null ? getMenuItem().getMultiSaleTime().getSaleEndDate() != null ? getMenuItem().getMultiSaleTime().getSaleEndDate() : 0 : 0));

            // Only an end date exactly equal to -1 counts as unlimited. Any other value is shown
            // as a formatted date.
            boolean isUnlimitedEndDate = getMenuItem() != null && getMenuItem().getMultiSaleTime() != null
                    && getMenuItem().getMultiSaleTime().getSaleEndDate() != null
                    && getMenuItem().getMultiSaleTime().getSaleEndDate().longValue() == unlimitedEndTime;
            String endDateText = isUnlimitedEndDate ? "不限日期" : selectedItemEnd;
            // The text is the start date, then " 至 ", then either the end date or the
            // unlimited-date label.
            return selectedItemStart + " 至 " + endDateText;
        } else {
            return "";
        }


    }

    @NotNull
    public final String getWeekSelectedText() {
        // Formatting is left entirely to MenuTimeFormatter.DEFAULT.
        return MenuTimeFormatter.DEFAULT.formatWeekdayNames(getWeekSelectedResult());
    }

    public final boolean canSelectMoreWeeks() {
        // When editable, returns true while fewer than 7 weekdays are chosen. With all 7 chosen,
        // it returns false.
        return weekEditable ? getWeekSelectedResult().size() < 7 : false;
    }

    @NotNull
    public final TimeMenuItemTO getMenuItem() {
        TimeMenuItemTO menuItem = this.menuItem;
        if (menuItem == null) {
            // Throws while the menu item is unset, so the method never returns null.
            Intrinsics.throwUninitializedPropertyAccessException("mData");
        }
        return menuItem;
    }

    @NotNull
    public final List<WeekItemUtils.WeekItem> getWeekSelectedResult() {
        List<WeekItemUtils.WeekItem> wList = weekSelectedResult;
        if (wList == null) {
            // Throws while the selection is unset, so callers must call setWeekSelectedResult
            // first.
            Intrinsics.throwUninitializedPropertyAccessException("weekSelectedResult");
        }
        return wList;
    }

    public final boolean isWeekEditable() {
        return this.weekEditable;
    }

    public final void setWeekEditable(boolean editable) {
        this.weekEditable = editable;
    }

    public final void setMenuItem(@NotNull TimeMenuItemTO menuItem) {
        this.menuItem = menuItem;
    }

    public final void setWeekSelectedResult(@NotNull List<WeekItemUtils.WeekItem> weekSelectedResult) {
        this.weekSelectedResult = weekSelectedResult;
    }
}
