/*
 * Listener that receives each TrafficRecord.
 */
package unnamed;

import com.meituan.metrics.traffic.TrafficRecord;

public interface TrafficRecordListener extends BaseListener {
   void onTrafficRecord(TrafficRecord record);
}
