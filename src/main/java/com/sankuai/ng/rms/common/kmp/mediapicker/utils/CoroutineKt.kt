/*
 * Builds a coroutine scope bound to a LifecycleOwner: it runs on the given context, Main by
 * default, under a SupervisorJob so one failing child leaves its siblings running.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.utils

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
/**
 * 根据 lifecycle 创建一个 coroutine scope, 当lifecycle 关闭的时候回自动取消上面所有的协程任务
 */
internal fun LifecycleOwner.lifecycleScope(
    context: CoroutineContext = Dispatchers.Main
): CoroutineScope = CoroutineScope(context.plus(SupervisorJob()))
    .apply {
        // Every call makes a new scope and registers its own observer.
        this@lifecycleScope.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(source: LifecycleOwner) {
                // Cancelling the scope stops all coroutines launched in it on destroy.
                this@apply.cancel()
            }
        })
    }
