package com.meituan.android.msi.step;

import com.meituan.msi.annotations.MsiSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of getUserStepCount: the step readings, each with its time.
 */
@MsiSupport
public class GetStepResponse {
    public List<StepInfo> stepInfoList = new ArrayList<>();

    public void addStepInfo(StepInfo info) {
        stepInfoList.add(info);
    }

    /** One reading: when (seconds since the epoch) and the step count. */
    @MsiSupport
    public static class StepInfo {
        public long timestamp;
        public int step;
    }
}
