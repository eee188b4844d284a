/*
 * Callbacks for when a WheelView starts and finishes scrolling.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

public interface WheelScrollListener2 {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
