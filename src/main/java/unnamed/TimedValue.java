/*
 * Abstract job base holding a start time, end time, duration and state value, all starting at
 * zero. It supplies an empty label and a zero delay by default.
 */
package unnamed;

public abstract class TimedValue implements QueuedJob {
    private long startTime = 0;
    private long endTime = 0;

    private int state = 0;

    private long duration = 0;


    public TimedValue() {
    }

    long getEndTime() {
        return endTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    long getDuration() {
        return duration;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
        // state is refreshed from getState() each time the start time is set, and no other method
        // in this class changes it.
        state = getState();
    }

    public String getLabel() {
        return "";
    }

    /**
     * Zero by default. A subclass that overrides getLabel or getDelay changes what callers see for
     * that job.
     */
    public long getDelay() {
        return 0L;
    }

}
