/*
 * Tracks an adaptive heartbeat interval in seconds. It probes upward from 270 by 60 after each
 * success until it reaches 600, and falls back to the last good value on failure. detectType holds
 * the mode: 1 probing, 0 stable, 2 fixed. Callers mark a timestamp, then isValidDetect reports
 * whether curHeart seconds have passed since then.
 */
package com.sankuai.xm.login.manager.heartbeat;

import java.io.Serializable;

public class HeartBeat implements Serializable {
    int minHeart = 270;
    int maxHeart = 10 * 60;
    int step = 1 * 60;
    int successHeart = 270; //稳定值
    int curHeart = 270; //探测中... 每成功探测一次curHeart加60....
    int detectType = 1; //0, stable, 1 detect, 2, fixed
    long markTime = 0;

    /**
     * While probing, a failure settles on the last successful interval, or keeps probing at the
     * minimum if nothing above it succeeded. In stable mode it restarts probing from the minimum.
     * Fixed mode is left unchanged.
     */
    public void detectFailed() {
        if (isProbe()) {
            if (successHeart <= minHeart) {
                curHeart = minHeart; //已经到头 无法探测成功
                detectType = 1;
            } else {
                curHeart = successHeart;
                detectType = 0; //finish
            }
        } else if (isStable()) { //重新探测
            curHeart = minHeart;
            successHeart = minHeart;
            detectType = 1;
        }
    }

    /**
     * Records curHeart as successful and advances it by step. For example, 540 becomes 600, and
     * the next call caps at 600 and switches to stable.
     */
    public void increaseStep() {
        if (curHeart >= maxHeart) {
            curHeart = maxHeart; // 经过探测 已达到最大值
            successHeart = maxHeart;
            detectType = 0;
        } else {
            successHeart = curHeart;
            curHeart += step;
        }
    }

    public boolean isValidDetect() {
        // A zero markTime means no timestamp has been marked yet.
        if (markTime == 0) {
            return false;
        }
        // The 1000L factor makes the seconds-to-milliseconds product a long.
        return System.currentTimeMillis() - markTime >= curHeart * 1000L;
    }

    public boolean isFixed() {
        return detectType == 2;
    }

    public boolean isProbe() {
        return detectType == 1;
    }

    public boolean isStable() {
        return detectType == 0;
    }

    public void markDetectTimeStamp() {
        markTime = System.currentTimeMillis();
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }
}
