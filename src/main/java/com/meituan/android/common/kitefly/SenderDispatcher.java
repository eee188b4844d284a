/*
 * Decides which process and thread may run the consumer's send pass, using an atomic status code
 * and a file lock shared across processes. trySend claims the idle state and takes the lock. A
 * caller that finds a send already running records a pending request instead of waiting. tryDone
 * ends a pass by releasing the lock and going idle, unless a request arrived during the send, in
 * which case the pass continues. If another process holds the lock, the main process waits and a
 * delayed watchdog action retries the lock after 3000 ms, then sends.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.meituan.android.common.metricx.utils.StoreUtils;
import com.sankuai.common.utils.ProcessUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class SenderDispatcher {
    /**
     * Runs on the consumer thread and calls checkSubprocessDoneAndRetrySend when the delayed retry
     * fires.
     */
    final Consumer.WatchDogRunnable mMainProcessResendAction;
    private final ConsumerNRT mNRT;
    private final Fcntl4J mProcessLock;
    private final Context mContext;
    /**
     * 0 空闲
     * 1 正在尝试获取文件锁
     * 2 已获得文件锁，正在发送
     * 3 文件锁被其他进程持有，等待重试
     * 4 发送期间又有发送请求
     * 5 正在释放文件锁
     */
    @VisibleForTesting
    final AtomicInteger mStatus = new AtomicInteger();
    /**
     * Lets only one delayed retry check be queued at a time; scheduleCheckSubprocess sets it and
     * the check clears it.
     */
    @VisibleForTesting
    final AtomicBoolean mScheduleCheckProcess = new AtomicBoolean();

    public SenderDispatcher(@NonNull ConsumerNRT NRT, @NonNull Context context) {
        mNRT = NRT;
        mContext = context;
        // Every process uses the same cache file name, so this lock is contended across processes.
        mProcessLock = new Fcntl4J(StoreUtils.getCache(context, "babel_nrt.lock").getAbsolutePath());
        mMainProcessResendAction = Objects.requireNonNull(NRT)
                .new WatchDogRunnable("sender-retry") {
                    @Override
                    void watchAction() {
                        checkSubprocessDoneAndRetrySend();
                    }
                };

    }

    private synchronized void checkSubprocessDoneAndRetrySend() {
        // This is cleared first so the scheduleCheckSubprocess below can post the check again.
        mScheduleCheckProcess.set(false);
        // Acts only while still waiting on another process (3); moving to 1 makes concurrent
        // trySend callers sleep instead of claiming.
        if (mStatus.compareAndSet(3, 1)) {
            try {
                if (mProcessLock.processLock(true)) {
                    // retry send
                    mStatus.set(2);
                    mNRT.realReadAndReporter();
                } else {
                    mStatus.set(3);
                    scheduleCheckSubprocess();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // retry send
                mStatus.set(2);
                mNRT.realReadAndReporter();
            }
        }
    }

    private void scheduleCheckSubprocess() {
        if (mScheduleCheckProcess.compareAndSet(false, true)) {
            mNRT.scheduleConsumerThreadAction(mMainProcessResendAction, 3000);
        }
    }

    /**
     * @return 是否应该终止消费
     */
    public boolean tryDone() {
        // Non-main processes have no retry path, so they always unlock and stop.
        if (!ProcessUtils.isMainProcess(mContext)) {
            mProcessLock.processUnLock();
            mStatus.set(0);
            return true;
        }
        // Status 2 means no new request arrived, so the lock is released. Status 4 means trySend
        // was called mid-send, so it resets to 2 and returns false to consume again.
        do {
            if (mStatus.compareAndSet(2, 5)) {
                mProcessLock.processUnLock();
                mStatus.set(0);
                return true;
            }
        } while (!mStatus.compareAndSet(4, 2));
        return false;
    }

    /**
     * 尝试消费数据
     *
     * @return 是否可以开始发送
     */
    @AnyThread
    public boolean trySend() {
        // Only the caller that moves 0 to 1 goes on to lock; states 1 and 5 are brief, so callers
        // sleep 100 ms and retry.
        while (!mStatus.compareAndSet(0, 1)) {
            if (!ProcessUtils.isMainProcess(mContext)) {
                return false;
            }

            // Moving 2 to 4 records the request so tryDone repeats the pass instead of stopping.
            if (mStatus.compareAndSet(2, 4)) {
                return false;
            }
            if (mStatus.get() == 3) {
                return false;
            }
            if (mStatus.get() == 4) {
                return false;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // handle start
        try {
            if (mProcessLock.processLock(true)) {
                mStatus.set(2);
                return true;
            } else {
                // Only the main process waits for the lock; other processes return to idle.
                if (ProcessUtils.isMainProcess(mContext)) {
                    mStatus.set(3);
                    scheduleCheckSubprocess();
                } else {
                    mStatus.set(0);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            if (ProcessUtils.isMainProcess(mContext)) {
                mStatus.set(2);
                return true;
            } else {
                mStatus.set(0);
            }

            return false;
        }
        return false;
    }

    /**
     * Sets the sending state directly without taking the file lock.
     */
    public void markStartReading() {
        mStatus.set(2);
    }
}
