/*
 * Keeps process-wide preload state in one lazily created instance: a bit set of reached stages, a
 * timestamp, a ready flag and pending callbacks. Flags are read and written under the instance
 * monitor. Ready is volatile and written under a static lock. dispatchResult hands one status to
 * every pending callback, then discards them.
 */
package com.meituan.mtwebkit.internal.preload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 预加载管理器, 用来收集预加载阶段需要的相关数据
 */
public class PreloadManager {

    /* flags 的读写都要加锁 */
    private int flags;
    private volatile long timestamp;
    private volatile boolean ready = false;
    private final static Object lock = new Object();
    private final List<PreloadCallback> callbacks = new CopyOnWriteArrayList<>();

    private PreloadManager() {
        resetState();
    }

    static class Holder{
        static final PreloadManager INSTANCE = new PreloadManager();
    }

    public static PreloadManager getInstance(){
        return Holder.INSTANCE;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    /**
     * Each entry in the list receives the same status. The list is then emptied, so those entries
     * are not reached by later dispatches.
     */
    public void dispatchResult(int result) {
        for(PreloadCallback callback: callbacks) {
            callback.onResult(result);
        }
        callbacks.clear();
    }

    public synchronized void addFlag(String businessFlag) {
        // Each known name ORs in its own bit, so repeats are harmless and stages combine: "Init"
        // then "awInit" gives 1|4 = 5. Unknown names change nothing.
        switch (businessFlag) {
            case "awInit":
                flags = flags | 4;
                break;
            case "mtwebkit":
                flags = flags | 2;
                break;
            case "Init":
                flags = flags | 1;
                break;

        }
    }

    public long getTimestamp(){
        return timestamp;
    }

    public synchronized int getFlags(){
        return flags;
    }

    public String toBitString(int flags) {
        StringBuilder stringBuilder = new StringBuilder();
        // Emits bits 2, 1 and 0 in that order, most significant first, ignoring higher bits; 5
        // yields "101".
        for(int i = 3; i > 0; i--) {
            stringBuilder.append((flags >> (i - 1)) & 1);
        }
        return stringBuilder.toString();
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(final boolean val) {
        synchronized (lock) {
            this.ready = val;
        }
    }

    private void resetState(){
        timestamp = 0L;
        flags = 0;
    }
}
