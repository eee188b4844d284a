package com.meituan.msi.api.component.picker.bean;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of the date picker: which fields to pick ("year", "month" or "day"), the selectable
 * range, and the current value, all as date strings in the fields' pattern.
 * The nested type's name is this build's choice; only its start and end are read.
 */
@MsiSupport
public class DatePickerParam {
    public String fields;
    public Range range;
    public String current;

    @MsiSupport
    public static class Range {
        public String start;
        public String end;
    }
}
