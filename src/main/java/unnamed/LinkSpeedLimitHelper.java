/*
 * Fixed-window counter that flags when more than limitSize calls to isOverLimit fall within a
 * window of time milliseconds. It also reports over-limit packets, with a cap per window. The call
 * count, window start and report count are reset together by reset, which isOverLimit calls once
 * the window has passed.
 */
package unnamed;

import com.sankuai.xm.base.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class LinkSpeedLimitHelper {
    private boolean enable;
    private long time;  // 毫秒
    private int limitSize;
    private AtomicInteger totalSize;
    private AtomicLong lastResetTime;
    /**
     * Reports per window stop at 999, because the check uses incrementAndGet with a strict
     * less-than.
     */
    private final static int MSG_COUNT_MAX = 1000;
    private AtomicInteger msgCount;

    public LinkSpeedLimitHelper(boolean enable, long time, int limitSize) {
        this.enable = enable;
        this.time = time;
        this.limitSize = limitSize;
        this.msgCount = new AtomicInteger(0);
        this.totalSize = new AtomicInteger(0);
        this.lastResetTime = new AtomicLong(0);
        reset();
    }

    /**
     * Returns 1 or 0 rather than a boolean; when disabled it gives 0 and counts nothing. Every
     * enabled call is counted, over-limit ones too. For example, with time 1000 and limitSize 3,
     * the fourth call within a second returns 1 until the window resets. A negative elapsed time,
     * from a clock set back, also starts a new window.
     */
    public int isOverLimit() {
        if (!this.enable) {
            return 0;
        }
        long current = System.currentTimeMillis();
        long time = current - getLastResetTime();
        if (time > this.time || time < 0) {
            reset();
        }
        if (incrementTotalSize() > this.limitSize) {
            return 1;
        }
        return 0;
    }

    public void reportOverLimit(String message, byte[] bytes) {
        if (msgCount.incrementAndGet() < MSG_COUNT_MAX) {
            Packet packet = BaseMessage4.parse(bytes);
            // An unparsable packet is only logged, but it still uses up one report slot.
            if (packet == null) {
                ImLog.logInfo("LinkSpeedLimitHelper::reportRequestCountOverLimit parse packet fail");
                return;
            }
            Map<String, Object> mars = new HashMap<>();
            mars.put("type", packet.type);
            mars.put("seqId", packet.seqId);
            mars.put("size", packet.size);
            mars.put("totalsize", totalSize.get());
            mars.put("limit", limitSize);
            mars.put("time", time);
            mars.put("msgcount", msgCount.get());
            mars.put("message", StringUtils10.isEmpty(message) ? "" : message);
            ServiceManager.getInstance().report("rate_limit", mars);
        }
    }

    public void reset() {
        this.totalSize.getAndSet(0);
        this.lastResetTime.getAndSet(System.currentTimeMillis());
        this.msgCount.getAndSet(0);
    }

    public int incrementTotalSize() {
        return this.totalSize.incrementAndGet();
    }

    // reads the value
    public long getLastResetTime() {
        return this.lastResetTime.get();
    }
}
