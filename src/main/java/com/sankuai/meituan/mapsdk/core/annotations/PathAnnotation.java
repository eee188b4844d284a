/*
 * Base for path-like annotations that keep a list of LatLng points on one layer and model.
 * createLayers builds a single RenderModelImpl and its layer, or throws MTMapException if the
 * layer is null. destroy runs the base teardown on the main thread, posting it there when called
 * from another thread.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.os.Looper;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.exception.MTMapException;
import com.sankuai.meituan.mapsdk.core.interfaces.PathLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModelImpl;
import com.sankuai.meituan.mapsdk.core.utils.SafeBlockingQueue;
import com.sankuai.meituan.mapsdk.maps.interfaces.PointListOverlay;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

abstract class PathAnnotation extends BaseAnnotation implements PathLayer, PointListOverlay {
  protected List<LatLng> points;
  private List<String> layerIds;

  protected void createLayers() {
    MapContext map = this.manager.getMapContext();
    this.model = new RenderModelImpl(this.manager.getRenderEngine(), null, true);
    this.layer = map.createLayer(null, this.model);
    if (this.layer == null) {
      throw new MTMapException("Map 图层创建失败");
    } else {
      this.properties = this.model.getProperties();
      this.properties.set("id", this.layer.getId());
      // Starts empty with capacity 1.
      this.layerIds = new ArrayList(1);
    }
  }

  /**
   * Returns a new copy on each call, empty when points is null, so changes to the result do not
   * touch points.
   */
  public List<LatLng> getPoints() {
    List<LatLng> list = new ArrayList();
    if (this.points != null) {
      list.addAll(this.points);
    }

    return list;
  }

  @Override
  public void destroy() {
    // removal has to happen on the main thread
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // Posted as a Task whose run performs the teardown and then fills the one-slot queue to mark
      // completion.
      final SafeBlockingQueue<String> queue = new SafeBlockingQueue<>(1);
      this.manager.getMapView().postToMainThread(queue, new Task() {
        public void run() {
          PathAnnotation.this.destroyNow();
          queue.put("");
        }
      });
    } else {
      this.destroyNow();
    }

  }

  /**
   * A plain super.destroy() inside the anonymous Task would refer to Task's supertype, so the task
   * calls this method to reach BaseAnnotation.destroy.
   */
  private void destroyNow() {
    super.destroy();
  }

  protected PathAnnotation() {
    super(null, null, null);
  }
}
