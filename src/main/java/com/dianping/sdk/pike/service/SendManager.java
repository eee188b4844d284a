/*
 * Caps how many BaseAckPackets are in flight through RawClient at once, queuing the overflow and
 * failing sends once that queue is full. init must supply the RawClient before sends reach doSend,
 * or each send fails with -65. All queue changes run as tasks on PikeExecutor. RawClient
 * completions go back there through onSendFinished, which frees a slot and starts the next waiting
 * task. User callbacks are delivered through MainThreadExecutor.
 */
package com.dianping.sdk.pike.service;

import unnamed.MainThreadExecutor;
import unnamed.StringResultCallback;
import com.dianping.sdk.pike.message.SendConfig;
import com.dianping.sdk.pike.packet.BaseAckPacket;
import com.dianping.sdk.pike.util.PikeExecutor;

import java.util.LinkedList;
import java.util.Queue;

/*
 * 限制同时发送的消息数量，超出时缓存，发送完成后继续发送缓存中的消息。
 *
 */
public class SendManager {

    private String clientKey;

    private RawClient rawClient;

    private SendConfig config = new SendConfig();

    /**
     * Tasks handed to RawClient and not yet finished; new tasks join only while its size is below
     * getMaxSendingSize().
     */
    private Queue<SendTask> pendingQueue = new LinkedList<>();

    /**
     * Overflow tasks in arrival order, bounded by getMaxCacheSize() and drained one at a time as
     * pending tasks finish.
     */
    private Queue<SendTask> waitingQueue = new LinkedList<>();

    private boolean configApplied;

    public void init(String clientKey, RawClient rawClient) {
        this.clientKey = clientKey;
        this.rawClient = rawClient;
    }

    public void applyConfig(final SendConfig config) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                // Only the first non-null config takes effect and later calls are ignored; tasks
                // already queued are then judged against the new limits.
                if (!configApplied && config != null) {
                    configApplied = true;
                    SendManager.this.config = config;
                }
            }
        });
    }

    public void send(final BaseAckPacket packet, final long timeout, final boolean useRetry, final StringResultCallback callback) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                SendTask task = new SendTask(packet, timeout, useRetry, callback);
                boolean doSend = false;
                // With max sending 2 and max cache 1, the first two sends go out at once, the
                // third waits, and the fourth fails with -62.
                if (pendingQueue.size() < config.getMaxSendingSize()) {
                    pendingQueue.offer(task);
                    doSend = true;
                } else {
                    if (waitingQueue.size() >= config.getMaxCacheSize()) {
                        MainThreadExecutor.getInstance()
                                .notifyFailed(task.callback, -62, "send cache queue size limit");
                        return;
                    }
                    waitingQueue.offer(task);
                }

                if (doSend) {
                    doSend(task);
                }
            }
        });
    }

    private void doSend(final SendTask task) {
        RawClient rawClient = this.rawClient;
        if (rawClient != null) {
            // A timeout of zero or less falls back to the config timeout, and the config retry
            // count applies only when useRetry is set.
            rawClient.send(task.packet, task.timeout > 0 ? task.timeout : config.getTimeout(), task.useRetry ? config.getRetryCount() : 0,
                    new StringResultCallback() {
                        @Override
                        public void onSuccess(String body) {
                            onSendFinished(task);
                            MainThreadExecutor.getInstance().notifySuccess(task.callback, body);

                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            onSendFinished(task);
                            MainThreadExecutor.getInstance().notifyFailed(task.callback, code, msg);
                        }
                    });
        } else {
            // Finishing here still promotes the next waiting task, which then also fails with -65,
            // so a missing client drains the whole waiting queue.
            onSendFinished(task);
            MainThreadExecutor.getInstance()
                    .notifyFailed(task.callback, -65, "raw client is null");
        }
    }

    private void onSendFinished(final SendTask task) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                // Matches by identity, since SendTask does not override equals.
                pendingQueue.remove(task);
                if (pendingQueue.size() < config.getMaxSendingSize()) {
                    SendTask nextTask = waitingQueue.poll();
                    if (nextTask != null) {
                        pendingQueue.offer(nextTask);
                        doSend(nextTask);
                    }
                }
            }
        });
    }

    private void runOnWorker(Runnable runnable) {
        PikeExecutor.getInstance().execute(runnable);
    }

    private static class SendTask {
        public BaseAckPacket packet;
        public long timeout;
        public StringResultCallback callback;
        public boolean useRetry;

        public SendTask(BaseAckPacket packet, long timeout, boolean useRetry, StringResultCallback callback) {
            this.packet = packet;
            this.timeout = timeout;
            this.callback = callback;
            this.useRetry = useRetry;
        }
    }
}
