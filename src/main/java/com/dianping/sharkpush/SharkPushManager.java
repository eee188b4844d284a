/*
 * Keeps the current push tunnel in tunnelRef, opens new ones through a racing connector, and
 * closes any older tunnel once a new one connects. The constructor subscribes to RxEventBus for
 * Message and TaggedValue events and handles them on a pool of up to five threads. Those events
 * and d(boolean) drive connection checks, forced closes, debug status posts and delayed reconnects
 * to newer addresses. checkConnection passes several gates, and uses connectorRef and connecting
 * so only one connector runs at a time; the listener clears both when an attempt ends. Tunnels
 * report back through onTunnelEvent and onTunnelClosed, and timed work runs on a main-looper
 * Handler.
 */
package com.dianping.sharkpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.dianping.nvnetwork.NVGlobal;
import com.sankuai.android.jarvis.Jarvis;

import java.net.SocketAddress;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.ConnectHistory;
import unnamed.Connector;
import unnamed.DebugEventCode;
import unnamed.EventEnvelope;
import unnamed.Logger10;
import unnamed.Loopers;
import unnamed.NetworkUtils;
import unnamed.RxEventBus;
import unnamed.SharkPushConnection;
import unnamed.TaggedValue;
import unnamed.TunnelConfigProvider;

