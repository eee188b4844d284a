package com.sankuai.meituan.mapsdk.core.utils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 解决LinkedBlockingQueue.put()方法抛出异常的问题
 */
public class SafeBlockingQueue<E> extends LinkedBlockingQueue<E> {


    public SafeBlockingQueue() {
    }

    public SafeBlockingQueue(int capacity) {
        super(capacity);
    }

    @Override
    public void put(E e) {
        // If the thread is interrupted while waiting for space, it keeps waiting until the element is
        // added, no exception reaches the caller, and the interrupt status is restored afterwards.
        boolean interrupted = false;
        while (true) {
            try {
                super.put(e);
                break;
            } catch (InterruptedException exception) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
