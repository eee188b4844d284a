/*
 * Fixed pool of three threads named uploader-thread, so at most three tasks run at once.
 */
package com.sankuai.ng.common.upload.holder

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal object UploadExecutor : SchedulerExecutor(Executors.newFixedThreadPool(3,
        ThreadFactory { runnable ->
            Thread({
                runnable.run()
            }, "uploader-thread")
        }))
