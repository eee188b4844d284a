/*
 * Turns a shared flow into listener callbacks: each subscription launches a coroutine that
 * collects the flow, or only its first value, and keeps a record of listener and job. Records
 * leave the list when the job ends, through its finally block, or through unsubscribe, which also
 * cancels the job.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.utils.observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Observable 基类
 *
 * 提供订阅管理的通用实现
 *
 * @param T 数据类型
 */
open class BaseObservable<T>(
    open val flow: SharedFlow<T>,
    protected val scope: CoroutineScope
) : Observable2<T> {
    
    // 内部订阅记录（使用 Job 自动管理生命周期）
    private val subscriptions = mutableListOf<Subscription>()

    /**
     * 订阅记录
     */
    inner class Subscription(val listener: Observable2.Listener<T>, val job: Job)


    fun subscribe(listener: Observable2.Listener<T>) {
        subscribe(scope, listener)
    }
    
    /**
     * The given scope sets the thread and lifetime of the callbacks, and cancelling that scope
     * ends the subscription just as unsubscribe does.
     */
    fun subscribe(scope: CoroutineScope, listener: Observable2.Listener<T>) {
     
        val job = scope.launch {
            try {
                flow.collect { value ->
                    listener.onEmit(value)
                }
            } finally {
                // 协程结束时自动移除订阅记录
                removeSubscription(coroutineContext[Job])
            }
        }
        
        synchronized(subscriptions) {
            subscriptions.add(Subscription(listener, job))
        }
    }
    
    fun subscribeOnce(listener: Observable2.Listener<T>) {
        subscribeOnce(scope, listener)
    }
    
    fun subscribeOnce(scope: CoroutineScope, listener: Observable2.Listener<T>) {
     
        val job = scope.launch {
            try {
                // first() suspends until a value arrives: on a state flow that is the current
                // value at once, and on a shared flow without replay it is the next emission.
                val first = flow.first()
                listener.onEmit(first)
            } finally {
                // 协程结束时自动移除订阅记录
                removeSubscription(coroutineContext[Job])
            }
        }
        
        synchronized(subscriptions) {
            subscriptions.add(Subscription(listener, job))
        }
    }
    
    fun unsubscribe(listener: Observable2.Listener<T>) {
        synchronized(subscriptions) {
            // Only the first record whose listener equals this one is removed, so a listener
            // subscribed twice needs two calls.
            val index = subscriptions.indexOfFirst { it.listener == listener }
            if (index != -1) {
                // Cancelling the job runs its finally block, which removes only its own record.
                val subscription = subscriptions.removeAt(index)
                subscription.job.cancel()
            }
        }
    }

    private fun removeSubscription(job: Job?) {
        synchronized(subscriptions) {
            // Records are matched by identity with the finished job, so this removes nothing when
            // unsubscribe already took the record.
            subscriptions.removeAll { it.job === job }
        }
    }
}
