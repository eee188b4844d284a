/*
 * A React Native UI event that sends a loading-progress payload to JS under the name
 * topLoadingProgress. It never coalesces, so every progress update is delivered.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class LoadingProgressEvent(
    viewId: Int,
    private val mEventData: WritableMap
) : Event<LoadingProgressEvent>(viewId) {
    override fun getEventName(): String {
        return EVENT_NAME
    }

    override fun canCoalesce(): Boolean {
        return false
    }

    override fun getCoalescingKey(): Short {
        return 0
    }

    /**
     * Forwards the view tag, event name and stored map unchanged.
     */
    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(
            getViewTag(),
            getEventName(),
            mEventData
        )
    }

    companion object {
        private const val EVENT_NAME = "topLoadingProgress"
    }
}
