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
        // If the thread is interrupted while waiting for space, the element is not added and no
        // exception reaches the caller.
        try {
            super.put(e);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }
}
