/*
 * Hands out two independent, class-wide counters, one for requests and one for events, under the
 * class lock. Both start at -1, so the first value returned is 0, and resetSequences puts both
 * back to that start.
 */
package com.meituan.android.common.statistics.session;

/**
 * 序列号计数器
 * 管理请求序列号和事件序列号的生成
 */
public final class SequenceCounter {

    private static int requestSeq = -1;
    private static int eventSeq = -1;

    /**
     * 获取下一个请求序列号
     */
    public static synchronized int nextRequestSeq() {
        // At Integer.MAX_VALUE the next value wraps to 0 instead of overflowing to a negative
        // number.
        return requestSeq < Integer.MAX_VALUE
                ? ++requestSeq
                : (requestSeq = 0);
    }

    /**
     * 设置请求序列号
     */
    public static synchronized void setRequestSeq(int seq) {
        requestSeq = seq;
    }

    /**
     * 获取下一个事件序列号
     */
    public static synchronized int nextEventSeq() {
        return eventSeq < Integer.MAX_VALUE
                ? ++eventSeq
                : (eventSeq = 0);
    }

    /**
     * 重置序列号
     */
    public static synchronized void resetSequences() {
        requestSeq = -1;
        eventSeq = -1;
    }
    
    /**
     * 获取当前请求序列号
     */
    public static synchronized int getRequestSeq() {
        return requestSeq;
    }
}
