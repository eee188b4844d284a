/*
 * An annotation rendered through two layer and model pairs: the primary pair kept by
 * BaseAnnotation and a secondary pair created with it. Visibility and z-index changes are applied
 * to both layers. destroy releases the secondary pair before the base teardown of the primary
 * pair. A failure to create either layer throws MTMapException.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.exception.MTMapException;
import com.sankuai.meituan.mapsdk.core.render.model.RenderLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModel;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModelImpl;
import com.sankuai.meituan.mapsdk.core.utils.MathUtils;
import com.sankuai.meituan.mapsdk.core.utils.SafeBlockingQueue;

abstract class PairedLayerAnnotation extends BaseAnnotation {
  RenderModel secondaryModel;
  RenderLayer secondaryLayer;

  @Override
  protected  void createLayers() {
    MapContext map = this.manager.getMapContext();
    if (this.model == null) {
      this.model = new RenderModelImpl(this.manager.getRenderEngine(), null, true);
    }

    this.layer = map.createLayer(null, this.model);
    if (this.layer != null) {
      this.properties = this.model.getProperties();
      this.properties.set("id", this.layer.getId());
      this.secondaryModel = new RenderModelImpl(this.manager.getRenderEngine(), null, true);
      this.secondaryLayer = map.createLayer(null, this.secondaryModel);
      // On this path the primary layer was already created when the exception is thrown.
      if (this.secondaryLayer == null) {
        throw new MTMapException("Map 图层创建失败");
      }
    } else {
      throw new MTMapException("Map 图层创建失败");
    }
  }

  @Override
  public void setScale(float scale) {
    this.scale = scale;
    final float offset = MathUtils.offsetPositive(scale);
    if (!this.checkRemoved()) {
      final SafeBlockingQueue<String> queue = new SafeBlockingQueue<>(1);
      this.manager.getMapView().postToMainThread(queue, new Runnable() {
        public void run() {
          if (PairedLayerAnnotation.this.layer != null) {
            PairedLayerAnnotation.this.layer.setZIndex(offset, PairedLayerAnnotation.this.order);
          }

          if (PairedLayerAnnotation.this.secondaryLayer != null) {
            PairedLayerAnnotation.this.secondaryLayer.setZIndex(offset, PairedLayerAnnotation.this.order);
          }

          queue.put("");
        }
      });
    }
  }

  @Override
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (!this.checkRemoved()) {
      // super.setVisible already checked removal, so this check only guards the secondary layer
      // update.
      this.secondaryLayer.setVisible(visible);
    }

  }

  @Override
  public void destroy() {
    if (!this.checkRemoved()) {
      map.removeLayer(this.secondaryLayer);
      manager.unregister(this.secondaryLayer.getId());
      this.secondaryLayer = null;
      map.removeModel(this.secondaryModel);
      this.secondaryModel = null;
      super.destroy();
    }
  }

  protected PairedLayerAnnotation() {
    super(null, null, null);
  }
}
