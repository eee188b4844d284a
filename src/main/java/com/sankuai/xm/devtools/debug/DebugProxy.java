/*
 * Records recent IM traffic for a debug panel and drives mock-message tools. After register hooks
 * this object into the global event manager under a key and into the IM client as receive and
 * session listener, each callback feeds one of four size-bounded LruCaches, all guarded by this
 * object's monitor. dumpCache later snapshots one cache group on a worker thread and formats it as
 * text for a callback. Separately, toggleMock persists a per-environment, per-user switch that
 * attaches a MockListener to the network manager, while receiveMockMessage and insertLocalMessages
 * build text messages from stored sessions and push them through the IM message processor or UI
 * manager.
 */
package com.sankuai.xm.devtools.debug;

import android.app.Activity;
import android.support.v4.util.LruCache;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.xm.devtools.DebugSessionPlugin;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.panel.plugin.Plugin;
import com.sankuai.xm.network.setting.EnvType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.EnvConfig;
import unnamed.ServerTime;
import unnamed.MessageSorter;
import unnamed.DebugListener;
import unnamed.GlobalEventManager;
import unnamed.PluginRegistry;
import unnamed.ThreadPool;
import unnamed.HttpListener;
import unnamed.ConfigManager;
import unnamed.MessageFactory;
import unnamed.DebugLog;
import unnamed.HttpRequest;
import unnamed.NetworkManager;
import unnamed.MockMessage;
import unnamed.HttpResponse;
import unnamed.ActivityTracker;
import unnamed.MessageBody;
import unnamed.SessionEntry;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.PreferenceUtils;
import unnamed.TimedValue;
import unnamed.ClipboardUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.UserManager;
import unnamed.CallbackUtils;
import unnamed.MockListener;
import unnamed.ProgressMessage;

/**
 * Implements three listener interfaces so one object receives send stages, received batches and
 * session changes; every cache write and snapshot holds this object's monitor.
 */
public class DebugProxy implements DebugListener, IMClient.SessionChangeListener, IMClient.ReceiveMessageListener {
    /**
     * Selects which cache group dumpCache prints; RECV_MSG covers both the joined-group batch log
     * and the received-message cache.
     */
    public enum DebugDataType {
        SEND_MSG,
        RECV_MSG,
        SESSION_CHANGE,
    }

    // 标记已删除会话的缓存条目
    private class DeletedMessage extends SessionEntry {

    }

    /**
     * One entry per joined-group batch, keyed by a random UUID so batches never overwrite each
     * other; only the ten most recently inserted survive eviction.
     */
    private LruCache<String, TimedValue<String>> categoryCache = new LruCache<>(10);
    /**
     * Received messages keyed by message UUID; a repeated UUID replaces its entry and moves it to
     * most recently used, and the capacity of 30 matches the trim in cacheRecvMessages.
     */
    private LruCache<String, TimedValue<MessageBody>> recvMsgCache = new LruCache<>(30);
    /**
     * Outgoing messages keyed by message UUID, rewritten at every send stage reported to this
     * listener.
     */
    private LruCache<String, TimedValue<MessageBody>> sendMsgCache = new LruCache<>(30);
    /**
     * Latest session state keyed by session key; a value is either the session itself or a
     * DeletedMessage copy that marks removal.
     */
    private LruCache<String, TimedValue<? extends SessionEntry>> sessionCache = new LruCache<>(10);

    /**
     * Set only at the end of register, so a later call returns early instead of registering the
     * listeners again.
     */
    private volatile boolean initialized = false;
    private MockListener mockListener = new MockListener();
    /**
     * Mirrors the persisted mock switch for isMockEnabled; written from loadMockState, toggleMock
     * and the HTTP success callback, hence volatile.
     */
    private volatile boolean mockEnabled;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * object.
     */
    private static volatile DebugProxy instance;

