/*
 * React Native layout event that reports a view's position and size to JavaScript under the name
 * 'topLayout'. Instances are reused: obtain takes one from a 20-slot synchronized pool or creates
 * a new one, and initLayout overwrites every field. onDispose then returns the event to the pool,
 * so a disposed event must not be read or dispatched again.
 */
package unnamed;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.PixelUtil;
import android.support.v4.util.Pools;

public class TopLayoutEvent extends Event<TopLayoutEvent> {
   private static final Pools.SynchronizedPool<TopLayoutEvent> POOL = new Pools.SynchronizedPool<>(20);
   private int x;
   private int y;
   private int width;
   private int height;

   private TopLayoutEvent() {
   }

   public static TopLayoutEvent obtain(int viewTag, int x, int y, int width, int height) {
	  TopLayoutEvent event = POOL.acquire();
      // acquire returns null when the pool is empty, so a fresh event is created instead.
      if (event == null) {
         event = new TopLayoutEvent();
      }

      event.initLayout(viewTag, x, y, width, height);
      return event;
   }

   protected void initLayout(int viewTag, int x, int y, int width, int height) {
      super.init(viewTag);
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   @Override
   public String getEventName() {
      return "topLayout";
   }

   @Override
   public void dispatch(RCTEventEmitter rctEventEmitter) {
	  WritableMap layout = Arguments.createMap();
      // Values are kept in pixels and converted to density-independent units only here; for
      // example, 300 px at density 3 becomes 100.0.
      layout.putDouble("x", PixelUtil.toDIPFromPixel(this.x));
      layout.putDouble("y", PixelUtil.toDIPFromPixel(this.y));
      layout.putDouble("width", PixelUtil.toDIPFromPixel(this.width));
      layout.putDouble("height", PixelUtil.toDIPFromPixel(this.height));
	  WritableMap event = Arguments.createMap();
      event.putMap("layout", layout);
      event.putInt("target", this.getViewTag());
      rctEventEmitter.receiveEvent(this.getViewTag(), this.getEventName(), event);
   }

   @Override
   public void onDispose() {
      POOL.release(this);
   }
}
