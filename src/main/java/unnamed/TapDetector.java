package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 判定按下时长是否超过点击时长且移动距离超出最小滑动距离
 */
class TapDetector {
    /**
     * Set true only when a press lasted longer than the tap timeout and also moved beyond the
     * slop.
     */
    private boolean isTapFlag = false;
    private float downX, downY;
    private long downTime;
    private int touchSlop = 0;  // 最小了类似于一个动作的距离

    // context方式传入的目的是实例化一个 ViewConfiguration
    TapDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context.getApplicationContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTapFlag  = false;
            downX = event.getRawX();
            downY = event.getRawY();
            downTime = System.currentTimeMillis();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 按下时长未超过点击时长
            long upTime = System.currentTimeMillis();
            // A press lasting at most the tap timeout never counts.
            if (upTime - downTime <= ViewConfiguration.getTapTimeout()) {
                isTapFlag  = false;
                return;
            }

            // Either axis exceeding the slop is enough. Raw coordinates are independent of view
            // offsets.
            if ((Math.abs(event.getRawX() - downX) > touchSlop) || (Math.abs(event.getRawY() - downY) > touchSlop)) {
                isTapFlag  = true;
            } else {
                isTapFlag  = false;
            }
        }
    }

    /**
     * Meaningful after ACTION_UP. Other actions leave the flag unchanged.
     */
    boolean isTap() {
        return isTapFlag ;
    }
}
