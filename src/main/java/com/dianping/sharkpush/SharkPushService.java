/*
 * Keeps a long-lived push session over a tunnel that is reached only through an Rx event bus.
 * Outgoing packets are posted as bus messages, and incoming packets, tunnel state changes and
 * push-mode switches arrive as bus messages handled on io threads. A session starts with a
 * push-token request (sub-command 1). Once its reply succeeds, command names collected by
 * subscribe2 and unsubscribe are registered or unregistered in batches, each tracked by a sequence
 * id with a timeout that marks it failed and, while the tunnel is ready, resends it. A background
 * Handler drives the heartbeat, the token-request timeout, subscription timeouts and a growing
 * reconnect retry, while received messages are deduplicated over the last 50 ids and acknowledged
 * back.
 */
package com.dianping.sharkpush;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVGlobal;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.BackgroundLooper;
import unnamed.DebugEventCode;
import unnamed.DebugLogger;
import unnamed.DeviceInfoProvider;
import unnamed.EventEnvelope;
import unnamed.RxEventBus;
import unnamed.w87;

public class SharkPushService {

    /**
     * Static, so it is shared across instances. Bus events switch it to 10001 or 10002. It is
     * reported as 1 for 10001 and 0 otherwise, in the token request and in sub-command 13.
     * Together with R1().V1() it also decides whether requestConnect and retry message 1004 ask
     * for a connection.
     */
    private static int pushMode = 10003;
    /**
     * Set to pushMode each time a token request or mode update is built, and reset to 10003 on
     * every tunnel break event; after a successful token reply a difference from pushMode triggers
     * sendPushModeUpdate.
     */
    private static int lastPushMode = 10003; // 上次使用的推送方式
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SharkPushService instance;
    /**
     * Hears each real change of connect status from setConnectStatus; while null, changes go
     * unreported.
     */
    private ConnectStatusListener listener;

    /**
     * Created lazily by the first token request and reused for field n of every later one.
     */
    private DeviceInfoProvider deviceInfoProvider; // 设备信息provider

    /**
     * Register and unregister requests awaiting a reply, keyed by the sequence id sent as field i;
     * an entry leaves the map either in onRegisterReply or in its own timeout run, and only the
     * one that removes it acts on it.
     */
    private ConcurrentHashMap<Integer, PendingRegister> pendingRequests = new ConcurrentHashMap<>();
    /**
     * 1 while a token request is outstanding, 2 after a successful token, heartbeat or register
     * reply, 3 after the server answers -3 or disconnects, 0 after a token timeout, a failed token
     * reply or a tunnel break; only 2 counts as connected.
     */
    private AtomicInteger connectStatus = new AtomicInteger(0);
    /**
     * How long to wait for a token, register or unregister reply; replaced by the server's o
     * value, given in seconds, after a successful token reply.
     */
    private int responseTimeout = 30 * 1000;  // 非心跳超时
    /**
     * Taken when a token request is sent and used for the login time reported on success, failure
     * or timeout.
     */
    private long registerStartTime;

    /**
     * Replaced by the server's h value in seconds after a successful token reply, where a missing
     * h gives 30 s, not 150 s.
     */
    private int heartbeatInterval = 150 * 1000; // 心跳间隔默认150s

    /**
     * Sent as field r of every heartbeat, and of the token request when loginType is 1 or 2; a
     * push carrying a different non-empty key is answered with -7 and not delivered.
     */
    private String sessionKey = ""; // session key
    /**
     * Sent as field r of the token request when loginType is neither 1 nor 2.
     */
    private String fallbackKey = "";
    /**
     * Added as field y of the token request only when nonzero; values 1 and 2 also pick sessionKey
     * over fallbackKey for field r.
     */
    private int loginType; // 登录类型

    /**
     * Taken from bytes 4 to 7 of each version-one group push and echoed as field b in register
     * requests and heartbeats.
     */
    private int serverSeq = 0; // 服务端序列号
    /**
     * Fixed capacity of 50, so recordMsgId must drop the oldest id before adding once full; an id
     * found here makes a repeated message answer -4 without delivery.
     */
    private final ArrayBlockingQueue<Long> recentMsgIds = new ArrayBlockingQueue<>(50);  // 近50条消息

    /**
     * Subscriptions per command name; subscribe2 refuses a name whose list is non-empty, and its
     * lists are copy-on-write so delivery and notify loops iterate safely while entries are
     * removed.
     */
    private ConcurrentHashMap<String, List<PushSubscription>> subscribers = new ConcurrentHashMap<>();
    /**
     * Server-side registration state per command name, kept apart from subscribers so an
     * unregister can stay pending after the last subscription is gone.
     */
    private ConcurrentHashMap<String, RegisterEntry> registrations = new ConcurrentHashMap<>();

    /**
     * Restored from preference key spushtoken at start, sent as field t when non-empty and
     * replaced by every successful token reply; incoming push flags must equal its hash.
     */
    private String pushToken;
    /**
     * The token request is skipped while this is empty; updateUnionId replaces it.
     */
    private String unionId;

