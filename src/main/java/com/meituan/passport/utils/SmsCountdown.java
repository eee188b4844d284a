/*
 * Drives a per-phone resend countdown for SMS codes. startCountdown resumes or starts a record;
 * message 8 on a WeakHandler then calls handleMessage, which reports the remaining seconds to the
 * listener and reposts itself one interval later until the count passes zero. Records live in a
 * static map keyed by phone and shared by all instances, so a countdown outlives the object that
 * started it, and a different tag restarts it. onFinish does not mark the record finished; canSend
 * stays false until markFinished is called for that phone.
 */
package com.meituan.passport.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理发送短信验证码倒计时的工具类
 */
public class SmsCountdown implements Handler.Callback {

    /**
     * 总的倒计时秒数,默认 60
     */
    private int totalSeconds = 60;
    /**
     * 每次 tick 的间隔毫秒数，默认 1000
     */
    private int tickIntervalMs = 1000;
    /**
     * 剩余倒计时秒数,在倒计时开始后，会一直减小到 0
     */
    private int remainingSeconds = 0;
    /**
     * 弱引用，防止持有对象引起内存泄漏
     */
    private WeakReference<CountdownListener> listener;
    /**
     * 标志当前是哪个header进行的计时
     */
    private String tag;
    private Handler handler;

    public interface CountdownListener {
        /**
         * tick 回调
         * @param secondsLeft 剩余秒数
         */
        void onTick(int secondsLeft);

        /**
         * tick 过程完成
         */
        void onFinish();
    }

    /**
     * @param myTag 标志当前是哪个header进行的计时
     * @param cb 回调
     */
    public SmsCountdown(String myTag, CountdownListener cb) {
        this.listener = new WeakReference<>(cb);
        this.tag = myTag;
        // WeakHandler is built with Handler's no-argument constructor, so this object must be
        // created on a thread with a Looper, and ticks run on that thread.
        this.handler = WeakHandler.create(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        CountdownListener cb = this.listener.get();
        int sec = this.remainingSeconds;
        // Ticks include zero: starting from 3, onTick receives 3, 2, 1 and 0, and the next message
        // calls onFinish. If the listener has been collected, the chain stops without posting
        // again.
        if (sec >= 0 && cb != null) {
            cb.onTick(sec);
            this.remainingSeconds--;
            this.handler.sendEmptyMessageDelayed(8, this.tickIntervalMs);
        } else {
            if (cb != null) {
                cb.onFinish();
            }
        }

        return true;
    }

    //cached record, key是phone
    private static Map<String, CountdownRecord> countdownRecords;
    private CountdownRecord currentRecord;

    /**
     * 内部类，记录倒计时的起始时间等状态
     */
    private static class CountdownRecord {
        /**
         * 是否已发送完成
         */
        private boolean finished;
        /**
         * 标志发送是从哪个header开始的
         */
        private String tag;
        /**
         * 发起倒计时时的系统时间
         */
        private long startTime;

    }

    /**
     * 获取手机对应的缓存，如果该手机没有发起过倒计时，则返回空的缓存
     */
    private static CountdownRecord getRecord(String phone) {
        if (countdownRecords == null) {
            countdownRecords = new HashMap<>();
        }
        CountdownRecord record = countdownRecords.get(phone);
        if (record == null) {
            record = new CountdownRecord();
            // A phone with no record gets a finished one with no start time, so canSend is true;
            // this default is stored too, so later calls share it.
            record.tag = "";
            record.finished = true;
            record.startTime = -1;
        }
        countdownRecords.put(phone, record);
        return record;
    }

    /**
     * 是否可以发送验证码
     * 缓存中记录的 phone 对应的缓存是否已经倒计时完成，没有缓存则执行
     */
    public boolean canSend(String phone) {
        this.currentRecord = getRecord(phone);
        return this.currentRecord.finished;
    }

    /**
     * 设置 phone 的缓存完成
     */
    public void markFinished(String phone) {
        this.currentRecord = getRecord(phone);
        this.currentRecord.finished = true;
    }

    /**
     * 停止计时消息
     */
    public void stopTimer() {
        handler.removeMessages(8);
    }

    /**
     * 为指定 phone 开始倒计时
     */
    public void startCountdown(String phone) {
        // 获取 phone 对应的缓存
        this.currentRecord = getRecord(phone);
        // 剩余时间等于总时间时，说明是重新开始的计时
        this.remainingSeconds = computeRemaining(this.currentRecord);
        if (this.remainingSeconds == this.totalSeconds) {
            this.currentRecord.startTime = System.currentTimeMillis();
            this.currentRecord.finished = false;
            this.currentRecord.tag = this.tag;
        }
        // Removing pending ticks first keeps a single chain of messages; otherwise a second start
        // would tick twice per interval.
        this.stopTimer();
        this.handler.sendEmptyMessage(8);
    }

    /**
     * 计算剩余时间，是用全部时间减去已经过去的时间
     */
    private int computeRemaining(CountdownRecord record) {
        // tag不同时重置计时起点
        if (!TextUtils.equals(tag, record.tag)) {
            record.startTime = -1L;
            record.tag = tag;
        }
        if (record.startTime < 0) {
            return this.totalSeconds;
        } else {
            long elapsed = System.currentTimeMillis() - record.startTime;
            int second = (int) (elapsed / 1000L);
            // For example, with a total of 60 started 25.4 s ago, 25 whole seconds have elapsed
            // and 35 remain. Once 60 or more seconds have passed, ret is not positive and the full
            // total is returned, which startCountdown treats as a fresh start.
            int ret = this.totalSeconds - second;
            return ret > 0 ? ret : this.totalSeconds;
        }
    }

    /**
     * 设置总的倒计时秒数
     * @param newValue 秒数
     */
    public void setTotalSeconds(int newValue) {
        this.totalSeconds = newValue;
    }
}
