/*
 * Schedules timed tasks into a list ordered by end time and does all list work on its own
 * scheduled executor. enqueue drops a task whose tag matches one already queued; otherwise it
 * computes the task's timing, adds it and posts a re-sort. The dispatcher is itself a TimedValue
 * with the highest priority, and its delay comes from the shared clock interval.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PollingDispatcher extends TimedValue {

    private ArrayList<TimedValue> queue = new ArrayList<TimedValue>();

    private ScheduledExecutorService scheduler;

    private AtomicBoolean running = new AtomicBoolean(true);

    PollingDispatcher() {
        this.scheduler =  ThreadPools4.newScheduledExecutor("polling::dispatch");
    }

    private void updateSchedule(TimedValue item, boolean random) {
        // A label that parses as a date fixes the end time; otherwise the timing comes from the
        // item's own delay.
        Date endTime = DateParser.parse(item.getLabel());

        if (endTime == null) {
            item.setDuration(item.getDelay());
            if (random) {
                // Example: a delay of 5000 gives an end time 0 to 2999 ms from now, while a delay
                // of 2000 gives exactly 2000 ms from now.
                long extra = item.getDuration() > 3000 ? new Random(System.currentTimeMillis()).nextInt(3000) : item.getDuration();
                item.setEndTime(System.currentTimeMillis() + extra);
            }

            return ;
        }

        item.setStartTime(System.currentTimeMillis());
        // Negative when the parsed end time has already passed.
        item.setDuration(endTime.getTime() - System.currentTimeMillis());
        item.setEndTime(endTime.getTime());
    }

    void enqueue(final TimedValue task) {
        this.scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // The tag check turns a repeat enqueue of the same tag into a no-op while the
                // first task stays queued.
                for (TimedValue v : queue) {
                    if (TextHelper.contentEquals(task.getTag(), v.getTag())) {
                        return ;
                    }
                }

                updateSchedule(task, true);
                queue.add(task);
                sortQueue();

            }
        }, 10, TimeUnit.MILLISECONDS);
    }

    private void sortQueue() {
        this.scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                Collections.sort(queue, new Comparator<TimedValue>() {
                    @Override
                    public int compare(TimedValue lhs, TimedValue rhs) {
                        // Earliest end time sorts first; for equal end times the comparison is
                        // negated, so higher priority goes ahead.
                        if (lhs.getEndTime() > rhs.getEndTime()) {
                            return 1;
                        }

                        if (lhs.getEndTime() < rhs.getEndTime()) {
                            return -1;
                        }

                        int delta = Integer.compare(lhs.getPriority(), rhs.getPriority());
                        return -delta;
                    }
                });
            }
        }, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getPriority() {
        return Integer.MAX_VALUE;
    }

    @Override
    public long getDelay() {
        return ClockProvider.getInstance().getInterval();
    }

    @Override
    public String getTag() {
        return "Dispatcher";
    }
}
