/*
 * Makes a coroutine scope that an observer on the owner's lifecycle cancels at the destroy event,
 * ending every coroutine launched in it.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.utils

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * 创建与 LifecycleOwner 绑定的协程作用域
 * 当 Owner 销毁时自动取消协程
 */
fun LifecycleOwner.createLifecycleScope(context: CoroutineContext = Dispatchers.Main): CoroutineScope {
    // The supervisor job keeps one failed child from cancelling its siblings or the scope itself.
    val scope = CoroutineScope(context + SupervisorJob())
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(source: LifecycleOwner) {
            scope.cancel()
        }
    })
    return scope
}
