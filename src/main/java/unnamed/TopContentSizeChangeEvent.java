/*
 * React Native event that reports a view's new content size to JavaScript under the name
 * topContentSizeChange.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;

public class TopContentSizeChangeEvent extends Event<TopContentSizeChangeEvent> {
    private float contentWidth;
    private float contentHeight;

    public TopContentSizeChangeEvent(int viewTag, float width, float height) {
        super(viewTag);
        contentWidth = width;
        contentHeight = height;
    }

    /**
     * Produces {contentSize: {width, height}, target: viewTag}, storing the float sizes as
     * doubles.
     */
    private WritableMap buildEventData() {
        WritableMap event = Arguments.createMap();
        WritableMap contentSize = Arguments.createMap();
        contentSize.putDouble("width", contentWidth);
        contentSize.putDouble("height", contentHeight);
        event.putMap("contentSize", contentSize);
        event.putInt("target", getViewTag());
        return event;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Sends the event to the view's tag under getEventName and builds a fresh map on each
        // dispatch.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
    }

    @Override
    public String getEventName() {
        return "topContentSizeChange";
    }
}
