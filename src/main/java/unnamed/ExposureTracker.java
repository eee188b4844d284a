/*
 * Tracks view exposure on an activity's content view. After attach, a delayed main-thread message
 * registers pre-draw and global-layout listeners, and each listener pass walks the visible view
 * tree and hands it to the session through updateViews. A report event goes to the callback
 * interval_ms after the last successful update, so each new hit pushes the report back. onDown and
 * onScroll compare ViewGroup states between touch-down and scroll to tell whether content moved.
 * setListener must supply the config before attach, and getItemAt ends the session, removes the
 * listeners and returns the session.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 曝光跟踪器，跟踪页面中View的曝光事件
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
class ExposureTracker implements ActivityGestureHandler {

    // Set from android.R.id.content when the attach message runs, and cleared by getItemAt.
    private ViewGroup rootView;//activity 根view
    // Set from the activity's hashCode and passed with every callback event.
    private int activityId;

    // Volatile because getItemAt nulls it while listeners and handler messages read it.
    private volatile ExposureSession session;
    @Nullable
    private ExposureCallback callback;
    // Must be set through setListener before attach, because resetAndStart reads both intervals
    // from it.
    private ExposureConfig config;//曝光跟踪配置

    // 是否跟踪结束
    private boolean finished = false;
    // 是否上报了最下面
    private boolean bottomReported = false;

    // These flags let getItemAt remove only listeners that were actually registered.
    private volatile boolean hasPreDrawListener = false;
    private volatile boolean hasGlobalLayoutListener = false;

    // 按下时记录的View状态
    private final Map<View, ViewState> viewStates = new WeakHashMap<>();
    // 遍历时经过的ViewGroup
    private final Set<View> viewGroups = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    // PreDraw时距上次检测不足delay_ms则跳过检测
    private int delay_ms;
    // Time of the last exposure check; it throttles onPreDraw and is the timestamp passed to the
    // session.
    private long lastDrawTime;
    // Report delay: the callback fires this long after the last check that updated the session.
    private int interval_ms;

    // Runs on the main looper, so view-tree access and listener registration happen on the UI
    // thread.
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A report event with code 0 for the current activity.
                case 0x01: {
                    if (callback != null)
                        callback.onEvent(activityId, 0);
                }
                break;
                // The attach step, which resetAndStart posts after half the check interval.
                case 0x02: {
                    if (!(msg.obj instanceof Activity))
                        return;
                    Activity activity = (Activity) msg.obj;
                    // A finishing activity gets no listeners and no report timer.
                    if (activity.isFinishing())
                        return;

                    activityId = activity.hashCode();
                    rootView = (ViewGroup) activity.findViewById(android.R.id.content);
                    // Code 4 tells the callback that the content view could not be found.
                    if (rootView == null) {
                        if (callback != null)
                            callback.onEvent(activityId, 4);
                        return;
                    }
                    // register listeners
                    hasPreDrawListener = true;
                    rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                    hasGlobalLayoutListener = true;
                    rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

                    // Schedules a first report even if no check ever updates the session.
                    handler.sendEmptyMessageDelayed(0x01, interval_ms);
                }
                break;
            }
        }
    };

    // Always returns true, so drawing is never cancelled.
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            long now = System.currentTimeMillis();
            // With a check interval of 200 ms, a pre-draw 150 ms after the last check is skipped
            // and one at 250 ms runs.
            if (now - lastDrawTime < delay_ms)
                return true;

            checkExposure(false);

            return true;
        }
    };

    // Layout passes are not throttled, and only these may detect the bottom, when the session asks
    // for it.
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkExposure(session.isCheckBottom());
        }
    };

    public ExposureTracker() {
    }

    // Clearing both sets drops ViewGroup snapshots left over from the previous session.
    private void resetAndStart(@NonNull Activity activity, @NonNull ExposureSession session) {
        this.session = session;
        this.viewGroups.clear();
        this.viewStates.clear();

        this.delay_ms = this.config.getCheckInterval();
        this.interval_ms = this.config.getReportDelay(activity.getClass().getName(),
                AppEnvironment.getInstance().getEnvironment());

        // Cancels any pending report or attach message from a previous session before the new
        // attach is posted.
        this.handler.removeCallbacksAndMessages(null);
        Message msg = this.handler.obtainMessage();
        msg.what = 0x02;
        msg.obj = activity;
        // For example, a check interval of 200 ms attaches the listeners after 100 ms.
        this.handler.sendMessageDelayed(msg, this.delay_ms / 2);

        // Re-arms getItemAt, which returns null once it has finished a session.
        this.finished = false;
    }

    private void checkExposure(boolean onGlobal) {
        // The session bounds come from the root view's rect and are refetched until they have a
        // non-zero size.
        if (session.getBounds() == null || session.getBounds().width() == 0 || session.getBounds().height() == 0) {//因为一开始没得到Size，只能弄上
            session.setBounds(ExposureViewUtils.getViewRect(rootView));
        }

        // Updating this before collecting both throttles the next pre-draw and stamps the views
        // passed to the session.
        this.lastDrawTime = System.currentTimeMillis();
        Map<View, View> viewMap = collectVisibleViews(rootView, onGlobal);
        boolean ok = session.updateViews(viewMap, lastDrawTime);

        // Debounce: a hit cancels the pending report and restarts the interval_ms timer.
        if (ok) {
            // 如果在间隔内没有再次命中控件，就上报
            handler.removeMessages(0x01);
            handler.sendEmptyMessageDelayed(0x01, interval_ms);
        }
    }

    /**
     * 广度遍历View树，得到可见的View及其所属的父容器
     *
     * @param root     遍历的根View
     * @param onGlobal 是否检测叶子View超出会话区域底部
     */
    private Map<View, View> collectVisibleViews(View root, boolean onGlobal) {
        // View树遍历队列
        final ArrayDeque<Pair<View, View>> deque = new ArrayDeque<>();
        // 曝光View检测返回值
        final Map<View, View> bundles = new HashMap<>();

        // The root is paired with a null parent.
        deque.addLast(new Pair<View, View>(root, null));

        while (!deque.isEmpty()) {
            Pair<View, View> pair = deque.pollFirst();
            View view = pair.first;
            View parent = pair.second;

            // Children are enqueued only from visible groups, so a hidden view's whole subtree is
            // skipped.
            if (view == null || view.getVisibility() != View.VISIBLE)
                continue;

            // Each visible view maps to its nearest container ancestor, not necessarily its direct
            // parent.
            bundles.put(view, parent);

            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                this.viewGroups.add(group);
                // Only containers replace the parent handed down, so children of a non-container
                // group inherit the container above it.
                if (ExposureViewUtils.isContainer(group))// 在此维护好树结构
                    parent = group;
                // 继续添加它的子View以遍历
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    deque.addLast(new Pair<View, View>(group.getChildAt(i), parent));
                }
            } else {
                // 叶子View：只上报一次到达底部
                if (!bottomReported) {
                    // Only during a global-layout check: the first leaf whose bottom passes the
                    // session's bottom bound records the check time, once per session.
                    if (onGlobal && ExposureViewUtils.getViewRect(view).bottom > session.getBounds().bottom) {
                        session.setBottomTime(lastDrawTime);
                        bottomReported = true;
                    }
                }
            }
        }
        return bundles;
    }

    // Snapshots the state of every ViewGroup seen in earlier traversals; groups with no state are
    // left out.
    @Override
    public void onDown() {
        // 记录按下时各ViewGroup的状态
        for (View view : this.viewGroups) {
            final ViewState curPosition = ExposureViewUtils.getViewState(view);
            if (curPosition == null)
                continue;

            this.viewStates.put(view, curPosition);
        }
    }

    // Returns true as soon as any snapshotted group's current state differs from its touch-down
    // state. Groups without a snapshot or a current state do not count.
    @Override
    public boolean onScroll() {
        for (View view : this.viewGroups) {
            if (!this.viewStates.containsKey(view))
                continue;

            final ViewState lastPos = this.viewStates.get(view);
            final ViewState curPos = ExposureViewUtils.getViewState(view);

            if (curPos == null || curPos.equals(lastPos))
                continue;

            return true;
        }

        return false;
    }


    // Ends tracking and returns the session with the given position as its finish reason. Returns
    // null if nothing is being tracked or the session has already ended, until attach starts a new
    // one.
    @Override
    public ExposureSession getItemAt(int position) {
        if (finished || session == null)
            return null;

        finished = true;
        // Resets the one-shot bottom detection for the next session.
        bottomReported = false;

        // Cancels any pending report and attach message so neither runs after the session ends.
        handler.removeCallbacksAndMessages(null);
        ExposureSession ret = session;
        ret.setFinishReason(position);
        ret.setFinishTime(System.currentTimeMillis());
        // Nulling the session lets the finished flag and this null guard reject a second call.
        session = null;

        // 移除监听器
        if (hasPreDrawListener && rootView != null)
            rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        hasPreDrawListener = false;
        if (hasGlobalLayoutListener && rootView != null)
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        hasGlobalLayoutListener = false;

        rootView = null;
        return ret;
    }

    // Stores the tracking config that resetAndStart reads.
    @Override
    public void setListener(ExposureConfig config) {
        this.config = config;
    }

    @Override
    public void setCallback(@Nullable ExposureCallback cb) {
        this.callback = cb;
    }

    // Starts tracking the activity for the given session. Call it on the main thread after
    // setListener.
    @Override
    public void attach(@NonNull Activity activity, @NonNull ExposureSession session) {
        resetAndStart(activity, session);
    }
}
