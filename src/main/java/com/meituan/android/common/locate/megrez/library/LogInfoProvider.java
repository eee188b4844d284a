package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the engine's log info to the registered listeners, in the order they were added.
 */
public class LogInfoProvider {

    private static CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<>();

    public static void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        MegrezLogUtils.d("addlistener loginfo");
        mListeners.addIfAbsent(listener);
    }

    public static void removeListener(Listener listener) {
        MegrezLogUtils.d("removeListener loginfo");
        mListeners.remove(listener);
    }

    /**
     * Entry through which the engine reports a new piece of log info.
     */
    static void dispatchInfo(String info) {
        for (Listener listener : mListeners) {
            try {
                listener.onNewInfoGot(info);
            } catch (Throwable t) {
                MegrezLogUtils.d("loginfo listener failed: " + t.getMessage());
            }
        }
    }

    public interface Listener {
        void onNewInfoGot(String info);
    }
}
