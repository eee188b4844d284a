/*
 * Keeps a map of DownloadTask objects keyed by URL and a list of StateListener2 listeners. It is
 * itself a StateListener2 and passes each onError, onProgress and onStateChanged on to every
 * registered listener. The listener list and task lookups are guarded by this object's lock. Each
 * event copies the list under the lock and calls the listeners outside it, so a listener can add
 * or remove listeners during a callback without breaking the iteration.
 */
package unnamed;

import com.liulishuo.filedownloader.DownloadTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerManager implements StateListener2 {
    protected List<StateListener2> listeners = new ArrayList();
    protected Map<String, DownloadTask> tasks = new ConcurrentHashMap();
    protected static int instanceCount = 0;

    protected synchronized void putTask(String url, DownloadTask task) {
        this.tasks.put(url, task);
    }

    /**
     * A null or empty url returns null. Otherwise the keys are scanned for an equal one, and that
     * task's request is returned, or null if none matches.
     */
    public synchronized RequestConfig3 getTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            Iterator iterator = this.tasks.keySet().iterator();

            String key;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                key = (String)iterator.next();
            } while(!key.equals(url));

            return ((DownloadTask)this.tasks.get(key)).getRequest();
        }
    }

    /**
     * A null url matches no key and returns false, because the map's keys are never null.
     */
    public synchronized boolean hasTask(String url) {
        Iterator iterator = this.tasks.keySet().iterator();

        String key;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            key = (String)iterator.next();
        } while(!key.equals(url));

        return true;
    }

    public synchronized void addListener(StateListener2 listener) {
        // Null listeners and listeners already in the list are ignored, so each listener is
        // notified at most once per event.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    /**
     * Removes the entry only when a key equal to url is found, and does nothing otherwise.
     */
    protected synchronized void removeTask(String url) {
        Iterator iterator = this.tasks.keySet().iterator();

        String key;
        do {
            if (!iterator.hasNext()) {
                return;
            }

            key = (String)iterator.next();
        } while(!key.equals(url));

        this.tasks.remove(url);
    }

    public synchronized void removeListener(StateListener2 listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }

    }

    public void onError(RequestConfig3 request, int error, String msg) {
        List listenersTmp;
        synchronized(this) {
            listenersTmp = new ArrayList();
            listenersTmp.addAll(this.listeners);
        }

        // The task whose key equals the request's tag is removed before listeners hear of the
        // error.
        this.removeTask(request.getTag());

        StateListener2 l;
        // Each listener is fetched in the loop body and called in the update clause, in
        // registration order.
        for(Iterator iterator = listenersTmp.iterator(); iterator.hasNext(); l.onError(request, error, msg)) {
            l = (StateListener2)iterator.next();
        }

    }

    public void onProgress(RequestConfig3 request, double fileSize, double downloadSize) {
        List listenersTmp;
        synchronized(this) {
            listenersTmp = new ArrayList();
            listenersTmp.addAll(this.listeners);
        }

        StateListener2 l;
        for(Iterator iterator = listenersTmp.iterator(); iterator.hasNext(); l.onProgress(request, fileSize, downloadSize)) {
            l = (StateListener2)iterator.next();
        }

    }

    public void onStateChanged(RequestConfig3 request, int state) {
        List listenersTmp;
        synchronized(this) {
            listenersTmp = new ArrayList();
            listenersTmp.addAll(this.listeners);
        }

        StateListener2 l;
        for(Iterator iterator = listenersTmp.iterator(); iterator.hasNext(); l.onStateChanged(request, state)) {
            l = (StateListener2)iterator.next();
        }

    }

}
