/*
 * Samples the visible view tree of an activity's content view and feeds each sample to a recorder
 * until stopped. start resets state and posts a delayed start message on a main-looper handler.
 * That message registers pre-draw and global-layout listeners on android.R.id.content and arms a
 * timeout. Each listener callback walks the tree breadth-first, maps every visible view to its
 * nearest important ancestor group, and passes that map to the recorder; while the recorder asks
 * for more, the timeout is pushed back. stop removes the listeners and hands the recorder back,
 * and the visible groups gathered along the way back snapshot and isViewChanged.
 */
package com.meituan.metrics.fsp.sampler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meituan.metrics.fsp.ConfigCenter;
import com.meituan.metrics.fsp.FspRecorder;
import com.meituan.metrics.fsp.FspSettings;
import com.meituan.metrics.fsp.ScrollState;
import com.meituan.metrics.utils.ViewUtils;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

class ViewSampler implements Sampler {
    /**
     * MSG_TIMEOUT fires once sampleInterval passes with no sample asking for more; MSG_START
     * carries the activity to attach to in msg.obj.
     */
    private static final int MSG_TIMEOUT = 1;
    private static final int MSG_START = 2;

    private FspSettings settings;
    private volatile FspRecorder recorder;
    private FspListener listener;
    /**
     * finished makes stop detach the recorder only once per start; bottomReached limits the
     * bottom-reached time to one write until stop resets it.
     */
    private boolean finished = false, bottomReached = false;
    /**
     * timeout holds the settings' draw interval, used as the minimum gap between pre-draw samples
     * and halved as the start delay; sampleInterval holds the per-activity timeout after which
     * MSG_TIMEOUT fires.
     */
    private int activityHash, timeout, sampleInterval;
    /**
     * 是否已在contentView上注册对应的监听
     */
    private volatile boolean preDrawRegistered = false, globalLayoutRegistered = false;
    private ViewGroup contentView;
    /**
     * Time of the latest sample, used both for throttling pre-draw sampling and as the timestamp
     * given to the recorder.
     */
    private long lastDrawTime;
    /**
     * 对View持有弱引用
     */
    private final Map<View, ScrollState> viewSnapshots = new WeakHashMap<>();
    /**
     * Weak set of every visible ViewGroup met in any sample since start; snapshot and
     * isViewChanged walk it.
     */
    private final Set<View> visibleGroups = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * Bound to the main looper so attaching listeners and timeout delivery run on the UI thread
     * that owns the view tree.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIMEOUT:
                    if (listener != null) {
                        // Reports finish code 0 to the listener; nothing here removes the tree
                        // listeners or detaches the recorder.
                        listener.onFinish(activityHash, 0);
                    }
                    break;
                case MSG_START: {
                    if (!(msg.obj instanceof Activity)) {
                        break;
                    }
                    Activity activity = (Activity) msg.obj;
                    // A finishing activity gets no listeners, no timeout and no finish callback.
                    if (activity.isFinishing()) {
                        return;
                    }

                    activityHash = activity.hashCode();
                    contentView = activity.findViewById(android.R.id.content);
                    // No content view: finish code 4 is reported and no listeners or timeout are
                    // set up.
                    if (contentView == null) {
                        if (listener != null) {
                            listener.onFinish(activityHash, 4);
                        }
                    } else {
                        // Flags are raised before registering so stop knows which listeners to
                        // remove.
                        preDrawRegistered = true;
                        contentView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                        globalLayoutRegistered = true;
                        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                        // First timeout; sampling that never asks for more ends sampleInterval
                        // after attaching.
                        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, sampleInterval);
                    }
                    break;
                }
            }
        }
    };

    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // 限定采样频率
            if (System.currentTimeMillis() - lastDrawTime < timeout) {
                return true;
            }
            sampleViews(false);
            return true;
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Layout passes are not throttled and detect the bottom when the recorder asks;
            // pre-draw sampling never does.
            sampleViews(recorder.isDetectBottom());
        }
    };

    private void sampleViews(boolean detectBottom) {
//      若Rect为空, 从contentView重新获取。
        if (recorder.getContentRect() == null || recorder.getContentRect().width() == 0 || recorder.getContentRect().height() == 0) {
            recorder.setContentRect(ViewUtils.getVisibleRect(contentView));
        }

        lastDrawTime = System.currentTimeMillis();

//      view映射父子关系表
        Map<View, View> drawnSet = collectVisibleViews(contentView, detectBottom);

        // recordSample returns whether more samples are wanted; if so the timeout restarts from
        // now, so it fires sampleInterval after the last sample that asked for more.
        boolean needMore = recorder.recordSample(drawnSet, lastDrawTime);
        if (needMore) {
            handler.removeMessages(MSG_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, sampleInterval);
        }
    }

    @Override
    public void setSettings(FspSettings settings) {
        this.settings = settings;
    }

    @Override
    public void setListener(FspListener listener) {
        this.listener = listener;
    }

    @Override
    public void start(Activity fspActivity, FspRecorder fspRecorder) {
        initSampling(fspActivity, fspRecorder);
    }

    /**
     * setSettings must be called before start, since settings is dereferenced here
     * unconditionally.
     */
    private void initSampling(Activity fspActivity, FspRecorder fspRecorder) {
        recorder = fspRecorder;
        visibleGroups.clear();
        viewSnapshots.clear();
        timeout = settings.getDrawInterval();
        sampleInterval = settings.getTimeout(fspActivity.getClass().getName(), ConfigCenter.getInstance().getConfig());
        // Drops any start or timeout message left from an earlier run so only the new start is
        // pending.
        handler.removeCallbacksAndMessages(null);
        Message message = handler.obtainMessage();
        message.what = MSG_START;
        message.obj = fspActivity;
        // E.g. a draw interval of 100 ms posts the start after 50 ms.
        handler.sendMessageDelayed(message, timeout / 2);
        // Re-arms stop so it can detach this run's recorder.
        finished = false;
    }

    @Override
    public FspRecorder stop(int reason) {
        // Stays null when already stopped or never started, making a repeated stop a no-op.
        FspRecorder detachedRecorder = null;
        if (!finished && recorder != null) {
            finished = true;
            bottomReached = false;
            // Pending start or timeout messages are removed first so neither runs after the
            // recorder is detached.
            handler.removeCallbacksAndMessages(null);
            recorder.setFinishReason(reason);
            recorder.setEndTime(System.currentTimeMillis());
            // Ownership of the recorder passes to the caller; the field is cleared so later
            // callbacks have no recorder.
            detachedRecorder = recorder;
            recorder = null;

            if (preDrawRegistered && contentView != null) {
                contentView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
            preDrawRegistered = false;
            if (globalLayoutRegistered && contentView != null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
            globalLayoutRegistered = false;
            contentView = null;
        }
        return detachedRecorder;
    }

    @Override
    public void snapshot() {
        // Stores the current scroll state of each visible group that ViewUtils can describe;
        // groups with none are left out and later ignored by isViewChanged.
        for (View view : visibleGroups) {
            ScrollState snapshot = ViewUtils.getScrollState(view);
            if (snapshot != null) {
                viewSnapshots.put(view, snapshot);
            }
        }
    }

    @Override
    public boolean isViewChanged() {
        // True as soon as one snapshotted group's current state differs; unsnapshotted groups and
        // a null current state count as unchanged.
        for (View view : visibleGroups) {
            if (!viewSnapshots.containsKey(view)) {
                continue;
            }
            ScrollState snapshot = ViewUtils.getScrollState(view);
            if (snapshot != null && !snapshot.equals(viewSnapshots.get(view))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 收集可见的View，并记录重要父View
     * @param detectBottom 是否检测View超出底部
     */
    private Map<View, View> collectVisibleViews(View view, boolean detectBottom) {
        // Breadth-first queue of (view, nearest important ancestor group) pairs; the root starts
        // with no ancestor.
        ArrayDeque<Pair<View, View>> queue = new ArrayDeque<>();
        Map<View, View> drawnSet = new HashMap<>();
        queue.addLast(new Pair<>(view, null));
        while (!queue.isEmpty()) {
            Pair<View, View> pair = queue.pollFirst();
            View target = pair.first, important = pair.second;
            // A view that is not VISIBLE is dropped along with its whole subtree, because its
            // children are never queued.
            if (target == null || target.getVisibility() != View.VISIBLE) {
                continue;
            }

            // An important group is mapped to the ancestor above it, since important is updated
            // only after this put.
            drawnSet.put(target, important);
            if (target instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) target;
                visibleGroups.add(group);
                if (ViewUtils.isImportantGroup(group)) {
                    // Children of an important group take it as their important ancestor.
                    important = group;
                }
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.addLast(new Pair<>(group.getChildAt(i), important));
                }
            } else if (!bottomReached && detectBottom && ViewUtils.getVisibleRect(target).bottom > recorder.getContentRect().bottom) {
                recorder.setBottomReachedTime(lastDrawTime);
                bottomReached = true;
            }
        }
        return drawnSet;
    }
}
