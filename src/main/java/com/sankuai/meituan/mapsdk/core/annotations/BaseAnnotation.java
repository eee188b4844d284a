/*
 * Common base for map annotations that pair a RenderLayer with a RenderModel. The constructor
 * either adopts a given layer and model or has the subclass build them in createLayers, then
 * registers with the AnnotationManager under the layer id. State-changing calls go through
 * checkRemoved, which turns them into no-ops after destroy. destroy removes the layer and model
 * from the MapContext, unregisters and logs an event. Z-index updates from setScale and setOrder
 * are posted to the main thread.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.interfaces.Annotation;
import com.sankuai.meituan.mapsdk.core.render.model.RenderLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModel;
import com.sankuai.meituan.mapsdk.core.render.model.RenderProperties;
import com.sankuai.meituan.mapsdk.core.render.model.RenderType;
import com.sankuai.meituan.mapsdk.core.utils.MathUtils;
import com.sankuai.meituan.mapsdk.core.utils.SafeBlockingQueue;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;

import java.util.HashMap;

public abstract class BaseAnnotation implements Annotation {
  protected final AnnotationManager manager;
  protected MapContext map;
  protected RenderLayer layer;
  protected RenderModel model;
  protected RenderProperties properties;
  protected float scale;
  protected float elevation;
  protected float mapRotation;
  protected float mapTilt;
  protected Object data;
  protected Object tag;
  /**
   * Set by destroy; volatile so other threads see the removal. Once true, getId returns an empty
   * string and the setters return early.
   */
  protected volatile boolean removed = false;
  protected boolean visible;
  protected boolean selected = false;
  protected RenderType order;

  /**
   * Map rotation and tilt are captured once here. When both layer and model are supplied,
   * createLayers is not called and the annotation is not registered; only the model's id property
   * is set to the layer id. Otherwise createLayers must assign this.layer, because register reads
   * its id right after.
   */
  BaseAnnotation(AnnotationManager manager, RenderLayer layer, RenderModel model) {
    this.order = RenderType.Auto;
    this.manager = manager;
    this.map = manager.getMapContext();
    this.mapRotation = manager.getMapView().getMap().getRotation();
    this.mapTilt = manager.getMapView().getMap().getTilt();
    if (layer != null && model != null) {
      this.layer = layer;
      this.model = model;
      this.properties = model.getProperties();
      this.properties.set("id", layer.getId());
    } else {
      this.createLayers();
      this.manager.register(this.layer.getId(), this);
    }

  }

    /**
     * For example, "a" becomes "{a}".
     */
    public String wrapKey(String id) {
        return "{" + id + "}";
    }

  public Object getData() {
    return this.data;
  }

  public void setData(Object data) {
    this.data = data;
  }
    @Override
  public String getId() {
    return this.checkRemoved() ? "" : this.layer.getId();
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public RenderType getRenderType() {
    return this.order;
  }

  /**
   * A second call only logs a warning. removed is set right after removeAnnotation, and layer and
   * model are nulled last. The logged name is that of the first interface declared directly by the
   * runtime class, because getInterfaces does not include inherited ones.
   */
  public void destroy() {
    if (!this.checkRemoved()) {
      this.manager.getMapContext().removeAnnotation(this);
      this.removed = true;
      this.manager.getMapContext().removeLayer(this.layer);
      this.manager.getMapContext().removeModel(this.model);
      this.manager.unregister(this.layer.getId());
      this.layer = null;
      this.model = null;
      final Class[] interfaces = this.getClass().getInterfaces();
      final HashMap<String, Object> params = new HashMap<>();
      params.put("name", interfaces[0].getName());
      LogUtil2.logEvent("mtmapsdk_remove_one_annotation", params);
    }
  }

  public boolean isRemoved() {
    return this.removed;
  }

  public boolean isVisible() {
    return this.visible;
  }

  /**
   * Both the layer and the field are left unchanged once removed.
   */
  public void setVisible(boolean visible) {
    if (!this.checkRemoved()) {
      this.layer.setVisible(visible);
      this.visible = visible;
    }
  }

  /**
   * Logs a warning on every call for a removed annotation, including the calls from getId, equals
   * and hashCode.
   */
  protected boolean checkRemoved() {
    if (this.removed) {
      LogUtil2.warn("layer was removed");
    }

    return this.removed;
  }

  /**
   * 0 maps to Order2D, 1 to Order3D and any other value to OrderSymbol; the current scale is then
   * reapplied, so the layer gets its z-index again with the new order.
   */
  public void setOrder(int order) {
    switch(order) {
      case 0:
        this.order = RenderType.Order2D;
        break;
      case 1:
        this.order = RenderType.Order3D;
        break;
      default:
        this.order = RenderType.OrderSymbol;
    }

    this.setScale(this.scale);
  }

  public float getScale() {
    return this.scale;
  }

  /**
   * scale is stored even after removal, but the layer update is skipped then. The offset is
   * computed on the calling thread and captured by the runnable.
   */
  public void setScale(float scale) {
    this.scale = scale;
    final float offset = MathUtils.offsetPositive(scale);
    if (!this.checkRemoved()) {
      final SafeBlockingQueue<String> queue = new SafeBlockingQueue<>(1);
      this.manager.getMapView().postToMainThread(queue, new Runnable() {
        public void run() {
          // destroy may null the layer before this runs on the main thread.
          if (BaseAnnotation.this.layer != null) {
            BaseAnnotation.this.layer.setZIndex(offset, BaseAnnotation.this.order);
          }

          // Fills the one-slot queue given to postToMainThread to mark the task as done.
          queue.put("");
        }
      });
    }
  }

  public Object getTag() {
    return this.tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public float getElevation() {
    return this.elevation;
  }

  /**
   * Stores the value passed through MathUtils.clampFraction; once removed, the elevation is left
   * unchanged.
   */
  public void setElevation(float elevation) {
    if (!this.checkRemoved()) {
      this.elevation = MathUtils.clampFraction(elevation);
    }
  }

  /**
   * Two live annotations of the same class are equal when both their layer ids and their model ids
   * match. A removed annotation equals only itself, because a removed one fails the checkRemoved
   * test or the null-layer test.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && this.getClass() == obj.getClass()) {
      if (this.checkRemoved()) {
        return false;
      } else {
        BaseAnnotation that = (BaseAnnotation) obj;
        if (this.layer != null && that.layer != null && this.model != null && that.model != null) {
          if (!TextUtils.equals(this.layer.getId(), that.layer.getId())) {
            return false;
          } else {
            return TextUtils.equals(this.model.getId(), that.model.getId());
          }
        } else {
          return false;
        }
      }
    } else {
      return false;
    }
  }

  /**
   * Uses layerIdHash * 31 + modelIdHash while live and the identity hash after removal, so the
   * hash changes when an annotation is destroyed.
   */
  public int hashCode() {
    return this.checkRemoved() ? super.hashCode() : this.layer.getId().hashCode() * 31 + this.model.getId().hashCode();
  }

  /**
   * Must set layer, model and properties. It runs inside the base constructor, before any subclass
   * field initializers.
   */
  protected abstract void createLayers();

  /**
   * Runnable that can carry a value supplied at construction.
   */
  protected abstract class Task<T> implements Runnable {
    T value;

    public Task() {
    }

    public Task(T value) {
      this.value = value;
    }
  }
}
