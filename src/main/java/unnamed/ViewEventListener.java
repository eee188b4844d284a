/*
 * The callback contract for a helper that is attached to a View, given integer states, reset, and
 * asked to draw onto a Canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

public interface ViewEventListener {
    void reset();

    void attachView(View view);

    void setState(int id);

    void onDraw(Canvas canvas);

}
