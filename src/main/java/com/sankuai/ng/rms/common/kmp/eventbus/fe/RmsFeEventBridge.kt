/*
 * Links RmsFeEvent traffic to an EventBus held in a state flow: outgoing events are published on
 * the current bus as action/data pairs, and incoming pairs become events tagged as coming from the
 * FE.
 */
package com.sankuai.ng.rms.common.kmp.eventbus.fe

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import unnamed.DefaultEventBus
import unnamed.EventBus
import unnamed.Releasable2
import unnamed.RmsEventBusBridge
import unnamed.SendToFeAware
import unnamed.toSubscribable

object RmsFeEventBridge : RmsEventBusBridge() {

    private val bus = MutableStateFlow<EventBus>(DefaultEventBus)

    // Re-subscribes to the current bus whenever it is replaced
    private val eventFlow: Flow<Pair<String, String>> = bus.transformLatest { eventBus ->
        emitAll(callbackFlow {
            // trySendBlocking blocks the bus callback until the channel accepts the pair.
            val subscription = eventBus.subscribe { action, data ->
                trySendBlocking(Pair(action, data))
            }
            // Disposing here drops the old bus subscription when a new bus replaces it or
            // collection stops.
            awaitClose { subscription.dispose() }
        })
    }

    override val busName: String = "RmsFeEvent"

    override fun dispatch(e: SendToFeAware) {
        // The cast throws for any other SendToFeAware type.
        val event = e as RmsFeEvent
        bus.value.publish(event.action, event.data)
    }

    override fun shouldForward(e: SendToFeAware, bizDomain: String?): Boolean {
        return e is RmsFeEvent
    }

    @Throws(InterruptedException::class)
    override fun registerListener(onEvent: RmsEventBusBridge.EventListener2): Releasable2 {
        // Tagging with From.FE makes sendToFe false, so these events are not sent back.
        return toSubscribable(eventFlow).subscribe { (action, data) ->
            onEvent.onEvent(RmsFeEvent(action, data, RmsFeEvent.From.FE))
        }
    }
}
