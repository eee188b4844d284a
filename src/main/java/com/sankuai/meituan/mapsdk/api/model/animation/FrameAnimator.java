/*
 * Cycles a marker's icon through a list of frames on a Handler loop: each message shows one frame
 * and schedules the next after frameDelay, until the marker is removed or cancel() clears the
 * queue.
 */
package com.sankuai.meituan.mapsdk.api.model.animation;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import unnamed.MapMarker3;

public class FrameAnimator {

    private MapMarker3 mapView;
    private int frameCount;
    private int frameIndex = 0;
    private int frameDelay;
    private List<BitmapDescriptor> frames;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!mapView.isRemoved()) {
                // Wraps to 0 once the index reaches frameCount, e.g. 3 frames show 0,1,2,0. With
                // no frames, the equality check avoids a modulo by zero and nothing is
                // rescheduled.
                frameIndex = frameIndex == frameCount ? 0 : frameIndex % frameCount;
                if (frames != null && frames.size() > frameIndex) {
                    mapView.setIcon(frames.get(frameIndex));
                    handler.sendEmptyMessageDelayed(0, frameDelay);
                }
                frameIndex++;
            }
            return false;
        }
    });

    public FrameAnimator(MapMarker3 mapView, List<BitmapDescriptor> frames) {
        this.mapView = mapView;
        this.frameCount = frames.size();
        this.frames = frames;
        // Whole milliseconds from priority: priority 3 gives 3*1000/30 = 100 ms per frame.
        this.frameDelay = mapView.getPriority() * 1000 / 30;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        handler.sendEmptyMessage(0);
    }
}
