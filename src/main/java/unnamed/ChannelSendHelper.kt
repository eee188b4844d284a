/*
 * Sends to a channel without suspending the caller. If the immediate attempt fails, it blocks the
 * current thread until a suspending send completes or throws.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.runBlocking

/**
 * 安全地发送消息到 Channel
 * 优先使用 trySend，失败时使用阻塞发送
 */
@OptIn(InternalCoroutinesApi::class)
fun <E> Channel<in E>.sendOrResult(element: E): ChannelResult<Unit> {
    // trySend fails when the buffer is full or the channel is closed. In the closed case, the
    // fallback send throws too.
    return trySend(element).let { result ->
        if (result.isFailure) {
            // 使用阻塞发送作为兜底
            runBlocking {
                val sent = runCatching { send(element) }
                // An exception thrown by send becomes a closed result that carries that exception.
                if (sent.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(sent.exceptionOrNull())
            }
        } else {
            ChannelResult.success(Unit)
        }
    }
}
