/*
 * Abstracts a map marker's identity, appearance and placement, including icon, alpha, anchor,
 * position, rotation, scale, visibility, z-order, info-window offset and an attached tag. Icons
 * may also be produced per zoom level by a nested factory.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public interface MapMarker extends Identifiable {
    void remove2();

    @Nullable
    BitmapDescriptor getIcon();

    /**
     * The icon must not be null, while getIcon may return null.
     */
    void setIcon(@NonNull BitmapDescriptor icon);

    float getAlpha();

    void setAlpha(float alpha);

    LatLng getPosition();

    void setAnchor(float anchorX, float anchorY);

    int getPriority();

    void setPosition(@NonNull LatLng latLng);

    boolean isDraggable();

    void setInfoWindowOffset(int offsetX, int offsetY);

    float getScale();

    int getZIndex();

    void setTag(Object tag);

    String getTitle();

    boolean isVisible();

    void setVisible(boolean visible);

    float getRotation();

    void setRotation(float rotation);

    String getSnippet();

    /**
     * Builds a marker icon for a given zoom value, so the image can vary as the map zooms.
     */
    interface IconFactory {
        BitmapDescriptor createIcon(float zoom);
    }
}
