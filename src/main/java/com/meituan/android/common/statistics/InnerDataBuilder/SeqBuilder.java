/*
 * Stamps each event with a rising counter under "seq". The count restarts when
 * AppUtil.checkOverdue reports that the last restart time is overdue. The counter and restart time
 * are kept in memory, loaded lazily from LocalStore, and each new value is saved on
 * BackgroundExecutor so counting can go on after the process restarts.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import com.meituan.android.common.statistics.BackgroundExecutor;
import com.meituan.android.common.statistics.utils.LocalStore;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.unionid.oneid.util.AppUtil;

import org.json.JSONObject;

/**
 * 为每条数据添加seq来表示数据的相对顺序，过期后重新计数
 */
public final class SeqBuilder extends DataBuilder {

    static final class SingletonHolder {
        static SeqBuilder instance = new SeqBuilder();
    }

    /**
     * -1 means the counter is not loaded or has just been reset, so the first seq after a reset is
     * 0.
     */
    private volatile long lastSeq = -1;
    volatile long lastSeqTime = 0L;

    private synchronized long nextSeq() {

        Context context = getContext();

        // 0 means the time has not been loaded yet. If the store also returns 0, the counter is
        // treated as never started and is reset.
        if (lastSeqTime == 0L) {
            lastSeqTime = LocalStore.getInstance(context).getLastSeqTime();
        }

        long renewTime = 0L;
        // On restart the counter goes to -1, is incremented to 0, and renewTime is recorded.
        // Otherwise, if the counter is unloaded, a stored 41 is read and the method returns 42.
        if (lastSeqTime == 0L || AppUtil.checkOverdue(lastSeqTime)) {
            resetSeq();
            renewTime = System.currentTimeMillis();
            lastSeqTime = renewTime;
        } else if (lastSeq == -1) {
            lastSeq = LocalStore.getInstance(getContext()).getLastSeq();
        }
        lastSeq ++;

        // 存储seq
        final long seq = lastSeq;
        // renewTime stays 0 unless a reset happened, so the time is saved only on a restart.
        final long seqTime = renewTime;
        // The write runs off the caller's thread with the final copies taken in this call, so
        // later calls cannot change the values being saved.
        BackgroundExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                try {
                    LocalStore.getInstance(getContext()).saveSeq(seq);
                    if (seqTime != 0L) {
                        LocalStore.getInstance(getContext()).saveSeqTime(seqTime);
                    }
                } catch (Exception e) {
                    LogUtil.logE(e);
                }
            }
        });
        return lastSeq;
    }
    
    private synchronized void resetSeq() {
        lastSeq = -1;
    }

    @Override
    protected final boolean checkIfNeedReport() {
        return mNeedReport;
    }

    @Override
    protected final JSONObject onProcessData(final JSONObject dataCache, final JSONObject rawData, final JSONObject priorityInfo, final long processTime) {
        if (rawData == null) {
            return null;
        }
        try {
            JSONObject data = rawData;
            // If this fails, the exception is logged and rawData comes back without seq.
            data.put("seq", nextSeq());
        } catch (Exception e) {
            LogUtil.logE(e);
        }

        return rawData;
    }
}
