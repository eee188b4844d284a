/*
 * A React Native event whose name comes from a VideoPlayerState. It is delivered to JavaScript
 * together with an optional payload map.
 */
package com.meituan.android.mrn.component.video;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * 视频播放器事件处理
 */
public class VideoStateEvent extends Event<VideoStateEvent> {

    private VideoPlayerState state;

    private WritableMap payload;

    public VideoStateEvent(VideoPlayerState stateEnum, WritableMap params) {
        super();
        // A null state falls back to STATE_ERROR, so getEventName never dereferences null.
        this.state = stateEnum == null ? VideoPlayerState.STATE_ERROR : stateEnum;
        payload = params;
    }

    @Override
    public String getEventName() {
        return state.getEventName();
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), payload);
    }

    /**
     * init(viewId) sets the view tag that dispatch sends the event to, so use this factory instead
     * of the bare constructor.
     */
    public static VideoStateEvent create(int viewId, VideoPlayerState stateEnum, WritableMap params) {
        VideoStateEvent stateEvent = new VideoStateEvent(stateEnum, params);
        stateEvent.init(viewId);
        return stateEvent;
    }

}
