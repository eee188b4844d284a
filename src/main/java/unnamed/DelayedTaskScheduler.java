/*
 * Runs tasks from two lock-guarded queues, scheduled and pending, which come from
 * AbstractTaskQueue. nextWaitTime takes every task whose trigger time has passed out of scheduled
 * while holding the lock. It then runs or forgets each of those tasks outside the lock, puts
 * urgent ones back, and returns how long to wait before the next trigger. runLoop drains pending
 * in one snapshot and runs or forgets each task the same way. createHandler supplies a
 * ThreadTaskExecutor as the pump.
 */
package unnamed;

import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.Queue;

public class DelayedTaskScheduler extends AbstractTaskQueue {

    @Override
    protected AbstractPump createHandler() {
        return new ThreadTaskExecutor();
    }

    private long getNextDelay() {
        synchronized (lock) {
            if (scheduled == null || scheduled.isEmpty()) {
                // With nothing scheduled, a fixed, very large wait is returned, and the null head
                // below returns the same value.
                return 100000000999L;
            } else {
                long now = Clock3.currentMillis();
                Task task = scheduled.peek();
                if (task == null) {
                    return 100000000999L;
                }
                long delayed = task.getTriggerTime();
                // A trigger time already passed gives 0, never a negative wait.
                return (delayed > now) ? (delayed - now) : 0;
            }
        }
    }

    private Queue<Task> pollDueTasks() {
        Queue<Task> urgencies = new LinkedList<>();
        long now = Clock3.currentMillis();
        synchronized (lock) {
            while (scheduled != null && !scheduled.isEmpty()) {
                Task todo = scheduled.peek();
                // Stops at the first head whose trigger time is still in the future, leaving that
                // task queued for a later call.
                if (todo != null && todo.getTriggerTime() > now) {
                    break;
                }
                todo = scheduled.poll();
                if (todo != null) {
                    urgencies.add(todo);
                }
            }
            return urgencies;
        }
    }

    @Override
    public long nextWaitTime() {
        // Due tasks are collected under the lock and run after it is released, so task code never
        // runs while the lock is held.
        Queue<Task> urgencies = pollDueTasks();
        while (!urgencies.isEmpty()) {
            Task todo = urgencies.poll();
            if (todo == null) {
                continue;
            }
            boolean validated = !isCancelled(todo);
            if (validated) {
                runTask(todo);
                // Urgent tasks are scheduled again with the same runnable, delay, flag and id, so
                // they recur after each run.
                if (todo.isUrgent()) {
                    schedule(todo.getRunnable(), todo.getDelay(), todo.isUrgent(), todo.getId());
                }
            } else {
                forget(todo);
            }
        }
        return getNextDelay();
    }

    @Override
    public void runLoop() {
        Queue<Task> urgencies = new LinkedList<>();
        synchronized (lock) {
            // Copies pending and clears it under the lock; tasks added after this point wait for
            // the next runLoop.
            urgencies.addAll(pending);
            pending.clear();
        }

        while (true) {
            Task todo;
            synchronized (lock) {
                if (urgencies.isEmpty()) {
                    return;
                }
                todo = urgencies.poll();
            }

            if (todo != null) {
                boolean validated = !isCancelled(todo);
                if (validated) {
                    runTask(todo);
                } else {
                    forget(todo);
                }
            }
        }
    }
}
