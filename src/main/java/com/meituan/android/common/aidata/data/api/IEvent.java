/*
 * Base for event types; each construction increments one counter shared by all subclasses.
 */
package com.meituan.android.common.aidata.data.api;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据源接口
 * @param <E>: 具体的数据类型
 */
public abstract class IEvent<E>{

    public static  AtomicInteger id = new AtomicInteger(0);

    public IEvent() {
        // Atomic increment keeps the count correct under concurrent construction.
        id.incrementAndGet();
    }
}
