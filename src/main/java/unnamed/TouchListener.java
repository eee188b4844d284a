/*
 * Callback receiving a touch event plus any number of untyped extra arguments.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener {

    void onTouch(MotionEvent event, Object... args);

}
