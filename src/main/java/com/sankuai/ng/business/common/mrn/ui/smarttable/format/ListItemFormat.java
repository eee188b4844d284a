/*
 * Supplies a multi-line text format for column titles that carry a list of items. isShowTip and
 * format both read a ReactColumn's TitleItem and expose its items as strings. Instances come only
 * from applyTint, which fixes the text and tint styling.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.format;

import android.graphics.Paint;

import com.sankuai.ng.business.common.mrn.ui.R;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleItem;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.common.utils.ResourceHelper;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.style.TextStyle;

public class ListItemFormat extends MultiLineTextFormat<Column> {

    /**
     * 创建ListItemFormat实例
     * @return ListItemFormat对象
     */
    public static final ListItemFormat applyTint() {
        // White, left-aligned text at the xn14 size, over a black tint at 0.8 alpha.
        TextStyle textStyle = new TextStyle();
        textStyle.setTextColor(ResourceHelper.getColor(R.color.white));
        textStyle.setTextSize(ResourceHelper.getDimen(R.dimen.xn14));
        textStyle.setAlign(Paint.Align.LEFT);
        ListItemFormat titleGridStyle = new ListItemFormat(textStyle);
        titleGridStyle.setTintColor(ResourceHelper.getColor(R.color.black));
        titleGridStyle.setAlpha(0.8f);
        return titleGridStyle;
    }

    /**
     * Private, so applyTint is the only way to create one.
     */
    private ListItemFormat(TextStyle style) {
        super(style);
    }

    /**
     * 重载判断是否由数据的方法
     * @param dataType 数据类型
     * @param columnIndex 列
     * @return 判断是否有Items
     */
    @Override
    public boolean isShowTip(Column dataType, int columnIndex) {
        if (!(dataType instanceof ReactColumn)) {
            return false;
        }
        ReactColumn reactColumn = (ReactColumn) dataType;
        if (!(reactColumn.getTitleElement() instanceof TitleItem)) {
            return false;
        }
        TitleItem titleItem = (TitleItem) reactColumn.getTitleElement();
        // True only when columnIndex is -1 and the TitleItem has at least one item. Any other
        // column type or title element gives false.
        return titleItem != null && !CollectionUtils2.isEmpty(titleItem.getItems()) && columnIndex == -1;
    }

    /**
     * 重载获取数据的方法
     * @param dataType 数据类型
     * @param columnIndex 列
     * @return 返回字符串数组
     */
    @Override
    public String[] format(Column dataType, int columnIndex) {
        // This empty array is returned for non-ReactColumn columns, non-TitleItem titles or empty
        // item lists, so callers never receive null.
        String[] itemsStr = new String[0];

        if (!(dataType instanceof ReactColumn)) {
            return itemsStr;
        }
        ReactColumn reactColumn = (ReactColumn) dataType;
        if (!(reactColumn.getTitleElement() instanceof TitleItem)) {
            return itemsStr;
        }
        TitleItem titleItem = (TitleItem) reactColumn.getTitleElement();
        if (titleItem != null && !CollectionUtils2.isEmpty(titleItem.getItems())) {
            // toArray returns a String array sized to the item count; for example, three items
            // give a length-3 array.
            itemsStr = titleItem.getItems().toArray(itemsStr);
        }
        return itemsStr;
    }
}
