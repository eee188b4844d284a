/*
 * A Scroller whose scrolls always last the stored duration, 800 ms by default.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    private int duration = 800;//ms

    public FixedDurationScroller(Context context) {
        super(context);
    }

    /**
     * The caller's duration is ignored; setDuration is the only way to change how long later
     * scrolls take.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
