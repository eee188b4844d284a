/*
 * Shows DateTimeModel.WheelItem entries on a wheel. When an ItemFormatter is set it formats each
 * item together with the stored field; otherwise the item's own label is used.
 */
package com.sankuai.ng.ui.pos.datetime.view;

import android.content.Context;

import java.util.List;

import unnamed.ArrayWheelAdapter;

/**
 * 封装wheel需要展示的内容
 */

public class WheelAdapter extends ArrayWheelAdapter<DateTimeModel.WheelItem> {
    private ItemFormatter formatter;
    /**
     * Fixed when the adapter is built and handed to the formatter on every call.
     */
    private int field;

    public WheelAdapter(Context context, List<DateTimeModel.WheelItem> items, ItemFormatter formatter, int field) {
        super(context, items);
        this.formatter = formatter;
        this.field = field;
    }

    @Override
    public String formatItem(DateTimeModel.WheelItem item) {
        if (formatter != null) {
            return formatter.format(field, item);
        }
        return item.label;
    }

    public void setFormatter(ItemFormatter formatter) {
        this.formatter = formatter;
    }
}
