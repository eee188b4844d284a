/*
 * Represents a title-click event for React Native that also reports the rectangle of the clicked
 * image. buildEventData adds an imageRect map to the base event's fields, and dispatchEvent sends
 * the result to JavaScript under the name clickTitleImg.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ClickTitleImageEvent extends ClickTitleEvent {
    private final Rect imageRect;

    @Override
    public boolean canCoalesce() {
        // Returning false keeps each image click as its own event instead of merging it with a
        // later one.
        return false;
    }

    @Override
    public String getEventName() {
        return "clickTitleImg";
    }

    public ClickTitleImageEvent(int viewId, String title, Rect imageRect, int stackLevel, int x, int y, int timestamp, PointF touchPoint) {
        super(viewId, title, stackLevel, x, y, timestamp, touchPoint);
        this.imageRect = imageRect;
    }

    @Override
    protected WritableMap buildEventData() {
        WritableMap eventMap = super.buildEventData();
        eventMap.putMap("imageRect", GeometryMapper.rectToMap(this.imageRect));
        return eventMap;
    }

    public void dispatchEvent(RCTEventEmitter emitter) {
        emitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
    }
}
