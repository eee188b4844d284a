/*
 * Process-wide singleton, lazily created through the holder class, recording page cache readiness,
 * a timestamp and three initialization flag bits, and passing a state code to the listeners in its
 * list before emptying it.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageCacheState {

    static class Holder {
        final static PageCacheState INSTANCE = new PageCacheState();
    }

    private volatile boolean ready = false;
    private final List<StateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static final Object lock = new Object();
    private volatile long timestamp;
    // 末3位 001 -> Init, 010 -> mtwebkit, 100 -> awInit
    private int flags;

    private PageCacheState() {
        reset();
    }

    private void reset() {
        // Chained assignment: the int 0 is widened to long for timestamp.
        timestamp = flags = 0;
    }

    public void setReady(boolean ready) {
        // ready is volatile, so isReady reads it without taking the lock.
        synchronized (lock){
            this.ready = ready;
        }
    }

    public boolean isReady(){
        return this.ready;
    }

    public long getTimestamp(){
        return this.timestamp;
    }

    public synchronized int getFlags(){
        return this.flags;
    }

    public void setTimestamp(long ts){
        this.timestamp = ts;
    }

    public synchronized void addFlag(String flag) {
        // Unknown strings are ignored and repeats are harmless because of OR; e.g. addFlag("Init")
        // then addFlag("awInit") gives 0x05.
        switch (flag){
            case "Init":
                flags |= 0x01;
                break;
            case "awInit":
                flags |= 0x04;
                break;
            case "mtwebkit":
                flags |= 0x02;
                break;
        }
    }

    public String toBitString(int value)
    {
        StringBuilder ret = new StringBuilder();
        // Emits the low three bits most significant first, e.g. 5 gives "101"; higher bits are
        // dropped.
        for (int i = 3; i > 0; i--)
        {
            ret.append((value >> (i - 1)) & 0x01);
        }
        return ret.toString();
    }


    public void notifyListeners(int code) {
        for (StateChangeListener listener : listeners) {
            listener.onStateChanged(code);
        }
        // Clearing makes each notification one-shot; the loop walks a snapshot of the
        // CopyOnWriteArrayList, so a listener added during it is cleared without being called.
        listeners.clear();
    }

    public static PageCacheState getInstance() {
        return Holder.INSTANCE;
    }
}