    public void register() {
        // Nothing is registered unless the debug config is on, so the caches stay empty and no
        // listener is attached.
        if (!ConfigManager.getInstance().isDebugEnabled()) {
            return;
        }

        if (initialized) {
            return;
        }

        PluginRegistry.setEnabled(true);
        PluginRegistry.register(Plugin.class, DebugSessionPlugin.class);
        GlobalEventManager.getInstance().register("IMUI_GLOBAL_KEY", this);
        IMClient.getInstance().registerReceiveMessageListener((short) -1, this);
        IMClient.getInstance().registerSessionChangeListener((short) -1, this);
        // Restores the mock switch saved for the current environment and user, reattaching the
        // mock listener if it was on.
        loadMockState();

        initialized = true;
    }

    /**
     * Builds a bracketed listing, one line per entry with its update time, in the map's iteration
     * order, which for an LruCache snapshot runs from least to most recently used. Null or empty
     * input gives an empty string, so the concatenation in dumpCache simply omits an empty group.
     * The text is also logged.
     */
    private String formatStringQueue(Map<String, TimedValue<String>> queue) {
        if (queue == null || queue.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[").append('\n');
        for (Map.Entry<String, TimedValue<String>> entry : queue.entrySet()) {
            TimedValue<String> value = entry.getValue();
            builder.append(value.getValue()).append(", 更新时间:").append(value.getTime()).append('\n');
        }
        builder.append("]");
        DebugLog.info("DebugProxy::printStringOnQueue::" + builder.toString());
        return builder.toString();
    }

    /**
     * Same layout as formatStringQueue, but each line holds a message's key parameters, its
     * extension and the entry's update time.
     */
    private String formatMessageQueue(Map<String, TimedValue<MessageBody>> queue) {
        if (queue == null || queue.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[").append('\n');
        for (Map.Entry<String, TimedValue<MessageBody>> entry : queue.entrySet()) {
            TimedValue<MessageBody> value = entry.getValue();
            builder.append("基础信息:").append(value.getValue().keyParamToString());
            builder.append("扩展字段:").append(value.getValue().getExtension());
            builder.append("更新时间:").append(value.getTime()).append('\n');
        }
        builder.append("]");
        DebugLog.info("DebugProxy::printMsgsOnQueue::" + builder.toString());
        return builder.toString();
    }

    /**
     * Prints each session's key, a deleted marker for DeletedMessage copies, and its last
     * message's UUID, id and extension.
     */
    private String formatSessionQueue(Map<String, TimedValue<? extends SessionEntry>> queue) {
        if (null == queue || queue.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[").append('\n');
        for (Map.Entry<String, TimedValue<? extends SessionEntry>> entry : queue.entrySet()) {
            TimedValue<? extends SessionEntry> value = entry.getValue();
            builder.append("基础信息:").append(value.getValue().getKey());
            if (value.getValue() instanceof DeletedMessage) {
                builder.append(",deleted");
            }
            builder.append(",最新消息: msguuid=").append(value.getValue().getLastMessage().getMsgUuid());
            builder.append(",msgid=").append(value.getValue().getLastMessage().getMsgId());
            builder.append(",扩展字段:").append(value.getValue().getLastMessage().getExtension());
            builder.append(", 更新时间:").append(value.getTime()).append('\n');
        }
        builder.append("]");
        DebugLog.info("DebugProxy::printStringOnQueue::" + builder.toString());
        return builder.toString();
    }

    /**
     * Copies through the topmost tracked activity and echoes the copied text in a toast on that
     * same activity.
     */
    public static void copyToClipboard(String str) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        ClipboardUtils.copy(activity, str);
        ToastUtils.show(activity, "已复制：" + str);
    }

    /**
     * Joined-group batches are summarised into a single text line per batch in categoryCache; any
     * other batch is stored message by message in recvMsgCache.
     */
    private void cacheRecvMessages(List<MessageBody> messageList, boolean joinedGroup) {
        if (CollectionUtils.isEmpty(messageList)) {
            return;
        }

        if (joinedGroup) {
            // The category is read from the first message only, so the label assumes the whole
            // batch shares it.
            int cid = messageList.get(0).getCategory();
            StringBuilder builder = new StringBuilder();
            builder.append("category:").append(cid).append(":[");
            for (MessageBody message : messageList) {
                builder.append(message.getMsgUuid()).append("/").append(message.getMsgId()).append(" ");
            }
            builder.append("]");

            synchronized (this) {
                categoryCache.put(UUID.randomUUID().toString(), new TimedValue<>(builder.toString()));
            }
        } else {
            // 最多记录 30 条消息
            List<MessageBody> list = messageList;
            // Trimming before the loop keeps inserts within the cache capacity; e.g. 45 messages
            // are sorted by MessageSorter and subList(15, 45) keeps the last 30 in that order,
            // copied so the result no longer views the caller's list.
            if (list.size() > 30) {
                MessageSorter.sort(list, false);
                int size = list.size();
                list = new ArrayList<>(list.subList(size - 30, size));
            }

            synchronized (this) {
                for (MessageBody message : list) {
                    recvMsgCache.put(message.getMsgUuid(), new TimedValue<>(message));
                }
            }
        }
    }

    /**
     * Every send callback funnels here; a message without a UUID is logged and ignored because the
     * UUID is the cache key.
     */
    private void updateSendCache(MessageBody message) {
        if (null == message || StringUtils.isEmpty(message.getMsgUuid())) {
            DebugLog.debug("DebugProxy::updateSendMessageCache::message invalid");
            return;
        }

        synchronized (this) {
            TimedValue cached = sendMsgCache.get(message.getMsgUuid());
            TimedValue<MessageBody> value;
            // When an entry exists and MessageUtils reports that the new message changes its
            // status, the existing cached value is kept and only its timestamp is refreshed;
            // otherwise the new message is stored with a fresh time.
            if (cached != null && MessageUtils.shouldMessageStatusChange((BaseMessage) cached.getValue(), message)) {
                cached.refresh();
                value = cached;
            } else {
                value = new TimedValue<>(message);
            }
            // put also marks the key as most recently used, so messages still being sent are the
            // last to be evicted.
            sendMsgCache.put(message.getMsgUuid(), value);
        }
    }

    /**
     * Large batches are sorted and cut to the ten newest, then each session is stored, deleted
     * ones wrapped in a DeletedMessage copy.
     */
    private void cacheSessions(List<SessionEntry> sessions, boolean deleted) {
        if (CollectionUtils.isEmpty(sessions)) {
            return;
        }

        List<SessionEntry> list;
        // The sort below reorders the caller's list in place; smaller lists are only copied.
        if (sessions.size() > 10) {
            // 按照 sts 升序排序，sts 相同时按 msgId 升序，之后取最后 10 个
            Collections.sort(sessions, new Comparator<SessionEntry>() {
                @Override
                public int compare(SessionEntry o1, SessionEntry o2) {
                    // Example: last-message sts 5 against 3 places o1 after o2; equal sts of 7
                    // with msgIds 10 and 12 puts the msgId 10 session first.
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

            int size = sessions.size();
            // With 14 sessions this keeps indexes 4 to 13, the ten with the largest sts.
            List<SessionEntry> subList = sessions.subList(size - 10, size);
            list = new ArrayList<>(subList);
        } else {
            list = new ArrayList<>(sessions);
        }

        synchronized (this) {
            for (SessionEntry session : list) {
                if (deleted) {
                    // A copy is stored so its subclass type can flag deletion for
                    // formatSessionQueue; a later change for the same key replaces the marker with
                    // the plain session.
                    SessionEntry message = new DeletedMessage();
                    message.copyFrom(session);
                    sessionCache.put(session.getKey(), new TimedValue<>(message));
                } else {
                    sessionCache.put(session.getKey(), new TimedValue<>(session));
                }
            }
        }
    }

    @Override
    public void onSessionChanged(List<SessionEntry> list) {
        cacheSessions(list, false);
    }

    @Override
    public void onSessionDeleted(List<SessionEntry> list) {
        cacheSessions(list, true);
    }

    @Override
    public void onReceived(List<MessageBody> list, boolean joinedGroup) {
        cacheRecvMessages(list, joinedGroup);
    }

    @Override
    public boolean onBeforeSend(MessageBody message) {
        updateSendCache(message);
        return false;
    }

    @Override
    public void onSuccess(MessageBody message) {
        updateSendCache(message);
    }

    @Override
    public void onStepChanged(MessageBody message, int step) {
        updateSendCache(message);
    }

    /**
     * ProgressMessage is passed on as a MessageBody, so upload progress updates share the send
     * cache with the other stages.
     */
    @Override
    public void onProgress(ProgressMessage message, double progress, double offset) {
        updateSendCache(message);
    }

    /**
     * Addresses a built message as if the session's peer sent it to the current IM user: fromUid
     * takes the chat id and toUid the local IM uid, and sts is the local clock converted by
     * ServerTime.
     */
    private static void fillMessageFromSession(MessageBody message, SessionEntry session) {
        SessionId sessionId = session.getSessionId();
        message.setChatId(sessionId.getChatId());
        message.setChannel(sessionId.getChannel());
        message.setCategory(sessionId.getCategory());
        message.setPubCategory(sessionId.getPubCategory());
        message.setPeerUid(sessionId.getPeerUid());
        message.setToAppId(sessionId.getAppId());
        message.setToUid(UserManager.getInstance().getImUid());
        message.setFromUid(sessionId.getChatId());
        message.setSID(sessionId.getSid());
        message.setSts(ServerTime.getInstance().toServerTime(System.currentTimeMillis()));
    }

    @Override
    public void onFailure(MessageBody message, int errCode) {
        updateSendCache(message);
    }

    /**
     * Lazy singleton; the second null check inside the class lock stops two racing threads from
     * each creating an instance.
     */
    public static DebugProxy getInstance() {
        if (instance == null) {
            synchronized (DebugProxy.class) {
                if (instance == null) {
                    instance = new DebugProxy();
                }
            }
        }
        return instance;
    }

    /**
     * The key combines environment type and user id, so each environment and account keeps its own
     * mock switch; e.g. user 42 gives APP_MOCK_ followed by the env type, an underscore and 42.
     */
    private String getMockKey() {
        long uid = UserManager.getInstance().getUserId();
        return "APP_MOCK_" + EnvConfig.getInstance().getEnvType()+ "_" + uid;
    }

    /**
     * The network listener is attached only when the stored flag is true; otherwise mockListener
     * stays detached and mockEnabled stays false.
     */
    private void loadMockState() {
        String key = getMockKey();
        boolean isOpen = PreferenceUtils.getInstance().getBoolean(key, false);
        if (isOpen) {
            mockListener.setEnabled(isOpen);
            NetworkManager.getInstance().addListener(mockListener);
        }
        mockEnabled = isOpen;
    }

    public boolean isMockEnabled() {
        return mockEnabled;
    }

    /**
     * Works only in the test environment. If the stored flag is on, mock is turned off locally:
     * the listener is disabled rather than removed and the flag cleared. Otherwise the user is
     * registered with the mock service over HTTP, and the switch is persisted only after that
     * request succeeds.
     */
    public void toggleMock(Callback<String> callback) {
        if (EnvConfig.getInstance().getEnvType() != EnvType.ENV_TEST) {
            callback.onFailure(-1, "开启/关闭AppMock失败，IM 运行环境不是线下环境");
            return;
        }

        long uid = UserManager.getInstance().getUserId();
        final String uk = UserManager.getInstance().getAccount();

        final String key = getMockKey();
        if (PreferenceUtils.getInstance().getBoolean(key, false)) {
            // 之前已经开启了，现在关闭
            mockListener.setEnabled(false);
            PreferenceUtils.getInstance().putBoolean(key, false);
            mockEnabled = false;
            callback.onSuccess("关闭AppMock成功");
        } else {
            // Rejects an account that is empty or equal to the numeric user id as text, and a zero
            // uid; e.g. uid 42 with account "42" fails.
            if (StringUtils.isEmpty(uk) || StringUtils.equals(uk, uid + "") || 0 == uid) {
                callback.onFailure(-1, "开启AppMock失败，没有获取到有效userid");
                return;
            }

            String bid = uk;
            // For login type 1 only the part of the account before its first @ is sent as the uid
            // parameter.
            if (1 == EnvConfig.getInstance().getLoginType()) {
                bid = uk.substring(0, uk.indexOf("@"));
            }

            HttpRequest request = new HttpRequest();
            String url = "https://appmock.example/mw/register?_=0__0&uid=" + bid;
            request.setUrl(url);
            request.addHeader("MKUnionId", EnvConfig.getInstance().getUnionId());
            request.setListener(new HttpListener() {
                @Override
                public void onSuccess(HttpResponse response) {
                    DebugLog.debug("reponse=%s", response);
                    // Persisting the flag, setting mockEnabled and attaching the listener all
                    // happen here, so a failed registration leaves the stored switch off.
                    PreferenceUtils.getInstance().putBoolean(key, true);
                    mockEnabled = true;
                    mockListener.setEnabled(true);
                    NetworkManager.getInstance().addListener(mockListener);
                    callback.onSuccess("开启AppMock成功");
                }

                @Override
                public void onFailure(HttpRequest request) {
                    DebugLog.error("open app mock, onFailure=%s", request.getError());
                    // On failure only the listener is disabled; the stored flag was never set in
                    // this branch.
                    mockListener.setEnabled(false);
                    callback.onFailure(request.getError().getCode(), "开启AppMock失败");
                }
            });
            NetworkManager.getInstance().send(request, 0);
        }
    }

    /**
     * Builds one text message from the latest local session and pushes it through the processor's
     * insert-and-notify path for received messages; offline picks both the message text and the
     * flags passed to the processor.
     */
    public void receiveMockMessage(final boolean offline) {
        IMClient.getInstance().getLatestSession(new IMClient.OperationCallback<SessionEntry>() {
            @Override
            public void onResult(SessionEntry session) {
                if (null == session) {
                    ToastUtils.show(ActivityTracker.getInstance().getTopActivity(), "本地未找到会话");
                    return;
                }

                // 填充消息实体
                MockMessage message = MessageFactory.createTextMessage("MOCK接收" + (offline ? "离" : "在") + "线消息 " + System.currentTimeMillis());
                fillMessageFromSession(message, session);
                message.setMsgStatus(7);

                boolean isOffline = offline;
                List<MessageBody> messageList = CollectionUtils.asList(new MessageBody[]{message});
                MessageUtils.checkAndSupplyChannel(messageList, (short) -1);
                List<MessageBody> insertList = IMClient.getInstance().getMessageProcessor().insertReceivedMessages(messageList, isOffline ? 1 : 0);
                // Listeners are notified only with what the processor returned as inserted; an
                // empty result skips notification, yet the success toast below still appears.
                if (!CollectionUtils.isEmpty(insertList)) {
                    IMClient.getInstance().getMessageProcessor().notifyReceivedMessages(insertList, isOffline);
                }

                ToastUtils.show(ActivityTracker.getInstance().getTopActivity(), "MOCK接收消息成功");
            }
        });
    }

    /**
     * status is copied into every built message; the text prefix reads 未 when status is 7 and 已
     * otherwise.
     */
    public void insertLocalMessages(final int status) {
        queryLocalMessages(String.format("MOCK本地插入%s读消息", status == 7 ? "未" : "已"), status, new Callback<List<MessageBody>>() {
            @Override
            public void onSuccess(List<MessageBody> data) {
                if (CollectionUtils.isEmpty(data)) {
                    ToastUtils.show(ActivityTracker.getInstance().getTopActivity(), "没有会话存在");
                    return;
                }

                // An insert result of 0 is shown as success and any other value as failure.
                IMUIManager.getInstance().insertMessages(data, true, new IMClient.OperationCallback<Integer>() {
                    @Override
                    public void onResult(Integer value) {
                        ToastUtils.show(ActivityTracker.getInstance().getTopActivity(), "插入" + (value == 0 ? "成功" : "失败"));
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.show(ActivityTracker.getInstance().getTopActivity(), "插入失败：" + errorCode + ", " + errorMsg);
            }
        });
    }

    /**
     * Picks one session per category, the one whose last message has the largest sts, and builds
     * one text message per pick. An empty session list yields null data, which insertLocalMessages
     * reports as no sessions.
     */
    private static void queryLocalMessages(final String prefix, final int status, final Callback<List<MessageBody>> callback) {
        IMClient.getInstance().getAllSessions(new IMClient.OperationCallback<List<SessionEntry>>() {
            @Override
            public void onResult(List<SessionEntry> data) {
                if (CollectionUtils.isEmpty(data)) {
                    CallbackUtils.onSuccess(callback, null);
                    return;
                }

                Map<Integer, SessionEntry> latestSessions = new HashMap<>();
                for (SessionEntry session : data) {
                    SessionEntry latestSession = latestSessions.get(session.getSessionId().getCategory());
                    // Ties keep the session seen first; e.g. category 2 with sts 100 then 200 ends
                    // with the 200 session, while a later one also at 200 is skipped.
                    if (latestSession != null && latestSession.getLastMessage().getSts() >= session.getLastMessage().getSts()) {
                        continue;
                    }
                    latestSessions.put(session.getSessionId().getCategory(), session);
                }

                List<MessageBody> messages = new ArrayList<>();
                for (SessionEntry session: latestSessions.values()) {
                    MockMessage message = MessageFactory.createTextMessage(prefix + " " + System.currentTimeMillis());
                    fillMessageFromSession(message, session);
                    message.setMsgStatus(status);
                    messages.add(message);
                }
                CallbackUtils.onSuccess(callback, messages);
            }
        });
    }

    /**
     * A null type returns without calling the callback. Formatting runs on a pool thread, and the
     * callback is invoked on that thread too.
     */
    public void dumpCache(final DebugDataType type, final IMClient.OperationCallback<String> callback) {
        if (null == type) {
            return;
        }

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String message = null;
                final Map<String, TimedValue<String>> categorys;
                final Map<String, TimedValue<MessageBody>> recvMessages;
                final Map<String, TimedValue<MessageBody>> sendMessages;
                final Map<String, TimedValue<? extends SessionEntry>> sessions;
                switch (type) {
                    case RECV_MSG:
                        // Each cache is copied under the monitor and formatted outside it, so
                        // writers wait only for the copy; the two RECV_MSG snapshots use separate
                        // lock holds and may not reflect the same instant.
                        synchronized (DebugProxy.this) {
                            categorys = categoryCache.snapshot();
                        }
                        synchronized (DebugProxy.this) {
                            recvMessages = recvMsgCache.snapshot();
                        }
                        message = formatStringQueue(categorys) + formatMessageQueue(recvMessages);
                        break;
                    case SEND_MSG:
                        synchronized (DebugProxy.this) {
                            sendMessages = sendMsgCache.snapshot();
                        }
                        message = formatMessageQueue(sendMessages);
                        break;
                    case SESSION_CHANGE:
                        synchronized (DebugProxy.this) {
                            sessions = sessionCache.snapshot();
                        }
                        message = formatSessionQueue(sessions);
                        break;
                }

                // callback may be null; an empty cache delivers an empty string rather than null.
                if (callback != null) {
                    callback.onResult(message);
                }
            }
        });
    }
}
