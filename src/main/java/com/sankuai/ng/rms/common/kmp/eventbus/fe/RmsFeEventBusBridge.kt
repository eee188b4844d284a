/*
 * Forwards events both ways between Kotlin code and a front-end event client. publish sends an
 * RmsFeEvent's action and data through whichever client is current. subscribe turns that client's
 * callbacks into RmsFeEvent deliveries marked as coming from FE. The client is held in a state
 * flow, so when it is swapped, flatMapLatest drops the old subscription and subscribes to the new
 * client.
 */
package com.sankuai.ng.rms.common.kmp.eventbus.fe

import unnamed.BusEvent
import unnamed.DefaultFeEventClient
import unnamed.EventBusBridge
import unnamed.FeEventClient
import unnamed.Subscription
import unnamed.asSubscribable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

/**
 * 前端事件总线桥接实现
 *
 * 职责：Kotlin 世界 <-> 前端 EventBus 双向事件转发
 *
 * 出站（Kotlin -> JS）：publish -> client.send(action, data)
 * 入站（JS -> Kotlin）：client.subscribe -> Flow -> Listener.onEvent
 *
 */
object RmsFeEventBusBridge : EventBusBridge() {

    private const val eventName = "RmsFeEvent"

    private val clientLazy = MutableStateFlow<FeEventClient>(DefaultFeEventClient)

    // 每次切换 client 时重新订阅，并在流关闭时释放订阅
    private val pairFlow: Flow<Pair<String, String>> = clientLazy.flatMapLatest { client ->
        callbackFlow {
            // trySendBlocking makes the client's callback thread wait until the channel has room,
            // rather than dropping events.
            val subscription = client.subscribe { action, data ->
                trySendBlocking(action to data)
            }
            // Runs when the collector cancels or when a new client replaces this one, releasing
            // the old client's listener.
            awaitClose { subscription.dispose() }
        }
    }

    /**
     * 出站：Kotlin -> JS
     * RmsFeEvent(action, data) -> client.send(action, data)
     */
    override fun publish(e: BusEvent) {
        // Only RmsFeEvent is accepted; any other BusEvent fails this cast with ClassCastException.
        val event = e as RmsFeEvent
        clientLazy.value.send(event.action, event.data)
    }

    override fun accepts(e: BusEvent, s: String?): Boolean {
        return e is RmsFeEvent
    }

    override fun getBusName(): String {
        return eventName
    }

    /**
     * 入站：JS -> Kotlin
     * client.subscribe -> Flow -> Listener.onEvent(RmsFeEvent)
     */
    override fun subscribe(onEvent: EventBusBridge.Listener): Subscription {
        return pairFlow.asSubscribable().subscribe { onEvent.dispatchPairEvent(it) }
    }

    private fun EventBusBridge.Listener.dispatchPairEvent(pair: Pair<String, String>) {
        val (action, data) = pair
        onEvent(RmsFeEvent(action, data, RmsFeEvent.From.FE))
    }
}
