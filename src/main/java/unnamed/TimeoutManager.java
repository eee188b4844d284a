/*
 * Tracks at most one pending timer per (linkId, targetId) pair in a list of entries, sharing one
 * TimerScheduler for scheduling, cancelling and timeout delivery. addTimeout schedules a task and
 * records its timer id; when the task runs, it drops the entry and then reports the pair to
 * scheduler.onTimeout. cancelTimeout and cancelAllForLink cancel the matching timers through the
 * scheduler and remove their entries. Every public method is synchronized on the instance, so the
 * entry list is only touched under that lock.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class TimeoutManager {

    private TimerScheduler scheduler = null;

    private static class TimeoutEntry {

        private int linkId = 0;
        private int targetId = 0;
        private long timerId = 0L;

        private TimeoutEntry() {

        }

    }

    private LinkedList<TimeoutEntry> entries = new LinkedList<>();

    public TimeoutManager(TimerScheduler timerScheduler) {
        this.scheduler = timerScheduler;
    }

    private synchronized void addEntry(int linkId, int targetId, long timerId) {

        TimeoutEntry entry = new TimeoutEntry();
        entry.linkId = linkId;
        entry.targetId = targetId;
        entry.timerId = timerId;

        entries.add(entry);

    }

    /**
     * Used only from the timer task, after the timer has fired, so it removes entries without
     * cancelling anything; it removes every entry that matches, not just the first.
     */
    private synchronized void removeEntry(int linkId, int targetId) {

        Iterator<TimeoutEntry> it = entries.iterator();
        while (it.hasNext()) {

            TimeoutEntry entry = it.next();

            if (entry.linkId == linkId && entry.targetId == targetId) {
                it.remove();
            }
        }
    }

    public synchronized void addTimeout(final int linkId, final int targetId, int timeoutInMilliSeconds) {

        // A stored timer id other than -1 means the pair is already pending, so a second request
        // is logged and ignored instead of replacing the first timer.
        if (findTimerId(linkId, targetId) != -1) {
            ImLog.logWarn("TimerManager::addTimeout:: timer exist for link id / id = " + linkId + " / " + targetId);
            return;
        }

        long timerId = scheduler.schedule(new Task3() {
            @Override
            public void execute() {
                // Dropping the entry before onTimeout lets that callback call addTimeout for the
                // same pair again; otherwise the duplicate check above would reject it.
                removeEntry(linkId, targetId);
                TimeoutManager.this.scheduler.onTimeout(linkId, targetId);
            }
        }, timeoutInMilliSeconds, false);

        // A result of -1 is not recorded, so findTimerId keeps returning -1 for the pair and a
        // later addTimeout may try again.
        if (timerId != -1L) {
            addEntry(linkId, targetId, timerId);
        }
    }

    /**
     * Linear scan that returns the first matching timer id, or -1 when no entry matches, including
     * when the list is empty.
     */
    public synchronized long findTimerId(int linkId, int targetId) {

        long timerId = -1L;

        for (int i = 0; i < entries.size(); ++i) {

            TimeoutEntry entry = entries.get(i);

            if (entry.targetId == targetId && entry.linkId == linkId) {
                timerId = entry.timerId;
                break;
            }
        }

        return timerId;
    }

    public synchronized void cancelAllForLink(int linkId) {

        Iterator<TimeoutEntry> it = entries.iterator();
        while (it.hasNext()) {

            TimeoutEntry entry = it.next();
            if (entry.linkId == linkId) {

                long timerId = entry.timerId;
                scheduler.cancel(timerId);
                it.remove();
            }
        }
    }

    /**
     * Does nothing when no entry matches; otherwise it cancels each matching timer before dropping
     * its entry.
     */
    public synchronized void cancelTimeout(int linkId, int targetId) {

        Iterator<TimeoutEntry> it = entries.iterator();
        while (it.hasNext()) {

            TimeoutEntry entry = it.next();

            if (entry.linkId == linkId && entry.targetId == targetId) {

                long timerId = entry.timerId;
                scheduler.cancel(timerId);
                it.remove();
            }
        }
    }

}
