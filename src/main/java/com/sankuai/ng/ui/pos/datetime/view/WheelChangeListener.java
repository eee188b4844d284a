/*
 * Listener on one date-time wheel that writes the picked value into the shared DateTimeModel, runs
 * an optional follow-up action, then refills a linked wheel. The linked wheel gets the model's
 * items for another field, is reset to its first entry, and its own listener is called with that
 * entry. A chain of these listeners can therefore cascade updates down several dependent wheels.
 */
package com.sankuai.ng.ui.pos.datetime.view;

import com.sankuai.ng.ui.wheel.OnWheelChangedListener;
import com.sankuai.ng.ui.wheel.RMSWheelView;

import java.util.List;

/**
 * 日期时间选择控件 - 滚动选择监听器。
 */
public class WheelChangeListener implements OnWheelChangedListener<DateTimeModel.Item> {
    private final int offset;
    private final int fieldType;
    private final FormattedAdapter adapter;
    private final RMSWheelView wheelView;
    private final OnWheelChangedListener<DateTimeModel.Item> parentListener;
    private final DateTimeModel model;
    private Runnable afterChangeAction;

    /**
     * 设置当前滚动项更改后执行的动作。
     *
     * @param runnable 执行动作。
     */
    public void setAfterChangeAction(Runnable runnable) {
        this.afterChangeAction = runnable;
    }

    /**
     * 构造方法。
     *
     * @param fieldType      本轮盘修改的字段。
     * @param offset         联动轮盘对应的字段。
     * @param adapter        联动轮盘的适配器。
     * @param wheelView      联动轮盘。
     * @param parentListener 联动轮盘的监听器。
     * @param model          数据模型。
     */
    public WheelChangeListener(int fieldType, int offset, FormattedAdapter adapter, RMSWheelView wheelView, OnWheelChangedListener<DateTimeModel.Item> parentListener, DateTimeModel model) {
        this.fieldType = fieldType;
        this.offset = offset;
        this.adapter = adapter;
        this.wheelView = wheelView;
        this.parentListener = parentListener;
        this.model = model;
    }

    @Override
    public void onChanged(RMSWheelView wheel, DateTimeModel.Item oldValue, DateTimeModel.Item newValue) {
        // The model is updated first so that getItems(offset) below builds the linked list from
        // the new selection.
        model.setField(fieldType, newValue.value);
        if (afterChangeAction != null) {
            afterChangeAction.run();
        }
        // Without a linked adapter and wheel, only the model changes and the action runs.
        if (adapter != null && wheelView != null) {
            List<DateTimeModel.Item> items = model.getItems(offset);
            adapter.setItems(items);
            wheelView.setCurrentItem(0);
            DateTimeModel.Item item = items.get(0);
            parentListener.onChanged(wheelView, item,item);
        }
    }
}
