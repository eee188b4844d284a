/*
 * Measures the table for Yoga layout by rebuilding an off-screen SmartTable from the JSON strings
 * the view manager forwards. setLocalData copies the config, data and columns strings into
 * localData and marks the node dirty so Yoga measures again. measure applies the config style,
 * parses rows and columns, measures the throwaway table, and returns its packed width and height.
 * Without both data and columns strings, measure returns 0.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable;

import android.os.Bundle;
import android.view.View;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.sankuai.ng.widget.form.core.SmartTable;

import java.util.List;

import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.SmartTableData;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.JsonConverter;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.SmartTableParser;
import com.sankuai.ng.business.common.mrn.ui.smarttable.parser.StyleApplier;
import unnamed.MeasureUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.YogaNodeBase;

public class SmartTableShadowNode extends LayoutShadowNode implements YogaMeasureFunction {

    /**
     * Holds the latest value for each key. A key missing from a later update keeps its earlier
     * value, since copyKey only writes keys present in the source.
     */
    private final Bundle localData = new Bundle();

    public SmartTableShadowNode() {
        initMeasureFunction();
    }

    private void copyKey(Bundle src, String key) {
        if (src.containsKey(key)) {
            localData.putString(key, src.getString(key));
        }
    }

    @Override
    public long measure(YogaNodeBase node, float width, YogaMeasureMode widthMeasureMode, float height, YogaMeasureMode heightMeasureMode) {
        // A new table is built on every measure call with the themed context, so measuring never
        // touches the on-screen view.
        SmartTable<Object> smartTable = new SmartTable<>(getThemedContext());
        // 首先应用配置
        StyleApplier.applyStyle(smartTable, StyleApplier.parseStyle(localData.getString(SmartTableViewManager.KEY_CONFIG_JSON)));
        String dataString = localData.getString(SmartTableViewManager.KEY_DATA_JSON);
        String columnsString = localData.getString(SmartTableViewManager.KEY_COLUMNS_JSON);
        // With either string empty or missing, no table data is set and the method falls through
        // to return 0.
        if (!StringUtils.isEmpty(dataString) && !StringUtils.isEmpty(columnsString)) {
            List<Object> data = JsonConverter.parseJson(dataString);
            List<Column> items = SmartTableParser.getInstance().parseColumns(columnsString);
            SmartTableData tableData = new SmartTableData("tableUsedToMeasure", data, items);
            smartTable.setTableData(tableData);
            if (heightMeasureMode == YogaMeasureMode.AT_MOST) {
                // 高度约束为最多，这种情况需要计算高度
                int heightContraint = View.MeasureSpec.makeMeasureSpec((int) height, View.MeasureSpec.AT_MOST);
                // Width is left unspecified, so the table reports its natural content width; only
                // height is bounded.
                int widthContraint = View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.UNSPECIFIED);
                smartTable.measure(widthContraint, heightContraint);
                int measuredWidth = smartTable.getMeasuredWidth();

                int realHeight = smartTable.getMeasuredHeight(); // 真实内容的高度
                int restrictedHeight = (int) height; // 限制最大的高度

                // For example, a limit of 400 with content 250 tall yields height 250, and content
                // 900 tall yields 400.
                return MeasureUtils.packSize(measuredWidth, Math.min(View.MeasureSpec.getSize(restrictedHeight), realHeight));

            } else {
                // 其他约束，直接获取宽高度
                int heightContraint = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int widthContraint = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                smartTable.measure(widthContraint, heightContraint);

                return MeasureUtils.packSize(smartTable.getMeasuredWidth(), smartTable.getMeasuredHeight());
            }
        }
        return 0;
    }

    @Override
    public void setLocalData(Object data) {
        if (data instanceof Bundle) {
            Bundle src = (Bundle) data;
            copyKey(src, SmartTableViewManager.KEY_CONFIG_JSON);
            copyKey(src, SmartTableViewManager.KEY_DATA_JSON);
            copyKey(src, SmartTableViewManager.KEY_COLUMNS_JSON);
        }
        // Called even when data is not a Bundle, so any local data update triggers a new measure.
        dirty();
    }

    private void initMeasureFunction() {
        setMeasureFunction(this);
    }

}
