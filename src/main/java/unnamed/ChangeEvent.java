/*
 * Carries a millis string and a lunar flag from a native view to React Native JavaScript: dispatch
 * builds a map with keys millsString and isLunar and sends it as onChange for the view tag passed
 * to the constructor.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;

public class ChangeEvent extends Event<ChangeEvent> {

    private final String millsText;
    private final boolean isLunar;

    public ChangeEvent(int viewId, String millsText,boolean isLunar) {
        super(viewId);
        this.millsText = millsText;
        this.isLunar = isLunar;
    }

    private WritableMap createEventMap() {
        WritableMap event = Arguments.createMap();
        event.putString("millsString", millsText);
        event.putBoolean("isLunar", isLunar);
        return event;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), createEventMap());
    }

    @Override
    public String getEventName() {
        // The name under which receiveEvent delivers the map to JavaScript for this view.
        return "onChange";
    }
}
