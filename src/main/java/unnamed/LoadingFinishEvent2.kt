package unnamed

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter

internal class LoadingFinishEvent2 : py3<LoadingFinishEvent2> {
    private val eventData: WritableMap

    /**
     * eventData is stored by reference and sent as given in c().
     */
    constructor(viewId: Int, mEventData: WritableMap) : super(viewId) {
        this.eventData = mEventData
    }

    override fun f(): String = "topLoadingFinish"

    override fun e(): Short = 0

    override fun a(): Boolean = false

    override fun c(rctEventEmitter: RCTEventEmitter) {
        rctEventEmitter.receiveEvent(i(), f(), eventData)
    }

    companion object
}
