/*
 * Carries one cell tap to JavaScript under the name clickCell: the row position, the column field
 * name, the cell rect and the tap point. The rect and point are turned into dp maps by
 * EventMapUtils. Subclasses override buildEventData and getEventName and keep the same dispatch.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * 表格单元格点击事件
 */
public class CellClickEvent extends com.facebook.react.uimanager.events.Event<CellClickEvent> {
    
    // 点击的行位置
    private final int position;
    // 点击的字段名
    private final String columnFieldName;
    // 单元格的矩形区域
    private final Rect cellRect;
    // 点击的具体位置坐标
    private final PointF clickPoint;

    public CellClickEvent(int viewId, int position, String columnFieldName, Rect cellRect, PointF clickPoint) {
        super(viewId);
        this.position = position;
        this.cellRect = cellRect;
        this.clickPoint = clickPoint;
        this.columnFieldName = columnFieldName;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Sends under whatever getEventName returns, so OperationClickEvent only overrides the
        // name and the payload.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
    }

    /**
     * 构建事件数据
     */
    protected WritableMap buildEventData() {
        WritableMap event = Arguments.createMap();
        event.putInt("position", position);
        event.putString("columnFieldName", columnFieldName);
        // A null rect or point puts a null map under its key.
        event.putMap("cellRect", EventMapUtils.rectToMap(cellRect));
        event.putMap("clickPoint", EventMapUtils.pointToMap(clickPoint));
        return event;
    }

    @Override
    public String getEventName() {
        return "clickCell";
    }

    /**
     * Returning false keeps each tap as its own event instead of letting the dispatcher merge it
     * with a later one from the same view.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }
}
