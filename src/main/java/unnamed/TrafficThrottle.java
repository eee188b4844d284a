/*
 * Lets a call pass once strategy.timeInterval ms have gone by since the last pass, and a null
 * strategy never limits; limited calls don't move lastPassTime. With an interval of 1000 and a
 * pass at 0, a call at 600 is limited and one at 1000 passes.
 */
package unnamed;

import com.sankuai.meituan.trafficcontroller.bean.TrafficStrategy;

class TrafficThrottle {
    private TrafficStrategy strategy;
    private long lastPassTime;

    TrafficThrottle(TrafficStrategy strategy) {
        this.strategy = strategy;
    }

    boolean isRateLimited() {
        if (strategy == null) {
            return false;
        }
        long time = System.currentTimeMillis();
        boolean limited = time - lastPassTime < strategy.timeInterval;
        if (!limited) {
            lastPassTime = time;
        }
        return limited;
    }
}
