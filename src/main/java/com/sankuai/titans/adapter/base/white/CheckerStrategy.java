package com.sankuai.titans.adapter.base.white;

import android.graphics.Rect;
import android.util.Pair;

/**
 * Hooks that tune a checker. Only executeOnUIThread must be implemented; everything else has a
 * default.
 */
public abstract class CheckerStrategy {

    private static final long DEFAULT_DELAY_MILLIS = 5000;
    private static final long DEFAULT_IDLE_TIMEOUT_MILLIS = 100;
    private static final double DEFAULT_WHITE_SCREEN_RATIO = 0.5;
    /**
     * The default screenshot is a quarter of the measured size on each axis, e.g. 1080x1920 gives
     * 270x480.
     */
    private static final float DEFAULT_SCREENSHOT_SCALE = 0.25f;

    /**
     * 防止 Handler 执行任务的 UI 线程无 IDLE 情况一直不结束监测
     *
     * @return 超时时间，默认 100 ms
     */
    public long idleTimeoutMillis() {
        return DEFAULT_IDLE_TIMEOUT_MILLIS;
    }

    //在 UI 线程执行任务
    public abstract void executeOnUIThread(Runnable task);

    /**
     * 获取 Activity 截图区域，默认全屏
     *
     * @return 如果返回 null ，代表全屏
     */
    public Rect checkRect() {
        return null;
    }

    /**
     * Activity 是否应该截图
     *
     * @return 默认 true
     */
    public boolean shouldScreenshot() {
        return true;
    }

    /**
     * When false, the flow goes to cancel after the screenshot instead of analysing it.
     */
    public boolean shouldAnalyse() {
        return true;
    }

    /**
     * delayMillis 后开始白屏监测
     *
     * @return 毫秒，默认 5000 ms
     */
    public long delayMillis() {
        return DEFAULT_DELAY_MILLIS;
    }


    /**
     * 白屏判定比率：whiteCount / totalCount >= ratio 则判断 Activity 白屏
     *
     * @return 0.0  ~ 1.0
     */
    public double whiteScreenRatio() {
        return DEFAULT_WHITE_SCREEN_RATIO;
    }

    /**
     * @return 默认 new DefaultLogger()
     */
    public ILogger getLoggerInstance() {
        return new DefaultLogger();
    }

    /**
     * @return <缩放倍数X、缩放倍数Y>
     */
    public Pair<Float, Float> getScreenshotScale() {
        // Each factor must be within 0..1, or the screenshot step cancels with "invalid scale".
        return new Pair<>(DEFAULT_SCREENSHOT_SCALE, DEFAULT_SCREENSHOT_SCALE);
    }

}
