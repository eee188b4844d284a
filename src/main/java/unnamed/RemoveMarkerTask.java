/*
 * Runs on the main thread after MapMarker3.remove posts it. It destroys the marker, removes its
 * current feature from its source, then puts an empty string into the queue to signal completion.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.core.utils.SafeBlockingQueue;

class RemoveMarkerTask extends RenderObject.RenderTask<MapMarker3>{

     final MapMarker3 outer;
     final SafeBlockingQueue<String> tracker;

      RemoveMarkerTask(MapMarker3 owner, MapMarker3 marker, SafeBlockingQueue<String> queue){
        owner.super(marker);
        outer = owner;
        tracker = queue;
    }

    @Override
    public void run() {
        this.outer.destroy();
        this.outer.source.removeFeature(this.outer.feature);
        tracker.put("");
        return;
    }
}
