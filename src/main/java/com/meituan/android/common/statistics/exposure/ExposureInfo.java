package com.meituan.android.common.statistics.exposure;

/**
 * What the exposure cache keeps for one exposed view, under the view's key.
 */
public class ExposureInfo {
}
