/*
 * Gathers the views under a given view and, for each one, fetches its current touch listener
 * through ShellBridge.main3, wraps it in a TouchListenerWrapper and passes view and wrapper back
 * to the bridge. addToWatch collects the views, removes duplicates, then processes each view.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.detection.uiautomator;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.mtguard.ShellBridge;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class UiTouchWatcher {

    /**
     * Returns the first bridge result element as an Integer, or 0 when the bridge returns null.
     */
    private static int fetchBridgeCode() {
        Object[]回调 = ShellBridge.main3(11, new Object[0]);
        return 回调 != null ? ((Integer) 回调[0]) : 0;
    }

    /**
     * Adds every descendant, not only leaves; a non-group or childless group adds itself, so a
     * plain child is added twice, e.g. a group holding one TextView yields [text, text].
     */
    private static List<View> collectLeafViews(final View view) {
        List<View> ret = new ArrayList<>();
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup)view;
            if (group.getChildCount() == 0) {
                ret.add(view);
            }
            for (int i = 0; i < group.getChildCount(); ++i) {
                final View child = group.getChildAt(i);
                ret.add(child);
                ret.addAll(collectLeafViews(child));
            }
        }
        else {
            ret.add(view);
        }
        return ret;
    }

    public static void addToWatch(final View view, final boolean b) {
        MTGuardLog.setLogan("addToWatch: true");
        final List<View> list = collectLeafViews(view);
        // Drops those duplicates; list order then follows HashSet iteration.
        final HashSet<View> set = new HashSet<>(list);
        list.clear();
        list.addAll(set);
        for (final View next : list) {
            attachTouchListener(next, true);
        }
    }

    // Wraps the view's current touch listener and hands the wrapper back to the bridge.
    private static void attachTouchListener(final View view, final boolean b) {
        final Object[] param = new Object[]{view};
        final Object[] invokeResult = ShellBridge.main3(13, param);
        // On null nothing is wrapped or installed for this view.
        if (invokeResult == null) {
            return;
        }
        else {
            final TouchListenerWrapper touchListenerWrapper = new TouchListenerWrapper(true);
            final View.OnTouchListener originTouchListener = (View.OnTouchListener) invokeResult[0];
            if (originTouchListener != null) {
                touchListenerWrapper.listener = originTouchListener;
            }
            ShellBridge.main3(14, new Object[]{view, touchListenerWrapper});
        }
    }
}
