/*
 * Carries one activity result (request code, result code and returned Intent) as a single object;
 * create fills all three fields and toString prints them.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.IntRange;

public class ActivityResultEvent {
    /**
     * The 0 to 255 range is only a lint annotation; neither this field nor create checks it at
     * runtime.
     */
    @IntRange(from = 0, to = 255)
    public int requestCode;
    public int resultCode;
    public Intent data;

    public static ActivityResultEvent create(int requestCode, int resultCode, Intent data) {
        ActivityResultEvent event = new ActivityResultEvent();
        event.requestCode = requestCode;
        event.resultCode = resultCode;
        event.data = data;
        return event;
    }

    @Override
    public String toString() {
        return "ActivityResultEvent{" +
                "requestCode=" + requestCode +
                ", resultCode=" + resultCode +
                ", data=" + data +
                '}';
    }
}
