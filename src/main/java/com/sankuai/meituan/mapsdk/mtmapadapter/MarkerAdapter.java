/*
 * Wraps a core map Marker behind the BaseOverlay interface and keeps a MarkerOptions record of
 * each setting in step with the live marker. Setters generally write the value into options first
 * and then push it to marker. The getters for icon, rotation, alpha and size answer from options,
 * while the rest ask marker directly. The MapContext renderer supplies the marker manager and
 * marker list that destroy unregisters from. An optional icon factory lets a rotation be drawn
 * into the icon bitmap instead of turning the marker.
 */
package com.sankuai.meituan.mapsdk.mtmapadapter;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.annotations.BaseAnnotation;
import com.sankuai.meituan.mapsdk.core.annotations.Marker;
import com.sankuai.meituan.mapsdk.maps.BaseOverlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIconFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

/**
 * Marker适配器
 **/
public class MarkerAdapter extends BaseOverlay {
    private Marker marker; //mtmapsdk的Marker

    private MapContext renderer;
    private MarkerOptions options;

    private MapMarker.IconFactory updateProvider;

    @Override
    public void destroy() {
        // Unregisters the adapter from the renderer's manager and the core marker from its list,
        // then destroys the core marker. Either registry is skipped when the renderer returns null
        // for it.
        super.destroy();
        if (renderer.getMarkerManager() != null) {
            renderer.getMarkerManager().removeMarker(this);
        }

        if (renderer.getMarkers() != null) {
            renderer.getMarkers().remove(marker);
        }
        marker.destroy();
    }

    public void applyTag(Object tag) {
        // The tag is recorded only when both marker and options exist; otherwise the call does
        // nothing.
        if (marker != null && options != null) {
            options.tag(tag);
            ((BaseAnnotation) marker).setTag(tag);
        }
    }

    @Override
    public String getId() {
        if(marker != null){
            return marker.getId();
        }else{
          return null;
        }
    }

    @Override
    public LatLng getPosition() {
        LatLng latLng = marker.getPosition();
        // Falls back to the position recorded in options when the core marker reports none.
        return latLng == null ? options.getPosition() : latLng;
    }

    @Override
    public void setPosition(LatLng latLng) {
        // A null position is ignored, so neither the options nor the marker lose their current
        // point.
        if (latLng == null) {
            return;
        }
        if (marker != null && options != null) {
            options.position(latLng);
            marker.setPosition(latLng);
        }
    }

    @Override
    public String getTitle() {
        return marker.getTitle();
    }

    @Override
    public String getSnippet() {
        return marker.getSnippet();
    }

    @Override
    public void setIcon(BitmapIcon bitmapDescriptor) {
        if (bitmapDescriptor != null) {
            try {
                // The core marker is given the icon kept in the tag. That icon is built from the
                // bitmap the first time and reused on later calls. An exception is printed and
                // swallowed, and if it occurs before options.icon, options keep the old icon.
                if (bitmapDescriptor.getTag() == null) {
                    bitmapDescriptor.setTag(BitmapIconFactory.fromBitmap(bitmapDescriptor.getBitmap()));
                }
                marker.setIcon((BitmapIcon) bitmapDescriptor.getTag());
                options.icon(bitmapDescriptor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        if (marker != null) {
            options.anchor(anchorU, anchorV);
            marker.setAnchor(anchorU, anchorV);
        }
    }

    @Override
    public void hideInfoWindow() {
        marker.hideInfoWindow();
    }

    @Override
    public boolean isVisible() {
        return marker.isVisible();
    }

    @Override
    public void setVisible(boolean isVisible) {
        if (marker != null && options != null) {
            options.visible(isVisible);
            marker.setVisible(isVisible);
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Options always keep the requested angle, so getRotation reports it even when the marker
        // itself is held at 0.
        options.rotation(rotation);
        if (updateProvider != null) {
            // With a factory, the angle is baked into a new icon: setRotation(90) calls
            // createIcon(90) and shows that icon while the marker stays at 0. A null icon leaves
            // the previous one in place.
            BitmapIcon bitmapDescriptor = updateProvider.createIcon(rotation);
            if (bitmapDescriptor != null) {
                setIcon(bitmapDescriptor);
            }
            marker.setRotation(0);  // rotation 为0 避免旋转
        } else {
            marker.setRotation(rotation);
        }
    }

    @Override
    public float getScale() {
        return marker.getScale();
    }

    @Override
    public void setSize(int width, int height) {
        marker.setSize(width, height);
    }

    @Override
    public BitmapIcon getIcon() {
        return options.getIcon();
    }

    @Override
    public float getRotation() {
        return options.getRotation();
    }

    @Override
    public float getAlpha() {
        return options.getAlpha();
    }

    @Override
    public int getWidth() {
        return options.getWidth();
    }

    @Override
    public int getHeight() {
        return options.getHeight();
    }

    @Override
    public void setTag(Object tag) {
        applyTag(tag);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MarkerAdapter that = (MarkerAdapter) o;
        // Equality and hashCode both delegate to the wrapped marker, so two adapters around the
        // same marker compare equal and hash alike.
        return marker.equals(that.marker);
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }
}
