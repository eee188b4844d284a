/*
 * Exposes a map's view state as read-only getters: its projection, the allowed zoom range, the
 * current camera position and the padding on each of the four sides.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.core.MapProjection;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * 地图视图接口,提供地图视图状态信息
 * 包括相机位置,缩放级别,边距
 */
public interface MapViewport {

    MapProjection getProjection();

    float getMinZoomLevel();

    float getMaxZoomLevel();

    CameraPosition getCameraPosition();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingTop();

    int getPaddingBottom();

}
