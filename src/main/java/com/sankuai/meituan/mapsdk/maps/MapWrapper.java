/*
 * Null-guarded forwarding layer over an IMTMap. Each overridden method passes its arguments to the
 * wrapped delegate and returns its result. When the delegate is null, getters return null (or 0
 * for the zoom level) and actions do nothing. Because it extends BaseMap, the render state, view
 * and engine fields belong to the wrapper itself, not to the delegate. The file also declares the
 * callback interfaces for camera, marker, click, snapshot, info-window, intercept and animation
 * events.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Bitmap;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapAoi;
import com.sankuai.meituan.mapsdk.maps.model.MapControllerProxy;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

import java.util.List;

import unnamed.ConfigHolder;
import com.sankuai.meituan.mapsdk.maps.interfaces.TouchEventHandler;
import unnamed.MarkerWrapper;
import unnamed.OptionPicker;
import unnamed.ProjectionHelper;
import unnamed.SourceHolder;

public class MapWrapper extends BaseMap {

    /**
     * 被包装的地图实例，为空时各方法直接返回
     */
    private IMTMap mapDelegate;

    /**
     * Package-private. The delegate is fixed at construction and may be null, which sends every
     * forwarded method down its null path; the implicit BaseMap constructor also records the start
     * time here.
     */
    MapWrapper(IMTMap mapDelegate) {
        this.mapDelegate = mapDelegate;
    }

    @Override
    public CameraPosition getCameraPosition() {
        if (mapDelegate == null) {
            return null;
        }
        return mapDelegate.getCameraPosition();
    }

    @Override
    public List<MarkerWrapper> getAnnotations() {
        // Returns the delegate's list as it comes; this method makes no copy.
        if (mapDelegate == null) {
            return null;
        }

        return mapDelegate.getAnnotations();
    }

    @Override
    public ProjectionHelper getProjection() {
        if (mapDelegate == null) {
            return null;
        }

        return mapDelegate.getProjection();
    }

    /**
     * 地图移动
     */
    @Override
    public void moveBy(float x, float y) {
        // Action methods return silently on a null delegate, so a call on an unbound wrapper has
        // no effect and raises no error.
        if (mapDelegate == null) {
            return;
        }
        mapDelegate.moveBy(x, y);
    }

    @Override
    public Projection getProjectionInfo() {
        if (mapDelegate == null) {
            return null;
        }
        return mapDelegate.getProjectionInfo();
    }

    @Override
    public void scrollBy(float x, float y) {
        if (mapDelegate == null) {
            return;
        }
        mapDelegate.scrollBy(x, y);
    }

    @Override
    public float getZoomLevel() {
        // Returns 0 when there is no delegate, which callers cannot tell apart from a real zoom
        // level of 0.
        if (mapDelegate == null) {
            return 0;
        }
        return mapDelegate.getZoomLevel();
    }

    @Override
    public List<MapControllerProxy> getOverlays() {
        if (mapDelegate == null) {
            return null;
        }
        return mapDelegate.getOverlays();
    }

    @Override
    public void recycle() {
        // Recycling is only forwarded; the delegate reference is kept, so later calls still reach
        // the recycled delegate.
        if (mapDelegate == null) {
            return;
        }
        mapDelegate.recycle();
    }

    @Override
    public void moveCamera(CameraUpdate update, long duration, MapDelegate.MapActionListener listener) {
        // The update, duration and listener pass through unchanged; with no delegate, the listener
        // is never called.
        if (mapDelegate == null) {
            return;
        }
        mapDelegate.moveCamera(update, duration, listener);
    }

    /**
     * 设置地图ui控件
     *
     * @return UISettings
     */
    @Override
    public UiSettings getUiSettings() {
        // With no delegate, callers receive null instead of a UiSettings object and must check for
        // it.
        if (mapDelegate == null) {
            return null;
        }
        return mapDelegate.getUiSettings();
    }

    /**
     * 相机移动状态回调
     */
    public interface OnCameraChangeListener {
        /**
         * 当地图相机状态开始改变时，会触发该回调
         *
         * @param position 相机位置参数
         */
        void onCameraChangeStart(CameraPosition position);

        /**
         * 当地图相机状态改变完成时，会触发该回调
         *
         * @param position 相机位置参数
         */
        void onCameraChangeFinish(CameraPosition position);
    }


    /**
     * 监听地图加载完成回调
     */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * 当【点选】marker时出现回调
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(MarkerWrapper marker);
    }

    /**
     * 当拖动marker时出现
     */
    public interface OnMarkerDragListener {
        void onMarkerDragStart(MarkerWrapper marker);

        void onMarkerDrag(MarkerWrapper marker);

        void onMarkerDragEnd(MarkerWrapper marker);
    }

    /**
     * 地图状态
     */
    public interface OnMapStatusListener {

        void onMapStatus(SourceHolder status);
    }

    /**
     * 地图截图回调
     */
    public interface OnMapSnapshotListener {
        /**
         * @param snapshot
         * @param status
         */
        void onMapSnapshot(Bitmap snapshot, int status);

        /**
         * @param snapshot
         */
        void onMapSnapshotPartial(Bitmap snapshot);
    }

    /**
     * poi 响应事件
     */
    public interface OnPoiClickListener {
        /**
         * @param poi
         */
        void onPoiClick(MapPoi poi);
    }

    /**
     * aoi 响应事件
     */
    public interface OnAoiClickListener {
        /**
         * @param aoi
         * @param location 经纬度
         */
        void onAoiClick(MapAoi aoi, LatLng location);
    }

    /**
     * Click callback for indoor buildings, receiving the target and the tapped coordinate.
     */
    public interface OnIndoorBuildingClickListener {
        /**
         * @param target
         * @param latlng 点击位置
         */
        void onIndoorBuildingClick(ConfigHolder target, LatLng latlng);
    }

    /**
     * 地图常规点击响应事件
     */
    public interface OnMapClickListener {

        /**
         *
         * @param coordinate
         */
        void onMapClick(LatLng coordinate);
    }

    /**
     * 地图marker移动事件
     */
    public interface OnMarkerMoveListener {
        /**
         * @param marker
         */
        void onMarkerMove(MarkerWrapper marker);

        /**
         * Besides marker moves, implementers receive the viewport bounds as four ints in the order
         * left, top, right, bottom.
         */
        void onViewportChanged(int left, int top, int right, int bottom);
    }

    /**
     * 长按响应
     */
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    /**
     * Empty subtype kept for deprecated signatures. Behaviour is that of TouchEventHandler.
     */
    @Deprecated
    public interface LegacyMapTouchListener extends TouchEventHandler {
    }

    /**
     * 气泡的自定义渲染
     */
    public interface InfoWindowAdapter {

        /**
         * 用于自定义infowindow view 边框
         *
         * @param marker 被点击的maker
         */
        View getInfoWindow(MarkerWrapper marker);

        /**
         * 用于自定义infowindow view内容部分。
         *
         * @param marker 被点击的maker
         */
        View getInfoContents(MarkerWrapper marker);

    }

    /**
     * 选中状态变化回调
     */
    public interface OnInfoWindowStateListener {
        /**
         * MarkerSelector calls these when the selection changes, with hide before show when
         * switching from one marker to another.
         */
        void onInfoWindowHide(MarkerWrapper markerWrapper);

        void onInfoWindowShow(MarkerWrapper markerWrapper);
    }

    /**
     * 地图事件拦截
     */
    public interface OnMapInterceptListener {

        boolean onIntercept(OptionPicker optionPicker);

        boolean isBlocking();

        boolean isExclusive();
    }

    /**
     * 动画回调
     */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
