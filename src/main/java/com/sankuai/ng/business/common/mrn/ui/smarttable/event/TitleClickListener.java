/*
 * Turns a column title tap into at most one React event on the given view. Checks run in order: a
 * TitleItem whose bounds contain the point gives clickTitleImg, then a LabelConfig whose bounds
 * contain it gives clickTitleBtn. Any other tap on a ReactColumn header gives a plain clickTitle
 * carrying the header's left, top, width and height.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.event;

import android.graphics.PointF;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.LabelConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.TitleItem;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data.ReactColumn;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.widget.form.data.column.ColumnCell;
import com.sankuai.ng.widget.form.listener.TitleClickCallback;

public class TitleClickListener implements TitleClickCallback {
    /**
     * Its id tags every event, and its context supplies the dispatcher.
     */
    private final View view;

    public TitleClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onTitleClick(ColumnCell header, PointF clickPoint) {

        // A null header, or a column without React configs, sends nothing.
        if (header == null || !(header.column instanceof ReactColumn)) {
            return;
        }
        ReactColumn column = (ReactColumn) header.column;


        // The image is checked first, and its branch returns, so a tap on the image never also
        // fires the plain title event. containsPoint stays false until the item's bounds are set.
        if (column.getTitleElement() instanceof TitleItem) {
            TitleItem config = (TitleItem) column.getTitleElement();
            // 标题图片事件
            if (config.containsPoint(clickPoint)) {
                LogHelper.monitor("SmartTable", "点击了列标题图片");
                TitleImageClickEvent cellClickEvent = new TitleImageClickEvent(
                        view.getId(),
                        column.getFieldName(),
                        config.getBounds(),
                        header.left,
                        header.width, header.top, header.height,
                        clickPoint);
                getEventDispatcher(view).dispatchEvent(cellClickEvent);
                return;
            }
        }

        // Reached when the element is not a TitleItem or when the tap missed the image.
        if (column.getTitleElement() instanceof LabelConfig) {
            // 标题按钮点击事件
            LabelConfig config = (LabelConfig) column.getTitleElement();
            if (config.containsPoint(clickPoint)) {
                LogHelper.monitor("SmartTable", "点击了列标题按钮");
                TitleButtonClickEvent cellClickEvent = new TitleButtonClickEvent(
                        view.getId(),
                        column.getFieldName(),
                        config.getBounds(),
                        header.left,
                        header.width, header.top, header.height,
                        clickPoint);
                getEventDispatcher(view).dispatchEvent(cellClickEvent);
                return;
            }
        }
        // Fallback for taps outside any image or button, including columns with no title element.
        LogHelper.monitor("SmartTable", "点击了列标题");

        TitleClickEvent cellClickEvent = new TitleClickEvent(
                view.getId(),
                column.getFieldName(),
                header.left,
                header.width, header.top, header.height,
                clickPoint);
        getEventDispatcher(view).dispatchEvent(cellClickEvent);

    }

    /**
     * The dispatcher is looked up for the view's id. The view's context must be a ReactContext, or the cast
     * throws.
     */
    private com.facebook.react.uimanager.events.EventDispatcher getEventDispatcher(View view) {
        return UIManagerHelper.getEventDispatcherForReactTag((ReactContext) view.getContext(), view.getId());
    }
}
