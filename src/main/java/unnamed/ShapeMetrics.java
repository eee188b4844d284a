/*
 * Node with public width, height, offset and timestamp fields; the type and optional network
 * quality go to the parent. Only the third constructor sets timestamp, which otherwise stays 0.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

public class ShapeMetrics extends AbstractNode {
   public double width;
   public double height;
   public double offsetX;
   public double offsetY;
   public long timestamp;

   public ShapeMetrics(int type) {
      super(type);
   }

   public ShapeMetrics(int type, NetMonitorStatus quality) {
      super(type, quality);
   }

   public ShapeMetrics(int type, NetMonitorStatus quality, long timestamp) {
      super(type, quality);
      this.timestamp = timestamp;
   }

   public double getWidth() {
      return this.width;
   }
}
