/*
 * Runs white-screen detection as a chain of State objects. Each state's getNextState picks its
 * successor from flags kept here: the cancel flag and reason, the pause flag, the white-screen
 * result, the screenshot, and the remaining debounce delay. Transitions go through the
 * synchronized move. It can be called on the caller's thread, on a lazily created single-thread
 * executor, or from DelayHandler messages on the main looper. A null state or state value 7 counts
 * as finished, and once finished move does nothing.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.titans.adapter.base.white.CheckerContext;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 白屏监测流程（状态机）
 * 定时等待通过 MESSAGE_CODE_TIMED_WAITING 触发，空闲等待超时通过 MESSAGE_CODE_IDLE_WAITING 触发。
 * 状态值 7 表示已结束（无状态时也视为已结束）。
 */
public class StateMachine {

    /**
     * DelayHandler turns code 1 into move and code 2 into onIdleWaiting.
     */
    static final int MESSAGE_CODE_TIMED_WAITING = 1;
    static final int MESSAGE_CODE_IDLE_WAITING = 2;

    Map<Integer, Long> timestamps = new HashMap<>();
    /* package */ CheckerContext context;
    /* package */ State state;
    /* package */ ExecutorService executor;
    /* package */ Handler delayHandler;

    /**
     * idle 与 idle 超时的并发控制，二者只有先到的一个生效
     */
    private volatile boolean idleTimeout = false;
    /**
     * Set only under idleLock by tryOnIdle and tryIdleTimeout, so whichever runs first wins and
     * the other returns false.
     */
    private volatile boolean onIdle = false;
    private final Object idleLock = new Object();

    /**
     * 是否已取消，及结束原因
     */
    private volatile boolean canceled = false;
    /**
     * Guards the first successful cancel, so later setCanceled calls keep the first reason and
     * result.
     */
    private final Object cancelLock = new Object();

    private String cancelReason;

    /**
     * 是否需要暂停
     */
    private boolean needPause = false;

    /**
     * 是否包含白屏
     */
    private Boolean isWhiteScreen;

    private Bitmap screenshot;

    /**
     * 剩余延时防抖时长
     */
    private long remainDelayMillis;

    /**
     * 延时防抖的起始时间戳
     */
    private long startTimestamp;

    /**
     * State stays null until onStart, so getCurrentState reports 7 before then.
     */
    public StateMachine(CheckerContext context) {
        this.context = context;
    }

    /**
     * 在当前线程切换到下一状态
     */
    public synchronized void move() {
        // The new state is stored before onState runs, so getCurrentState already reports it
        // during that call. getNextState must not return null, because onState is called on the
        // result directly.
        if (this.state != null && this.state.getState() != 7) {
            this.state = this.state.getNextState(this.context);
            this.state.onState(this.context);
        }
    }

