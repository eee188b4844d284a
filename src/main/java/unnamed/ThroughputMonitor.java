/*
 * Estimates downstream throughput from the app's received-byte counter while several requests are
 * in flight, and reports the result in kbps. onSampleStarted adds a URL sample, and once the
 * sample count reaches sampleThreshold, startWindowIfReady records the start time and the byte
 * count. onSampleCompleted computes bytes times 8 over the elapsed time for that window, reports a
 * positive result to ThroughputReporter and restarts the window. Dropping stale samples, a reading
 * below 1.5 or more than 128 samples also resets the window, and startMonitoring clears
 * everything.
 */
package unnamed;

import android.net.TrafficStats;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class ThroughputMonitor {
    /**
     * Limits the full stale sweep in removeStaleSamples to once every 1500 time units.
     */
    private long lastCleanupTime;
    /**
     * Set only by startMonitoring; onSampleStarted ignores any start stamped before it.
     */
    private long lastResetTime;
    private long startBytes;
    private long startTime;
    /**
     * The number of concurrent samples needed before a window opens; readSampleThreshold and
     * adjustSampleThreshold keep it between 1 and 5.
     */
    private int sampleThreshold;

    private List<Sample> samples = new LinkedList<>();

    /**
     * Samples are equal when their URLs match, so list contains, remove and indexOf treat a
     * repeated URL as the same request.
     */
    static class Sample {
        public long addedTime;
        public String url;

        public Sample(@NonNull String url) {
            this.url = url;
            this.addedTime = ThroughputMonitor.now();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Sample) {
                return this.url.equals(((Sample)obj).url);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.url.hashCode();
        }
    }

    ThroughputMonitor() {
        this.sampleThreshold = readSampleThreshold();
    }

    private void adjustSampleThreshold() {
        // Raises the threshold to the current sample count, capped at 5: a threshold of 2 with 4
        // samples becomes 4, and with 7 samples it becomes 5.
        this.sampleThreshold = Math.min(this.sampleThreshold = Math.max(this.sampleThreshold, this.samples.size()), 5);
    }

    private void trimSamples() {
        // Beyond 128 entries the whole list is discarded rather than trimmed, and the window
        // restarts.
        if (this.samples.size() > 128) {
            this.samples.clear();
            this.reset();
        }
    }

    private double calculateKbps() {
        long duration;
        long bytesDelta;
        if (this.startTime <= 0L) {
            return 0.0;
        }
        // A window whose sample count has fallen below the threshold gives no reading.
        if (this.samples.size() < this.sampleThreshold) {
            return 0.0;
        }
        duration = ThroughputMonitor.now() - this.startTime;
        if (duration <= 0L) {
            return 0.0;
        }
        bytesDelta = this.getRxBytes() - this.startBytes;
        Log.d("ThroughputCalculate", "bytesReceived = " + bytesDelta);
        // With too few bytes there is no reading, but the window stays open to collect more.
        if (bytesDelta < getMinBytes()) {
            return 0.0;
        }
        // If now() counts milliseconds, bits per millisecond equal kbps: 60000 bytes over 400
        // gives 60000*8/400 = 1200.
        double kbps = ((double)bytesDelta * 8.0) / ((double)duration);
        // A rate this low is taken as idle, so samples and window are dropped instead of
        // reporting.
        if (kbps < 1.5) {
            this.samples.clear();
            this.reset();
            return 0.0;
        }
        return Math.ceil(kbps);
    }

    private void reset() {
        this.startTime = 0L;
        this.startBytes = 0L;
        // The configured threshold is restored only when fewer samples than it remain; otherwise a
        // raised threshold stays.
        this.clampThreshold();
    }

    private int readSampleThreshold() {
        return Math.min(Math.max(NetMonitorConfig.getInstance().getMinCalTPWinReqSize(), 1), 5);
    }

    private void startWindowIfReady() {
        // While a window is open, more concurrent samples raise the threshold instead of
        // restarting the window.
        if (this.startTime > 0L) {
            this.adjustSampleThreshold();
            return;
        }
        if (this.samples.size() < this.sampleThreshold) {
            return;
        }
        this.startTime = ThroughputMonitor.now();
        this.startBytes = this.getRxBytes();
    }

    private long getRxBytes() {
        long rxBytes;
        try {
            long uidBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            // A non-positive or failing counter falls back to 0.
            rxBytes = uidBytes <= 0 ? 0L : uidBytes;
        }
        catch(Throwable e) {
            rxBytes = 0L;
        }

        return rxBytes;
    }

    private void removeStaleSamples(@NonNull Sample newSample) {
        long now = ThroughputMonitor.now();
        int removedCount = 0;
        if (this.samples.contains(newSample)) {
            // A URL seen again more than 3000 units after it was added counts as a new request, so
            // its old entry is removed and the window resets.
            if (now - this.samples.get(this.samples.indexOf(newSample)).addedTime > 3000L) {
                this.samples.remove(newSample);
                ++removedCount;
            }
        }

        if (now - this.lastCleanupTime > 1500L && !this.samples.isEmpty()) {
            this.lastCleanupTime = ThroughputMonitor.now();
            ArrayList<Sample> toRemove = new ArrayList<>(2);
            for (Sample sample : this.samples) {
                // Null entries are skipped; the matches are collected first and removed after the
                // loop, so the list is not changed while it is being iterated.
                if (sample != null && now - sample.addedTime > 3000L) {
                    toRemove.add(sample);
                    ++removedCount;
                }
            }

            this.samples.removeAll(toRemove);
        }

        // Any removal invalidates the byte baseline, because the window no longer matches the
        // requests in flight.
        if (removedCount > 0) {
            this.reset();
        }
    }

    private void clampThreshold() {
        int newThreshold = readSampleThreshold();
        if (this.samples.size() < newThreshold) {
            this.sampleThreshold = newThreshold;
        }
    }

    void onSampleTouched(@NonNull String url) {
        Sample sample = new Sample(url);
        this.removeStaleSamples(sample);
        // Only a URL that is already tracked is refreshed, moving to the end with a new timestamp;
        // an unknown URL is not added here.
        if (this.samples.remove(sample)) {
            this.samples.add(sample);

            sample.addedTime = ThroughputMonitor.now();
        }
    }

    void onSampleCompleted(@NonNull String url) {
        Sample sample = new Sample(url);
        this.removeStaleSamples(sample);
        // The reading is taken before this request is removed, so its bytes count toward the
        // window.
        double kbps = this.calculateKbps();
        if (kbps > 0.0) {
            ThroughputReporter.getInstance().reportDownstreamKbps(kbps);
            Log.d("ThroughputCalculate", "downstreamKbps = " + kbps + " Kbps");
            // After a report the window reopens at once if enough samples remain.
            this.reset();
            this.startWindowIfReady();
        }

        if (this.samples.remove(sample)) {
            // A completion that leaves fewer samples than the threshold closes the window.
            if (this.samples.size() < this.sampleThreshold) {
                this.reset();
                return;
            }
            return;
        }

        // A URL not in the list, for example one already dropped as stale, can still open a window
        // here.
        this.startWindowIfReady();
    }

    void onSampleStarted(@NonNull String url, long startTimeMs) {
        // Starts stamped before the last startMonitoring belong to an earlier period; they only
        // reset the window and are not tracked.
        if (startTimeMs < this.lastResetTime) {
            this.reset();
            return;
        }
        Sample sample = new Sample(url);
        this.removeStaleSamples(sample);
        if (!this.samples.contains(sample)) {
            this.samples.add(sample);
            sample.addedTime = now();
            // Only a newly added sample can push the list past 128, so the size check runs only
            // here.
            this.trimSamples();
        }

        this.startWindowIfReady();
    }

    public void startMonitoring() {
        this.samples.clear();
        this.reset();
        this.lastResetTime = ThroughputMonitor.now();
    }

    private static long now() {
        return NetMonitorUtils.now();
    }

    private int getMinBytes() {
        return NetMonitorConfig.getInstance().getMinCalTPWinRevSize();
    }
}
