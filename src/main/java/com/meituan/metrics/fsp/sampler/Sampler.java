/*
 * Contract: configure, start on an activity with a recorder, snapshot and compare view state, then
 * stop to take the recorder back.
 */
package com.meituan.metrics.fsp.sampler;

import android.app.Activity;

import com.meituan.metrics.fsp.FspRecorder;
import com.meituan.metrics.fsp.FspSettings;

public interface Sampler {
    void setSettings(FspSettings settings);

    void setListener(FspListener listener);

    void start(Activity activity, FspRecorder recorder);

    FspRecorder stop(int reason);

    void snapshot();

    boolean isViewChanged();
}
