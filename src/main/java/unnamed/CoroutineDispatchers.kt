/*
 * Builds two dispatcher values over one ExecutorService: one from sgd.b and one from
 * asCoroutineDispatcher.
 */
package unnamed

import java.util.concurrent.ExecutorService
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class CoroutineDispatchers(
    private val executor: ExecutorService
) {
    val dispatcher: ngd = sgd.b(executor)
    // 使用同一协程调度
    val scope: ExecutorCoroutineDispatcher = executor.asCoroutineDispatcher()
}
