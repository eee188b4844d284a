/*
 * Fans incoming IM messages out to every registered subclass instance through one shared receive
 * listener. Each register call adds the instance to a static set. The first call also creates the
 * listener and hands it to IMClient, so later registrations reuse it. The callback forwards each
 * batch, with its offline flag, to every instance in the set at that moment.
 */
package com.sankuai.xm.im.message.opposite;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.Message2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class OppositeMessageObserver {
    /**
     * 所有注册的观察者
     */
    private static Set<OppositeMessageObserver> observers = Collections.synchronizedSet(new HashSet<OppositeMessageObserver>(3));
    /**
     * 接收所有消息的listener
     */
    private static volatile IMClient.ReceiveMessageListener listener;

    /**
     * 注册
     */
    protected void register() {
        observers.add(this);
        if (listener != null) {
            return;
        }

        // Second null check inside the lock, so two threads that both saw null install only one
        // listener.
        synchronized (OppositeMessageObserver.class) {
            if (listener != null) {
                return;
            }
            listener = new IMClient.ReceiveMessageListener() {
                @Override
                public void onReceived(List<Message2> messages, boolean isOffline) {
                    // Iterates over a copy, so an observer registering during delivery cannot
                    // disturb the loop.
                    for (Iterator<OppositeMessageObserver> iterator = new ArrayList<OppositeMessageObserver>(observers).iterator(); iterator.hasNext();) {
                        OppositeMessageObserver observer = iterator.next();
                        observer.onMessages(messages, isOffline);
                    }
                }
            };
            IMClient.getInstance().addReceiveMessageListener((short) -1, listener);
        }
    }

    /**
     * 收到消息
     *
     * @param messages 收到的消息
     * @param isOffline 是否为离线消息
     */
    protected abstract void onMessages(List<Message2> messages, boolean isOffline);
}
