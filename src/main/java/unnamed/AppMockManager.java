/*
 * Records recent IM traffic for debugging and switches an HTTP mock mode on or off for the current
 * user. The overridden listener methods feed four bounded caches, each entry stamped with a time
 * and guarded by the instance monitor. dumpCache later copies one cache on a pool thread and
 * formats it as text. The mock switch is a boolean preference keyed by environment and user id.
 * toggleMock flips that preference, and restoreMockState reapplies it during init by adding the
 * shared HostRewriteInterceptor to the HTTP dispatcher. Other helpers build local or incoming
 * messages from existing sessions and copy text to the clipboard.
 */
package unnamed;

import android.app.Activity;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.devtools.DebugSessionPlugin;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every interface method implemented here does nothing but pass its input to one of the cache
 * methods.
 */
public class AppMockManager implements DownloadListener4, IMClient.u, IMClient.r {
    /**
     * Selects which cache dumpCache formats; RECV_MSG covers both the receive-batch summaries and
     * the received-message cache.
     */
    public enum CacheType {
        SEND_MSG, RECV_MSG, SESSION_CHANGE,
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AppMockManager instance;

    /**
     * Set only by restoreMockState and read through isMockEnabled.
     */
    private volatile boolean mockEnabled;
    /**
     * Holds summaries of callback-delivered receive batches, keyed by random UUIDs so that entries
     * never replace each other.
     */
    private LruCache3<String, TimedValue2<String>> textCache;

    /**
     * Keyed by message UUID, so a later copy of the same message replaces the earlier entry.
     */
    private LruCache3<String, TimedValue2<BaseMessage3>> recvMsgCache;
    private LruCache3<String, TimedValue2<BaseMessage3>> sendMsgCache;
    /**
     * Keyed by session key; change callbacks store DeletedSession copies here, and list callbacks
     * store the original items.
     */
    private LruCache3<String, TimedValue2<? extends SessionItem>> sessionCache;
    /**
     * Set only after every step of init has run, so an early return leaves init free to be called
     * again.
     */
    private volatile boolean initialized = false;

    /**
     * Shared by restoreMockState and toggleMock, which switch it through setEnabled.
     */
    private HostRewriteInterceptor mockListener;

    public AppMockManager() {
        // These capacities match the trims in cacheRecvMessages (30) and cacheSessions (10).
        textCache = new LruCache3<>(10);
        recvMsgCache = new LruCache3<>(30);
        sendMsgCache = new LruCache3<>(30);
        sessionCache = new LruCache3<>(10);
        mockListener = new HostRewriteInterceptor();
    }

