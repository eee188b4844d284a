package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The map's indoor floor control. It is shown only while enabled; floor events are passed to the
 * listener.
 */
public class IndoorControlView extends LinearLayout {

    /**
     * Told of an indoor event (for example a floor picked) of one building.
     */
    public interface OnIndoorControlListener {
        void notifyEvent(long customerId, String eventType, int eventCode);
    }

    private OnIndoorControlListener onIndoorControlListener;

    public IndoorControlView(Context context) {
        this(context, null);
    }

    public IndoorControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setOnIndoorControlListener(OnIndoorControlListener listener) {
        this.onIndoorControlListener = listener;
    }

    public void setEnable(boolean enable) {
        setVisibility(enable ? VISIBLE : GONE);
    }
}
