/*
 * Carries one table-cell click to React Native as a "clickCell" event on the given view tag. The
 * event reports the row position, column field name, cell rectangle and touch point. When
 * dispatched, the event builds its payload map and hands it to the emitter.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;
import com.sankuai.ng.business.common.mrn.ui.smarttable.event.EventMapUtils;

public class ClickCellEvent extends Event<ClickCellEvent> {
  private final PointF clickPoint;
  private final Rect cellRect;
  private final int position;
  private final String columnFieldName;

  public ClickCellEvent(int viewTag, int position, String columnFieldName, Rect cellRect, PointF clickPoint) {
    super(viewTag);
    this.position = position;
    this.cellRect = cellRect;
    this.clickPoint = clickPoint;
    this.columnFieldName = columnFieldName;
  }

  @Override
  public boolean canCoalesce() {
    // Returning false keeps each click as a separate event, so rapid clicks are not merged into
    // one.
    return false;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), toEventMap());
  }

  @Override
  public String getEventName() {
    return "clickCell";
  }

  /**
   * The rect and point are turned into nested maps by EventMapUtils, so JavaScript receives plain
   * objects, not native types.
   */
  protected WritableMap toEventMap() {
    WritableMap eventData = Arguments.createMap();
    eventData.putInt("position", this.position);
    eventData.putString("columnFieldName", this.columnFieldName);
    eventData.putMap("cellRect", EventMapUtils.rectToMap(this.cellRect));
    eventData.putMap("clickPoint", EventMapUtils.pointToMap(this.clickPoint));
    return eventData;
  }
}
