/*
 * Judges long-connection quality from recent request status codes. Each recordResult call appends
 * a sample to a bounded SampleWindow, which recounts the samples still inside the time window; the
 * policy then reports OFFLINE or BAD to the listener, or tells the connection controller about a
 * run of two failures, and finally zeroes the counters. reset empties the window.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.LinkedList;

public class RequestResultPolicy {
    private final SampleWindow window;
    private final ResultListener9 reporter;
    private final ConnectionController connectionController;

    public RequestResultPolicy(@NonNull ResultListener9 reporter,
            @NonNull ConnectionController connectionController) {
        int slowCount = NetMonitorConfig.getInstance().getLonglinkSlowResult();
        int badCount = NetMonitorConfig.getInstance().getLonglinkFastResult();
        int sampleWindow = NetMonitorConfig.getInstance().getRequestResultValidTime();
        // Size and threshold are held at 1 or more: a size of 0 would make the eviction loop in
        // addRecord spin forever on an empty list, and a threshold of 0 would flag every result as
        // bad.
        this.window = new SampleWindow(Math.max(1, slowCount), Math.max(1, badCount), sampleWindow);
        this.reporter = reporter;
        this.connectionController = connectionController;
    }

    public void recordResult(int status) {
        this.window.addRecord(new SampleRecord(status, com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils.now()));
        NetMonitorStatus nextLinkStatus;
        // OFFLINE takes precedence over BAD; the consecutive-failure callback fires only when
        // neither is reported.
        if (this.window.isOffline()) {
            nextLinkStatus = NetMonitorStatus.OFFLINE;
        } else if (this.window.isBadQuality()) {
            nextLinkStatus = NetMonitorStatus.BAD;
        } else{
            if (this.window.hasTwoConsecutiveFailures()) {
                this.connectionController.onConsecutiveFailure(0);
            }
            nextLinkStatus = null;
        }
        if (nextLinkStatus != null) {
            this.reporter.onResult(new QualityEvent(4, nextLinkStatus));
            Log.d("RequestResultPolicy", "触发长连质量评估, status = " + nextLinkStatus);
        }
        // Needed because addRecord adds to the counters without zeroing them; skipping this would
        // count every sample again on the next call.
        this.window.resetCounters();
    }

    public void reset() {
        this.window.clear();
    }

    /**
     * Counters are valid only between addRecord and the next resetCounters.
     */
    static class SampleWindow extends LinkedList<SampleRecord> {
        private final int maxSize;
        private final int badThreshold;
        private final int timeWindowMs;

        private int badCount;
        private int failCount;

        private int consecutiveTimeoutCount;

        private int consecutiveFailCount;

        public SampleWindow(int maxSize, int badThreshold, int timeWindowMs) {
            this.maxSize = maxSize;
            this.badThreshold = badThreshold;
            this.timeWindowMs = timeWindowMs;
        }

        void resetCounters() {
            this.failCount = 0;
            this.badCount = 0;
            this.consecutiveTimeoutCount = 0;
            this.consecutiveFailCount = 0;
        }

        @Override
        public void clear() {
            super.clear();
            resetCounters();
        }

        public void addRecord(SampleRecord newRecord) {
            // Evicts the oldest samples so size never exceeds maxSize.
            while (this.size() >= this.maxSize) {
                this.pollFirst();
            }
            this.offerLast(newRecord);
            for (SampleRecord record : this) {
                int status = record.statusCode;
                long timestamp = record.timestampMs;
                // Samples older than timeWindowMs are skipped entirely, neither counted nor
                // breaking a run. Example: maxSize 3, threshold 2, statuses -102, -102 inside the
                // window give a timeout run of 2, so the link is reported OFFLINE.
                if (com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils.now() - timestamp <= timeWindowMs) {
                    if (isBadCode(status)) {
                        badCount++;
                    }
                    if (isTimeout(status)) {
                        consecutiveTimeoutCount++;
                    } else {
                        consecutiveTimeoutCount = 0;
                    }
                    if (isFailure(status)) {
                        failCount++;
                        consecutiveFailCount++;
                    } else {
                        consecutiveFailCount = 0;
                    }
                }
            }
        }

        /**
         * Every negative status counts as a failure, including the bad codes and the timeout.
         */
        private boolean isFailure(int status) {
            return status < 0;
        }

        // 视为质量差的错误码
        private boolean isBadCode(int status) {
            return status == -172 ||
                    status == -153 ||
                    status == -151 ||
                    status == -104 ||
                    status == -103;
        }

        private boolean isTimeout(int status) {
            return status == -102;
        }

        public boolean isBadQuality() {
            return badCount >= badThreshold;
        }

        public boolean isOffline() {
            // Offline when every slot of a full window holds an in-window failure, or when the
            // trailing timeout run reaches the threshold.
            return failCount == maxSize || consecutiveTimeoutCount >= badThreshold;
        }

        public boolean hasTwoConsecutiveFailures() {
            // Exactly two, so a longer run does not fire again on each further failure.
            return consecutiveFailCount == 2;
        }
    }

    static class SampleRecord {
        int statusCode;
        long timestampMs;

        SampleRecord(int status, long timestamp) {
            this.statusCode = status;
            this.timestampMs = timestamp;
        }
    }
}
