// Stand-in for the IM SDK's client (com.sankuai.xm.im.IMClient; the IM SDK is not in this build).
// It keeps the app's connection and message listeners and a connection flag that the UI kit
// stand-in (com.sankuai.xm.ui.IMKit) sets on log-in and log-out; it opens no connection. The messages
// sent through the UI kit are kept by session and answer the session and message queries.
package com.sankuai.xm.im;

import android.content.Context;

import com.sankuai.xm.base.SdkConfig;
import com.sankuai.xm.im.connection.ConnectionStatus;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.bean.Message2;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.SessionEntry;

import unnamed.ConnectionState2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client: listener registry and connection state.
 */
public class IMClient {
    private static final IMClient INSTANCE = new IMClient();
    private final ConnectionClient connectionClient = new ConnectionClient();
    private final List<d> connectListeners = new CopyOnWriteArrayList<>();
    private final Map<Short, List<f>> messageListeners = new ConcurrentHashMap<>();
    private final Map<Short, List<OnSessionChangeListener>> sessionListeners = new ConcurrentHashMap<>();
    private final Map<String, List<IMMessage>> messages = new ConcurrentHashMap<>();
    private volatile boolean receiveMessages;
    private volatile long uid;

    public static IMClient getInstance() {
        return INSTANCE;
    }

    public ConnectionClient getConnectionClient() {
        return connectionClient;
    }

    /** Sets whether incoming messages are handed to the message listeners. */
    public void b(boolean receive) {
        receiveMessages = receive;
    }

    /** Adds a connection listener. */
    public void a(d listener) {
        connectListeners.add(listener);
    }

    /** Removes a connection listener. */
    public void b(d listener) {
        connectListeners.remove(listener);
    }

