/*
 * Tracks gesture handlers by tag in three maps: the handler for each tag, the root view tag for
 * each handler tag, and the list of handlers for each root. addHandler only registers a handler,
 * and moveHandler attaches it to a root. Every method is synchronized on the registry so the three
 * maps change together. Cancelling a detached handler is passed to the UI thread.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import com.facebook.react.bridge.UiThreadUtil;

import java.util.ArrayList;

public class HandlerRegistry implements HandlerLookup {
    private final SparseArray<GestureBase> handlers = new SparseArray<>();
    private final SparseArray<Integer> rootTags = new SparseArray<>();
    private final SparseArray<ArrayList<GestureBase>> handlersByRoot = new SparseArray<>();

    /**
     * Removes the handler's root entry and its place in that root's list, and drops the list once
     * it is empty. If the handler has a view, it is then cancelled through
     * UiThreadUtil.runOnUiThread.
     */
    private synchronized void detachHandler(final GestureBase handler) {
        Integer rootTag = rootTags.get(handler.getTag());
        if (rootTag != null) {
            rootTags.remove(handler.getTag());
            final ArrayList<GestureBase> attachedHandlers = handlersByRoot.get(rootTag);
            if (attachedHandlers != null) {
                attachedHandlers.remove(handler);
                if (attachedHandlers.size() == 0) {
                    handlersByRoot.remove(rootTag);
                }
            }
        }

        if (handler.getView() != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handler.cancel();
                }
            });
        }
    }

    /**
     * Throws if the tag already has a root, so each handler sits in at most one root list.
     */
    private synchronized void attachHandler(int rootViewTag, final GestureBase handler) {
        if (rootTags.get(handler.getTag()) != null) {
            throw new IllegalStateException("Handler " + handler + " already attached");
        }
        rootTags.put(handler.getTag(), rootViewTag);
        ArrayList<GestureBase> attachedHandlers = handlersByRoot.get(rootViewTag);
        if (attachedHandlers == null) {
            attachedHandlers = new ArrayList<>(1);
            attachedHandlers.add(handler);
            handlersByRoot.put(rootViewTag, attachedHandlers);
        } else {
            attachedHandlers.add(handler);
        }
    }

    /**
     * An unknown tag returns false and changes nothing. Detaching first is what lets attachHandler
     * accept the handler: a handler on root 3 moved to root 5 ends up only in root 5's list.
     */
    public synchronized boolean moveHandler(
            int adjustedHandlerTag,
            int newViewTag) {
        GestureBase handler = handlers.get(adjustedHandlerTag);
        if (handler != null) {
            detachHandler(handler);
            attachHandler(newViewTag, handler);
            return true;
        }
        return false;
    }

    /**
     * Clears the maps without calling detachHandler, so no handler is cancelled here.
     */
    public synchronized void clearHandlers() {
        handlers.clear();
        rootTags.clear();
        handlersByRoot.clear();
    }

    public synchronized void removeHandler(int adjustedHandlerTag) {
        GestureBase handler = handlers.get(adjustedHandlerTag);
        if (handler != null) {
            detachHandler(handler);
            handlers.remove(adjustedHandlerTag);
        }
    }

    public synchronized void addHandler(GestureBase handler) {
        handlers.put(handler.getTag(), handler);
    }

    @Override
    public synchronized ArrayList<GestureBase> getHandlersForView(View forView) {
        return getHandlers(forView.getId());
    }

    @Nullable
    public synchronized GestureBase getHandler(int handlerTag) {
        return handlers.get(handlerTag);
    }

    /**
     * Returns null for a root with no attached handlers, because empty lists are removed.
     */
    public synchronized ArrayList<GestureBase> getHandlers(int rootView) {
        return handlersByRoot.get(rootView);
    }
}
