/*
 * Sends a cell tap that hit an operation button as clickOperation, with the same fields as
 * CellClickEvent plus the index of the button.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.WritableMap;

/**
 * 表格操作按钮点击事件
 */
public class OperationClickEvent extends CellClickEvent {
    // 点击的操作按钮索引（从0开始）
    private final int operationIndex;

    public OperationClickEvent(int viewId, int operationIndex, int position, String columnFieldName, Rect cellRect, PointF clickPoint) {
        super(viewId, position, columnFieldName, cellRect, clickPoint);
        this.operationIndex = operationIndex;
    }

    /**
     * 构建事件数据，在父类数据基础上增加operationIndex
     */
    @Override
    protected WritableMap buildEventData() {
        // Reuses the parent's map, so the position, field name, rect and point keys match those of
        // a plain cell event.
        WritableMap event = super.buildEventData();
        event.putInt("operationIndex", operationIndex);
        return event;
    }

    @Override
    public String getEventName() {
        return "clickOperation";
    }

    /**
     * Not coalesced, so two quick button taps each reach JavaScript.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }
}