    /**
     * Epoch milliseconds until which isSuspended holds after a server disconnect; 0 means no
     * pause.
     */
    private long tunnelExpireTime = 0;
    /**
     * True from bus event 10000 until -10000; gates the token retry after a timeout and the resend
     * after a register timeout.
     */
    private boolean tunnelReady;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on BackgroundLooper and handles 1003 periodic heartbeat, 1000 subscription timeout,
     * 1002 token-request timeout, 1004 connect retry and 1005 heartbeat after a server pause;
     * register timeouts are posted here too as PendingRegister runnables.
     */
    private final Handler handler = new Handler(BackgroundLooper.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    // Only states 2 and 3 send a heartbeat, and in state 3 sendHeartbeat first
                    // asks for a new token; the message reschedules itself whatever the state, so
                    // heartbeats keep their interval for the life of the service.
                    int loginStatus = getConnectStatus();
                    if (loginStatus == 2 || loginStatus == 3) {
                        sendHeartbeat();
                    }
                    handler.sendEmptyMessageDelayed(1003, heartbeatInterval);
                    break;
                case 1000:
                    SharkPushUtils.logMessage("SharkPushService", "push timeout.");
                    // Posted by subscribe2 with the subscription as obj after getId()
                    // milliseconds; if it fires, the receiver gets -1002 and the subscription is
                    // unsubscribed, which may unregister its command.
                    final PushSubscription subscription = (PushSubscription) msg.obj;
                    if (subscription.isAckRequired()) {
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                subscription.getReceiver().onError(subscription.getName(), -1002, "push timeout.");
                            }
                        });
                    } else {
                        subscription.getReceiver().onError(subscription.getName(), -1002, "push timeout.");
                    }
                    unsubscribe(subscription);
                    break;
                case 1002:
                    // No token reply came within responseTimeout: state goes to 0 so the state-1
                    // guard in registerPushToken no longer blocks, then a retry is made only while
                    // the tunnel is ready and no server pause runs.
                    setConnectStatus(0);
                    SharkPushUtils.logMessage("SharkPushService", "register pushtoken timeout.");
                    SharkPushUtils.reportPerformance("sharkpush/login", -200, (int) (System.currentTimeMillis() - registerStartTime));
                    if (tunnelReady && !isSuspended()) {
                        registerPushToken();
                    }
                    break;
                case 1004:
                    // Same condition as requestConnect, so the retry loop only runs while the
                    // tunnel is down and a connection is wanted; otherwise it stops itself.
                    if (!tunnelReady && (10001 == pushMode ||
                            (10002 == pushMode && !com.dianping.nvnetwork.f.R1().V1()))) {
                        requestConnect();
                        // arg1 and arg2 carry the two previous delays in seconds, giving a
                        // Fibonacci series capped at 30: from (0,1) the delays go 1, 2, 3, 5, 8,
                        // 13, 21, then 30 for every later retry.
                        int retryTimes = msg.arg1 + msg.arg2;
                        int retryInterval = retryTimes > 30 ? 30 : retryTimes;
                        DebugLogger.debug("SharkPushService", "check connect and retry after " + retryInterval + "s.");
                        handler.sendMessageDelayed(handler.obtainMessage(1004, msg.arg2, retryInterval), retryInterval * 1000);
                    } else {
                        handler.removeMessages(1004);
                    }
                    break;
                case 1005:
                    // Fires t seconds plus 10 ms after a server disconnect, when tunnelExpireTime
                    // has passed so sendHeartbeat is not suppressed, and restarts the 1003 chain
                    // that onServerDisconnect cancelled.
                    sendHeartbeat();
                    handler.sendEmptyMessageDelayed(1003, heartbeatInterval);
                    break;
                default:
                    break;
            }
        }
    };

    private SharedPreferences prefs;


    /**
     * Lazy singleton; the first call runs the constructor, which may already send a token request.
     */
    public static SharkPushService getInstance() {
        if (instance == null) {
            synchronized (SharkPushService.class) {
                if (instance == null) {
                    instance = new SharkPushService();
                }
            }
        }
        return instance;
    }



    private SharkPushService() {
        // Restores the saved token, then either logs in at once if the tunnel is already up or
        // starts the 1004 retry loop with delays (0,1).
        prefs = NVGlobal.context().getSharedPreferences("shark_push", Context.MODE_PRIVATE);
        this.pushToken = prefs.getString("spushtoken", "");
        this.unionId = NVGlobal.unionid();
        // 10000 is the same value the bus uses below to announce a ready tunnel.
        tunnelReady = LocationSnapshot.getTunnelStatus() == 10000;
        if (tunnelReady) {
            registerPushToken();
            SharkPushUtils.reportPerformance("sharkpush/tunnelalready", 200, 0);
        } else {
            handler.sendMessage(handler.obtainMessage(1004, 0, 1));
        }

        // Bus messages are handled on io threads, not on the handler thread, so packet parsing and
        // state changes below run alongside the handler's timeouts.
        RxEventBus.getInstance().toObservable(Message.class).onBackpressureBuffer().observeOn(Schedulers.io())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message msg) {
                        int what = msg.what;
                        // Only messages whose arg1 is 13579, the value sendPacket and
                        // requestConnect stamp, are treated as tunnel events; this service's own
                        // outgoing 150 and 20000 messages match none of the branches and do
                        // nothing.
                        if (msg.arg1 == 13579) {
                            if (what == 10000) {
                                // A repeated ready event while already ready is reported with code
                                // 201 before logging in again.
                                if (tunnelReady) {
                                    SharkPushUtils.reportPerformance("sharkpush/tunnelalready", 201, 0);
                                }
                                SharkPushUtils.logMessage("SharkPushService", "tunnel ready");
                                tunnelReady = true;
                                registerPushToken();
                                handler.removeMessages(1004);
                            } else if (what == -10000) {
                                // Only the first break event acts: it resets registration states
                                // from the subscriptions so the next login re-sends them, and
                                // restarts the retry loop from (0,1) after removing any pending
                                // retry.
                                if (tunnelReady) {
                                    SharkPushUtils.logMessage("SharkPushService", "tunnel broke.");
                                    tunnelReady = false;
                                    syncRegisterStates();
                                    handler.removeMessages(1004);
                                    handler.sendMessage(handler.obtainMessage(1004, 0, 1));
                                }
                                // Runs on every break event, so state goes to 0 even when the
                                // tunnel was already marked down.
                                lastPushMode = 10003;
                                setConnectStatus(0);
                            } else if (what == 151) {
                                // Raw incoming packet; a failure while dispatching is caught here
                                // and only logged.
                                byte[] packetData = (byte[]) msg.obj;
                                try {
                                    dispatchPacket(packetData);
                                } catch (Exception e) {
                                    SharkPushUtils.logMessage("SharkPushService", "read bytes error:" + e.getMessage());
                                    e.printStackTrace();
                                }
                            } else if (what == 10002) {
                                // A mode switch is sent at once only in state 2; otherwise the new
                                // mode travels as field f of the next token request.
                                if (pushMode != 10002) {
                                    pushMode = 10002;
                                    // 登陆成功后，同步工具切换
                                    if (getConnectStatus() == 2) {
                                        sendPushModeUpdate();
                                    }
                                }
                            } else if (what == 10001) {
                                if (pushMode != 10001) {
                                    pushMode = 10001;
                                    // 登陆成功后，同步工具切换
                                    if (getConnectStatus() == 2) {
                                        sendPushModeUpdate();
                                    }
                                }
                            }
                        } else if (what == 10004) {
                            // Unmarked messages are ignored except 10004, which reposts the
                            // current connect status as a debug event.
                            EventEnvelope.postWithPayload(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_LOGIN_STATUS_CHANGE, connectStatus.get());
                        } else {
                            SharkPushUtils.logMessage("SharkPushService", "unknown type.");
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        // Receiver registration and the first heartbeat run on the handler thread; a failed
        // registerReceiver is logged and the heartbeat chain still starts.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    NetworkChangeReceiver receiver = new NetworkChangeReceiver(handler);
                    NVGlobal.context().registerReceiver(receiver, intentFilter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(1003, heartbeatInterval);
            }
        });

    }

    /**
     * True while R1().b2() holds or a server-requested pause is running; the token, register,
     * sniffing reply, mode update, feedback and heartbeat senders all check it first.
     */
    private synchronized boolean isSuspended() {
        return com.dianping.nvnetwork.f.R1().b2()
                || (tunnelExpireTime > 0 && tunnelExpireTime >= System.currentTimeMillis());
    }

   

    /**
     * 分发数据包
     */
    private void dispatchPacket(byte[] packet) {
        // Byte 1 selects the handler and each handler reads its payload from index 2. Packets
        // shorter than 2 bytes are dropped, and an exception inside a handler is printed and
        // swallowed, so that handler ends before sending its reply or ack.
        if (packet == null || packet.length < 2) {
            return;
        }
        try {
            byte cmd = packet[1];
            switch (cmd) {
                case 2:
                    onRegisterTokenReply(packet);
                    break;
                case 4:
                    onRegisterReply(packet);
                    break;
                case 8:
                    onHeartbeatReply(packet);
                    break;
                case 9:
                    onServerSniffing(packet);
                    break;
                case 5:
                    onPushMessage(packet);
                    break;
                case 15:
                    onServerDisconnect(packet);
                    break;
                case 14:
                    onActivityStatus(packet);
                    break;
                case 21:
                    onGroupPushV2(packet);
                    break;
                case 20:
                    onGroupPush(packet);
                    break;
                default:
                    SharkPushUtils.logMessage("SharkPushService", "unknown cmd:" + cmd);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 活动信息
    private void onActivityStatus(byte[] data) {
        // Only logs the JSON text after the two header bytes.
        String jsonStr = new String(data, 2, data.length - 2);
        SharkPushUtils.logMessage("SharkPushService", "receive activity status : " + jsonStr);
    }

    /**
     * Reads one group record from offset: 8-byte id, 1-byte command length n, n command bytes, 16
     * skipped bytes, 4-byte body length, body. It returns {id, status}: 0 delivered, -2 hash
     * mismatch (also starting a token request), -4 duplicate, -1 no subscriber. The body is read
     * only when someone subscribes. Example: command "ab" at offset 12 puts the id at 12..19,
     * length at 20, command at 21..22, body length at 39..42 and body from 43.
     */
    private long[] parseGroupMessage(byte[] packet, int offset, int toolCode) {
        long[] result = null;
        if (packet.length > 0 && offset > 0) {
            byte[] buffer = new byte[8];
            // 消息id
            System.arraycopy(packet, offset, buffer, 0, 8);
            long pushMsgId = SharkPushUtils.bytesToLong(buffer);
            // 命令
            offset += 8;
            byte cmdLength = packet[offset];
            buffer = new byte[cmdLength];
            offset += 1;
            System.arraycopy(packet, offset, buffer, 0, cmdLength);
            String pushCmd = new String(buffer);
            int status = 0;
            // 校验token
            if (toolCode != SharkPushUtils.hash(pushToken)) {
                status = -2;
                registerPushToken();
            } else if (recentMsgIds.contains(pushMsgId)) {
                // 重复消息标识
                status = -4;
            } else {
                List<PushSubscription> subscriptions = subscribers.get(pushCmd);
                if (subscriptions != null && subscriptions.size() > 0) {
                    // 消息体
                    offset += cmdLength;
                    offset += 16;
                    buffer = new byte[4];
                    System.arraycopy(packet, offset, buffer, 0, 4);
                    int bodyLength = SharkPushUtils.bytesToInt(buffer);
                    offset += 4;
                    // A negative body length or one that runs past the packet end throws;
                    // dispatchPacket catches it, so the group ack for the whole packet is not
                    // sent.
                    if (bodyLength < 0 || bodyLength > packet.length - offset) {
                        throw new IndexOutOfBoundsException("invalid body length:" + bodyLength);
                    }
                    buffer = new byte[bodyLength];
                    System.arraycopy(packet, offset, buffer, 0, bodyLength);
                    final byte[] body = buffer;
                    List<PushSubscription> removals = new ArrayList<>();
                    EventEnvelope.post(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_RECEIVE_MSG);
                    // Receivers that require it get the body on the main thread, the rest on this
                    // io thread; one-shot subscriptions (positive getId()) are unsubscribed after
                    // the loop, and the id is recorded after delivery so a repeat answers -4.
                    for (final PushSubscription subscription : subscriptions) {
                        if (subscription.isAckRequired()) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    subscription.getReceiver().onReceive(subscription.getName(), body);
                                }
                            });
                        } else {
                            subscription.getReceiver().onReceive(subscription.getName(), body);
                        }
                        if (subscription.getId() > 0) {
                            removals.add(subscription);
                        }
                    }
                    // 移除单次订阅
                    for (PushSubscription sub : removals) {
                        unsubscribe(sub);
                    }
                    recordMsgId(pushMsgId);
                } else {
                    // 没有订阅者
                    status = -1;
                }
            }
            SharkPushUtils.logMessage("SharkPushService", "receive push message:" + pushMsgId + "  " + pushCmd + " status:" + status + " time:"
                    + System.currentTimeMillis() + " msg:" + new String(packet));
            result = new long[]{pushMsgId, status};
        }
        return result;
    }

    /**
     * Bytes 2..3 hold the token-hash flags, 4..7 the server sequence, and records start at 12,
     * each with a 4-byte length prefix. A prefix that is negative or longer than what remains
     * stops the loop. Offset then advances by the prefix, not by what parseGroupMessage read, and
     * all collected statuses are acknowledged in one sub-command 22 packet.
     */
    private void onGroupPush(byte[] packet) {
        int offset = 2;
        byte[] flagsBuffers = new byte[2];
        System.arraycopy(packet, offset, flagsBuffers, 0, 2);
        offset += 2;
        char flags = SharkPushUtils.bytesToChar(flagsBuffers);
        byte[] seqBuffer = new byte[4];
        System.arraycopy(packet, offset, seqBuffer, 0, 4);
        serverSeq = SharkPushUtils.bytesToInt(seqBuffer);
        offset = 12;
        byte[] lengthBuffer;
        int length;

        // k receives each parsed id with its status; sendGroupAck reads the entries back through
        // m, j and f.
        w87<Integer> array = new w87<>();
        while (offset < packet.length) {
            lengthBuffer = new byte[4];
            System.arraycopy(packet, offset, lengthBuffer, 0, 4);
            length = SharkPushUtils.bytesToInt(lengthBuffer);
            offset += 4;
            if (length < 0 || length > packet.length - offset) {
                break;
            }

            long[] res = parseGroupMessage(packet, offset, flags);
            if (res != null) {
                array.k(res[0], (int) res[1]);
            }
            offset += length;
        }

        sendGroupAck(array);

    }

    /**
     * Writes 9 bytes per entry: the 8 bytes longToBytes gives for the id, then the status cast to
     * one byte. Two entries give an 18-byte payload, and an empty collection still sends a
     * header-only ack.
     */
    private void sendGroupAck(w87<Integer> array) {
        byte[] ackBuffer = new byte[(8 + 1) * array.m()];
        int offset = 0;
        for (int i = 0, size = array.m(); i < size; ++i) {
            long msgId = array.j(i);
            byte[] num = SharkPushUtils.longToBytes(msgId);
            System.arraycopy(num, 0, ackBuffer, offset, 8);
            offset += 8;
            byte[] status = {(byte) (array.f(msgId).intValue())};
            System.arraycopy(status, 0, ackBuffer, offset, 1);
            offset += 1;
        }
        sendPacket((byte) 22, ackBuffer);
        SharkPushUtils.logMessage("SharkPushService", "send group ack");
    }

    /**
     * 批量推送
     */
    private void onGroupPushV2(byte[] packet) {
        // Same walk as onGroupPush, but records start at byte 8 and serverSeq is left unchanged.
        int offset = 2;
        byte[] flagsBuffers = new byte[2];
        System.arraycopy(packet, offset, flagsBuffers, 0, 2);
        offset += 2;
        char flags = SharkPushUtils.bytesToChar(flagsBuffers);
        byte[] lengthBuffer;
        int length;
        offset = 8;
        w87<Integer> array = new w87<>();
        while (offset < packet.length) {
            lengthBuffer = new byte[4];
            System.arraycopy(packet, offset, lengthBuffer, 0, 4);
            length = SharkPushUtils.bytesToInt(lengthBuffer);
            offset += 4;
            if (length < 0 || length > packet.length - offset) {
                break;
            }

            long[] res = parseGroupMessage(packet, offset, flags);
            if (res != null) {
                array.k(res[0], (int) res[1]);
            }
            offset += length;
        }
        sendGroupAck(array);

    }

    /**
     * 服务端断开连接，需要进行同步状态
     */
    private void onServerDisconnect(byte[] packet) {
        // State goes to 3 before parsing; t is the pause in seconds and c the error code passed
        // on. Example: t = 5 sets tunnelExpireTime to now plus 5000 ms, blocking guarded sends
        // until then, and schedules 1005 after 5010 ms. A missing t or c throws, leaving only the
        // state change.
        setConnectStatus(3);
        String jsonStr = new String(packet, 2, packet.length - 2);
        try {
            JSONObject json = new JSONObject(jsonStr);
            json.optInt("i", 0);
            final int t = json.getInt("t");
            final int c = json.getInt("c");
            this.tunnelExpireTime = System.currentTimeMillis() + t * 1000;
            // Every subscription of every command hears about the pause, persistent ones included,
            // and none are removed.
            for (String key : subscribers.keySet()) {
                List<PushSubscription> subscriptionList = subscribers.get(key);
                if (subscriptionList != null && subscriptionList.size() > 0) {
                    for (final PushSubscription subscription : subscriptionList) {
                        if (subscription.isAckRequired()) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    subscription.getReceiver().onError(subscription.getName(), c, "Server connection error，" + " retry after " + t);
                                }
                            });
                        } else {
                            subscription.getReceiver().onError(subscription.getName(), c, "Server connection error，" + " retry after " + t);
                        }
                    }
                }
            }
            // The heartbeat chain and any token timeout are cancelled so nothing fires during the
            // pause; 1005 restarts the heartbeat afterwards.
            handler.removeMessages(1003);
            handler.removeMessages(1002);
            handler.sendEmptyMessageDelayed(1005, t * 1000 + 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务端 sniffing，回复服务端
     */
    private void onServerSniffing(byte[] packet) {
        // Echoes the server's i back through replyServerSniffing; a missing i echoes 0.
        String jsonStr = new String(packet, 2, packet.length - 2);
        SharkPushUtils.logMessage("SharkPushService", "receive server sniffing :" + jsonStr);
        try {
            JSONObject json = new JSONObject(jsonStr);
            int cmdKey = json.optInt("i");
            replyServerSniffing(cmdKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 服务端心跳响应
     *
     * @param packet 数据包
     */
    private void onHeartbeatReply(byte[] packet) {
        // s defaults to 1, so a reply without it is an error that changes nothing; -1 asks for a
        // new token, -3 sets state 3 so the next heartbeat asks for one, and 0 sets state 2.
        String jsonStr = new String(packet, 2, packet.length - 2);
        try {
            JSONObject json = new JSONObject(jsonStr);
            final int status = json.optInt("s", 1);
            SharkPushUtils.logMessage("SharkPushService", "receive heartbeat :" + jsonStr);
            if (status != 0) {
                // 错误的消息
                SharkPushUtils.logMessage("SharkPushService", "heartbeat error code:" + status + " msg:" + json.optString("errormsg"));
                if (status == -1) {
                    // 重新注册
                    registerPushToken();
                } else if (status == -3) {
                    setConnectStatus(3);
                }
            } else {
                setConnectStatus(2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册push反馈
     *
     * @param packet 数据包
     */
    private void onRegisterReply(byte[] packet) {
        // Matches the reply to its request by i and cancels that request's timeout; a reply whose
        // request already timed out finds nothing and is ignored. c is a string holding a JSON
        // object of per-command codes, and s the overall status, defaulting to 1.
        String jsonStr = new String(packet, 2, packet.length - 2);
        try {
            JSONObject json = new JSONObject(jsonStr);
            final int seq = json.optInt("i");
            JSONObject statusesOb = new JSONObject(json.optString("c", "{}"));
            PendingRegister pending = pendingRequests.remove(seq);
            if (pending != null) {
                int costTime = (int) (System.currentTimeMillis() - pending.startTime);
                handler.removeCallbacks(pending);
                int status = json.optInt("s", 1);
                // Reported code is 200 on success or status minus 100, so s = -3 reports -103.
                SharkPushUtils.reportPerformanceWithExtra("sharkpush/register", status == 0 ? 200 : status - 100,
                        status == 0 ? "command:" + pending.command + " action:" + pending.action
                                : "command:" + pending.command + " action:" + pending.action + " error:" + json.optString("e"), costTime);
                // One request may carry several commands joined by |, as onRegisterTokenReply
                // builds them; each is updated separately.
                String[] commands = pending.command.split("\\|");
                if (pending.action == 1) {
                    SharkPushUtils.logMessage("SharkPushService", "register command:" + pending.command + "  statuscode:" + status);
                    // 注册push
                    for (String command : commands) {
                        // Entries removed or since moved to an unregister state are skipped, so a
                        // late register reply does not undo an unsubscribe.
                        RegisterEntry entry = registrations.get(command);
                        if (entry == null || entry.isUnregistering()) {
                            continue;
                        }
                        // 状态码
                        if (status == 0) {
                            setConnectStatus(2);
                            // A command missing from c reads as -9 and counts as failed, notifying
                            // its subscribers with -1001.
                            int statusCode = statusesOb.optInt(command, -9);
                            if (statusCode == 0) {
                                // 注册成功
                                entry.state = RegisterState.REGISTER_SUCCESS;
                            } else {
                                // 注册失败
                                entry.state = RegisterState.REGISTER_FAILED;
                                notifyError(command, -1001, "register push failed: code:" + statusCode);
                            }
                        } else if (status == -1) {
                            // -1 and -2 mark the entry failed and ask for a new token; the next
                            // successful token reply re-sends every REGISTER_FAILED entry.
                            entry.state = RegisterState.REGISTER_FAILED;
                            registerPushToken();
                        } else if (status == -2) {
                            entry.state = RegisterState.REGISTER_FAILED;
                            registerPushToken();
                        } else if (status == -3) {
                            // token过期，需要重新登录
                            entry.state = RegisterState.REGISTER_FAILED;
                            setConnectStatus(3);
                            notifyError(command, -1003, "Server connection unknown error, retrying");
                        } else if (status == -5) {
                            entry.state = RegisterState.REGISTER_FAILED;
                            notifyError(command, -1001, "register push failed:" + json.optString("e"));
                        } else {
                            // 未知错误
                            entry.state = RegisterState.REGISTER_FAILED;
                            notifyError(command, -1004, "Unknown error, retrying");
                        }
                    }
                } else {
                    SharkPushUtils.logMessage("SharkPushService", "unregister command success:" + pending.command);
                    for (String command : commands) {
                        // 反注册push
                        RegisterEntry entry = registrations.get(command);
                        // Only entries still in an unregister state are handled; success removes
                        // the entry, and failures keep UNREGISTER_FAILED for the next token reply
                        // to retry, without telling subscribers.
                        if (entry == null || !entry.isUnregistering()) {
                            continue;
                        }
                        if (status == 0) {
                            setConnectStatus(2);
                            int statusCode = statusesOb.optInt(command, -9);
                            if (statusCode == 0) {
                                // 反注册成功
                                registrations.remove(command);
                            } else {
                                // 反注册失败
                                entry.state = RegisterState.UNREGISTER_FAILED;
                            }
                        } else if (status == -1) {
                            entry.state = RegisterState.UNREGISTER_FAILED;
                            registerPushToken();
                        } else if (status == -2) {
                            entry.state = RegisterState.UNREGISTER_FAILED;
                            registerPushToken();
                        } else if (status == -3) {
                            // token过期，需要重新登录
                            entry.state = RegisterState.UNREGISTER_FAILED;
                            setConnectStatus(3);
                        } else {
                            entry.state = RegisterState.UNREGISTER_FAILED;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SharkPushUtils.reportPerformanceWithExtra("sharkpush/register", -100, stackTraceToString(e), 0);
        }
    }

    /**
     * 获取注册pushtoken反馈
     */
    private void onRegisterTokenReply(byte[] data) {
        // Any reply, even a failed or unparseable one, cancels the 1002 timeout first, and the
        // debug event at the end posts the resulting state.
        handler.removeMessages(1002);
        String jsonStr = new String(data, 2, data.length - 2);
        int costTime = (int) (System.currentTimeMillis() - registerStartTime);
        try {
            JSONObject json = new JSONObject(jsonStr);
            int status = json.optInt("s", 1);
            if (status == 0) {
                pushToken = json.optString("t");
                SharkPushUtils.logMessage("SharkPushService", "register pushtoken success:" + pushToken);
                prefs.edit().putString("spushtoken", pushToken).apply();
                // h and o are seconds; a missing o gives 30 s and o of zero or less gives 5 s, so
                // o = 0 sets responseTimeout to 5000.
                heartbeatInterval = json.optInt("h", 30) * 1000;
                json.optLong("e");
                // 设置非心跳请求超时
                int timeout = json.optInt("o", 30);
                timeout = timeout <= 0 ? 5 : timeout;
                responseTimeout = timeout * 1000;
                setConnectStatus(2);
                // Waiting entries are batched into at most one register and one unregister
                // request: WAIT_REGISTER or REGISTER_FAILED become REGISTERING, WAIT_UNREGISTER or
                // UNREGISTER_FAILED become UNREGISTERING. With a and b waiting the register text
                // is "a|b"; an entry changed by the first check cannot match the second.
                Collection<RegisterEntry> entries = registrations.values();
                StringBuilder registerTexts = new StringBuilder();
                StringBuilder unregisterTexts = new StringBuilder();
                boolean firstRegister = true;
                boolean firstUnregister = true;
                for (RegisterEntry entry : entries) {
                    if (entry.state == RegisterState.WAIT_REGISTER || entry.state == RegisterState.REGISTER_FAILED) {
                        entry.state = RegisterState.REGISTERING;
                        if (firstRegister) {
                            firstRegister = false;
                        } else {
                            registerTexts.append("|");
                        }
                        registerTexts.append(entry.commandName);
                    }
                    if (entry.state == RegisterState.WAIT_UNREGISTER || entry.state == RegisterState.UNREGISTER_FAILED) {
                        entry.state = RegisterState.UNREGISTERING;
                        if (firstUnregister) {
                            firstUnregister = false;
                        } else {
                            unregisterTexts.append("|");
                        }
                        unregisterTexts.append(entry.commandName);
                    }
                }

                String registerText = registerTexts.toString();
                if (!TextUtils.isEmpty(registerText)) {
                    registerPush(registerText, 1);
                }
                String unregisterText = unregisterTexts.toString();
                if (!TextUtils.isEmpty(unregisterText)) {
                    registerPush(unregisterText, 0);
                }

                // 上报登录成功
                SharkPushUtils.reportPerformance("sharkpush/login", 200, costTime);
                // 告知服务端使用什么推送方式
                if (pushMode != lastPushMode) {
                    sendPushModeUpdate();
                }

                // Restarting 1003 here places the next heartbeat one new interval after login.
                handler.removeMessages(1003);
                handler.sendEmptyMessageDelayed(1003, heartbeatInterval);
            } else {
                // -3 keeps state 3 so a later heartbeat asks for a token again; any other failure
                // leaves state 0, and the heartbeat chain is rescheduled either way.
                if (status == -3) {
                    setConnectStatus(3);
                } else {
                    setConnectStatus(0);
                }
                String msg = json.optString("e");
                SharkPushUtils.logMessage("SharkPushService", "register pushtoken error:" + msg);
                SharkPushUtils.reportPerformanceWithExtra("sharkpush/login", status - 100, "error:" + msg, costTime);

                handler.removeMessages(1003);
                handler.sendEmptyMessageDelayed(1003, heartbeatInterval);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            SharkPushUtils.reportPerformanceWithExtra("sharkpush/login", -100, "error:" + stackTraceToString(e), costTime);
        }
        EventEnvelope.postWithPayload(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_LOGIN_STATUS_CHANGE, connectStatus.get());
    }

    /**
     * @param data 推送消息
     */
    private void onPushMessage(byte[] data) {
        // After the two header bytes: 2-byte flags compared with hash(pushToken), 8-byte id,
        // 1-byte command length n, n command bytes, 16 skipped bytes, 2-byte body length, body,
        // then an optional key length byte and key. Command "abc" puts the command at 13..15, body
        // length at 32..33, body from 34. The status goes back through sendPushFeedback.
        int offset = 2;
        byte[] buffer = new byte[2];
        System.arraycopy(data, offset, buffer, 0, 2);
        offset += 2;
        char flags = SharkPushUtils.bytesToChar(buffer);
        // 消息id
        buffer = new byte[8];
        System.arraycopy(data, offset, buffer, 0, 8);
        long pushMsgId = SharkPushUtils.bytesToLong(buffer);
        offset += 8;

        // 命令
        byte cmdLength = data[offset];
        offset += 1;
        buffer = new byte[cmdLength];
        System.arraycopy(data, offset, buffer, 0, cmdLength);
        String pushCmd = new String(buffer);
        int status = 0;

        // A hash mismatch answers -2 and starts a token request without delivering.
        if (flags != SharkPushUtils.hash(pushToken)) {
            status = -2;
            registerPushToken();
        } else if (recentMsgIds.contains(pushMsgId)) {
            // 重复消息标识
            status = -4;
        } else {
            List<PushSubscription> subscriptions = subscribers.get(pushCmd);
            if (subscriptions != null && subscriptions.size() > 0) {
                // 消息体
                offset += cmdLength;
                offset += 16;
                buffer = new byte[2];
                System.arraycopy(data, offset, buffer, 0, 2);
                // bytesToChar yields an unsigned 16-bit value, so the body can be at most 65535
                // bytes.
                char bodyLength = SharkPushUtils.bytesToChar(buffer);
                buffer = new byte[bodyLength];
                offset += 2;
                System.arraycopy(data, offset, buffer, 0, bodyLength);
                offset += bodyLength;
                try {
                    // The key is optional: absent or zero length passes, a non-empty key unlike
                    // sessionKey gives -7 and blocks delivery, and errors while reading it are
                    // swallowed, leaving status 0.
                    if (data.length > offset) {
                        byte keyLength = data[offset];
                        if (keyLength != 0) {
                            byte[] keyBytes = new byte[keyLength];
                            System.arraycopy(data, offset + 1, keyBytes, 0, keyLength);
                            String sessionKey = new String(keyBytes);
                            if (!sessionKey.equals(this.sessionKey)) {
                                status = -7;
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (status == 0) {

                    final byte[] body = buffer;
                    List<PushSubscription> removals = new ArrayList<>();
                    EventEnvelope.post(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_RECEIVE_MSG);
                    for (final PushSubscription subscription : subscriptions) {
                        if (subscription.isAckRequired()) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    subscription.getReceiver().onReceive(subscription.getName(), body);
                                }
                            });
                        } else {
                            subscription.getReceiver().onReceive(subscription.getName(), body);
                        }
                        if (subscription.getId() > 0) {
                            removals.add(subscription);
                        }
                    }

                    // 移除单次订阅
                    for (PushSubscription sub : removals) {
                        unsubscribe(sub);
                    }

                    // Recorded only after delivery, so a message refused with -1 or -7 is not
                    // treated as a duplicate later.
                    recordMsgId(pushMsgId);
                }
            } else {
                // 没有订阅者
                status = -1;
            }
        }
        SharkPushUtils.logMessage("SharkPushService", "receive push message:" + pushMsgId + "  " + pushCmd + " status:" + status + " time:"
                + System.currentTimeMillis() + " msg:" + new String(data));
        sendPushFeedback(pushMsgId, pushCmd, status);

    }

    /**
     * 请求注册pushtoken
     */
    private synchronized void registerPushToken() {
        // Skipped while suspended, while unionId is empty or while a request is outstanding in
        // state 1. Registration states are rebuilt from the subscriptions first so the reply
        // re-sends non-persistent commands, then state 1 and a 1002 timeout of responseTimeout
        // guard the request.
        if (isSuspended()) {
            return;
        }
        if (TextUtils.isEmpty(unionId)) {
            SharkPushUtils.logMessage("SharkPushService", "registerPushToken  unionid is empty!!");
            return;
        }
        if (getConnectStatus() == 1) {
            return;
        }

        syncRegisterStates();

        registerStartTime = System.currentTimeMillis();
        SharkPushUtils.logMessage("SharkPushService", "start registerPushToken.");
        if (deviceInfoProvider == null) {
            deviceInfoProvider = new DeviceInfoProvider(NVGlobal.context());
        }
        JSONObject command = new JSONObject();
        try {
            // t is omitted when no token is stored, and f reports pushMode as 1 for 10001 and 0
            // otherwise.
            command.putOpt("i", SharkPushUtils.nextId());
            command.putOpt("v", "6.0");
            if (!TextUtils.isEmpty(pushToken)) {
                command.putOpt("t", pushToken);
            }
            lastPushMode = pushMode;
            command.putOpt("f", lastPushMode == 10001 ? 1 : 0);
            command.putOpt("p", NVGlobal.appId());
            command.putOpt("u", unionId);
            command.putOpt("n", deviceInfoProvider.getDeviceInfo());
            command.putOpt("o", 1);
            command.putOpt("a", NVGlobal.appVersion());
            // loginType 1 or 2 sends sessionKey as r, any other value sends fallbackKey.
            if (loginType != 1 && loginType != 2) {
                command.putOpt("r", fallbackKey);
            } else {
                command.putOpt("r", sessionKey);
            }
            if (loginType != 0) {
                command.put("y", loginType);
            }
            SharkPushUtils.logMessage("sp_token", command.toString());
            sendPacket((byte) 1, command.toString().getBytes());
            // State 1 is set after posting, so the guard above blocks overlapping requests until a
            // reply or the 1002 timeout resets it.
            setConnectStatus(1);
            EventEnvelope.postWithPayload(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_LOGIN_STATUS_CHANGE, connectStatus.get());
            // 设置超时
            handler.removeMessages(1002);
            handler.sendEmptyMessageDelayed(1002, responseTimeout);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据订阅同步注册状态
     */
    private void syncRegisterStates() {
        // Each entry is reset from the first non-null subscription of its command: persistent
        // gives REGISTER_SUCCESS, an entry in any unregister state gives WAIT_UNREGISTER, anything
        // else WAIT_REGISTER, so an in-flight REGISTERING is sent again after login. Entries with
        // a missing or empty list keep their state.
        for (RegisterEntry entry : registrations.values()) {
            List<PushSubscription> subscriptions = subscribers.get(entry.commandName);
            if (subscriptions != null) {
                for (PushSubscription subscription : subscriptions) {
                    if (subscription == null) {
                        continue;
                    }
                    if (subscription.isPersistent()) {
                        entry.state = RegisterState.REGISTER_SUCCESS;
                        break;
                    }
                    if (entry.isUnregistering()) {
                        entry.state = RegisterState.WAIT_UNREGISTER;
                        break;
                    }
                    entry.state = RegisterState.WAIT_REGISTER;
                    break;
                }
            }
        }
    }

    /**
     * 发送shark 命令
     *
     * @param cmd    指令
     * @param action 注册1/反注册0
     */
    private void registerPush(String cmd, int action) {
        // Action 1 registers and 0 unregisters; cmd may hold several names joined by |, and b
        // carries the latest server sequence. The request is stored before sending, so a fast
        // reply still finds it.
        if (isSuspended()) {
            return;
        }
        SharkPushUtils.logMessage("SharkPushService", "registerPushCmd  cmd:" + cmd + "  action:" + action);
        PendingRegister pending = new PendingRegister(cmd, SharkPushUtils.nextId(), action);
        pendingRequests.put(pending.seq, pending);
        JSONObject command = new JSONObject();
        try {
            command.put("i", pending.seq);
            command.put("a", action);
            command.put("c", cmd);
            command.put("b", serverSeq);
            sendPacket((byte) 3, command.toString().getBytes());
            handler.postDelayed(pending, responseTimeout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知注册失败
     *
     * @param command   指令名称
     * @param errorCode 失败码
     * @param errorMsg  失败信息
     */
    private void notifyError(String command, final int errorCode, final String errorMsg) {
        // Tells every subscription of the command, main-thread ones through runOnMain, and drops
        // one-shot ones (positive getId()) from the list directly. When the list ends empty the
        // registration entry goes too, while the empty list stays in subscribers and a later
        // subscribe2 reuses it.
        List<PushSubscription> subscriptions = subscribers.get(command);
        List<PushSubscription> removals;
        if (subscriptions != null && subscriptions.size() > 0) {
            removals = new ArrayList<>();
            for (final PushSubscription subscription : subscriptions) {
                if (subscription.getId() > 0) {
                    removals.add(subscription);
                }
                if (subscription.isAckRequired()) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            subscription.getReceiver().onError(subscription.getName(), errorCode, errorMsg);
                        }
                    });
                } else {
                    subscription.getReceiver().onError(subscription.getName(), errorCode, errorMsg);
                }
            }
            for (PushSubscription sub : removals) {
                subscriptions.remove(sub);
            }
            if (subscriptions.isEmpty()) {
                registrations.remove(command);
            }
        }
    }

    /**
     * 回复sniffing
     *
     * @param cmdKey 对应服务端sniffing key
     */
    private void replyServerSniffing(int cmdKey) {
        // Sub-command 10 carries only i, the key parsed from the sniffing request.
        if (isSuspended()) {
            return;
        }
        SharkPushUtils.logMessage("SharkPushService", "replyServerSniffing  id" + cmdKey);
        JSONObject respJson = new JSONObject();
        try {
            respJson.put("i", cmdKey);
            sendPacket((byte) 10, respJson.toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 告知服务端当前使用的推送方式
     */
    private void sendPushModeUpdate() {
        // Sub-command 13 carries c as 1 for mode 10001 and 0 otherwise, plus unionId; lastPushMode
        // changes only when the packet was built.
        if (isSuspended()) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("i", SharkPushUtils.nextId());
            json.put("c", pushMode == 10001 ? 1 : 0);
            json.put("f", 1);
            json.put("u", unionId);
            sendPacket((byte) 13, json.toString().getBytes());
            lastPushMode = pushMode;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复push反馈
     */
    private void sendPushFeedback(long pushMsgId, String pushCmd, int status) {
        // Sub-command 6 with the message id, command and the status decided in onPushMessage: 0,
        // -1, -2, -4 or -7.
        if (isSuspended()) {
            return;
        }
        SharkPushUtils.logMessage("SharkPushService", "pushFeedback cmd: " + pushCmd + "  pushMsgId: " + pushMsgId);
        JSONObject command = new JSONObject();
        try {
            command.put("p", pushMsgId);
            command.put("c", pushCmd);
            command.put("s", status);
            sendPacket((byte) 6, command.toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送心跳
     */
    private void sendHeartbeat() {
        // State 3 first triggers a token request, and the heartbeat still goes out right after,
        // carrying the union id, app id and version, serverSeq and sessionKey.
        if (isSuspended()) {
            return;
        }
        if (connectStatus.get() == 3) {
            registerPushToken();
        }
        SharkPushUtils.logMessage("SharkPushService", "heartbeat  cmd with union id :: " + this.unionId);

        JSONObject json = new JSONObject();
        try {
            json.put("i", SharkPushUtils.nextId());
            json.put("u", this.unionId);
            json.put("p", NVGlobal.appId());
            json.put("o", 1);
            json.put("a", NVGlobal.appVersion());
            json.put("b", serverSeq);
            json.put("r", sessionKey);
            sendPacket((byte) 7, json.toString().getBytes());
            SharkPushUtils.logMessage("SharkPushService", "send heartbeat: " + json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 在主线程执行
     */
    private void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, otherwise posts, so callers on io or background threads
        // return before the callback runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 设置连接状态
     */
    private void setConnectStatus(final int connectStatus) {
        // The listener hears only real changes, on the caller's thread; setting the same value
        // twice notifies once.
        if (this.connectStatus.get() != connectStatus) {
            this.connectStatus.set(connectStatus);
            if(null != listener){
                listener.onConnectStatusChanged(connectStatus);
            }
        }
    }

    /**
     * 对外开放的订阅接口
     */
    public boolean subscribe2(PushSubscription subscription) {
        // While suspended the receiver gets -1003 at once on the caller's thread and false is
        // returned. A name whose list is non-empty is refused; a missing list is created with
        // putIfAbsent so concurrent callers share one.
        if (isSuspended()) {
            subscription.getReceiver().onError(subscription.getName(), -1003, "Server connection error");
            return false;
        }
        List<PushSubscription> subscriptions = subscribers.get(subscription.getName());
        if (subscriptions != null && subscriptions.size() > 0) {
            // 重复命令
            return false;
        }
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            List<PushSubscription> existing = subscribers.putIfAbsent(subscription.getName(), subscriptions);
            if (existing != null) {
                subscriptions = existing;
            }
        }
        subscriptions.add(subscription);
        // A positive getId() is the timeout in milliseconds for message 1000 and also marks the
        // subscription as one-shot in the delivery loops.
        if (subscription.getId() > 0) {
            handler.sendMessageDelayed(handler.obtainMessage(1000, subscription), subscription.getId());
        }
        // A new entry starts as REGISTER_SUCCESS for persistent subscriptions, so they send no
        // register request; an existing entry keeps its state.
        RegisterEntry entry = registrations.get(subscription.getName());
        if (entry == null) {
            entry = new RegisterEntry();
            entry.commandName = subscription.getName();
            if (subscription.isPersistent()) {
                entry.state = RegisterState.REGISTER_SUCCESS;
            } else {
                entry.state = RegisterState.WAIT_REGISTER;
            }
            registrations.put(subscription.getName(), entry);
        }
        if (entry.state == RegisterState.REGISTER_SUCCESS || entry.state == RegisterState.REGISTERING) {
            // 已经注册过
        } else {
            // In state 2 the register goes out now; otherwise the entry waits, a connection is
            // requested and the next successful token reply sends it.
            if (getConnectStatus() == 2) {
                entry.state = RegisterState.REGISTERING;
                registerPush(subscription.getName(), 1);
            } else {
                entry.state = RegisterState.WAIT_REGISTER;
                requestConnect();
            }
        }
        return true;
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(PushSubscription subscription) {
        // Cancels this subscription's pending 1000 timeout first; unsubscribe then leaves
        // persistent subscriptions in place.
        handler.removeMessages(1000, subscription);
        if (subscription.isPersistent()) {
            return;
        }
        List<PushSubscription> subscriptions = subscribers.get(subscription.getName());
        if (subscriptions != null) {
            // The server is only involved when this is the last subscription of its command: a
            // registered entry, or one that failed or awaits unregistering, is unregistered now in
            // state 2 or deferred, and any other entry is dropped without a request.
            if (subscriptions.isEmpty() || (subscriptions.size() == 1 && subscriptions.get(0) == subscription)) {
                // 进行反注册
                if (registrations.containsKey(subscription.getName())) {
                    RegisterEntry entry = registrations.get(subscription.getName());
                    if (entry.state == RegisterState.REGISTER_SUCCESS || entry.state == RegisterState.WAIT_UNREGISTER || entry.state == RegisterState.UNREGISTER_FAILED) {
                        if (getConnectStatus() == 2) {
                            entry.state = RegisterState.UNREGISTERING;
                            registerPush(subscription.getName(), 0);
                        } else {
                            entry.state = RegisterState.WAIT_UNREGISTER;
                            requestConnect();
                        }
                    } else {
                        // 未注册成功，直接移除
                        registrations.remove(subscription.getName());
                    }
                }
            }

            // The list leaves subscribers once empty, which lets subscribe2 create a fresh one.
            subscriptions.remove(subscription);
            if (subscriptions.isEmpty()) {
                subscribers.remove(subscription.getName());
            }

        }
    }

    /**
     * 更新unionid
     */
    void updateUnionId(String unionId) {
        // A blank or unchanged id is ignored; a new one triggers a token request only while the
        // tunnel is connected, otherwise the next login uses it.
        if (!TextUtils.isEmpty(unionId) && !unionId.equals(this.unionId)) {
            SharkPushUtils.logMessage("SharkPushService", "update unionid:" + unionId);
            this.unionId = unionId;
            if (LocationSnapshot.isTunnelConnected()) {
                registerPushToken();
            }
        }
    }

    private int getConnectStatus() {
        return connectStatus.get();
    }

    /**
     * Only state 2; state 3 still sends heartbeats but does not count as connected.
     */
    public boolean isConnected() {
        return getConnectStatus() == 2;
    }

    /**
     * 设置listener
     */
    void setListener(ConnectStatusListener listener) {
        this.listener = listener;
    }

    /**
     * 记录消息id
     */
    private void recordMsgId(long pushMsgId) {
        // Keeps the 50 most recent delivered ids; without the poll, offer would return false once
        // full and new ids would go unrecorded.
        if (recentMsgIds.size() >= 50) {
            recentMsgIds.poll();
        }
        recentMsgIds.offer(pushMsgId);
    }

    /**
     * Frames the payload as byte 6, the sub-command, then the data, and posts it as bus message
     * 150 with arg1 13579; a null payload sends only the two header bytes, so sub-command 7 with
     * 40 JSON bytes gives 42 bytes.
     */
    private void sendPacket(byte subCmd, byte[] data) {
        byte[] packetData = data == null ? new byte[2] : new byte[data.length + 2];
        packetData[0] = 6;
        packetData[1] = subCmd;
        if (data != null) {
            System.arraycopy(data, 0, packetData, 2, data.length);
        }
        Message msg = new Message();
        msg.what = 150;
        msg.obj = packetData;
        msg.arg1 = 13579;
        RxEventBus.getInstance().post(msg);
    }

    /**
     * Posts bus message 20000 only when pushMode is 10001, or 10002 while R1().V1() is false; in
     * any other case nothing is posted.
     */
    private synchronized void requestConnect() {
        if (10001 == pushMode || (10002 == pushMode && !com.dianping.nvnetwork.f.R1().V1())) {
            Message message = new Message();
            message.what = 20000;
            message.arg1 = 13579;
            RxEventBus.getInstance().post(message);
        }
    }

    /**
     * State runs through WAIT_REGISTER, REGISTERING, REGISTER_SUCCESS or REGISTER_FAILED while
     * subscribed, and WAIT_UNREGISTER, UNREGISTERING or UNREGISTER_FAILED after the last
     * unsubscribe.
     */
    private static class RegisterEntry {
        String commandName;
        RegisterState state;

        /**
         * Register replies skip entries for which this holds, and unregister replies handle only
         * those.
         */
        boolean isUnregistering() {
            return state == RegisterState.WAIT_UNREGISTER || state == RegisterState.UNREGISTER_FAILED || state == RegisterState.UNREGISTERING;
        }
    }

    /**
     * Renders the stack trace as text for the performance reports.
     */
    private String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            throwable.printStackTrace(pw);
            return sw.toString();
        } finally {
            pw.close();
        }
    }

    /**
     * One outstanding register or unregister request that is also its own timeout, posted for
     * responseTimeout by registerPush and cancelled by onRegisterReply.
     */
    private class PendingRegister implements Runnable {
        String command;
        int seq;
        int action;
        long startTime;

        PendingRegister(String command, int seq, int action) {
            this.command = command;
            this.seq = seq;
            this.action = action;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            // Removing from pendingRequests settles the race with onRegisterReply. On timeout
            // every listed command still tracked is marked failed and -200 is reported, then,
            // while the tunnel is ready, the same command list is sent again under a new id.
            PendingRegister pending = pendingRequests.remove(seq);
            if (pending != null) {
                String[] commands = pending.command.split("\\|");
                for (String command : commands) {
                    RegisterEntry entry = registrations.get(command);
                    if (entry != null) {
                        // 设置状态为失败
                        if (action == 0) {
                            SharkPushUtils.logMessage("SharkPushService", "unregister command failed: timeout cmd:" + command);
                            entry.state = RegisterState.UNREGISTER_FAILED;
                        } else {
                            SharkPushUtils.logMessage("SharkPushService", "register command failed: timeout cmd:" + command);
                            entry.state = RegisterState.REGISTER_FAILED;
                        }

                    }
                }
                SharkPushUtils.reportPerformanceWithExtra("sharkpush/register", -200, "command:" + pending.command + " action:" + action,
                        (int) (System.currentTimeMillis() - startTime));
                if (tunnelReady) {
                    registerPush(pending.command, pending.action);
                }
            }
        }
    }
}
