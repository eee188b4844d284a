/*
 * Adapts one map marker to the BaseMarkerItem interface. It pairs the live marker with a
 * MarkerConfig options object that mirrors the marker's state. Setters write both the options and
 * the marker, so getters such as icon, alpha and scale answer from the options alone. Position
 * falls back to the options when the marker reports none, and equality and hash code follow the
 * wrapped marker.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.meituan.mapsdk.core.b;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MapMarker2 extends BaseMarkerItem {
    private b map;

    private MapMarker3 marker;

    private MarkerConfig markerOptions;

    private MarkerIconHelper.IconFactory iconSwitcher;

    /**
     * 设置标记锚点
     */
    @Override
    public void setAnchor(float anchorU, float anchorV) {
        // Options are updated only when a marker exists, so calls made before that are lost rather
        // than queued.
        if (marker != null) {
            markerOptions.setAnchor(anchorU, anchorV);
            marker.setAnchor(anchorU, anchorV);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MapMarker2 item2 = (MapMarker2) o;
        // Two wrappers are equal when they wrap equal markers or both wrap none; hashCode matches
        // this by using the marker's hash, or 0 when there is none.
        return marker != null ? marker.equals(item2.marker) : item2.marker == null;
    }

    @Override
    public String getId() {
        return marker != null ? marker.getId() : null;
    }

    @Override
    public LatLng getPosition() {
        LatLng p = marker != null ? marker.getPosition() : null;
        // The live marker wins, and the options are the fallback when there is no marker or it
        // reports no position.
        return p == null ? this.markerOptions.getPosition() : p;
    }

    /**
     * 获取标记图标
     */
    @Nullable
    @Override
    public BitmapDescriptor2 getIcon() {
        return this.markerOptions.getIcon();
    }

    /**
     * 获取标记透明度
     */
    @Override
    public float getAlpha() {
        return this.markerOptions.getAlpha();
    }


    /**
     * 返回当前标记hashcode
     */
    @Override
    public int hashCode() {
        return marker != null ? marker.hashCode() : 0;
    }

    /**
     * 获取标记组件缩放比例
     */
    @Override
    public float getScale() {
        return this.markerOptions.getScale();
    }


    @Override
    public void setIcon(@NonNull BitmapDescriptor2 icon) {
        if (icon != null) {
            try {
                // The bitmap is converted to a map-side descriptor only once and stored on the
                // descriptor, so later calls with the same object skip the conversion.
                if (icon.getMapDescriptor() == null) {
                    icon.setMapDescriptor(MapMarkers.fromBitmap(icon.getBitmap()));
                }
                // A failure here is only logged, and the options then keep the previous icon.
                marker.setIcon((BitmapDescriptor2) icon.getMapDescriptor());
                this.markerOptions.setIcon(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPosition(@NonNull LatLng position) {
        // The annotation is not enforced at run time, so a null position is ignored here.
        if (position == null) {
            return;
        }
        // Without a live marker the call is dropped and the options keep the old position too, so
        // getPosition goes on reporting the old value.
        if (marker != null && markerOptions != null) {
            markerOptions.setPosition(position);
            marker.setPositionInternal(position);
        }
    }


    /**
     * 从地图移除
     */
    @Override
    public void remove() {
        super.remove();
        // The base removal runs first, then each holder taken from the map is told only when it is
        // present. This method uses map and marker without a null check, so both must be set
        // before it is called.
        if (map.g() != null) {
            map.g().a(this);
        }
        if (map.O0() != null) {
            map.O0().remove(marker);
        }
        marker.remove();
    }

    @Override
    public void setAlpha(float alpha) {
        if (iconSwitcher != null) {
            // When an icon factory is set, the alpha value selects a newly built icon, and a null
            // result leaves the current icon in place.
            BitmapDescriptor2 bitmap = iconSwitcher.createIcon(alpha);
            if (bitmap != null) {
                setIcon(bitmap);
            }
            marker.setRotation(0);
        } else {
            marker.setRotation(alpha);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (marker != null && markerOptions != null) {
            markerOptions.setVisible(visible);
            marker.setVisible(visible);
        }
    }
}
