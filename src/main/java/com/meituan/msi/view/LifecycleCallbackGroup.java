/*
 * Fans out one page's events to listeners that are held only through weak references, so
 * registering here never keeps a listener alive. Interceptors get the view events (command,
 * enabled query, index change, reset), lifecycle listeners get enter and exit, and page-state
 * listeners get show and hide. Each list is guarded by its own monitor, and each traversal drops
 * entries whose referent has been collected. Callbacks run while that lock is held, so a callback
 * must not add to or remove from the same list during dispatch, or the LinkedList iterator throws
 * ConcurrentModificationException.
 */
package com.meituan.msi.view;

import com.meituan.msi.bean.ApiPayload;
import com.meituan.msi.lifecycle.CodeLifecycleListener;
import com.meituan.msi.lifecycle.LifecycleListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 持有整个页面所有的回调集合，使用WeakReference方式持有
 */
class LifecycleCallbackGroup extends LifecycleListener implements ViewEventListener {

    /**
     * Kept in registration order, which is the order onCommand and isEnabled ask interceptors.
     */
    private final List<WeakReference<ViewEventListener>> nativeInterceptors = new LinkedList<>();
    private final List<WeakReference<LifecycleListener>> pageLifecycles = new LinkedList<>();
    /**
     * Read by notifyPageShow and notifyPageHide; entries are pruned there like the other lists.
     */
    private final List<WeakReference<CodeLifecycleListener>> pageStateListeners = new LinkedList<>();

    /**
     * Adding the same callback twice creates two entries, so it receives every event twice until
     * removed.
     */
    public void addNativeInterceptor(ViewEventListener callback) {
        synchronized (nativeInterceptors) {
            nativeInterceptors.add(new WeakReference<>(callback));
        }
    }

    public void addPageLifecycle(LifecycleListener callback) {
        synchronized (pageLifecycles) {
            pageLifecycles.add(new WeakReference<>(callback));
        }
    }

    /**
     * Matches by identity (==), not equals, and removes every matching entry, including
     * duplicates. It also prunes any entry whose referent has been collected.
     */
    public void removeNativeInterceptor(ViewEventListener callback) {
        synchronized (nativeInterceptors) {
            Iterator<WeakReference<ViewEventListener>> iterator = nativeInterceptors.iterator();
            while (iterator.hasNext()) {
                WeakReference<ViewEventListener> weakReference = iterator.next();
                if (weakReference.get() == null || weakReference.get() == callback) {
                    iterator.remove();
                }
            }
        }
    }

    public void removePageLifecycle(LifecycleListener callback) {
        synchronized (pageLifecycles) {
            Iterator<WeakReference<LifecycleListener>> iterator = pageLifecycles.iterator();
            while (iterator.hasNext()) {
                WeakReference<LifecycleListener> weakReference = iterator.next();
                if (weakReference.get() == null || weakReference.get() == callback) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Stops at the first interceptor that returns true. For example, with A returning false and B
     * returning true, C is never asked. An empty list, or one holding only collected references,
     * yields false.
     */
    @Override
    public boolean onCommand(String action) {
        synchronized (nativeInterceptors) {
            Iterator<WeakReference<ViewEventListener>> iterator = nativeInterceptors.iterator();
            while (iterator.hasNext()) {
                ViewEventListener callback = iterator.next().get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                if (callback.onCommand(action)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        synchronized (nativeInterceptors) {
            Iterator<WeakReference<ViewEventListener>> iterator = nativeInterceptors.iterator();
            while (iterator.hasNext()) {
                ViewEventListener callback = iterator.next().get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                if (callback.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike onCommand, every live interceptor is called, whatever the earlier ones do.
     */
    @Override
    public void onIndexChanged(int index) {
        synchronized (nativeInterceptors) {
            Iterator<WeakReference<ViewEventListener>> iterator = nativeInterceptors.iterator();
            while (iterator.hasNext()) {
                ViewEventListener callback = iterator.next().get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                callback.onIndexChanged(index);
            }
        }
    }

    @Override
    public void reset() {
        synchronized (nativeInterceptors) {
            Iterator<WeakReference<ViewEventListener>> iterator = nativeInterceptors.iterator();
            while (iterator.hasNext()) {
                ViewEventListener callback = iterator.next().get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                callback.reset();
            }
        }
    }

    /**
     * The container id and payload are passed to each live listener unchanged.
     */
    @Override
    public void onEnter(int containerId, ApiPayload from) {
        synchronized (pageLifecycles) {
            Iterator<WeakReference<LifecycleListener>> iterator = pageLifecycles.iterator();
            while (iterator.hasNext()) {
                LifecycleListener callback = iterator.next().get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                callback.onEnter(containerId, from);
            }
        }
    }

    @Override
    public void onExit(int containerId, ApiPayload from) {
        synchronized (pageLifecycles) {
            Iterator<WeakReference<LifecycleListener>> iterator = pageLifecycles.iterator();
            while (iterator.hasNext()) {
                LifecycleListener callback = iterator.next().get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                callback.onExit(containerId, from);
            }
        }
    }



    /**
     * The same index goes to every live page-state listener, in registration order.
     */
    public void notifyPageShow(int index) {
        synchronized (pageStateListeners) {
            Iterator<WeakReference<CodeLifecycleListener>> iterator = pageStateListeners.iterator();
            while (iterator.hasNext()) {
                CodeLifecycleListener callback = iterator.next().get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                callback.onPageShow(index);
            }
        }
    }

    public void notifyPageHide(int index) {
        synchronized (pageStateListeners) {
            Iterator<WeakReference<CodeLifecycleListener>> iterator = pageStateListeners.iterator();
            while (iterator.hasNext()) {
                CodeLifecycleListener callback = iterator.next().get();
                if (callback == null) {
                    iterator.remove();
                    continue;
                }
                callback.onPageHide(index);
            }
        }
    }


}
