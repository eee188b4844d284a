/*
 * A dispatcher backed by a fixed pool with one thread per available processor, each thread named
 * for compression work.
 */
package unnamed

import java.util.concurrent.Executors

object CompressDispatcher : CoroutineDispatchers(
    Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()) { compressTask ->
        Thread({
            compressTask.run()
        }, "uploader-compress-thread")
    }
)
