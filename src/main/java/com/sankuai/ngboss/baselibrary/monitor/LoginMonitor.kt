/*
 * Tracks one login session at a time in process-wide state. startSession records the state, the
 * start time and a fresh random id. reportAction sends step records tagged with that id, and
 * endSession sends a closing record with the elapsed time and then clears the session. Without a
 * prior startSession, or while the state is 0, both reporting methods do nothing.
 */
package com.sankuai.ngboss.baselibrary.monitor

import com.sankuai.ng.business.common.monitor.bean.manage.bean.a
import com.sankuai.ng.business.common.monitor.c
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import java.util.UUID

object LoginMonitor {
  private var sessionId = ""
  private var startTime = 0L
  private var loginState = 1

  fun startSession(state: Int) {
    loginState = state
    startTime = System.currentTimeMillis()
    sessionId = UUID.randomUUID().toString()
  }

  fun endSession() {
    if (startTime == 0L || sessionId.isEmpty() || loginState == 0) {
      return
    }
    val info =
      a.a.a()
        .b(sessionId)
        .c("login_monitor_action")
        .e(loginState)
        .b(1)
        .a(1)
        .c(1)
        .a(System.currentTimeMillis() - startTime)
        .d(0)
        .f(if (RuntimeEnv.ins().canSwitchStore()) 1 else 0)
        .a(RuntimeEnv.ins().getHqMerchantNo())
        .b()
    c.a().a(info)
    // Resetting here makes a repeated endSession or a later reportAction a no-op until the next
    // startSession.
    startTime = 0L
    loginState = 1
    sessionId = ""
  }

  fun reportAction(code: Int, name: String?, extra: String? = null) {
    if (startTime == 0L || sessionId.isEmpty() || loginState == 0) {
      return
    }
    val info =
      a.a.a()
        .b(sessionId)
        .c("login_monitor_action")
        .e(loginState)
        .b(1)
        .a(1)
        .c(1)
        .d(name)
        .d(code)
        .e(extra)
        .a(RuntimeEnv.ins().getHqMerchantNo())
        .b()
    c.a().a(info)
  }

}
