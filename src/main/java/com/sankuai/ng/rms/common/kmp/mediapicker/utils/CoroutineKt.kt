package com.sankuai.ng.rms.common.kmp.mediapicker.utils

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

import unnamed.bje
import unnamed.jp1
import unnamed.r13
import unnamed.uw6
import unnamed.HasContext
import android.arch.lifecycle.LifecycleOwner
/**
 * 根据 lifecycle 创建一个 coroutine scope, 当lifecycle 关闭的时候回自动取消上面所有的协程任务
 */
internal fun LifecycleOwner.lifecycleScope(
    context: jp1 = r13.c()
): HasContext = unnamed.CoroutineScopes.a(context.B(bje.b()))
    .apply {
        this@lifecycleScope.lifecycle.a(object : uw6 {
            // Only ON_DESTROY is handled, so the scope stays active through pause and stop events.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(source: LifecycleOwner) {
                // this@apply is the scope built above, not the lifecycle provider.
                unnamed.CoroutineScopes.f(this@apply)
            }
        })
    }
