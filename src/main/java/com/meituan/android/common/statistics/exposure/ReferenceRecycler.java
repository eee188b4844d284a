/*
 * Tracks objects through weak references and tells registered listeners, by the tag given at watch
 * time, when the garbage collector has cleared each one. The first watch call starts a single
 * daemon thread that blocks on the shared reference queue. For each cleared reference it takes
 * from the queue, the thread looks up its tag, passes the tag to a snapshot of the current
 * listeners, and then drops the mapping. A listener added after an object was reported never hears
 * of that object.
 */
package com.meituan.android.common.statistics.exposure;

import com.meituan.android.common.statistics.utils.LogUtil;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 弱引用回收
 */

@SuppressWarnings("unused")
public class ReferenceRecycler {

    private volatile static ReferenceRecycler instance;

    /**
     * The collector enqueues each watched WeakReference here after clearing its referent.
     */
    final ReferenceQueue referenceQueue = new ReferenceQueue();

    /**
     * Keyed by the WeakReference objects themselves. Holding them here keeps the reference objects
     * reachable, which they must be for the collector to enqueue them.
     */
    Map<Object, Object> referenceTags = Collections.synchronizedMap(new HashMap<Object, Object>());

    private AtomicBoolean started = new AtomicBoolean(false);

    Set<RecycleListener> listeners = Collections.synchronizedSet(new HashSet<RecycleListener>());

    private ReferenceRecycler() {
    }

    public static ReferenceRecycler getInstance() {
        if (instance == null) {
            synchronized (ReferenceRecycler.class) {
                if (instance == null) {
                    instance = new ReferenceRecycler();
                }
            }
        }
        return instance;
    }

    public final void watch(Object object, String tag){
        WeakReference weakReference = new WeakReference(object, referenceQueue);
        referenceTags.put(weakReference, tag);
        // Only the first caller to flip the flag starts the thread, so concurrent first calls
        // still create just one.
        if (started.compareAndSet(false, true)) {
            Thread thread = Jarvis.newThread("LX_Recycled_RefPool", new Runnable() {
                @Override
                public void run() {
                    try {
                        for (; ; ) {
                            /*暂存读取的引用*/
                            WeakReference ref = (WeakReference) referenceQueue.remove();
                            if (ref == null) {
                                break;
                            }
                            // The tag is whatever string was passed to watch for this reference,
                            // possibly null.
                            String tag = (String) referenceTags.get(ref);
                            if (listeners != null && listeners.size() > 0) {
                                // Iterating a copy lets listeners be added during a callback
                                // without locking the synchronized set for the whole loop.
                                Iterator<RecycleListener> iterable = new ArrayList<>(listeners).iterator();
                                while (iterable.hasNext()) {
                                    RecycleListener listener = iterable.next();
                                    if (listener != null) {
                                        listener.onRecycled(tag);
                                    }
                                }
                            }
                            // Removing the mapping only after notifying lets the reference and its
                            // tag be freed.
                            referenceTags.remove(ref);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop and the thread. The started flag stays true,
                        // so later watch calls do not start another thread.
                        LogUtil.logE(e);
                    }
                }
            });
            // As a daemon, the thread does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
        }
    }

    public final void addListener(RecycleListener listener) {
        this.listeners.add(listener);
    }

    /**
     * onRecycled runs on the recycler thread, not the caller's.
     */
    public static abstract class RecycleListener {
        public abstract void onRecycled(String tag);
    }

}
