/*
 * Wraps one SharkPushConnection to a single address and reports its lifecycle to the
 * SharkPushManager that created it. Bus messages with what 150 are wrapped as SecureProtocolData
 * and passed to handleSecureData. startHeartbeat adds a self-reposting 30-second task that waits
 * for a reply and then sends a heartbeat, closing the tunnel on failure. Delayed work goes through
 * the manager's Handler, and onClosed cancels that task and reports the close.
 */
package com.dianping.sharkpush;

import android.os.Message;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SharkPushConnection;

public class SharkPushTunnel extends SharkPushConnection {
    private SharkPushManager manager;
    /**
     * The heartbeat task. It is set once by compareAndSet, so repeated startHeartbeat calls never
     * post a second copy.
     */
    private AtomicReference<Runnable> reconnectTask = new AtomicReference<>();

    public SharkPushTunnel(SharkPushManager manager, SocketAddress address) {
        super(address);
        this.manager = manager;
    }


    /**
     * Ignores null messages and any what other than 150. The byte[] cast sits inside the try, so a
     * wrong payload type is printed and dropped. An IOException from handleSecureData closes the
     * tunnel.
     */
    public void handleTunnelMessage(Message msg) {
        if (msg != null && msg.what == 150) {
            boolean isSuccess = false;
            SecureProtocolData data = new SecureProtocolData();
            try {
                byte[] resData = (byte[]) msg.obj;
                data.flag = 150;
                data.isSecure = isSecureConnection();
                data.source = resData;
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isSuccess) {
                try {
                    handleSecureData(data);
                } catch (IOException e) {
                    close();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        Runnable task = reconnectTask.get();
        if(task!= null){
            manager.cancelDelayed(task);
        }
        Message message = new Message();
        message.what = 2;
        manager.onTunnelEvent(this, message);
        manager.onTunnelClosed(this);
    }

    @Override
    protected void postDelayed(Runnable r, long delay) {
        manager.postDelayed(r, delay);
    }

    @Override
    protected void cancelDelayed(Runnable r) {
        manager.cancelDelayed(r);
    }

    @Override
    public void startHeartbeat() {
        super.startHeartbeat();
        if (reconnectTask.get() != null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Reposting first keeps the 30-second cycle going even when awaitReply returns
                // false. Only the cancel in onClosed stops it.
                manager.postDelayed(this, 30000L);
                try {
                    if (!awaitReply(30000)) {
                        return;
                    }
                } catch (IOException e) {
                    close();
                    return;
                }
                try {
                    sendHeartbeat();
                } catch (Exception e) {
                    close();
                }
            }
        };
        // Only the CAS winner sends the connected event and posts the first run, so each tunnel
        // reports connecting once.
        if (reconnectTask.compareAndSet(null, task)) {
            Message message = new Message();
            message.what = 1;
            manager.onTunnelEvent(this, message);
            manager.postDelayed(task, 30000L);
        }
    }


}
