/*
 * Fixed pool with one thread per available processor, each named uploader-compress-thread, exposed
 * as an RxJava scheduler and a coroutine dispatcher through SchedulerExecutor.
 */
package com.sankuai.ng.common.upload.holder

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal object CompressExecutor : SchedulerExecutor(Executors.newFixedThreadPool(
        Runtime.getRuntime().availableProcessors(),
        ThreadFactory { runnable ->
            Thread({
                runnable.run()
            }, "uploader-compress-thread")
        }))
