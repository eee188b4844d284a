/*
 * Rate limiter keyed by cluster and key. putEntry records the uptime at which an enabled entry was
 * sent. containsEntry answers true when no time is recorded or the recorded time is older than the
 * TimeoutPolicy timeout. Both methods are synchronized, so the inner HashMaps are touched only
 * under the object's lock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ThrottlePolicy implements SettingsStore {
   private ConcurrentHashMap<String, HashMap<String, Long>> lastSentTimes = new ConcurrentHashMap();

   ThrottlePolicy() {
   }

   @Override
   public synchronized boolean containsEntry(String cluster, String key, LimitPolicy clientPolicy) {
      if(!(clientPolicy instanceof TimeoutPolicy)) {
         return false;
      } else {
         TimeoutPolicy timeoutPolicy = (TimeoutPolicy)clientPolicy;
         HashMap<String, Long> lastSentTimes = (HashMap)this.lastSentTimes.get(cluster);
         if(lastSentTimes != null) {
            Long lastSentTime = (Long)lastSentTimes.get(key);
            // uptimeMillis stops during deep sleep, so time spent asleep does not count toward the
            // timeout.
            return lastSentTime == null || SystemClock.uptimeMillis() - lastSentTime.longValue() > timeoutPolicy.getTimeoutMillis();
         } else {
            return true;
         }
      }
   }

   @Override
   public synchronized void putEntry(String cluster, String key, boolean enabled) {
      // With enabled false nothing is recorded, so earlier times stay as they were.
      if(enabled) {
         HashMap<String, Long> lastSentTimes = (HashMap)this.lastSentTimes.get(cluster);
         if(lastSentTimes != null) {
            lastSentTimes.put(key, Long.valueOf(SystemClock.uptimeMillis()));
         } else {
            HashMap<String, Long> newEntry = new HashMap();
            newEntry.put(key, Long.valueOf(SystemClock.uptimeMillis()));
            this.lastSentTimes.put(cluster, newEntry);
         }

      }
   }
}
