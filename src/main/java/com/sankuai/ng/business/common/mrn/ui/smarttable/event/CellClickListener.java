/*
 * Turns a cell tap from the form library into at most one React event on the table view. Columns
 * that are not ReactColumn are ignored. Cells whose element is not a ContentConfig produce
 * clickCell. ContentConfig cells are hit-tested to find the operation button and produce
 * clickOperation with that button's index. A tap that hits no button, or hits a button merged at
 * that row, sends nothing and is only logged.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.sankuai.ng.business.common.mrn.ui.smarttable.ReactSmartTable;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ContentConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.listener.CellClickCallback;

/**
 * 单元格点击监听器 - 将Android原生的点击事件转换为RN可以接收的事件
 * 
 * 实现原理：
 * 1. 接收Android SmartTable的点击回调
 * 2. 根据配置类型判断是普通单元格还是操作按钮
 * 3. 构造对应的RN事件对象并通过EventDispatcher分发
 */
public class CellClickListener implements CellClickCallback {

    /**
     * Gives the view id used to tag every event and the view whose context supplies the
     * dispatcher.
     */
    private final ReactSmartTable<Object> table;

    public CellClickListener(ReactSmartTable<Object> table) {
        this.table = table;
    }

    /**
     * 处理单元格点击事件
     * @param column 被点击的列
     * @param fieldName 字段名
     * @param objectData 单元格数据
     * @param position 行位置
     * @param rect 单元格的矩形区域
     * @param point 点击的具体坐标
     */
    @Override
    public void onCellClick(Column column, String fieldName, Object objectData, int position, Rect rect, PointF point) {
        // Only ReactColumn carries the cell element config read below, so other columns send
        // nothing.
        if (!(column instanceof ReactColumn)) {
            return;
        }

        ReactColumn reactColumn = (ReactColumn) column;

        // 判断是否点击了操作列
        if (!(reactColumn.getCellElement() instanceof ContentConfig)) {
            // 返回普通单元格点击事件
            LogHelper.monitor("SmartTable", "普通单元格触发 onCellClick 事件");

            CellClickEvent cellClickEvent = new CellClickEvent(
                    table.getId(),
                    position,
                    reactColumn.getFieldName(),

                    rect,
                    point);
            getEventDispatcher(table).dispatchEvent(cellClickEvent);
            return;
        }

        // 点击到了操作列，找到具体点在了那个操作按钮的位置
        ContentConfig list = (ContentConfig) reactColumn.getCellElement();
        // The padding given to the hit test is scaled by the table zoom and rounded, e.g. padding
        // 8 at zoom 1.5 gives 12. A result of -1 means no button matched the point.
        int index = list.hitTestCell(point, position, rect, Math.round(table.getConfig().getPadding() * table.getConfig().getZoom()));

        if (index == -1) {
            LogHelper.error("ReactOperationClickListener", "点击位置无法判断点击到了哪个操作按钮");
            return;
        }

        // Cells are indexed first by row position and then by button index, so the list must hold
        // an entry for this row.
        ContentConfig.CellConfig item = list.getCells().get(position).get(index);
        // A button merged at this row is treated as hidden and does not respond.
        if (item.isMergedAt(position)) {
            LogHelper.monitor("ReactOperationClickListener", "点击位置的操作按钮已被隐藏不响应点击事件");
            return;
        }

        // 返回操作按钮点击事件
        LogHelper.monitor("SmartTable", "点击了操作列的按钮");
        OperationClickEvent operationEvent = new OperationClickEvent(
                table.getId(),
                index,
                position,
                reactColumn.getFieldName(),
                rect,
                point);
        // Both kinds of event go to the dispatcher found for the table's own id, so JavaScript
        // receives them on the table component.
        getEventDispatcher(table).dispatchEvent(operationEvent);
    }

    /**
     * 获取事件分发器，用于向RN发送事件
     */
    private com.facebook.react.uimanager.events.EventDispatcher getEventDispatcher(View view) {
        // The dispatcher is looked up for this view's id. The view's context must be a ReactContext, or the
        // cast throws.
        return UIManagerHelper.getEventDispatcherForReactTag((ReactContext) view.getContext(), view.getId());
    }
}
