/*
 * Links one date/time wheel to the wheel below it, all sharing one DateTimeModel. On a change it
 * writes the chosen value into the model and runs the finish callback. It then refills the child
 * wheel with the values now allowed, moves that wheel to its first entry and calls the child's
 * listener directly. A year change therefore flows down through month, day, hour and minute in
 * turn.
 */
package com.sankuai.ng.ui.pos.datetime.view;

import com.sankuai.ng.ui.wheel.RMSWheelView;

import java.util.List;

import unnamed.WheelChangeListener;

/**
 * 滚轮监听变化并且执行联动
 */
public class CascadeListener implements WheelChangeListener<DateTimeModel.WheelItem> {
    private final int field;
    /**
     * Field whose allowed values refill the child wheel; it is ignored when adapter or wheel is
     * null.
     */
    private final int itemsField;
    private final WheelAdapter adapter;
    private final RMSWheelView wheel;
    /**
     * Must be non-null whenever adapter and wheel are set, because it is then always called.
     */
    private final WheelChangeListener<DateTimeModel.WheelItem> parentListener;
    private final DateTimeModel model;
    private Runnable finishCallback;

    public CascadeListener(int field, int itemsField, WheelAdapter adapter, RMSWheelView wheel, WheelChangeListener<DateTimeModel.WheelItem> parent, DateTimeModel model) {
        this.field = field;
        this.itemsField = itemsField;
        this.adapter = adapter;
        this.wheel = wheel;
        this.parentListener = parent;
        this.model = model;
    }

    @Override
    public void onChanged(RMSWheelView view, DateTimeModel.WheelItem oldValue, DateTimeModel.WheelItem newValue) {
        //以当前变化的年/月/日/时/分为根据，计算出新的年月日时分的值
        model.setField(field, newValue.value);

        if (finishCallback != null) {
            finishCallback.run();
        }

        // The minute listener has no child wheel, so the cascade ends there.
        if (adapter != null && wheel != null) {
            //获得获取现在需要显示的值并移动到第一个
            List<DateTimeModel.WheelItem> items = model.getItems(itemsField);
            adapter.setItems(items);
            // Passing items.get(0) as both old and new value makes the child write its first
            // allowed value. The list must not be empty, or get(0) throws.
            wheel.setCurrentItem(0);

            //继续让下一级处理
            parentListener.onChanged(wheel, items.get(0), items.get(0));
        }
    }

    public void setOnFinished(Runnable callback) {
        this.finishCallback = callback;
    }
}