    /**
     * 在 executor 线程切换到下一状态
     */
    public synchronized void moveOnExecutor() {
        // Created on first use under the method lock, so only one executor exists and queued moves
        // run one at a time, in submit order.
        if (executor == null) {
            executor = Jarvis.newSingleThreadExecutor(WhiteScreenChecker.TAG + "-" + System.currentTimeMillis());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                StateMachine.this.move();
            }
        });
    }

    /**
     * Tasks already submitted still run, but no new ones are accepted.
     */
    public void shutdownExecutor() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * 启动 state
     */
    public synchronized void onStart() {
        // Only the first call creates StartState; later calls are ignored.
        if (this.state == null) {
            this.state = new StartState(this);
            state.onState(context);
        }
    }

    /**
     * 主动销毁 state
     */
    public synchronized void onCancel() {
        // Acts only in state 2. Removing the pending message keeps DelayHandler from calling move
        // a second time. The successor depends on flags set earlier: CancelState if setCanceled
        // already ran, otherwise PauseState or ScreenshotState.
        if (getCurrentState() == 2 && delayHandler != null) {
            delayHandler.removeMessages(MESSAGE_CODE_TIMED_WAITING);
            move();
        }
    }

    /**
     * 暂停 state
     */
    public synchronized void onPause() {
        if (getCurrentState() == 2 && delayHandler != null) {
            delayHandler.removeMessages(MESSAGE_CODE_TIMED_WAITING);
            // The pause flag must be set before move so that TimedWaitingState picks PauseState,
            // unless cancel already takes priority.
            pause();
            move();
        }
    }

    /**
     * 恢复 state
     */
    public synchronized void onProceed() {
        if (getCurrentState() == 3) {
            move();
        }
    }

    /**
     * 延时防抖
     */
    public void startTimedWaiting() {
        // Each call replaces delayHandler, so onCancel and onPause only remove messages from the
        // newest handler. A zero or negative remaining delay is delivered right away.
        delayHandler = new DelayHandler(Looper.getMainLooper(), this);
        delayHandler.sendEmptyMessageDelayed(MESSAGE_CODE_TIMED_WAITING, getRemainDelayMillis());
    }

    /**
     * idle 超时
     */
    public void startIdleWaiting() {
        // Skipped if startTimedWaiting has not yet created the handler.
        if (delayHandler != null) {
            delayHandler.sendEmptyMessageDelayed(MESSAGE_CODE_IDLE_WAITING, this.context.getStrategy().idleTimeoutMillis());
        }
    }

    public synchronized void onIdleWaiting() {
        // Only cancels if idle has not already won the race. The white-screen result is left null.
        if (tryIdleTimeout()) {
            this.setCanceled(null, "idle timeout");
            move();
        }
    }

    // -------------------------------------------- 并发控制 ----------------------------------------------

    public boolean tryOnIdle() {
        if (!this.idleTimeout) {
            synchronized (idleLock) {
                // The volatile read is a fast path; the recheck under the lock decides the race.
                if (!this.idleTimeout) {  // double check
                    this.onIdle = true;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean tryIdleTimeout() {
        if (!this.onIdle) {
            synchronized (idleLock) {
                if (!this.onIdle) {
                    this.idleTimeout = true;
                    return true;
                }
            }
        }
        return false;
    }

    // -------------------------------------------- 状态 ----------------------------------------------

    public void setCanceled(Boolean isWhiteScreen, String cancelReason) {
        if (!this.canceled) {
            synchronized (cancelLock) {
                if (!this.canceled) { // double check
                    // In state 7 or 6 the call returns without setting the flag, so a finished run
                    // is never marked canceled.
                    if (getCurrentState() == 7 || getCurrentState() == 6) {
                        return;
                    }
                    context.Logger().warn(WhiteScreenChecker.TAG, "canceled: " + cancelReason);
                    this.canceled = true;
                    this.isWhiteScreen = isWhiteScreen;
                    this.cancelReason = cancelReason;
                }
            }
        }
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public String getCancelReason() {
        return this.cancelReason;
    }

    public void setIsWhiteScreen(boolean isWhiteScreen) {
        this.isWhiteScreen = isWhiteScreen;
    }

    public Boolean getIsWhiteScreen() {
        return this.isWhiteScreen;
    }

    public void pause() {
        this.needPause = true;
    }

    public boolean needPause() {
        return this.needPause;
    }

    public void proceed() {
        this.needPause = false;
    }

    public void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    public Bitmap getScreenshot() {
        return this.screenshot;
    }

    public void setRemainDelayMillis(long remainDelayMillis) {
        context.Logger().info(WhiteScreenChecker.TAG, "remainDelay: " + remainDelayMillis);
        this.remainDelayMillis = remainDelayMillis;
    }

    public long getRemainDelayMillis() {
        return this.remainDelayMillis;
    }

    public long updateRemainDelayMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        // Subtracts the time since startTimestamp. Example: 3000 remaining, started 1200 ms ago,
        // gives 1800. It can go negative if more time has passed than remained.
        this.remainDelayMillis = this.remainDelayMillis - (currentTimeMillis - startTimestamp);
        context.Logger().info(WhiteScreenChecker.TAG, "updateRemainDelay: " + this.remainDelayMillis);
        return this.remainDelayMillis;
    }

    public void updateStartTimestamp() {
        this.startTimestamp = System.currentTimeMillis();
        context.Logger().info(WhiteScreenChecker.TAG, "startTimestamp: " + this.startTimestamp);
    }

    public int getCurrentState() {
        if (this.state == null) {
            // A missing state is reported as finished.
            return 7;
        }
        return this.state.getState();
    }

    /**
     * 针对 startTimedWaiting 和 startIdleWaiting 做 delay handler，
     * 静态内部类不持有外部类引用，通过 machine 持有状态机。
     */
    public static class DelayHandler extends Handler {
        /**
         * Messages are handled on the main looper thread, and the machine's synchronized methods
         * put them in line with other callers.
         */
        StateMachine machine;

        public DelayHandler(Looper looper, StateMachine machine) {
            super(looper);
            this.machine = machine;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CODE_TIMED_WAITING:
                    machine.move();
                    break;
                case MESSAGE_CODE_IDLE_WAITING:
                    machine.onIdleWaiting();
                    break;
            }
        }
    }
}
