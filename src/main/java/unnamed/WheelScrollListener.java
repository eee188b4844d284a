/*
 * Callbacks a listener receives from a WheelView when a scroll starts and when it finishes.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

/**
 * 滚动事件监听器。
 */

public interface WheelScrollListener {

    void onScrollStarted(WheelView wheel);

    void onScrollFinished(WheelView wheel);
}
