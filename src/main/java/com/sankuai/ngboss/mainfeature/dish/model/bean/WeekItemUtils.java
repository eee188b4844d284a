/*
 * Builds the fixed seven-day week list as an AreaSelection and can mark some of those days as
 * selected. createWeekItems makes fresh WeekItem objects on every call, so two selections never
 * share instances. filterWeekItems starts from such a fresh list and selects the days whose
 * weekValue matches an entry in the given list.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.ui.select.SelectItem;
import java.util.ArrayList;
import java.util.List;

import unnamed.AreaSelection;
import unnamed.CollectionUtils6;
import unnamed.SelectableItemUtilsKt;

public class WeekItemUtils {
    /**
     * A selectable week day whose display text is weekName and whose match key is weekValue. The
     * selection-related flags and labels come from the SelectableItemUtilsKt helpers.
     */
    public static class WeekItem implements SelectItem {
        public String weekName;
        public String weekValue;

        public WeekItem(String name, String value){
            weekName = name;
            weekValue = value;
        }
        @Override
        public boolean canSelect() {
            return SelectableItemUtilsKt.isSupported(this);
        }

        @Override
        public boolean enable() {
            return SelectableItemUtilsKt.isEnabled(this);
        }

        @Override
        public String getItemName() {
            return weekName;
        }

        /**
         * Returns weekName alone, so any code that turns the item into a string shows the day
         * name.
         */
        @Override
        public String toString() {
            return weekName;
        }

        @Override
        public boolean isLowVersion() {
            return SelectableItemUtilsKt.isHidden(this);
        }

        @Override
        public String getAttribute() {
            return SelectableItemUtilsKt.getLabel(this);
        }

        @Override
        public String getNoteName() {
            return SelectableItemUtilsKt.getHint(this);
        }
    }

    /**
     * Creates seven items in display order with values "1" through "7", loads them into a new
     * AreaSelection, and sets no selected items.
     */
    public static AreaSelection<WeekItem> createWeekItems(){
        AreaSelection<WeekItem>weekItemAreaSelection = new AreaSelection<WeekItem>();
        WeekItem week1 = new WeekItem("星期一", "1");
        WeekItem week2 = new WeekItem("星期二", "2");
        WeekItem week3 = new WeekItem("星期三", "3");
        WeekItem week4 = new WeekItem("星期四", "4");
        WeekItem week5 = new WeekItem("星期五", "5");
        WeekItem week6 = new WeekItem("星期六", "6");
        WeekItem week7 = new WeekItem("星期日", "7");
        List<WeekItem> wk = new ArrayList<WeekItem>();
        wk.add(week1);
        wk.add(week2);
        wk.add(week3);
        wk.add(week4);
        wk.add(week5);
        wk.add(week6);
        wk.add(week7);
        // This is the selection that is returned, filled with the seven items through setData.
        AreaSelection<WeekItem>weekSelect = new AreaSelection<>();
        weekSelect.setData(wk);
        return weekSelect;
    }

    // Returns all week days, with those whose value appears in the given list marked as selected
    public static  AreaSelection<WeekItem> filterWeekItems(List<WeekItem> weeks){
        // When the helper reports weeks as empty, the caller gets the full list with nothing
        // selected.
        if (CollectionUtils6.isCollectionEmpty(weeks)){
            return createWeekItems();
        }
        List<WeekItem> weekItemList = new ArrayList<>();
        AreaSelection<WeekItem>weekItemAreaSelection = createWeekItems();
        // The outer loop runs over the seven fresh days and the inner loop over the given weeks,
        // so the selected list follows day order rather than input order. For example, input
        // values "3" and "1" select the first day and then the third. Matching is on weekValue
        // only, so the selected objects are the new instances, not those passed in.
        for (WeekItem weekitem: weekItemAreaSelection.getData()
             ) {
            for (WeekItem temp : weeks
            ) {
                // A day is added once for each matching entry, so an input holding "2" twice puts
                // the second day into the selection twice.
                if(StringUtils.contentEquals(weekitem.weekValue,temp.weekValue))
                weekItemList.add(weekitem);
            }
        }
        // Sets the selection on the same AreaSelection whose data the loop just read, so selected
        // items are always members of its data.
        weekItemAreaSelection.setSelectedItems(weekItemList);
        return weekItemAreaSelection;
    }
}
