/*
 * React Native event that sends a numeric value and whether the user caused the change to
 * JavaScript as topChange, with a map of target (the view tag), value and fromUser.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;

public class ValueChangeEvent extends Event<ValueChangeEvent> {
  private final double value;
  private final boolean fromUser;

  public ValueChangeEvent(int viewTag, double value, boolean fromUser) {
    super(viewTag);
    this.value = value;
    this.fromUser = fromUser;
  }

  private WritableMap createEventData(){
    WritableMap eventData = Arguments.createMap();
    eventData.putInt("target",getViewTag());
    eventData.putDouble("value",getValue());
    eventData.putBoolean("fromUser",getFromUser());
    return eventData;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
   rctEventEmitter.receiveEvent(getViewTag(),getEventName(),createEventData());

  }

  /**
   * A constant key, so events for this view are not told apart by key when coalescing.
   */
  @Override
  public short getCoalescingKey() {
    return 0;
  }

  @Override
  public String getEventName() {
    return "topChange";
  }

  public double getValue(){
    return value;
  }

  public boolean getFromUser(){
    return fromUser;
  }
}
