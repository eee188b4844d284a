/*
 * Connects RmsEventBus with another event bus in both directions. subscribe observes the
 * RmsEventBus stream and passes accepted events to dispatch. It also registers a listener whose
 * events are wrapped with busName as their origin and emitted into RmsEventBus. That origin tag
 * lets the observer drop the events this bridge put there itself. A one-shot deferred records how
 * the stream ended, and hasPending and drain expose it.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.Continuation

/**
 * 外部事件总线与 RmsEventBus 之间的通用双向转发基类。
 */
abstract class RmsEventBusBridge {

    companion object

    /**
     * Set by subscribe to one handle that disposes both the stream subscription and the external
     * listener.
     */
    private var disposable: Releasable2? = null

    fun interface EventListener2 {
        fun onEvent(event: SendToFeAware)
    }

    /**
     * Completes once and is never reset. It completes normally when the stream completes, and
     * exceptionally on error or cancel.
     */
    private val channel = CompletableDeferred<Unit>()

    /** RmsEventBus 事件流的转发是否已结束 */
    fun hasPending(): Boolean = channel.isCompleted

    /** 挂起当前协程，直到 RmsEventBus 事件流的转发结束 */
    suspend fun drain() {
        // Returns after normal completion, and rethrows the stored failure if the stream ended
        // with an error or a cancel.
        channel.await()
    }

    /** 注册外部事件监听，返回 Releasable2 用于取消监听 */
    @Throws(InterruptedException::class)
    abstract fun registerListener(listener: EventListener2): Releasable2

    /** 桥接名称，用于日志输出 */
    abstract val busName: String

    /**
     * 决定是否将 RmsEvent 转发到外部事件总线。
     *
     * @param event 事件对象
     * @param originFrom 事件来源标识
     */
    abstract fun shouldForward(event: SendToFeAware, originFrom: String?): Boolean

    /** 启动双向转发 */
    @Throws(InterruptedException::class)
    fun subscribe(eventBus: RmsEventBus) {
        // RmsEventBus -> 外部总线
        val busDisposable = toSubscribable(eventBus.events).subscribe(object : CoroutineObserver<RmsEventWrapper> {
            override fun onNext(event: RmsEventWrapper, continuation: Continuation<in Unit>): Any? {
                // Events stamped with this busName came in through the listener below, so
                // forwarding them would send them straight back out.
                if (event.originFrom == busName) return Unit  // 不回环：跳过来源作用域的事件
                if (shouldForward(event.e, event.originFrom)) {
                    RmsLogger.log("RmsEventBusBridge", "forward RmsEvent to $busName: ${event.e}")
                    dispatch(event.e)
                }
                return Unit
            }

            override fun onComplete(continuation: Continuation<in Unit>): Any? {
                channel.complete(Unit)
                return Unit
            }

            override fun onError(e: Throwable?, continuation: Continuation<in Unit>): Any? {
                channel.completeExceptionally(e ?: IllegalStateException("RmsEventBus stream failed"))
                return Unit
            }

            override fun onCancel(e: Throwable, continuation: Continuation<in Unit>): Any? {
                // Leaves an earlier completion or failure in place.
                if (!channel.isCompleted) {
                    channel.completeExceptionally(e)
                }
                return Unit
            }
        })
        // 外部总线 -> RmsEventBus
        val listenerDisposable = try { registerListener(object : EventListener2 {
            override fun onEvent(event: SendToFeAware) {
                val wrapper = RmsEventWrapper(event, busName)
                RmsLogger.log(
                    "RmsEventBusBridge",
                    "forward $busName event to RmsEvent: $event"
                )
                eventBus.emit(wrapper)
            }
        }) } catch (e: Throwable) {
            // If registering the listener throws, the stream subscription that has already started
            // is disposed before rethrowing, so no half-connected bridge remains.
            busDisposable.dispose()
            throw e
        }
        this.disposable = Releasable2 {
            busDisposable.dispose()
            listenerDisposable.dispose()
        }
    }

    /** 将 RmsEvent 转发到外部事件总线 */
    abstract fun dispatch(event: SendToFeAware)
}
