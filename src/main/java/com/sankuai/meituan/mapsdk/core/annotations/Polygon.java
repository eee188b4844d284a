package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.exception.MTMapException;
import com.sankuai.meituan.mapsdk.core.interfaces.MarkerLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModelImpl;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape on its own layer, kept in the manager's marker-layer map: its features carry ids
 * "<layer id>_<n>", so a hit on any of them finds it (AnnotationManager.getMarkerLayer). Clicks reach
 * it only while it is clickable and hit testing is on.
 */
class Polygon extends BaseAnnotation implements MarkerLayer, com.sankuai.meituan.mapsdk.maps.interfaces.Polyline {

    private List<LatLng> points;
    private boolean clickable;
    private boolean hitTestEnabled = true;

    Polygon(AnnotationManager manager) {
        super(manager, null, null);
    }

    @Override
    protected void createLayers() {
        MapContext map = this.manager.getMapContext();
        this.model = new RenderModelImpl(this.manager.getRenderEngine(), null, true);
        this.layer = map.createLayer(null, this.model);
        if (this.layer == null) {
            throw new MTMapException("Map 图层创建失败");
        }
        this.properties = this.model.getProperties();
        this.properties.set("id", this.layer.getId());
    }

    @Override
    public List<LatLng> getPoints() {
        List<LatLng> list = new ArrayList<>();
        if (this.points != null) {
            list.addAll(this.points);
        }
        return list;
    }

    public void setPoints(List<LatLng> points) {
        if (!this.checkRemoved()) {
            this.points = points == null ? null : new ArrayList<>(points);
        }
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isHitTestEnabled() {
        return this.hitTestEnabled;
    }

    public void setHitTestEnabled(boolean hitTestEnabled) {
        this.hitTestEnabled = hitTestEnabled;
    }
}
