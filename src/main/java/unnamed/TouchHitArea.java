/*
 * Rectangle given in dp and scaled once to pixels, used to test whether a touch lands inside it.
 * hitTest compares the event coordinates with the rectangle directly when absolute is set, and
 * otherwise shifts the rectangle by the scroll offsets and the status bar height.
 */
package unnamed;

import android.view.MotionEvent;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;

public class TouchHitArea {

    private final boolean absolute;
    private final float left;
    private final float top;
    private final float width;
    private final float height;

    public TouchHitArea(boolean absolute, float left, float top, float width, float height) {
        this.absolute = absolute;
        // Each value is multiplied by the display density at construction; a left of 10 at density
        // 2.0 is stored as 20 pixels.
        this.left = left * ScreenUtils.getDisplayMetrics().density;
        this.top = top * ScreenUtils.getDisplayMetrics().density;
        this.width = width * ScreenUtils.getDisplayMetrics().density;
        this.height = height * ScreenUtils.getDisplayMetrics().density;
    }

    public boolean hitTest(
            MotionEvent event,
            int scrollX,
            int scrollY,
            int statusBarHeight
    ) {
        float x = event.getX();
        float y = event.getY();
        if (width < 0 || height < 0) {
            return false;
        }
        if (absolute) {
            // All edges are exclusive, so a touch exactly on a border misses.
            return (x > left && x < left + width)
                    && (y > top && y < top + height);
        } else {
            // Relative case: with top 100, scrollY 40 and statusBarHeight 24, the vertical band
            // starts just below y 84 (100 - 40 + 24).
            return (x > left - scrollX && x < left + width - scrollX)
                    && (y > top - scrollY + statusBarHeight && y < top + height - scrollY + statusBarHeight);
        }
    }

}
