/*
 * Batches events onto a Looper thread. enqueue wraps each event in an Envelope, queues it and
 * posts a handler message if none is pending, and handleMessage drains the queue into the
 * dispatcher. The scheduled flag, set in enqueue under the handler's lock, stops a second drain
 * message from being posted while one is pending.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class QueueHandler extends Handler implements EventSink {

    private final EventBus2 dispatcher;
    private final int maxTimeSlice;
    private boolean scheduled;

    private final EventQueue queue;

    protected QueueHandler(EventBus2 dispatcher, Looper looper, int maxTimeSlice) {
        super(looper);
        this.dispatcher = dispatcher;
        this.maxTimeSlice = maxTimeSlice;
        queue = new EventQueue();
    }

    @Override
    public void enqueue(EventType3 eventType, Object event) {
        Envelope envelope = Envelope.obtain(eventType, event);

        synchronized (this) {
            queue.enqueue(envelope);

            if (!scheduled) {
                scheduled = true;
                if (!sendMessage(obtainMessage())) {
                    throw new HandlerSendException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message messageArg) {
        // Tells the finally block whether a follow-up message was posted. If deliver throws, it
        // stays false, so the next enqueue posts a fresh message.
        boolean rescheduled = false;
        try {
            long processingStartTime = SystemClock.uptimeMillis();
            while (true) {
                Envelope envelope = queue.poll();
                if (envelope == null) {
                    synchronized (this) {
                        // re-check under the lock so a concurrent enqueue is not missed
                        envelope = queue.poll();
                        if (envelope == null) {
                            scheduled = false;
                            return;
                        }
                    }
                }

                dispatcher.deliver(envelope);
                long timeInMethod = SystemClock.uptimeMillis() - processingStartTime;
                // Yields the thread once maxTimeSlice milliseconds have passed since this drain
                // began, checked after each delivery. Example: with a 10 ms slice and 4 ms per
                // delivery, three events run (12 ms), and then a new message continues with the
                // rest.
                if (timeInMethod >= maxTimeSlice) {
                    if (!sendMessage(obtainMessage())) {
                        throw new HandlerSendException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        }
        finally {
            scheduled = rescheduled;
        }
    }
}
