/*
 * Background thread that polls for push instructions, dispatches new ones and acknowledges
 * collected message ids. Each round, when the polling switch is on, it merges the ids from
 * actionMessageService into pendingMessageIds, asks pollingHandler to ack them, waits 2 s and asks
 * pollingHandler to poll, passing itself as the callback. Ack results arrive in onPermissionResult
 * and poll results in onResponse. The server interval, floored at 3000 ms, sets the sleep between
 * rounds, and once every 24 h the token is rebound. The loop ends only when the stopped flag is
 * true.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import com.sankuai.ng.common.push.bean.PollingResult;

public class InstructionPollingThread extends Thread implements PermissionResultListener2, ResponseCallback2 {
    private static final String TAG = "xpush::InstructionsPollingProcessor";

    private StringStore actionMessageService;
    private ResultCallback12 pollingHandler;

    /**
     * Checked on every loop turn and after each interrupt; an interrupt alone does not end the
     * thread.
     */
    private AtomicBoolean stopped;
    /**
     * Wrapped with Collections.synchronizedSet because both the loop and the callbacks change it.
     */
    private Set<String> pendingMessageIds;
    /**
     * Milliseconds between rounds; starts at 10000 and is replaced by the server interval, never
     * below 3000.
     */
    private int pollInterval = 10000;
    /**
     * Time of the last daily maintenance; it starts at construction, so the first maintenance runs
     * 24 h later.
     */
    private long lastCleanTime;

    public InstructionPollingThread(StringStore actionMessageService,
            ResultCallback12 pollingHandler) {
        // Both collaborators are required; either null throws IllegalArgumentException.
        if (actionMessageService == null || pollingHandler == null) {
            throw new IllegalArgumentException(
                    "actionMessageService or pollingHandler is null");
        } else {
            this.actionMessageService = actionMessageService;
            this.pollingHandler = pollingHandler;
            this.stopped = new AtomicBoolean(false);
            this.pendingMessageIds = Collections.synchronizedSet(new HashSet());
            lastCleanTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResponse(PollingResult apiResponse) {
        this.dispatchResult(apiResponse);
    }

    private void dispatchResult(PollingResult apiResponse) {
        if (apiResponse == null) {
            Logger2.warn(TAG, "dispatchResult apiResponse  fail");
        } else {
            // Only unhandled responses change the interval, e.g. 1500 becomes 3000 while 8000 is
            // kept.
            if (!apiResponse.isHandled()) {
                int interval = apiResponse.getInterval();
                this.pollInterval = interval < 3000 ? 3000 : interval;
            }

            List<PollingInstruction> data = apiResponse.getInstructions();
            if (data != null && !data.isEmpty()) {
                Logger2.info(TAG, "轮训消息：" + data.size() + ", 消息体::" + apiResponse);
                Iterator iterator = data.iterator();

                while(iterator.hasNext()) {
                    PollingInstruction instruction = (PollingInstruction)iterator.next();
                    // Ids missing from the config's pending ids become messages for MsgDispatcher;
                    // ids already there are queued for ack instead. Every instruction is tracked
                    // either way.
                    if (this.isNewMessage(String.valueOf(instruction.getId()))) {
                        MessageEntity message = instruction.buildMessage(apiResponse.isHandled());
                        MsgDispatcher.getInstance().enqueue(message);
                    } else {
                        this.pendingMessageIds.add(String.valueOf(instruction.getId()));
                    }

                    InstructionTracker.track(instruction.getTopic(), instruction.getPayload().toString(), instruction.getId());
                }

            } else {
                Logger2.warn(TAG, "pollingPullMsgs is empty");
            }
        }
    }

    private int computePollingInterval() {
        int interval = this.pollInterval;
        // While a temp token is active, the interval is scaled by the sampling rate, e.g. 10000 ms
        // at 0.5 gives 5000, and the cast drops any fraction.
        if (TempTokenUtils.isTempTokenActive()) {
            return (int) (interval * PushManager.getInstance().getSamplingRate());
        } else {
            return interval;
        }
    }

    private void ackPendingMessages() {
        // A copy of the pending ids is sent, with this as the listener that receives the outcome
        // in onPermissionResult.
        if (!CollectionUtils5.isEmpty(this.pendingMessageIds)) {
            Object callback = this.pollingHandler;
            ((ResultCallback12)callback).onStringsReady(new ArrayList(this.pendingMessageIds), this);
        }
    }

    @Override
    public void onPermissionResult(List<String> messageIds, boolean permissionFlag) {
        // On success the ids go into actionMessageService, are marked acked and leave the pending
        // set; on failure they stay pending and are sent again next round.
        if (permissionFlag) {
            Logger2.warn(TAG, MessageFormat.format("ack messages succeed:{0}", this.pendingMessageIds));
            this.actionMessageService.addAll(messageIds);
            Iterator iterator = messageIds.iterator();

            while(iterator.hasNext()) {
                String messageId = (String)iterator.next();
                InstructionTracker.markAcked(messageId);
            }

            this.pendingMessageIds.removeAll(messageIds);
        } else {
            Logger2.warn(TAG, MessageFormat.format("ack messages failed: {0}", this.pendingMessageIds));
        }

    }

    public void addPendingMessage(String messageId) {
        // The size test happens before adding, so the set can reach max + 1 entries, e.g. with max
        // 50 a set of 50 still accepts one more id.
        if (this.pendingMessageIds.size() > 
                PushManager.getInstance().getConfig().getMaxPendingCount()) {
            return;
        } else {
            this.pendingMessageIds.add(messageId);
        }
    }

    public void addPendingMessages(List<String> messageIds) {
        if (CollectionUtils5.isEmpty(messageIds)) {
            return;
        }
        if (messageIds.size() > PushManager.getInstance().getConfig().getMaxPendingCount()) {
            // Keeps only the first max ids, e.g. 50 when the max is 50.
            List<String> subList = messageIds.subList(0, PushManager.getInstance().getConfig().getMaxPendingCount());
            // The cap applies to this batch only; ids already in the set are not counted.
            this.pendingMessageIds.addAll(subList);
        } else {
            this.pendingMessageIds.addAll(messageIds);
        }
    }

    @Override
    public void run() {
        while(!this.stopped.get()) {
            try {
                // 86400000 ms is 24 h. Once that has passed, the token is rebound and the store's
                // timestamp is set to two days earlier (172800000 ms).
                if (System.currentTimeMillis() - lastCleanTime > 86400000) {
                    PushManager manager = PushManager.getInstance();
                    manager.bindToken();
                    actionMessageService.setTimestamp(System.currentTimeMillis() - 1000 * 3600 * 24 * 2);
                    lastCleanTime = System.currentTimeMillis();
                }

                if (PushManager.getInstance().getConfig().getPollingSwitch().isEnabled()) {
                    // The store's snapshot items are merged into pending, capped per batch, then
                    // the whole pending set is sent for ack.
                    List<String> strings = (List<String>) actionMessageService.snapshot().items;
                    this.addPendingMessages(strings);
                    this.ackPendingMessages();
                    Thread.sleep(2000L);
                    this.schedulePolling();
                }
                // This sleep runs even when polling is off, so the switch is checked again after
                // each interval.
                Thread.sleep(this.computePollingInterval());
            } catch (InterruptedException e) {
                // An interrupt while not stopped skips the rest of the sleep and starts the next
                // round.
                if (this.stopped.get()) {
                    break;
                }
            } catch (Exception e) {
                // Other failures are logged and followed by one interval's sleep, so a repeating
                // error does not spin the loop.
                Logger2.error(TAG, "[InstructionsPollingProcessor]轮询action列表异常", e);

                try {
                    Thread.sleep((long)this.computePollingInterval());
                } catch (InterruptedException ie) {
                    if (this.stopped.get()) {
                        break;
                    }
                }
            }
        }

    }

    private boolean isNewMessage(String messageId) {
        // Looks in the config's pending ids, not in this thread's pendingMessageIds.
        return !PushManager.getInstance().getConfig().getPendingIds().contains(messageId);
    }

    private void schedulePolling() {
        // Passes id 0 and this, which implements ResponseCallback2, as the callback.
        this.pollingHandler.onIdReady(0L, this);
    }
}
