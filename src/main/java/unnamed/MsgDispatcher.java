/*
 * Singleton that routes push messages to registered handlers. dispatchMsg drops messages whose
 * handler reports itself invalid. When acks are enabled it uses a per-id state store to decide
 * whether to deliver and whether to confirm consumption. Delivery runs on the callback executor:
 * type 1 goes to the business-type handler and then to the "-1" catch-all, and type 2 goes to the
 * single notify handler. The constructor starts a MsgCache that enqueue feeds.
 */
package unnamed;

import com.sankuai.ng.commonutils.GsonUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.meituan.android.mtplayer.video.callback.ActionCallback;

public final class MsgDispatcher {
    private static final String TAG = "xpush::MsgDispatcher";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile MsgDispatcher instance;

    /**
     * Keyed by business type; the key "-1" receives every data message. A concurrent map lets
     * registration happen while executor threads read.
     */
    private Map<String, StringPairCallback> handlerMap = new ConcurrentHashMap<>();

    private JsonCallback notifyHandler;

    private ErrorMsgHandler errorHandler;

    private MsgCache msgCache;

    /**
     * Read once when the singleton is built, so PushManager's config must be ready before the
     * first getInstance call.
     */
    private StringStore ackTracker = PushManager.getInstance().getConfig().getAckTracker();

    private void appConsumeFeed(String uniqueId) {
        // dispatchMsg passes "" when no ack is due, and this check turns that into no call.
        if (PushTextUtils.isEmpty(uniqueId)) {
            return;
        }

        PushManager.getInstance().getPushService().consumeFeed(uniqueId);
    }

