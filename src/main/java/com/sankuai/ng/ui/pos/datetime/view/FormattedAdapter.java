/*
 * Wheel adapter over date-time items that turns each item into display text. When a formatter is
 * set, it gets the item plus this wheel's field type, so one formatter can label several wheels
 * differently; otherwise the item's own label is shown.
 */
package com.sankuai.ng.ui.pos.datetime.view;

import android.content.Context;

import com.sankuai.ng.ui.wheel.adapter.ListWheelAdapter;

import java.util.List;

/**
 * 文本格式化适配器。
 */
public class FormattedAdapter extends ListWheelAdapter<DateTimeModel.Item> {

    /**
     * 格式化器。
     */
    private ItemFormatter formatter;

    /**
     * 字段类型。
     */
    private int fieldType;

    public FormattedAdapter(Context context, List<DateTimeModel.Item> items, ItemFormatter formatter, int fieldType) {
        super(context, items);
        this.formatter = formatter;
        this.fieldType = fieldType;
    }

    /**
     * 设置格式化器。
     *
     * @param formatter 格式化器。
     */
    public void setItemFormatter(ItemFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public String getItemText(DateTimeModel.Item item) {
        if (formatter != null) {
            return formatter.format(fieldType, item);
        }
        return item.label;
    }
}
