/*
 * A React Native event announcing that camera recording has started, carrying a WritableMap
 * payload. obtain reuses an instance from a synchronized pool or creates a new one, then sets the
 * view tag and payload. dispatch sends the payload to JavaScript under the camera's
 * recording-start event name.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.sankuai.ng.business.common.mrn.ui.camera.CameraViewManager;
import com.facebook.react.uimanager.events.Event;
import android.support.v4.util.Pools;

public class RecordingStartEvent2 extends Event<RecordingStartEvent2> {

    /**
     * Holds at most three spare instances and is shared by all threads.
     */
    private static final Pools.SynchronizedPool<RecordingStartEvent2> POOL = new Pools.SynchronizedPool<>(3);

    private WritableMap map;


    private void setup(int viewTag, WritableMap map) {
        // init runs on every obtain, so a reused instance takes the new view tag instead of
        // keeping the old one.
        super.init(viewTag);
        this.map = map;
    }

    public static RecordingStartEvent2 obtain(int viewTag, WritableMap map) {
        RecordingStartEvent2 event = POOL.acquire();
        if (event == null) {
            event = new RecordingStartEvent2();
        }
        event.setup(viewTag, map);
        return event;
    }

    /**
     * Private, so new instances come only from obtain.
     */
    private RecordingStartEvent2() {
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), map);
    }

    @Override
    public String getEventName() {
        return CameraViewManager.CameraEvent.EVENT_ON_RECORDING_START.toString();
    }
}