    private void dispatchAsync(PushExtraMessage2 msg) {
        PushManager.getInstance().getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Types other than 1 and 2 are silently dropped.
                switch (msg.getMsgPushType()) {
                    case 1:
                        dispatchDataMsg(msg);
                        break;
                    case 2:
                        dispatchNotifyMsg(msg);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void dispatchDataMsg(PushExtraMessage2 msg) {
        // A message already marked handled is not delivered a second time.
        if (msg.isHandled()) {
            Logger2.warn(TAG, msg.getUniqueId()+"dispatchDataMsg has been notify");
            return;
        }
        if (handlerMap == null || handlerMap.isEmpty()) {
            Logger2.error(TAG, "dispatchDataMsg::msg handler is empty");
            return;
        }
        String businessType = msg.getBusinessType();
        if (PushTextUtils.isEmpty(businessType)) {
            Logger2.error(TAG, "dispatchDataMsg::businessType is empty");
            return;
        }

        StringPairCallback msgHandler = findHandler(businessType);
        // The catch-all is looked up separately and called after the specific handler, so a
        // message can reach two handlers.
        StringPairCallback allMsgHandler = findHandler("-1");

        if (msgHandler != null) {
            // The instanceof chain picks the richest callback: ActionCallback also gets channel
            // info and unique id, UniqueIdMsgHandler gets the unique id, and the rest get only
            // payload and message JSON. Separate try blocks keep a failing specific handler from
            // blocking the catch-all.
            try {
                if (msgHandler instanceof ActionCallback) {
                    ((ActionCallback) msgHandler).onAction(msg.getData().getBody().getPayload().toString(), GsonUtils.toJson(msg), msg.getChannelInfo(), msg.getUniqueId());
                } else if (msgHandler instanceof UniqueIdMsgHandler) {
                    ((UniqueIdMsgHandler) msgHandler).onMessage(msg.getData().getBody().getPayload().toString(), GsonUtils.toJson(msg), msg.getUniqueId());
                } else {
                    msgHandler.onPair(msg.getData().getBody().getPayload().toString(), GsonUtils.toJson(msg));
                }
            } catch (Exception e) {
                Logger2.error(TAG, "handler handle msg error: " + e.getMessage());
            }
        } else {
            Logger2.warn(TAG, "no msg handler registered for businessType: " + businessType);
        }

        if (allMsgHandler != null) {
            try {
                if (allMsgHandler instanceof ActionCallback) {
                    ((ActionCallback) allMsgHandler).onAction(msg.getData().getBody().getPayload().toString(), GsonUtils.toJson(msg), msg.getChannelInfo(), msg.getUniqueId());
                } else if (allMsgHandler instanceof UniqueIdMsgHandler) {
                    ((UniqueIdMsgHandler) allMsgHandler).onMessage(msg.getData().getBody().getPayload().toString(), GsonUtils.toJson(msg), msg.getUniqueId());
                } else {
                    allMsgHandler.onPair(msg.getData().getBody().getPayload().toString(), GsonUtils.toJson(msg));
                }
            } catch (Exception e) {
                Logger2.exception(TAG, "handler handle all msg error: ", e);
            }
        } else {
            Logger2.warn(TAG, "no msg handler registered for businessType: BUSINESS_TYPE_ALL");
        }
    }

    private void dispatchNotifyMsg(PushExtraMessage2 msg) {
        if (msg.isHandled()) {
            Logger2.warn(TAG, msg.getUniqueId()+"dispatchNotifyMsg has been notify");
            return;
        }
        if(notifyHandler != null) {
            try {
                // Same pattern as data messages: a handler receives extra fields, such as the
                // unique id or channel info, only if it implements the matching interface.
                if (notifyHandler instanceof UniqueIdNotifyHandler) {
                    ((UniqueIdNotifyHandler) notifyHandler).onNotifyWithId(msg.getTitle(), msg.getContent(), msg.getUrl(), msg.getExtra(), msg.getBusinessType(), msg.getUniqueId());
                } else if (notifyHandler instanceof JsonPayloadListener) {
                    ((JsonPayloadListener) notifyHandler).onNotifyWithChannel(msg.getTitle(), msg.getContent(), msg.getUrl(), msg.getExtra(), msg.getChannelInfo(), msg.getBusinessType(), msg.getUniqueId());
                } else {
                    notifyHandler.onNotify(msg.getTitle(), msg.getContent(), msg.getUrl(), msg.getExtra(), msg.getBusinessType());
                }
            } catch (Exception e) {
                Logger2.exception(TAG, "dispatchNotifyMsg error: ", e);
            }
        } else {
            Logger2.info(TAG, "not register notifyMsgHandler");
        }
    }

    void dispatchMsg(PushExtraMessage2 msg) {

        StringPairCallback msgHandler = findHandler(msg.getBusinessType());
        // A handler reporting itself invalid stops the message before any ack, so the feed is not
        // consumed either.
        if (msgHandler instanceof UploadReadiness && !(((UploadReadiness) msgHandler).isValid())) {
            Logger2.info(TAG, "businessType handle closed by user " + msg.getBusinessType());
            return;
        }

        // With acks disabled, every arrival is delivered and nothing is confirmed.
        if (!PushManager.getInstance().getConfig().isAckEnabled()) {
            dispatchAsync(msg);
            return;
        }

        // Stays empty for unknown states, so appConsumeFeed does nothing.
        String needAckUniqueId = "";

        // Messages not yet tracked, or in state 1, are dispatched; states 1-3 are acknowledged
        if (!ackTracker.contains(msg.getUniqueId())) {
            dispatchAsync(msg);
            ackTracker.markConsumed(msg.getUniqueId());
            needAckUniqueId = msg.getUniqueId();
        } else {
            // State 1 is delivered again; states 2 and 3 are only acknowledged. For example, a
            // second arrival of an id in state 2 is confirmed but not delivered, and other states
            // are neither delivered nor confirmed.
            int msgState = ackTracker.getState(msg.getUniqueId());

            if(msgState == 1) {
                dispatchAsync(msg);
                ackTracker.markConsumed(msg.getUniqueId());
                needAckUniqueId = msg.getUniqueId();
            } else if (msgState == 2) {
                needAckUniqueId = msg.getUniqueId();
            } else if (msgState == 3) {
                needAckUniqueId = msg.getUniqueId();
            }

        }

        appConsumeFeed(needAckUniqueId);

    }

    public void init() {
        // Created once; a later init call starts the same cache again.
        if(msgCache == null) {
            msgCache = new MsgCache();
        }

        msgCache.start();
    }

    private StringPairCallback findHandler(String businessType) {
        // The null check matters because ConcurrentHashMap.get throws NullPointerException on a
        // null key.
        if (businessType == null || handlerMap == null || handlerMap.isEmpty()) {
            return null;
        }
        return handlerMap.get(businessType);
    }

    void handleErrorMsg(final String message) {
        // Error callbacks run on the same executor as message delivery, and a throwing handler is
        // logged rather than propagated.
        PushManager.getInstance().getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (errorHandler != null) {
                    try {
                        errorHandler.onError(message);
                    } catch (Exception e) {
                        Logger2.error(TAG, "create error handler new instance error: " + e.getMessage());
                    }
                } else {
                    Logger2.info(TAG, "no error handler registered, msg is: " + message);
                }
            }
        });

    }

    public void registerHandler(String businessType, StringPairCallback handler) {
        // A new handler replaces any earlier one for the same type; ConcurrentHashMap rejects a
        // null key or handler with NullPointerException.
        handlerMap.put(businessType, handler);
    }

    public void registerNotifyHandler(JsonCallback notifyHandler) {
        // Only one notify handler is kept, so a later registration replaces the earlier one.
        this.notifyHandler = notifyHandler;
    }

    public void enqueue(PushExtraMessage2 requestInfo) {
        // msgCache is set by the constructor's init call, so this works right after getInstance.
        msgCache.add(requestInfo);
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

    private MsgDispatcher() {
        // Building the singleton also starts the message cache.
        init();
    }
}
