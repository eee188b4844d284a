/*
 * Runs a background loop that acknowledges stored and blocked message ids, then pulls new messages
 * and hands each item to MsgDispatcher. The thread uses one PullHandler for both steps and is
 * itself the callback. Pull results return synchronously on this thread through onPullResult,
 * while ack results arrive through onAck on whatever thread the handler uses, so pendingMsgIds is
 * a synchronized set. pollInterval is rewritten from unhandled pull results and read when the loop
 * sleeps, so the server sets the pace.
 */
package com.sankuai.ng.common.push.pull;

import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.bean.PollingPullMsg;
import com.sankuai.ng.common.push.bean.PollingResult;
import com.sankuai.ng.common.push.config.PullHandler;
import com.sankuai.ng.common.push.db.ActionMsgStore;
import com.sankuai.ng.common.push.handler.MsgDispatcher;
import com.sankuai.ng.common.push.utils.TempTokenUtils;
import com.sankuai.ng.common.push.utils.XPushStatisticsUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 轮询action列表的处理子类
 */
public class InstructionsPollingProcessor extends Thread implements AckCallback, PullCallback {

    /**
     * Milliseconds between cycles. It starts at 10000 and is replaced by the server's interval,
     * never going below 3000.
     */
    private int pollInterval = 10000;
    private ActionMsgStore actionMessageService;
    private PullHandler pollingHandler;
    private AtomicBoolean stopped;
    /**
     * Unique ids waiting to be acknowledged. They come from the store's cache and from blocked
     * items, and only a successful onAck removes them.
     */
    private Set<String> pendingMsgIds;
    private long lastCleanupTime;

    public InstructionsPollingProcessor(ActionMsgStore actionMessageService,
                                        PullHandler pollingHandler) {
        if (actionMessageService == null || pollingHandler == null) {
            throw new IllegalArgumentException("actionMessageService or pollingHandler is null");
        }
        this.actionMessageService = actionMessageService;
        this.pollingHandler = pollingHandler;
        this.stopped = new AtomicBoolean(false);
        this.pendingMsgIds = Collections.synchronizedSet(new HashSet());
        this.lastCleanupTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        while (!stopped.get()) {
            try {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int. The expiry
                // cut-off below is twice that, 172,800,000 ms, so records older than two days are
                // removed.
                if (System.currentTimeMillis() - lastCleanupTime > 24 * 60 * 60 * 1000) {
                    //每24小时清理一次缓存map
                    PushContext.getInstance().clearCache();
                    actionMessageService.removeExpired(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000);
                    lastCleanupTime = System.currentTimeMillis();
                }
                if (PushContext.getInstance().getConfig().getPollingSwitch().isEnabled()) {
                    addPendingMessages(actionMessageService.getCacheMap().second);
                    sendPendingAcks();
                    // The pull starts two seconds after the ack request is issued, and that ack
                    // may still be in flight.
                    sleep(2000);
                    pullNewMessages();
                }

                sleep(getPollInterval());
            } catch (InterruptedException e) {
                if (!stopped.get()) {
                    continue;
                }
                return;
            } catch (Exception e) {
                PushLogger.warn("xpush::InstructionsPollingProcessor", "[InstructionsPollingProcessor]轮询action列表异常", e);
                try {
                    sleep(getPollInterval());
                } catch (InterruptedException ie) {
                    if (stopped.get()) {
                        return;
                    }
                }
            }
        }
    }

