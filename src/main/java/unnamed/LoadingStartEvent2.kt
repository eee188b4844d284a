/*
 * React Native view event "topLoadingStart" that sends its map to the handler for the view that
 * raised it.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class LoadingStartEvent2(viewId: Int, private val mEventData: WritableMap) : Event<LoadingStartEvent2>(viewId) {
    override fun getCoalescingKey(): Short = 0

    override fun getEventName(): String = "topLoadingStart"

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), mEventData)
    }

    /**
     * With coalescing off, every event is sent, and the key of 0 never merges them.
     */
    override fun canCoalesce(): Boolean = false

    companion object
}
