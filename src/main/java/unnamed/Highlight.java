package unnamed;

import android.graphics.RectF;
import android.view.View;

/**
 * An area a guide page lights up on the dimmed screen, with the guide item placed beside it.
 */
public interface Highlight {
    /** The outline of the lit area. */
    enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE
    }

    /** The lit area in the coordinates of parent (the guide overlay). */
    RectF getRect(View parent);

    Shape getShape();

    /** Corner radius of a ROUND_RECTANGLE, in pixels. */
    int getRound();

    GuideItem getGuide();

    void setGuide(GuideItem guide);
}
