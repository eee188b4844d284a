/*
 * Wraps one executor as both an RxJava Scheduler and a coroutine dispatcher, so Rx work and
 * coroutine work share the same threads.
 */
package com.sankuai.ng.common.upload.holder

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.ExecutorService

internal open class SchedulerExecutor(private val executor: ExecutorService) {
    val scheduler: Scheduler = Schedulers.from(executor)
    val dispatcher = executor.asCoroutineDispatcher()
}
