/*
 * Wraps a map ProjectionDelegate and forwards to it the conversions between screen pixels and
 * LatLng coordinates, plus the visible-region query. Each forwarding method returns null instead
 * of calling through when the delegate is null.
 */
package unnamed;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 屏幕坐标与地理坐标转换
 */
public class ProjectionHelper {

    private ProjectionDelegate projection;

    public ProjectionHelper(@NonNull ProjectionDelegate projection) {
        this.projection = projection;
    }

    /**
     * 屏幕像素point转换成地理坐标
     *
     * @param point 手机屏幕上一点
     * @return 地图上对应的地理坐标LatLng
     */
    public LatLng pointToLatLng(Point point) {
        if (projection == null) {
            return null;
        }
        return projection.fromScreenLocation(point);
    }

    /**
     * 计算当前地图可视化区域
     *
     * @return 当前地图可视化区域
     */
    public DelegateWrapper getMapRegion() {
        if (projection == null) {
            return null;
        }
        return projection.getVisibleRegion();
    }

    /**
     * 地理坐标转换成屏幕像素Point
     *
     * @param latLng 地理坐标
     * @return 对应的屏幕像素Point
     */
    public Point toScreenLocation(LatLng latLng) {
        if (projection == null) {
            return null;
        }
        return projection.toScreenLocation(latLng);
    }

    /**
     * 获取当前视角内地图像素和经纬度之间转换的工具类
     *
     * @return 当前视角内地图像素和经纬度之间转换的工具类
     */
    public ProjectionDelegate getProjection() {
        return projection;
    }
}