    /** Adds a message listener for the messages of a channel. */
    public void a(short channel, f listener) {
        List<f> list = messageListeners.get(channel);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            messageListeners.put(channel, list);
        }
        list.add(listener);
    }

    /** Removes a message listener added for a channel. */
    public void b(short channel, f listener) {
        List<f> list = messageListeners.get(channel);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Adds a listener of the messages received on a channel (-1: every channel). */
    public void addReceiveMessageListener(short channel, ReceiveMessageListener listener) {
        a(channel, listener);
    }

    /** Adds a listener of the session list changes of a channel. */
    public void registerSessionChangeListener(short channel, OnSessionChangeListener listener) {
        sessionListeners.computeIfAbsent(channel, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Removes a session listener added for a channel. */
    public void unregisterSessionChangeListener(short channel, OnSessionChangeListener listener) {
        List<OnSessionChangeListener> list = sessionListeners.get(channel);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** The application context the SDK was set up with (null before that). */
    public Context getContext() {
        return SdkConfig.getInstance().getContext();
    }

    /** Whether the SDK has been set up, i.e. it has been given the application context. */
    public boolean isInitialized() {
        return getContext() != null;
    }

    /**
     * The folder for media of the given type, ending in a separator and made if missing; this
     * build keeps it under the app's files folder as "xm/media/<type>/" (this build's choice).
     */
    public String getMediaPath(int type) {
        return getFolderPath(type);
    }

    /**
     * The folder for files of the given type, ending in a separator and made if missing: under
     * the app's files folder as "xm/media/<type>/" (this build's choice); "" before setup.
     */
    public String getFolderPath(int type) {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        File dir = new File(context.getFilesDir(), "xm" + File.separator + "media" + File.separator + type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The logged-in user's id (0 when none). */
    public long L0() {
        return uid;
    }

    /** The logged-in user's id (0 when none). */
    public long getUid() {
        return uid;
    }

    /** Whether the SDK has not been set up yet. */
    public boolean isUninitialized() {
        return !isInitialized();
    }

    /** The SDK's settings. */
    public SdkConfig getSdkConfig() {
        return SdkConfig.getInstance();
    }

    /** The channels the app set up the UI kit with (null before the kit starts). */
    public Set<Short> getChannelWhitelist() {
        IMConfig config = com.sankuai.xm.ui.IMKit.getInstance().getConfig();
        return config == null ? null : config.getChannels();
    }

    /** The long connection's state. */
    public ConnectionState2 getConnectionStatus() {
        return connectionClient.m() ? ConnectionState2.CONNECTED : ConnectionState2.DISCONNECTED;
    }

    /** Drops the long connection and tells the connection listeners. */
    public void disconnect() {
        connectionClient.setConnected(false, 0L, null);
    }

    /** Connects again with the given passport and token (null: the last ones); no server here. */
    public void l1(String passport, String token) {
    }

    /** Looks up a session: its entry holds its latest kept message; null when it has none. */
    public void getSession(SessionId sessionId, OperationCallback<SessionEntry> callback) {
        List<IMMessage> kept = getMessages(sessionId);
        callback.onResult(kept.isEmpty() ? null : entry(kept.get(kept.size() - 1)));
    }

    /**
     * Fetches the latest kept messages of a session, newest first, skipping offset of them and
     * answering at most count; this stand-in tells no owner's messages from the other side's, so
     * the role selects none.
     */
    public void queryOwnerOrOtherLatestMessage(SessionId sessionId, short role, int count, int offset,
            IMCallback<IMMessage[]> callback) {
        List<IMMessage> latest = new ArrayList<>(getMessages(sessionId));
        Collections.reverse(latest);
        List<IMMessage> page = latest.subList(Math.min(offset, latest.size()), Math.min(offset + count, latest.size()));
        callback.onSuccess(page.toArray(new IMMessage[0]));
    }

    /** The messages kept for a session (by chat, peer and category), oldest first. */
    public List<IMMessage> getMessages(SessionId sessionId) {
        List<IMMessage> kept = sessionId == null ? null : messages.get(key(sessionId.d(), sessionId.l(), sessionId.b()));
        return kept == null ? Collections.emptyList() : kept;
    }

    /** Keeps a sent message with its session's and tells the session listeners of its channel. */
    public void keepMessage(IMMessage message) {
        messages.computeIfAbsent(key(message.getChatId(), message.getPeerUid(), message.getCategory()),
                k -> new CopyOnWriteArrayList<>()).add(message);
        List<OnSessionChangeListener> listeners = sessionListeners.get(message.getChannel());
        if (listeners != null) {
            for (OnSessionChangeListener listener : listeners) {
                List<SessionEntry> changed = new ArrayList<>();
                changed.add(entry(message));
                listener.onSessionChanged(changed);
            }
        }
    }

    private static String key(long chatId, long peerUid, int category) {
        return chatId + "/" + peerUid + "/" + category;
    }

    private static SessionEntry entry(IMMessage message) {
        SessionEntry entry = new SessionEntry();
        entry.setImMessage(message);
        return entry;
    }

    /** Receives the result of a local operation. */
    public interface OperationCallback<T> {
        void onResult(T result);
    }

    /** Listener of the sessions that change or are deleted on a channel. */
    public interface OnSessionChangeListener {
        void onSessionChanged(List<SessionEntry> list);

        void onSessionDeleted(List<SessionEntry> list);
    }

    /** Connection listener: status, connected (uid and tokens), auth error, log-off, kicked out. */
    public interface d {
        void a(ConnectionStatus status);

        void a(long uid, String xmToken, String alToken, String businessInfo);

        void c(int resCode);

        void b(boolean offline);

        void a(long uid, int reason);
    }

    /** Listener of the messages received on a channel. */
    public interface f {
    }

    /** Listener of the messages received on a channel, told of each batch and whether it came offline. */
    public interface ReceiveMessageListener extends f {
        void onReceived(List<Message2> messages, boolean isOffline);
    }

    /** Receives the result of an operation. */
    public interface s<T> {
        void a(T result);
    }

    /** Receives the result of an operation in onCallback. */
    public abstract static class Callback<T> implements s<T> {
        public abstract void onCallback(T result);

        @Override
        public void a(T result) {
            onCallback(result);
        }
    }

    /** The long connection: whether it reconnects by itself, and whether it is up. */
    public final class ConnectionClient {
        private volatile boolean autoConnect;
        private volatile boolean connected;

        /** Sets whether the connection is kept up by itself. */
        public void a(boolean auto) {
            autoConnect = auto;
        }

        /** Whether the connection is up. */
        public boolean m() {
            return connected;
        }

        /** The encryption of the connection's data: 0, none, as this stand-in opens no connection. */
        public int getEncryptType() {
            return 0;
        }

        /** Marks the connection up (after log-in) or down and tells the connection listeners. */
        public void setConnected(boolean up, long uid, String passport) {
            connected = up;
            IMClient.this.uid = up ? uid : 0L;
            for (d listener : connectListeners) {
                listener.a(up ? ConnectionStatus.CONNECTED : ConnectionStatus.DISCONNECTED);
                if (up) {
                    listener.a(uid, null, null, passport);
                } else {
                    listener.b(false);
                }
            }
        }
    }
}
