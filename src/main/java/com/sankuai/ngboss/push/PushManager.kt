/*
 * Wraps the shared PushContext: startPush records the start time in milliseconds and then starts
 * push, stopPush stops and disables it, and closeTts writes a preference flag.
 */
package com.sankuai.ngboss.push

import com.sankuai.ng.common.push.PushContext
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore

object PushManager {

    private var startTime: Long = 0

    fun startPush() {
        startTime = System.currentTimeMillis()
        PushContext.getInstance().start()
    }

    fun stopPush() {
        PushContext.getInstance().stop()
        PushContext.getInstance().setEnabled(false)
    }

    fun closeTts() {
        PreferenceStore.getInstance().putString("ttsClose", "")
    }

    fun getStartTime(): Long {
        return startTime
    }
}
