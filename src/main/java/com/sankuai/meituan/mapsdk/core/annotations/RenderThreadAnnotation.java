/*
 * A NodeLayer annotation whose model uses ThreadMode.RenderThread. createLayers builds that model,
 * creates its layer, sets flag 4002 on the layer to false and stores the layer id in the model
 * properties; a null layer throws MTMapException.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.exception.MTMapException;
import com.sankuai.meituan.mapsdk.core.interfaces.NodeLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModel;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModelImpl;
import com.sankuai.meituan.mapsdk.core.render.model.ThreadMode;

abstract class RenderThreadAnnotation extends BaseAnnotation implements NodeLayer {
  /**
   * With a non-null layer and model, both are adopted as they are, and neither createLayers nor
   * registration runs.
   */
  RenderThreadAnnotation(AnnotationManager manager, RenderLayer layer, RenderModel model) {
    super(manager, layer, model);
  }

  protected void createLayers() {
    MapContext map = this.manager.getMapContext();
    this.model = new RenderModelImpl(this.manager.getRenderEngine(), null, false, ThreadMode.RenderThread);
    this.layer = map.createLayer(null, this.model);
    if (this.layer == null) {
      throw new MTMapException("Map 图层创建失败");
    } else {
      this.layer.setFlag(4002, false);
      this.properties = this.model.getProperties();
      this.properties.set("id", this.layer.getId());
    }
  }
}
