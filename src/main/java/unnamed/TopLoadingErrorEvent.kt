/*
 * React Native event carrying the loading-error data for one view. It is never coalesced, so each
 * instance is dispatched on its own, and dispatch hands its map to the emitter under the name
 * topLoadingError for this event's view tag.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

/**
 * Event emitted when loading fails.
 */
class TopLoadingErrorEvent(
    viewId: Int,
    private val eventData: WritableMap
) : Event<TopLoadingErrorEvent>(viewId) {
    override fun getEventName(): String = EVENT_NAME

    override fun canCoalesce(): Boolean = false

    override fun getCoalescingKey(): Short = COALESCING_KEY

    override fun dispatch(rctEventEmitter: RCTEventEmitter) =
        rctEventEmitter.receiveEvent(viewTag, getEventName(), eventData)

    companion object {
        /** Event name. */
        const val EVENT_NAME = "topLoadingError"

        const val COALESCING_KEY: Short = 0
    }
}
