/*
 * Supplies a one-column wheel picker with the 24 hour labels "00" to "23". Each list position
 * equals its hour.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourItem;
import unnamed.WheelDataSource;

public final class HourDataSource extends WheelDataSource<HourItem> {
    /**
     * Filled by an instance initializer in an anonymous ArrayList subclass; index 9 holds "09",
     * and index 23 holds "23".
     */
    @NotNull
    private ArrayList<HourItem> dataList = new ArrayList<HourItem>() {
        {
            this.add(new HourItem("00"));
            this.add(new HourItem("01"));
            this.add(new HourItem("02"));
            this.add(new HourItem("03"));
            this.add(new HourItem("04"));
            this.add(new HourItem("05"));
            this.add(new HourItem("06"));
            this.add(new HourItem("07"));
            this.add(new HourItem("08"));
            this.add(new HourItem("09"));
            this.add(new HourItem("10"));
            this.add(new HourItem("11"));
            this.add(new HourItem("12"));
            this.add(new HourItem("13"));
            this.add(new HourItem("14"));
            this.add(new HourItem("15"));
            this.add(new HourItem("16"));
            this.add(new HourItem("17"));
            this.add(new HourItem("18"));
            this.add(new HourItem("19"));
            this.add(new HourItem("20"));
            this.add(new HourItem("21"));
            this.add(new HourItem("22"));
            this.add(new HourItem("23"));

        }
    };

        @Override
        @NotNull
        public ArrayList<HourItem> getDataList() {
            // Returns the stored list itself, so any change a caller makes to it alters the
            // wheel's data.
            return this.dataList;
        }

        @Override
        public int getColumnCount() {
            // The wheel shows hours only, in one column.
            return 1;
        }
}
