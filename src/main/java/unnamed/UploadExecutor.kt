/*
 * Defines an upload dispatcher backed by a fixed pool of three threads, each named
 * uploader-thread, which runs every submitted task directly.
 */
package unnamed

import java.util.concurrent.Executors

object UploadExecutor : CoroutineDispatchers(
    Executors.newFixedThreadPool(3) { createThread(it) }

)

private fun createThread(runnable: Runnable): Thread {
    return Thread({ runTask(runnable) }, "uploader-thread")
}

private fun runTask(runnable: Runnable) {
    runnable.run()
}
