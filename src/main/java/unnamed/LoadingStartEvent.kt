/*
 * Delivers a loading-start event with a data map for the view with the given tag. Coalescing is
 * off, so every instance is dispatched and the key goes unused.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class LoadingStartEvent(viewTag: Int, private val eventData: WritableMap) :
    Event<LoadingStartEvent>(viewTag) {
    override fun canCoalesce(): Boolean {
        return false
    }

    override fun getCoalescingKey(): Short {
        return 0
    }

    override fun getEventName(): String {
        return "topLoadingStart"
    }

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, this.eventName, eventData)
    }
}