    private void dispatchResult(PollingResult pollingResult) {
        if (pollingResult == null) {
            PushLogger.info("xpush::InstructionsPollingProcessor", "dispatchResult apiResponse  fail");
            return;
        }
        // Only results not marked handled change the interval. For example, 1500 becomes 3000, and
        // 5000 stays 5000.
        if (!pollingResult.isHandled()) {
            int interval = pollingResult.getInterval();
            pollInterval = interval < 3000 ? 3000 : interval;
        }

        List<PollingPullMsg> pollingPullMsgs = pollingResult.getItems();
        if (pollingPullMsgs == null || pollingPullMsgs.isEmpty()) {
            PushLogger.info("xpush::InstructionsPollingProcessor", "pollingPullMsgs is empty");
            return;
        }
        PushLogger.debug("xpush::InstructionsPollingProcessor", "轮训消息：" + pollingPullMsgs.size() + ", 消息体::" + pollingResult);

        for (PollingPullMsg pollingPullMsg : pollingPullMsgs) {
            // Blocked business types are not dispatched, and their unique id goes into
            // pendingMsgIds instead. Every item is still reported as fetched.
            if (isNotBlocked(String.valueOf(pollingPullMsg.getBusinessType()))) {
                MsgDispatcher.getInstance().enqueue(pollingPullMsg.toExtraMessage(pollingResult.isHandled()));
            } else {
                pendingMsgIds.add(String.valueOf(pollingPullMsg.getUniqueId()));
            }
            XPushStatisticsUtils.reportPushGet(pollingPullMsg.getUniqueId(), pollingPullMsg.getData().toString(), pollingPullMsg.getBusinessType());
        }
    }

    private boolean isNotBlocked(String type) {
        // The business type is compared as a string, so the configured set must hold its decimal
        // form, such as "12".
        return !PushContext.getInstance().getConfig().getBlockedBusinessTypes().contains(type);
    }

    private int getPollInterval() {
        // With a reported temp token the interval is scaled: 10000 ms with a factor of 1.5 gives
        // 15000, and the int cast drops any fraction.
        if (TempTokenUtils.isTempTokenReported()) {
            return (int) (pollInterval * PushContext.getInstance().getPollIntervalFactor());
        }
        return pollInterval;
    }

    public void addPendingMessages(List<String> uniqueIds) {
        if (CollectionUtils2.isAllEmpty(uniqueIds)) {
            return;
        }
        // Only the incoming list is capped. With a limit of 50 and 80 ids, the first 50 are added,
        // however many ids are already pending.
        if (uniqueIds.size() > PushContext.getInstance().getConfig().getMaxAckCount()) {
            pendingMsgIds.addAll(uniqueIds.subList(0, PushContext.getInstance().getConfig().getMaxAckCount()));
        } else {
            pendingMsgIds.addAll(uniqueIds);
        }
    }

    public void addPendingMessage(String msgId) {
        // The early return happens only when the set already holds more than the limit; at exactly
        // the limit, one more id is still added.
        if (pendingMsgIds.size() > PushContext.getInstance().getConfig().getMaxAckCount()) {
            return;
        }
        pendingMsgIds.add(msgId);
    }

    private void sendPendingAcks() {
        if (CollectionUtils2.isAllEmpty(pendingMsgIds)) {
            return;
        }

        // A copy is sent so that onAck later removes exactly these ids, and ids added during the
        // request stay pending for the next cycle.
        pollingHandler.pullMessagesByTags(new ArrayList<String>(pendingMsgIds), this);
    }

    private void pullNewMessages() {
        // Every pull asks from id 0.
        pollingHandler.pullMessages(0L, this);
    }

    @Override
    public void onAck(List<String> ackUniqueIds, boolean success) {
        // On success the ids are saved to the store before leaving the pending set. On failure
        // they stay pending and are sent again next cycle.
        if (success) {
            PushLogger.info("xpush::InstructionsPollingProcessor",
                    MessageFormat.format("ack messages succeed:{0}", pendingMsgIds));
            actionMessageService.saveAll(ackUniqueIds);
            for (String uniqueId : ackUniqueIds) {
                XPushStatisticsUtils.reportAck(uniqueId);
            }
            pendingMsgIds.removeAll(ackUniqueIds);
        } else {
            PushLogger.info("xpush::InstructionsPollingProcessor",
                    MessageFormat.format("ack messages failed: {0}", pendingMsgIds));
        }
    }

    @Override
    public void onPullResult(PollingResult pollingResult) {
        dispatchResult(pollingResult);
    }
}
