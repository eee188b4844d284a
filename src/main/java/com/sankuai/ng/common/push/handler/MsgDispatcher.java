/*
 * Owns the single message queue and routes each queued push to registered handlers.
 * MessageProcessor enqueues, and the queue thread calls handleMessage. handleMessage applies the
 * per-type enabled switch and optional dedup against ActionMsgStore, then hands delivery to the
 * PushContext executor and queues acknowledgements. Data messages go to the handler for their
 * business type and then to the one under "-1"; notifications go to the single notify handler.
 * PushContext's config must exist before the first getInstance, because the constructor reads the
 * store from it.
 */
package com.sankuai.ng.common.push.handler;

import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.PushLogger;
import com.sankuai.ng.common.push.bean.PushExtraMessage;
import com.sankuai.ng.common.push.db.ActionMsgStore;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MsgDispatcher {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * dispatcher to other threads.
     */
    private static volatile MsgDispatcher instance;
    private MsgHandleQueue msgQueue;
    /**
     * Keyed by business type, with "-1" as the catch-all for data messages. ConcurrentHashMap
     * rejects a null key or handler with NullPointerException.
     */
    private Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    private NotifyMsgHandler notifyHandler;
    private ErrorMsgHandler errorHandler;
    private ActionMsgStore msgStore;

    private MsgDispatcher() {
        msgStore = PushContext.getInstance().getConfig().getMsgStore();
        start();
    }

    public static MsgDispatcher getInstance() {
        if (instance == null) {
            synchronized (MsgDispatcher.class) {
                if (instance == null) {
                    instance = new MsgDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any handler already registered for the same type; register under "-1" to also
     * receive data messages of every type.
     */
    public void registerHandler(String businessType, MessageHandler handler) {
        handlers.put(businessType, handler);
    }

    public void setNotifyHandler(NotifyMsgHandler notifyHandler) {
        this.notifyHandler = notifyHandler;
    }

    /**
     * Returns null for a null type or an empty map, so callers treat both the same as an
     * unregistered type.
     */
    private MessageHandler getHandler(String businessType) {
        if (businessType != null && handlers != null && !handlers.isEmpty()) {
            return handlers.get(businessType);
        }

        return null;
    }

    /**
     * MsgHandleQueue drops the message if it is null or the queue has been stopped.
     */
    public void enqueue(PushExtraMessage message) {
        msgQueue.offer(message);
    }

    /**
     * Calling again reuses the queue; MsgHandleQueue.start clears its stopped flag and creates its
     * executor only the first time.
     */
    public void start() {
        if (msgQueue == null) {
            msgQueue = new MsgHandleQueue();
        }
        msgQueue.start();
    }

    /**
     * Runs on the queue thread, one message at a time. The lookup uses the business type for
     * notifications too, so a disabled switchable handler also blocks notifications of its type.
     */
    void handleMessage(PushExtraMessage message) {
        MessageHandler msgHandler = getHandler(message.getBusinessType());

        // 如果是数据消息且当前不可用，则拒绝扣除消息，并且不确认，也不入库
        if (msgHandler instanceof SwitchableDataMsgHandler) {
            if (!((SwitchableDataMsgHandler) msgHandler).isEnabled()) {
                PushLogger.logWarn("xpush::MsgDispatcher", "businessType handle closed by user " + message.getBusinessType());
                return;
            }
        }

        // 不开启消息去重，则直接消息扣除
        if (!PushContext.getInstance().getConfig().isDedupEnabled()) {
            // Without dedup, nothing is stored or acknowledged.
            dispatchAsync(message);
            return;
        }

        String ackMessageId = "";
        // 走消息去重逻辑，需要对消息进行分类，确认消息扣除是否完成，进而确认是否上报服务器
        if (!msgStore.exists(message.getUniqueId())) {
            // dispatchAsync only submits work, so the store entry is removed and the ack queued
            // before the handler has run.
            dispatchAsync(message);
            msgStore.remove(message.getUniqueId());
            ackMessageId = message.getUniqueId();
        } else {
            // Example: status 1 is dispatched again and acked; status 2 or 3 is acked without
            // dispatch; any other value, say 0, is neither dispatched nor acked.
            int status = msgStore.getStatus(message.getUniqueId());
            if (status == 1) {
                // 本地库中状态为1的消息，重新处理并上报该消息
                dispatchAsync(message);
                msgStore.remove(message.getUniqueId());
                ackMessageId = message.getUniqueId();
            } else if (status == 2 || status == 3) {
                // 不对该消息做处理，仅上报
                ackMessageId = message.getUniqueId();
            } else {
                ackMessageId = "";
            }
        }

        ackMessage(ackMessageId);
    }

    private void ackMessage(String msgUniqueId) {
        // Skips the branch that left the id empty, and also any message whose unique id is empty.
        if (StringUtils.isEmpty(msgUniqueId)) {
            return;
        }

        PushContext.getInstance().getAckSender().addPendingMessage(msgUniqueId);
    }

    private void dispatchAsync(final PushExtraMessage message) {
        // Delivery runs on the PushContext executor, off the queue thread, so a slow handler
        // doesn't stall the queue; ordering across messages then depends on that executor.
        PushContext.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {

                switch (message.getMsgPushType()) {
                    case 1:
                        dispatchDataMsg(message);
                        break;
                    case 2:
                        dispatchNotifyMsg(message);
                        break;
                    // Any other push type is dropped without logging; MessageProcessor already
                    // routes such types to the error path.
                    default:
                        break;
                }
            }
        });
    }

    private void dispatchNotifyMsg(PushExtraMessage message) {
        // A message already marked handled is skipped without calling any handler.
        if (message.isHandled()) {
            PushLogger.logInfo("xpush::MsgDispatcher", message.getUniqueId() + "dispatchNotifyMsg has been notify");
            return;
        }

        if (notifyHandler != null) {
            try {
                // NotifyMsgHandlerSimple is checked first, so a handler implementing both
                // subinterfaces gets the six-argument call; a plain NotifyMsgHandler gets the
                // five-argument call without uniqueId.
                if (notifyHandler instanceof NotifyMsgHandlerSimple) {
                    ((NotifyMsgHandlerSimple) notifyHandler).onNotifyMessage(message.getTitle(), message.getContent(), message.getUrl(), message.getExtra(), message.getBusinessType(), message.getUniqueId());
                } else if (notifyHandler instanceof ExtNotifyMsgHandler) {
                    ((ExtNotifyMsgHandler) notifyHandler).onNotifyMessageFull(message.getTitle(), message.getContent(), message.getUrl(), message.getExtra(), message.getChannelInfo(), message.getBusinessType(), message.getUniqueId());
                } else {
                    notifyHandler.onNotifyMessage(message.getTitle(), message.getContent(), message.getUrl(), message.getExtra(), message.getBusinessType());
                }
            } catch (Exception e) {
                PushLogger.logError("xpush::MsgDispatcher", "dispatchNotifyMsg error: ", e);
            }
        } else {
            PushLogger.logWarn("xpush::MsgDispatcher", "not register notifyMsgHandler");
        }
    }

    private void dispatchDataMsg(PushExtraMessage message) {
        if (message.isHandled()) {
            PushLogger.logInfo("xpush::MsgDispatcher", message.getUniqueId() + "dispatchDataMsg has been notify");
            return;
        }
        // 数据消息先交给该businessType注册的处理程序，再交给通用类型（"-1"）注册的处理程序

        if (handlers == null || handlers.isEmpty()) {
            // With no handlers registered at all, not even "-1", the message is dropped with an
            // error log.
            PushLogger.logError("xpush::MsgDispatcher", "dispatchDataMsg::msg handler is empty");
            return;
        }

        String businessType = message.getBusinessType();
        // An empty business type skips both the specific handler and the catch-all one.
        if (StringUtils.isEmpty(businessType)) {
            PushLogger.logError("xpush::MsgDispatcher", "dispatchDataMsg::businessType is empty");
            return;
        }


        // 1. 匹配指定的类型
        MessageHandler handler = getHandler(businessType);
        // 2. 查看是否注册了通用的类型
        MessageHandler allHandler = getHandler("-1");

        // The most derived interface decides the call: ExtDataMsgHandler, then DataMsgHandler,
        // then plain onMessage. A failure here is logged and does not stop the catch-all call
        // below.
        if (handler != null) {
            try {
                // event is the body data as text, and data is the whole PushExtraMessage as JSON,
                // not just the body. A missing body or id throws and is only logged.
                if (handler instanceof ExtDataMsgHandler) {
                    ((ExtDataMsgHandler) handler).onDataMessageExt(message.getData().getBody().getData().toString(), GsonUtils.toJson(message), message.getChannelInfo(), message.getUniqueId());
                } else if (handler instanceof DataMsgHandler) {
                    ((DataMsgHandler) handler).onDataMessage(message.getData().getBody().getData().toString(), GsonUtils.toJson(message), message.getUniqueId());
                } else {
                    handler.onMessage(message.getData().getBody().getData().toString(), GsonUtils.toJson(message));
                }
            } catch (Exception e) {
                PushLogger.logError("xpush::MsgDispatcher", "handler handle msg error: " + e.getMessage());
            }
        } else {
            PushLogger.logInfo("xpush::MsgDispatcher", "no msg handler registered for businessType: " + businessType);
        }

        // When businessType is itself "-1", handler and allHandler are the same object, so it
        // receives the message twice.
        if (allHandler != null) {
            try {
                if (allHandler instanceof ExtDataMsgHandler) {
                    ((ExtDataMsgHandler) allHandler).onDataMessageExt(message.getData().getBody().getData().toString(), GsonUtils.toJson(message), message.getChannelInfo(), message.getUniqueId());
                } else if (allHandler instanceof DataMsgHandler) {
                    ((DataMsgHandler) allHandler).onDataMessage(message.getData().getBody().getData().toString(), GsonUtils.toJson(message), message.getUniqueId());
                } else {
                    allHandler.onMessage(message.getData().getBody().getData().toString(), GsonUtils.toJson(message));
                }
            } catch (Exception e) {
                PushLogger.logError("xpush::MsgDispatcher", "handler handle all msg error: ", e);
            }
        } else {
            PushLogger.logInfo("xpush::MsgDispatcher", "no msg handler registered for businessType: BUSINESS_TYPE_ALL");
        }
    }

    void dispatchErrorMsg(final String message) {
        // Runs on the executor, so errorHandler is read when the task runs; without one, the raw
        // message is only logged.
        PushContext.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (errorHandler != null) {
                    try {
                        errorHandler.onError(message);
                    } catch (Exception e) {
                        PushLogger.logError("xpush::MsgDispatcher", "create error handler new instance error: " + e.getMessage());
                    }
                } else {
                    PushLogger.logWarn("xpush::MsgDispatcher", "no error handler registered, msg is: " + message);
                }
            }
        });
    }
}
