/*
 * Keeps one shared flag that tells whether a push started the current session. checkPushIntent
 * raises the flag when an Intent's extras hold a mipush_serviceIntent entry, and
 * clearPushStateIfNeeded lowers it only when SessionPolicy approves for the given message.
 */
package com.meituan.android.common.statistics.session;

import android.content.Intent;
import android.os.Bundle;

/**
 * 推送会话状态
 * 负责通知推送触发的会话状态管理
 */
public final class PushSessionState {

    private boolean pushActive = false;

    private PushSessionState() {
    }

    public static PushSessionState getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 是否处于推送会话状态
     */
    public final boolean isPushActive() {
        return pushActive;
    }

    /**
     * 如果需要则清除推送状态
     */
    public final void clearPushStateIfNeeded(PushMessage message) {
        if (SessionPolicy.shouldResetPushState(message)) {
            pushActive = false;
        }
    }

    /**
     * 检查推送 Intent 并更新推送状态
     */
    public final boolean checkPushIntent(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.get("mipush_serviceIntent") != null) {
                pushActive = true;
            }
        }
        // Returns the stored flag rather than this intent's result, so an earlier push keeps this
        // true until the flag is cleared.
        return pushActive;
    }

    private static final class InstanceHolder {
        static PushSessionState instance = new PushSessionState();
    }
}
