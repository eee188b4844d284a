/*
 * Buffers incoming push messages and feeds them one at a time, in arrival order, to
 * MsgDispatcher.handleMessage from a single loop task on a scheduled executor; offer never blocks
 * because the queue is unbounded.
 */
package com.sankuai.ng.common.push.handler;

import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.bean.PushExtraMessage;
import com.sankuai.ng.common.threadpool.ThreadPool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class MsgHandleQueue implements Runnable {

    private AtomicBoolean stopped = new AtomicBoolean(false);
    private BlockingQueue<PushExtraMessage> queue = new LinkedBlockingDeque<PushExtraMessage>();
    private ScheduledExecutorService executor;

    MsgHandleQueue() {

    }

    void offer(PushExtraMessage message) {
        if (stopped.get()) {
            return;
        }
        // LinkedBlockingDeque throws NullPointerException on null, so a null is dropped here
        // instead.
        if (message == null) {
            return;
        }
        queue.offer(message);
    }

    void start() {
        stopped.compareAndSet(true, false);
        // The executor and its loop are created only once; later calls just clear the stopped
        // flag.
        if (executor == null) {
            executor = ThreadPool.newScheduledExecutor("xpush");
            executor.execute(this);
        }
    }

    @Override
    public void run() {
        while (!stopped.get()) {
            try {
                PushExtraMessage message = queue.take();
                MsgDispatcher.getInstance().handleMessage(message);
            } catch (Exception e) {
                PushLogger.logError("MsgHandleQueue", "get msg exception", e);
            }
        }
    }
}