    /**
     * Writes one session per line: its key, a deleted marker for DeletedSession copies, the last
     * message's ids and extension, and the cache timestamp. The text is logged and returned; a
     * null or empty map returns an empty string without logging.
     */
    private String describeSessionCache(Map<String, TimedValue2<? extends SessionItem>> snapshot) {
        if (snapshot == null || snapshot.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("[");
        sb.append('\n');
        for (Map.Entry<String, TimedValue2<? extends SessionItem>> entry : snapshot.entrySet()) {
            TimedValue2<? extends SessionItem> item = entry.getValue();
            sb.append("基础信息:").append(item.getValue().getKey());
            if (item.getValue() instanceof DeletedSession) {
                sb.append(",deleted");
            }
            sb.append(",最新消息: ").append("msguuid=").append(item.getValue().getLastMessage().getMsgUuid());
            sb.append(",msgid=").append(item.getValue().getLastMessage().getMsgId());
            sb.append(",扩展字段:").append(item.getValue().getLastMessage().getExtension());
            sb.append(", 更新时间:").append(item.getTimestamp());
            sb.append('\n');
        }
        sb.append("]");
        LogUtils2.debug("DebugProxy::printStringOnQueue::" + sb.toString());
        return sb.toString();
    }

    /**
     * Uses the same bracketed layout for receive-batch summaries, with the stored text and its
     * timestamp on each line.
     */
    private String describeTextCache(Map<String, TimedValue2<String>> snapshot) {
        if (snapshot == null || snapshot.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("[");
        sb.append('\n');
        for (Map.Entry<String, TimedValue2<String>> entry : snapshot.entrySet()) {
            TimedValue2<String> item = entry.getValue();
            sb.append(item.getValue()).append(", 更新时间:").append(item.getTimestamp());
            sb.append('\n');
        }
        sb.append("]");
        LogUtils2.debug("DebugProxy::printStringOnQueue::" + sb.toString());
        return sb.toString();
    }

    /**
     * @param content 复制内容
     */
    public static void copyToClipboard(String content) {
        // The top activity serves both as the clipboard context and as the toast host.
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        ClipboardUtils.copyText(topActivity, content);
        ToastUtils2.showTextToast(topActivity, "已复制：" + content);
    }

    /**
     * A callback batch is reduced to one summary line; any other batch is stored message by
     * message.
     */
    private void cacheRecvMessages(List<BaseMessage3> recvList, boolean isCallback) {
        if (CollectionUtils4.isNullOrEmpty(recvList)) {
            return;
        }
        if (isCallback) {
            StringBuilder builder = new StringBuilder();
            // The category comes from the first message only; two messages give text like
            // category:3:[u1/10 u2/11 ].
            int category = recvList.get(0).getCategory();
            builder.append("category:").append(category).append(":[");
            for (com.sankuai.xm.im.message.bean.a message : recvList) {
                builder.append(message.getMsgUuid()).append("/").append(message.getMsgId()).append(" ");
            }
            builder.append("]");
            synchronized (this) {
                textCache.put(UUID.randomUUID().toString(), new TimedValue2<>(builder.toString()));
            }
        } else {
            // Trims the list to the cache size of 30, keeping the tail after sortMessages; a list
            // of 45 keeps items 15 to 44.
            if (recvList.size() > 30) {
                MessageUtils2.sortMessages(recvList, false);
                int size = recvList.size();
                recvList = new ArrayList<>(recvList.subList(size - 30, size));
            }
            synchronized (this) {
                for (com.sankuai.xm.im.message.bean.a message : recvList) {
                    recvMsgCache.put(message.getMsgUuid(), new TimedValue2<>(message));
                }
            }
        }
    }

    /**
     * Records a send-side message under its UUID; a null message or one with an empty UUID is
     * logged and dropped.
     */
    private void cacheSendMessage(BaseMessage3 message) {
        if (message == null || StringUtils10.isEmpty(message.getMsgUuid())) {
            LogUtils2.info("DebugProxy::updateSendMessageCache::message invalid");
            return;
        }
        synchronized (this) {
            TimedValue2<? extends com.sankuai.xm.im.message.bean.a> oldTimedMessage = sendMsgCache.get(message.getMsgUuid());
            TimedValue2<BaseMessage3> update;
            // A new entry is stored when none exists or when shouldMessageStatusChange returns
            // false. Otherwise the old entry, still holding the old message object, gets a fresh
            // timestamp and is stored again.
            if (oldTimedMessage == null || !MessageUtils.shouldMessageStatusChange(oldTimedMessage.getValue(), message)) {
                update = new TimedValue2<>(message);
            } else {
                oldTimedMessage.refreshTimestamp();
                update = (TimedValue2<BaseMessage3>) oldTimedMessage;
            }
            sendMsgCache.put(message.getMsgUuid(), update);
        }
    }

    /**
     * isChange decides whether items are stored as DeletedSession copies or as they are.
     */
    private void cacheSessions(List<SessionItem> sessionList, boolean isChange) {
        if (CollectionUtils4.isNullOrEmpty(sessionList)) {
            return;
        }
        List<SessionItem> update = null;
        if (sessionList.size() > 10) {
            // Sorts by last-message sts ascending, then by msgId ascending, so the tail holds the
            // newest sessions.
            Collections.sort(sessionList, new Comparator<SessionItem>() {
                @Override
                public int compare(SessionItem o1, SessionItem o2) {
                    if (o2.getLastMessage().getSts() < o1.getLastMessage().getSts()) {
                        return 1;
                    } else if (o2.getLastMessage().getSts() == o1.getLastMessage().getSts()) {
                        if (o1.getLastMessage().getMsgId() < o2.getLastMessage().getMsgId()) {
                            return -1;
                        } else if (o1.getLastMessage().getMsgId() == o2.getLastMessage().getMsgId()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    } else {
                        return -1;
                    }
                }
            });
            int size = sessionList.size();
            // Keeps the newest 10; with 12 sessions, that is indexes 2 to 11.
            update = new ArrayList<>(sessionList.subList(size - 10, size));
        } else {
            update = new ArrayList<>(sessionList);
        }
        synchronized (this) {
            for (SessionItem sessionItem : update) {
                if (isChange) {
                    // Copying into the marker subclass lets describeSessionCache flag these
                    // entries as deleted.
                    SessionItem temp = new DeletedSession();
                    temp.copyFrom(sessionItem);
                    sessionCache.put(sessionItem.getKey(), new TimedValue2<>(temp));
                } else {
                    sessionCache.put(sessionItem.getKey(), new TimedValue2<>(sessionItem));
                }
            }
        }
    }


    /**
     * Addresses a built message to the session. Chat id and sender both come from d(), the
     * receiver is the current user, and sts is the current time converted to server time.
     */
    private static void fillMessageFromSession(BaseMessage3 message, SessionItem session) {
        SessionId sessionId = session.getSessionId();
        message.setChatId(sessionId.d());
        message.setChannel(sessionId.c());
        message.setCategory(sessionId.b());
        message.setPubCategory(sessionId.i());
        message.setPeerUid(sessionId.l());
        message.setToAppId(sessionId.g());
        message.setToUid(UserSession.getInstance().getUid());
        message.setFromUid(sessionId.d());
        message.setSID(sessionId.h());
        message.setSts(Controller.getInstance().toServerTime(System.currentTimeMillis()));
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists.
     */
    public static AppMockManager getInstance() {
        if (instance == null) {
            synchronized (AppMockManager.class) {
                if (instance == null) {
                    instance = new AppMockManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gives one flag per environment and user; uid 42 yields APP_MOCK_, then the env value, then
     * _42.
     */
    private String buildMockKey() {
        long uid = UserSession.getInstance().getUserIdLong();
        String MOCK_PREFIX = "APP_MOCK_";
        return MOCK_PREFIX + GlobalConfig.getInstance().getEnv() + "_" + uid;
    }

    /**
     * Reapplies a saved enabled flag; when the flag is false, the interceptor is neither changed
     * nor added.
     */
    private void restoreMockState() {
        String mockKey = buildMockKey();
        boolean enabled = PreferenceHolder.getPreferences().getBoolean(mockKey, false);
        if (enabled) {
            mockListener.setEnabled(enabled);
            HttpDispatcher.getInstance().addInterceptor(mockListener);
        }
        mockEnabled = enabled;
    }

    /**
     * Writes one message per line using keyParamToString, the extension and the timestamp; a null
     * or empty map gives an empty string.
     */
    private String describeMsgCache(Map<String, TimedValue2<BaseMessage3>> snapshot) {
        if (snapshot == null || snapshot.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("[");
        sb.append('\n');
        for (Map.Entry<String, TimedValue2<BaseMessage3>> entry : snapshot.entrySet()) {
            TimedValue2<BaseMessage3> timedMessage = entry.getValue();
            sb.append("基础信息:").append(timedMessage.getValue().keyParamToString());
            sb.append("扩展字段:").append(timedMessage.getValue().getExtension());
            sb.append("更新时间:").append(timedMessage.getTimestamp());
            sb.append('\n');
        }
        sb.append("]");
        LogUtils2.debug("DebugProxy::printMsgsOnQueue::" + sb.toString());
        return sb.toString();
    }

    /**
     * Returns without setting initialized while the IM kit is not ready, so a later call can
     * finish the setup; once init succeeds, further calls do nothing.
     */
    public void init() {
        if (!IMKitManager.getInstance().isReady()) {
            return;
        }
        if (initialized) {
            return;
        }
        // The registry is switched on before Plugin is mapped to DebugSessionPlugin.
        ClassMappingRegistry.setEnabled(true);
        ClassMappingRegistry.register(Plugin.class, DebugSessionPlugin.class);
        ListenerRegistry5.getInstance().addListener("IMUI_GLOBAL_KEY", this);
        IMClient.s0().t1((short) -1, this);
        IMClient.s0().v1((short) -1, this);
        restoreMockState();
        initialized = true;
    }

    /**
     * Builds one message per distinct sessionId.b() value with the given status and passes the
     * list to the UI manager; status 7 selects the first label in the text.
     */
    public void insertLocalMessages(int status) {
        queryLatestMessages(String.format("MOCK本地插入%s读消息", status == 7 ? "未" : "已"), status, new Callback<List<BaseMessage3>>() {
            @Override
            public void onSuccess(List<BaseMessage3> messages) {
                if (CollectionUtils4.isNullOrEmpty(messages)) {
                    ToastUtils2.showTextToast(ActivityTracker.getInstance().getTopActivity(), "没有会话存在");
                    return;
                }
                // A result of 0 is shown as success and any other value as failure.
                IMUIManager.Q().Z(messages, true, new IMClient.s<Integer>() {
                    @Override
                    public void a(Integer result) {
                        ToastUtils2.showTextToast(ActivityTracker.getInstance().getTopActivity(), "插入" + (result == 0 ? "成功" : "失败"));
                    }
                });
            }

            @Override
            public void onFailure(int code, String reason) {
                ToastUtils2.showTextToast(ActivityTracker.getInstance().getTopActivity(), "插入失败：" + code + ", " + reason);
            }
        });
    }

    /**
     * Works only in ENV_TEST. The current state is read from preferences, not from mockEnabled.
     * Disabling takes effect locally and at once, while enabling waits for the remote request to
     * succeed.
     */
    public void toggleMock(Callback<String> callback) {
        if (GlobalConfig.getInstance().getEnv() != EnvType.ENV_TEST) {
            callback.onFailure(-1, "开启/关闭AppMock失败，IM 运行环境不是线下环境");
            return;
        }
        long uid = UserSession.getInstance().getUserIdLong();
        String mockKey = buildMockKey();
        boolean enabled = PreferenceHolder.getPreferences().getBoolean(mockKey, false);
        if (enabled) {
            mockListener.setEnabled(false);
            PreferenceHolder.getPreferences().putBoolean(mockKey, false);
            callback.onSuccess("关闭AppMock成功");
        } else {
            String userId = UserSession.getInstance().getUserId();
            // Rejects an empty user id, a user id equal to the numeric uid as text, or a uid of 0.
            if (StringUtils10.isEmpty(userId)
                    || StringUtils10.isEqual(userId, String.valueOf(uid))
                    || uid == 0) {
                callback.onFailure(-1, "开启AppMock失败，没有获取到有效userid");
                return;
            }

            // On platform 1 the id is cut before the first '@', so abc@x becomes abc.
            if (GlobalConfig.getInstance().getPlatform() == 1) {
                userId = userId.substring(0, userId.indexOf("@"));
            }

            RequestRecord request = new RequestRecord();
            request.setUrl("https://appmock.example/mw/register?_=0__0&uid=" + userId);
            request.addHeader("MKUnionId", GlobalConfig.getInstance().getProcessName());
            request.setCallback(new RequestCallback() {
                @Override
                public void onSuccess(NetResult response) {
                    LogUtils2.info("reponse=%s", response);
                    // The preference is written before the interceptor is added, so
                    // restoreMockState re-adds the interceptor on a later start.
                    PreferenceHolder.getPreferences().putBoolean(mockKey, true);
                    mockListener.setEnabled(true);
                    HttpDispatcher.getInstance().addInterceptor(mockListener);
                    callback.onSuccess("开启AppMock成功");
                }

                @Override
                public void onFailure(RequestRecord request) {
                    LogUtils2.error("open app mock, onFailure=%s", request.getError());
                    // A failed request leaves the preference false.
                    mockListener.setEnabled(false);
                    callback.onFailure(request.getError().getCode(), "开启AppMock失败");
                }
            });
            HttpDispatcher.getInstance().sendRequest(request, 0L);
        }
    }

    /**
     * Builds one message per distinct sessionId.b() value, which fillMessageFromSession stores as
     * the category, addressed from the newest session in that group. A null or empty session list
     * passes null to the callback.
     */
    private static void queryLatestMessages(String msgContent,
                                            int status,
                                            Callback<List<BaseMessage3>> callback) {
        IMClient.s0().j0(new IMClient.s<List<SessionItem>>() {
            @Override
            public void a(List<SessionItem> sessionItems) {
                if (CollectionUtils4.isNullOrEmpty(sessionItems)) {
                    CallbackUtils.notifySuccess(callback, null);
                    return;
                }
                Map<Integer, SessionItem> sessionMap = new HashMap<>();
                for (SessionItem sessionItem : sessionItems) {
                    SessionItem temp = sessionMap.get(sessionItem.getSessionId().b());
                    // Keeps the session whose last message has the larger sts, and the first one
                    // seen on a tie. For sessions b=1 sts 100, b=1 sts 200 and b=2 sts 50, the 200
                    // and 50 ones remain.
                    if (temp == null || temp.getLastMessage().getSts() < sessionItem.getLastMessage().getSts()) {
                        sessionMap.put(sessionItem.getSessionId().b(), sessionItem);
                    }
                }
                List<BaseMessage3> messageList = new ArrayList<>();
                for (SessionItem sessionItem : sessionMap.values()) {
                    // Appending the current time gives each run distinct content.
                    MessageInfo messageInfo = MessageFactory.createMessage(msgContent + " " + System.currentTimeMillis());
                    fillMessageFromSession(messageInfo, sessionItem);
                    messageInfo.setMsgStatus(status);
                    messageList.add(messageInfo);
                }
                CallbackUtils.notifySuccess(callback, messageList);
            }
        });
    }

    @Override
    public void B(List<SessionItem> sessions) {
        // List callbacks store sessions unchanged.
        cacheSessions(sessions, false);
    }

    @Override
    public void a(List<BaseMessage3> messages, boolean isCallback) {
        cacheRecvMessages(messages, isCallback);
    }

    @Override
    public void onComplete(BaseMessage3 message) {
        cacheSendMessage(message);
    }

    @Override
    public void onRetry(BaseMessage3 message, int retryTime) {
        cacheSendMessage(message);
    }

    @Override
    public boolean shouldCancel(BaseMessage3 message) {
        cacheSendMessage(message);
        // Never cancels; the call is used only to record the message.
        return false;
    }

    @Override
    public void onFailure(BaseMessage3 message, int retryTime) {
        cacheSendMessage(message);
    }

    @Override
    public void onProgress(FileMessageInfo message, double current, double total) {
        cacheSendMessage(message);
    }

    @Override
    public void p(List<SessionItem> sessions) {
        // Change callbacks store DeletedSession copies.
        cacheSessions(sessions, true);
    }

    public boolean isMockEnabled() {
        // Returns the value loaded by restoreMockState.
        return mockEnabled;
    }

    /**
     * Builds one message with status 7 for the session handed to v0's callback; isPull sets type
     * 1, otherwise 0, and selects the text label.
     */
    public void receiveMockMessage(final boolean isPull) {
        IMClient.s0().v0(new IMClient.s<SessionItem>() {
            @Override
            public void a(SessionItem sessionItem) {
                if (sessionItem == null) {
                    ToastUtils2.showTextToast(ActivityTracker.getInstance().getTopActivity(), "本地未找到会话");
                    return;
                }
                MessageInfo messageInfo = MessageFactory.createMessage("MOCK接收" + (isPull ? "离" : "在") + "线消息 " + System.currentTimeMillis());
                fillMessageFromSession(messageInfo, sessionItem);
                messageInfo.setMsgStatus(7);
                int type = isPull ? 1 : 0;
                List<BaseMessage3> receivedList = CollectionUtils4.ofList(new BaseMessage3[]{messageInfo});
                MessageUtils.checkAndSupplyChannel(receivedList, (short) -1);
                receivedList = IMClient.s0().A0().Q0(receivedList, type);
                // Only a non-empty result from Q0 is passed to I0, but the success toast below is
                // shown in either case.
                if (!CollectionUtils4.isNullOrEmpty(receivedList)) {
                    IMClient.s0().A0().I0(receivedList, isPull);
                }
                ToastUtils2.showTextToast(ActivityTracker.getInstance().getTopActivity(), "MOCK接收消息成功");
            }
        });
    }

    /**
     * A null type returns without calling the callback. Each cache is copied under the instance
     * monitor and formatted outside it, and the callback runs on the pool thread.
     */
    public void dumpCache(final CacheType type, final IMClient.s<String> callback) {
        if (type == null) {
            return;
        }
        JarvisThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                switch (type) {
                    case SEND_MSG:
                        Map<String, TimedValue2<BaseMessage3>> deepCopySendMsgCache;
                        synchronized (AppMockManager.this) {
                            deepCopySendMsgCache = sendMsgCache.snapshot();
                        }
                        result = describeMsgCache(deepCopySendMsgCache);
                        break;
                    case RECV_MSG:
                        Map<String, TimedValue2<String>> deepCopyTextCache;
                        synchronized (AppMockManager.this) {
                            deepCopyTextCache = textCache.snapshot();
                        }
                        Map<String, TimedValue2<BaseMessage3>> deepCopyRecvMsgCache;
                        synchronized (AppMockManager.this) {
                            deepCopyRecvMsgCache = recvMsgCache.snapshot();
                        }
                        // Text summaries come first, followed by the per-message lines.
                        result = describeTextCache(deepCopyTextCache) + describeMsgCache(deepCopyRecvMsgCache);
                        break;
                    case SESSION_CHANGE:
                        Map<String, TimedValue2<? extends SessionItem>> deepCopySessionCache;
                        synchronized (AppMockManager.this) {
                            deepCopySessionCache = sessionCache.snapshot();
                        }
                        result = describeSessionCache(deepCopySessionCache);
                        break;
                    default:
                        break;
                }
                if (callback != null) {
                    callback.a(result);
                }
            }
        });
    }

    /**
     * A marker subclass with no members of its own; only its type is checked.
     */
    private class DeletedSession extends SessionItem {

    }
}