public class SharkPushManager implements com.dianping.nvnetwork.f.d {
    /**
     * Holds the current tunnel. connect paths swap it with getAndSet so the old tunnel can be
     * closed. onTunnelClosed clears it only if the closing tunnel is still the current one.
     */
    private AtomicReference<SharkPushTunnel> tunnelRef = new AtomicReference<>();
    /**
     * Single thread that runs SequentialRacingConnector's dispatch loop, so its one-second sleeps
     * never hold an event-bus thread.
     */
    private ExecutorService racingExecutor = Jarvis.newSingleThreadExecutor("nv_racing", "sharkpush_tunnel", 60L);
    /**
     * Arguments follow ThreadPoolExecutor's order: no core threads, at most five, a 30-second idle
     * timeout, and a SynchronousQueue that hands each task straight to a thread instead of
     * queueing it.
     */
    private ThreadPoolExecutor schedulerExecutor = Jarvis.newThreadPoolExecutor(
            "nv_scheduler",
            0, 5,
            30L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new ThreadFactory() {
                AtomicInteger counter = new AtomicInteger(1);

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    // Threads are named nv_scheduler_1, nv_scheduler_2 and so on.
                    return new Thread(r, "nv_scheduler_" + counter.getAndIncrement());
                }
            }
    );
    /**
     * True while a connector attempt runs. It is set just before start and cleared by the
     * listener's onFailure or onComplete.
     */
    private AtomicBoolean connecting = new AtomicBoolean(false);
    private AtomicReference<Connector<SharkPushTunnel>> connectorRef = new AtomicReference<>();
    /**
     * The delayed close posted by scheduleSoftClose. compareAndSet on this reference lets the task
     * run at most once and lets d(false) cancel it without racing the task.
     */
    private AtomicReference<Runnable> softCloseTask = new AtomicReference<>();
    private Handler handler = new Handler(Loopers.mainLooper());
    private Context context;
    private TunnelConfigProvider tunnelConfig;
    /**
     * Starts at -10000. onTunnelEvent sets it to 10000 when the tunnel connects and back to -10000
     * when it disconnects.
     */
    private int connectionStatus = -10000;

    public SharkPushManager(Context context) {
        // Keeping the application context avoids holding on to a shorter-lived context passed by
        // the caller.
        this.context = context.getApplicationContext();
        tunnelConfig = TunnelConfigProvider.getInstance(this.context);
        com.dianping.nvnetwork.f.R1().j3(this);

        // Both subscriptions observe on this scheduler, so handlers run on the nv_scheduler pool
        // and can run at the same time.
        Scheduler scheduler = Schedulers.from(schedulerExecutor);
        RxEventBus.getInstance().toObservable(Message.class)
                .observeOn(scheduler)
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message msg) {
                        // With arg1 13579, what 20000 asks for a connection check and what 150
                        // carries data for the current tunnel; the cases below match on what
                        // alone.
                        if (msg.arg1 == 13579 && msg.what == 20000) {
                            SharkPushUtils.logMessage("Sharkpush Tunnel", " check Connection ");
                            checkConnection();
                        } else if (msg.arg1 == 13579 && msg.what == 150) {
                            SharkPushTunnel tunnel = tunnelRef.get();
                            if (tunnel != null) {
                                tunnel.handleTunnelMessage(msg);
                            }
                        } else if (msg.what == 30000) {
                            Logger10.warn(">>>> notify disconnect.");
                            SharkPushUtils.logMessage("Sharkpush Tunnel", " try reconnect");
                            SharkPushTunnel tunnel = tunnelRef.get();
                            if (tunnel != null) {
                                tunnel.close();
                            }

                            checkConnection();
                        } else if (msg.what == 10004) {
                            SharkPushUtils.logMessage("Sharkpush Tunnel", " Debug :: CODE_DEBUG_QUERY_SHARK_PUSH_INIT_DATA");
                            SharkPushTunnel tunnel = tunnelRef.get();
                            if (tunnel != null) {
                                EventEnvelope.postWithPayload(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, tunnel.getDebugInfo());
                            } else {
                                EventEnvelope.postWithPayload(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, null);
                            }

                        } else if (msg.what == 10005) {
                            SharkPushUtils.logMessage("Sharkpush Tunnel", " Debug :: CODE_DEBUG_CLOSE_SHARK_PUSH_TUNNEL");
                            SharkPushTunnel tunnel = tunnelRef.get();
                            if (tunnel != null) {
                                tunnel.close();
                            }
                        } else if (msg.what == 10006) {
                            SharkPushUtils.logMessage("Sharkpush Tunnel", " Debug :: CODE_DEBUG_RE_CONNECT_SHARK_PUSH_TUNNEL");
                            checkConnection();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
        // Buffers TaggedValue events when the handlers fall behind, instead of failing on
        // backpressure.
        RxEventBus.getInstance().toObservable(TaggedValue.class).onBackpressureBuffer()
                .observeOn(scheduler)
                .subscribe(new Action1<TaggedValue>() {
                    @Override
                    public void call(TaggedValue msg) {
                        // Tag 1 carries a LinkedList of ConnectHistory.Entry. The delayed check
                        // runs on the io scheduler, not on the nv_scheduler pool.
                        if (msg.tag == 1) {
                            @SuppressWarnings("all") final LinkedList<ConnectHistory.Entry> entries = (LinkedList<ConnectHistory.Entry>) msg.value;
                            // 间隔3秒在重试.
                            Observable.timer(3, TimeUnit.SECONDS, Schedulers.io()).subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    retryConnectIfStale(entries);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Connects straight to the first entry's address when that entry is not the current tunnel's
     * address and its time exceeds the current time minus f.R1().u1(). The current time is the
     * matching entry's time, or tunnel.getStatus() if the address is absent. For example, take u1
     * as 1000 and the current address at index 2 with time 5000: entry 0 with time 4500 passes,
     * since 4500 > 4000, while 3900 does not. Nothing happens on an empty list or with no tunnel.
     */
    private void retryConnectIfStale(LinkedList<ConnectHistory.Entry> entries) {
        SharkPushConnection tunnel = tunnelRef.get();
        if (!entries.isEmpty() && tunnel != null) {
            ConnectHistory.Entry newEntry = entries.get(0);
            LinkedList<SocketAddress> history = new LinkedList<>();
            for (ConnectHistory.Entry e : entries) {
                history.add(e.address);
            }
            int index = history.indexOf(tunnel.getAddress());
            int time;
            if (index != -1) {
                time = entries.get(index).getTime();
            } else {
                time = tunnel.getStatus();
            }
            // index 0 means the current tunnel already uses the newest address, so no reconnect is
            // made.
            if (index != 0 && newEntry.getTime() > (time - com.dianping.nvnetwork.f.R1().u1())) {
                connect(newEntry.address);
            }
        }
    }

    /**
     * Posts one close of the current tunnel after getConnectTimeout() milliseconds. It returns if
     * a close is already pending or there is no tunnel.
     */
    private void scheduleSoftClose() {
        if (softCloseTask.get() != null || tunnelRef.get() == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The task closes the tunnel only if it is still registered. d(false) nulls the
                // reference first, so a run that slips past removeCallbacks does nothing.
                if (softCloseTask.compareAndSet(this, null)) {
                    Logger10.warn("start soft close sharkpush connection.");
                    SharkPushTunnel tunnel = tunnelRef.get();
                    if (tunnel != null) {
                        tunnel.close();
                    }
                }
            }
        };
        // Only the caller that wins this CAS posts the task, so concurrent calls post at most one.
        if (softCloseTask.compareAndSet(null, task)) {
            postDelayed(task, getConnectTimeout());
        }
    }

    @Override
    public void d(boolean established) {
        if (established) {
            scheduleSoftClose();
        } else {
            Runnable task = softCloseTask.get();
            // The CAS lets only one caller cancel, and it makes the task's own compareAndSet fail
            // if the task is already running.
            if (task != null && softCloseTask.compareAndSet(task, null)) {
                cancelDelayed(task);
            }
            checkConnection();
        }
    }

    public void checkConnection() {
        // Returns without connecting if U1() is true, if the client status is 10000, or if the
        // status is 10002 while V1() is true.
        if (com.dianping.nvnetwork.f.R1().U1() || NVGlobal.clientStatus() == 10000
                || (NVGlobal.clientStatus() == 10002 && com.dianping.nvnetwork.f.R1().V1())) {
            SharkPushUtils.logMessage("Sharkpush Tunnel", "checkConnection false:: force close");
            return;
        }

        if (!com.dianping.nvnetwork.f.R1().S2()) {
            SharkPushUtils.logMessage("Sharkpush Tunnel", "checkConnection false:: not use nio");
            return;
        }

        if (!isNetworkAvailable()) {
            SharkPushUtils.logMessage("Sharkpush Tunnel", "checkConnection false :: checkConnection false");
            return;
        }

        // An existing tunnel or an installed connector ends the check, so repeated events start no
        // second attempt.
        if (tunnelRef.get() != null || connectorRef.get() != null) {
            return;
        }

        TunnelConfigProvider.Config config = tunnelConfig.getConfig();
        Connector<SharkPushTunnel> connector;
        // Type 3 selects the sequential connector, which builds every tunnel in its constructor.
        // Any other type uses RacingConnector.
        if (config.type == 3) {
            connector = new SequentialRacingConnector(config);
        } else {
            connector = new RacingConnector(tunnelConfig.getConfig());
        }

        // Two threads can both pass the null check above. This CAS lets one connector win, and the
        // other is dropped before it starts.
        if (!connectorRef.compareAndSet(null, connector)) {
            return;
        }
        // While an earlier attempt is still marked connecting, the connector just installed is
        // removed again. compareAndSet removes it only if it is still this one.
        if (connecting.get()) {
            connectorRef.compareAndSet(connector, null);
            return;
        }
        SharkPushUtils.logMessage("Sharkpush Tunnel", "checkConnection start");
        connecting.set(true);
        connector.start(new Connector.Listener<SharkPushTunnel>() {
            @Override
            public void onFailure(Object connectInfo) {
                SharkPushUtils.logMessage("Sharkpush Tunnel", "shark push racing connect failed:" + connectInfo);
                connectorRef.set(null);
                connecting.set(false);
            }

            @Override
            public void onComplete(int connectInfo) {
                Logger10.debug("shark push racing connect complete.");
                connectorRef.set(null);
                connecting.set(false);
            }

            @Override
            public void onSuccess(SharkPushTunnel connection, int connectInfo) {
                SharkPushUtils.logMessage("Sharkpush Tunnel", "connected to " + connection.getDebugInfo());
                // The old tunnel is closed after the swap. Its onTunnelClosed compareAndSet then
                // no longer matches, so it cannot clear the new tunnel.
                SharkPushTunnel tunnel = tunnelRef.getAndSet(connection);
                if (tunnel != null) {
                    tunnel.close();
                }
                // startHeartbeat sends the connected event through onTunnelEvent, which only
                // accepts it because tunnelRef already holds this tunnel.
                connection.startHeartbeat();
                EventEnvelope.postWithPayload(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, connection.getDebugInfo());
            }
        });
    }

    /**
     * Clears tunnelRef and posts a null status only when the closing tunnel is the current one.
     * Closes of replaced tunnels are ignored.
     */
    void onTunnelClosed(SharkPushTunnel tunnel) {
        if (tunnelRef.compareAndSet(tunnel, null)) {
            EventEnvelope.postWithPayload(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, null);
        }
    }

    /**
     * Drops events from any tunnel that is not current. Tunnel codes 1 and 2 become bus messages
     * 10000 and -10000 and update connectionStatus; 4 becomes 151 with its payload. Other codes
     * are posted with what 0, and all of them carry arg1 13579.
     */
    public void onTunnelEvent(SharkPushTunnel tunnel, Message msg) {
        if (tunnel != tunnelRef.get()) {
            return;
        }
        Message message = new Message();
        message.arg1 = 13579;
        switch (msg.what) {
            case 1:
                message.what = 10000;
                connectionStatus = 10000;
                Logger10.debugWithTag("sharkpush", "tunnel->tunnel connected.");
                break;
            case 2:
                message.what = -10000;
                connectionStatus = -10000;
                Logger10.debugWithTag("sharkpush", "tunnel->tunnel disconnected.");
                break;
            case 4:
                message.what = 151;
                message.obj = msg.obj;
                break;
            default:
                break;
        }
        RxEventBus.getInstance().post(message);
    }

    /**
     * Opens one tunnel with a 5000 ms timeout and bypasses connectorRef and connecting. On success
     * it replaces the current tunnel as onSuccess does. Errors are ignored, and a null address is
     * ignored too.
     */
    public void connect(SocketAddress address) {
        if (address == null) {
            return;
        }
        new SharkPushTunnel(this, address).connect(5000,
                new SharkPushTunnel.Callback<SharkPushTunnel>() {
            @Override
            public void onConnected(SharkPushTunnel connection, int connectInfo) {
                SharkPushTunnel tunnel = tunnelRef.getAndSet(connection);
                if (tunnel != null) {
                    tunnel.close();
                }
                connection.startHeartbeat();
                EventEnvelope.postWithPayload(DebugEventCode.NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE, connection.getDebugInfo());
            }

            @Override
            public void onError(SharkPushTunnel connection, int connectInfo, Object error) {
            }
        });
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isAvailable(context);
    }

    /**
     * Supplies the delay used by scheduleSoftClose.
     */
    public int getConnectTimeout() {
        return com.dianping.nvnetwork.f.R1().w();
    }

    ///////////////// 连接调度 /////////////////
    private class RacingConnector extends Connector<SharkPushTunnel> {
        public RacingConnector(TunnelConfigProvider.Config config) {
            super(config);
        }

        /**
         * Per-tunnel connect timeout in milliseconds.
         */
        @Override
        protected int getTimeout() {
            return 5000;
        }

        @Override
        protected SharkPushTunnel createTunnel(SocketAddress address) {
            return new SharkPushTunnel(SharkPushManager.this, address);
        }
    }

    private class SequentialRacingConnector extends RacingConnector {
        /**
         * Filled once from config.addresses in order and polled by the dispatch loop. It is
         * cleared once maxConcurrent tunnels have connected.
         */
        private final LinkedBlockingQueue<SharkPushTunnel> pendingTunnels = new LinkedBlockingQueue<>();

        public SequentialRacingConnector(TunnelConfigProvider.Config config) {
            super(config);
            for (SocketAddress address : config.addresses) {
                pendingTunnels.add(createTunnel(address));
            }
        }

        @Override
        public synchronized void start(Connector.Listener<SharkPushTunnel> listener) {
            if (isDone()) {
                return;
            }

            if (getActiveCount().get() == 0) {
                callback = listener;
                startTime = System.currentTimeMillis();

                racingExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Dispatches in one-second rounds until maxConcurrent tunnels are
                        // connected or the queue is empty. Each round polls and starts tunnels
                        // while getInFlightCount() is at most maxConcurrent.
                        while (getConnectedCount() != maxConcurrent && !pendingTunnels.isEmpty()) {
                            while (getInFlightCount() <= maxConcurrent) {
                                SharkPushTunnel tunnel = pendingTunnels.poll();
                                if (tunnel == null) {
                                    break;
                                }
                                SharkPushUtils.logMessage("Sharkpush Tunnel","start connect to : " + tunnel.getAddress());
                                // The active count goes up before connect, so a concurrent start()
                                // sees an attempt already running.
                                getActiveCount().incrementAndGet();
                                tunnel.connect(getTimeout(), SequentialRacingConnector.this);
                                trackAttempt(tunnel);
                            }
                            try {
                                // Gives started tunnels a second before the next round. An
                                // interrupt is printed and the loop goes on.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            complete(true);
        }

        @Override
        public synchronized void onConnected(SharkPushTunnel connection, int connectInfo) {
            super.onConnected(connection, connectInfo);
            if (getConnectedCount() == maxConcurrent) {
                pendingTunnels.clear();
            }
            SharkPushUtils.logMessage("Sharkpush Tunnel","connect success : " + connection.getDebugInfo());
        }
    }
    ///////////////// 连接调度 /////////////////

    public void postDelayed(Runnable r, long milliseconds) {
        // Runs r on the main looper after the given delay. Tunnels route their timers here too.
        handler.postDelayed(r, milliseconds);
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * Removes every pending post of r from the handler.
     */
    public void cancelDelayed(Runnable r) {
        handler.removeCallbacks(r);
    }

}
