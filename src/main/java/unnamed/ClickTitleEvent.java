/*
 * Carries a column-header click from a native table view to React Native. It packs the column's
 * field name, bounds and tap point into a map that is emitted under the name clickTitle.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;
import com.sankuai.ng.business.common.mrn.ui.smarttable.event.EventMapUtils;

public class ClickTitleEvent extends Event<ClickTitleEvent> {
  private final String columnFieldName;

  private final Rect columnRect;
  private final PointF clickPoint;

  public ClickTitleEvent(int viewTag, String columnFieldName,
                         int x, int width, int y, int height,
                         PointF clickPoint) {
    super(viewTag);
    this.columnFieldName = columnFieldName;
    // Width and height are turned into right and bottom edges: x=10, width=50, y=0, height=40
    // gives Rect(10, 0, 60, 40).
    this.columnRect = new Rect(x, y, x + width, y + height);
    this.clickPoint = clickPoint;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    // The map is built fresh on each dispatch from the values fixed in the constructor.
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
  }

  @Override
  public String getEventName() {
    return "clickTitle";
  }

  protected WritableMap buildEventData() {
    WritableMap eventData = Arguments.createMap();
    eventData.putString("columnFieldName", columnFieldName);
    eventData.putMap("columnRect", EventMapUtils.rectToMap(columnRect));
    eventData.putMap("clickPoint", EventMapUtils.pointToMap(clickPoint));
    return eventData;
  }

  @Override
  public boolean canCoalesce() {
    // 列头点击事件不合并
    return false;
  }
}
