/*
 * Publishes wrapped events to every collector of a shared flow and runs each launched coroutine on
 * one dedicated thread. Bridges go into a list that is replaced on each write, and each bridge is
 * subscribed to this bus and drained in its own coroutine. Each emit first waits on the bridges.
 * It then emits the wrapper and, for events marked sendToFe, a serialized RmsFeEvent copy.
 */
package unnamed

import com.sankuai.ng.rms.common.kmp.eventbus.fe.RmsFeEvent
import com.sankuai.ng.rms.common.kmp.eventbus.fe.RmsFeEventBridge
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import com.sankuai.ngboss.baselibrary.log.ELog
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

open class RmsEventBus {
    /**
     * The one thread runs every coroutine this bus launches, so their code interleaves but never
     * runs in parallel.
     */
    private val dispatcher = Executors.newSingleThreadExecutor { Thread(it, "RmsEventBus") }.asCoroutineDispatcher()
    /**
     * SupervisorJob stops one failed launch from cancelling the scope and every later emit.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * Up to 128 values can wait for slow collectors before emit suspends, and with no collectors a
     * value is dropped.
     */
    val events = MutableSharedFlow<RmsEventWrapper>(extraBufferCapacity = 128)

    /**
     * Each write swaps in a whole new list, so readers such as awaitBridges iterate a snapshot
     * without taking the lock.
     */
    @Volatile
    private var bridges = emptyList<RmsEventBusBridge>()
    private val bridgesLock = ReentrantLock()

    init {
        // 注册 Fe Bridge
        this.addBridge(RmsFeEventBridge)
    }

    /**
     * Returns null for classes with no simple name, such as anonymous ones, or when resolving or
     * serializing throws; otherwise the action is the class's simple name.
     */
    private fun <T : SendToFeAware> toFeEvent(event: T): RmsFeEvent? {
        try {
            val eventClass: KClass<out T> = event::class
            val serializer = EventSerializerResolver.resolveSerializer(eventClass)
            if (eventClass.simpleName == null) {
                return null
            } else {
                val data = serializer.resolveKey(event, eventClass)
                return RmsFeEvent(action = eventClass.simpleName!!, data = data)
            }
        } catch (e: Throwable) {
            ELog.error("RmsEventBus", "RmsFeEvent序列化失败：$event", e)
            return null
        }
    }

    fun post(event: SendToFeAware) {
        emit(RmsEventWrapper(event, null))
    }

    fun addBridge(bridge: RmsEventBusBridge) {
        bridgesLock.withLock {
            // Building a new list leaves a loop that is already iterating the old snapshot
            // unaffected.
            bridges = bridges + bridge
        }

        scope.launch {
            ELog.debug("RmsEventBus", "starting bridge ${bridge.busName}")
            try {
                bridge.subscribe(this@RmsEventBus)
                bridge.drain()
                ELog.debug("RmsEventBus", "started bridge ${bridge.busName}")
            } catch (e: Exception) {
                // The exception is not logged, and the bridge stays registered.
                ELog.error("RmsEventBus", "failed to start bridge ${bridge.busName}")
            }
        }
    }

    /**
     * Suspends on drain only for bridges whose hasPending returns false and skips the rest.
     */
    suspend fun awaitBridges() {
        for (bridge in bridges) {
            if (!bridge.hasPending()) {
                ELog.info("RmsEventBus", "wait for bridge ${bridge.busName} start")
                bridge.drain()
            }
        }
    }

    /**
     * 波及到其他的eventBus，以及Fe
     */
    fun emit(wrapper: RmsEventWrapper) {
        scope.launch {
            try {
                awaitBridges()

                if (wrapper.originFrom != null) {
                    ELog.debug("RmsEventBus", "event emitting: ${wrapper.e} (from ${wrapper.originFrom})")
                } else {
                    ELog.debug("RmsEventBus", "event emitting: ${wrapper.e}")
                }

                events.emit(wrapper)
                // Skipping RmsFeEvent stops an event that is already in front-end form from being
                // converted again; the copy keeps the original originFrom.
                if (wrapper.e !is RmsFeEvent && wrapper.e.sendToFe) {
                    val event = toFeEvent(wrapper.e)
                    if (event != null) {
                        val currentEvent = RmsEventWrapper(event, wrapper.originFrom)
                        events.emit(currentEvent)
                    }
                }
            } catch (e: Throwable) {
                // A failure ends only this emission; other launched emits carry on.
                ELog.error("RmsEventBus", "failed to emit event ${wrapper.e}", e)
            }
        }
    }

    private companion object
}
