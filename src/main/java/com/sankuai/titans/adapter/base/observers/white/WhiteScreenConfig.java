/*
 * Holds the white-screen detection settings, which stay at their defaults until a remote config
 * string arrives. init registers once for its config key, and each non-empty change replaces the
 * static instance with a newly parsed one. Callers of get keep whichever snapshot they took.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteScreenConfig {
    private static final String HORN_CONFIG_TYPE = "titans_white_detection";

    private static WhiteScreenConfig config = new WhiteScreenConfig();

    /**
     * Volatile so that the unsynchronized first check sees the flag set inside the lock.
     */
    private static volatile boolean inited = false;

    // 白屏检测正向开关
    public boolean whiteScreenDetectionSwitch = false;

    // 检测等待时间，单位秒
    public double detectionWaitTime = 5D;

    // 空白像素容忍值
    public double pixelTolerance = 1D;

    // 白屏占比阈值
    public double whiteRatio = 0.5D;

    // 截图缩放因数
    public double screenShotScale = 1D;

    // 页面空闲等待时间，单位秒
    public double idleWaitingTime = 0.1D;

    public static void init() {
        if (inited) return;

        // Double-checked, so concurrent callers register the callback only once.
        synchronized (WhiteScreenConfig.class) {
            if (inited) return;

            HornCallback callback = new HornCallback() {
                @Override
                public void onChanged(boolean b, String s) {
                    if (b && !TextUtils.isEmpty(s)) {
                        onConfigChange(s);
                    }

                }
            };
            // Requests the cached value and subscribes to changes; both arrive through the same
            // callback.
            Horn.accessCache(HORN_CONFIG_TYPE, callback);
            Horn.register(HORN_CONFIG_TYPE, callback);
            inited = true;
        }
    }

    public static WhiteScreenConfig get() {
        return config;
    }

    private static void onConfigChange(String s) {
        // Replaces the instance instead of editing it, so earlier snapshots are unaffected.
        config = from(s);
    }

    private static WhiteScreenConfig from(String s) {
        WhiteScreenConfig result = new WhiteScreenConfig();
        // Malformed JSON leaves every field at its default, including a switch of false; a missing
        // or unparseable key also falls back to that field's default.
        try {
            JSONObject jsonObject = new JSONObject(s);

            result.whiteScreenDetectionSwitch = jsonObject.optBoolean("whiteScreenDetectionSwitch", false);

            result.detectionWaitTime = jsonObject.optDouble("detectionWaitTime", 5D);

            result.pixelTolerance = jsonObject.optDouble("pixelTolerance", 1D);

            result.whiteRatio = jsonObject.optDouble("whiteRatio", 0.5D);

            result.screenShotScale = jsonObject.optDouble("screenShotScale", 1D);

            result.idleWaitingTime = jsonObject.optDouble("idleWaitingTime", 0.1D);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setWhiteScreenDetectionSwitch(boolean whiteScreenDetectionSwitch) {
        this.whiteScreenDetectionSwitch = whiteScreenDetectionSwitch;
    }
}
