/*
 * React Native event that hands a prepared WritableMap to JS as topLoadingFinish for the view id
 * it was given.
 */
package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

internal class LoadingFinishEvent2 : Event<LoadingFinishEvent2> {
    private val eventData: WritableMap

    /**
     * eventData is stored by reference and sent as given in dispatch().
     */
    constructor(viewId: Int, mEventData: WritableMap) : super(viewId) {
        this.eventData = mEventData
    }

    override fun getEventName(): String = "topLoadingFinish"

    override fun getCoalescingKey(): Short = 0

    /**
     * Never coalesced, so every instance is delivered and the zero coalescing key has no effect.
     */
    override fun canCoalesce(): Boolean = false

    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(viewTag, eventName, eventData)
    }

    companion object
}
