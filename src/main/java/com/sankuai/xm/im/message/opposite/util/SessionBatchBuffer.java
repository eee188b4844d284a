/*
 * Buffers items per session and delivers them in timed batches to the subclass's onFlush. add
 * merges the items into that session's list and schedules one shared flush task after delay; while
 * that task is pending, further adds call refresh on it instead of scheduling another. flush
 * clears the task, hands a drained snapshot of all sessions to onFlush, and reschedules if items
 * arrived meanwhile. diff lets callers drop items that are already waiting in the buffer.
 */
package com.sankuai.xm.im.message.opposite.util;

import com.sankuai.xm.base.trace.DishPurchaseType;
import com.sankuai.xm.base.trace.Trace;
import com.sankuai.xm.base.trace.TraceTask;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.threadpool.scheduler.ThreadPoolScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量缓存刷新逻辑
 * 按 sessionId 存放缓存，初始无缓存时先延时 delay 后进行一次刷新，后续所有先存放在缓存中
 * 上次刷新完成后，如果其上有缓存，则重复上述逻辑
 */
public abstract class SessionBatchBuffer<S> {
    /**
     * Guarded by this object's lock; every method that touches it below is synchronized.
     */
    private HashMap<SessionId, List<S>> sessionItems = new HashMap<>();
    private long delay;
    /**
     * Pending flush task, or null when none is scheduled; cancelFlush resets it, so the next add
     * schedules a fresh task.
     */
    private TraceTask flushTask;

    protected SessionBatchBuffer(long delay) {
        this.delay = delay;
        this.flushTask = null;
    }

    public void add(SessionId sessionId, List<S> items) {
        addItems(sessionId, items);
        scheduleFlush();
    }

    /**
     * Returns the items not yet buffered for the session, compared with equals; e.g. buffered [a,
     * b] and items [b, c] give [c]. Returns the argument itself when either argument is null or
     * the session has no buffer.
     */
    public synchronized List<S> diff(SessionId sessionId, List<S> items) {
        if (sessionId == null || items == null) {
            return items;
        }

        if (sessionItems.containsKey(sessionId)) {
            List<S> originItems = sessionItems.get(sessionId);
            List<S> diffItems = new ArrayList<>();
            for (S item : items) {
                if (originItems.contains(item)) {
                    continue;
                }

                diffItems.add(item);
            }
            return diffItems;
        }

        return items;
    }

    private synchronized void addItems(SessionId sessionId, List<S> items) {
        if (sessionId == null || items == null) {
            return;
        }

        if (sessionItems.containsKey(sessionId)) {
            // Duplicates are kept; nothing here removes repeated items.
            sessionItems.get(sessionId).addAll(items);
        } else {
            List<S> sItems = new ArrayList<>();
            sItems.addAll(items);
            sessionItems.put(sessionId, sItems);
        }
    }

    private synchronized boolean hasItems() {
        for (SessionId sessionId : sessionItems.keySet()) {
            List<S> items = sessionItems.get(sessionId);
            if (items != null && items.size() > 0) {
                return true;
            }
        }

        return false;
    }

    private synchronized Map<SessionId, List<S>> drainItems() {
        Map<SessionId, List<S>> items = new HashMap<>();
        if (sessionItems != null) {
            items.putAll(sessionItems);
            sessionItems.clear();
        }

        return items;
    }

    private void flush() {
        // Clearing the task first means adds made during onFlush schedule a new task rather than
        // refreshing this one, which is already running.
        cancelFlush();

        onFlush(drainItems());

        // Only true if add ran while onFlush was working, since drainItems emptied the map just
        // before.
        if (hasItems()) {
            scheduleFlush();
        }
    }

    private synchronized void scheduleFlush() {
        if (this.flushTask != null) {
            this.flushTask.refresh();
        } else {
            this.flushTask = new TraceTask() {

                private DishPurchaseType traceContext = Trace.currentContext();

                @Override
                public void doRun() {
                    flush();
                }
            };

            ThreadPoolScheduler.getInstance().schedule(25, this.flushTask, this.delay);
        }
    }

    private synchronized void cancelFlush() {
        if (this.flushTask != null) {
            this.flushTask.cancel();
            this.flushTask = null;
        }
    }

    /**
     * 刷新策略，由子类实现定义是否丢弃还是存储等
     *
     * @param items 按会话分组的待刷新数据
     */
    protected abstract void onFlush(Map<SessionId, List<S>> items);
}
