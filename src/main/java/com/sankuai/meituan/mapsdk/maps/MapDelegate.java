/*
 * Forwards map operations to a wrapped IMTMap behind the BaseMap API, and declares the callback
 * interfaces that clients implement for clicks, selection, camera motion, gestures, drags,
 * snapshots and info windows. Every overridden method first checks that the wrapped map exists.
 * When it is missing, void calls do nothing, object getters return null and the zoom getter
 * returns 0. The delegate keeps no other state, so all behaviour and any call-order rules belong
 * to the wrapped map.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Bitmap;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.TouchEventHandler;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.CascadeSelector;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapAoi;
import com.sankuai.meituan.mapsdk.maps.model.MapControllerProxy;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.OverlayHolder;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.TileOverlayHolder;

import java.util.List;

import unnamed.MarkerWrapper;
import unnamed.ProjectionHelper;

public class MapDelegate extends BaseMap {

    /**
     * Set only by the package-private constructor; the deprecated no-argument constructor leaves
     * it null, which makes every override return its fallback result.
     */
    private IMTMap mapImpl;

    public interface AoiClickListener {

        void onAoiClick(MapAoi aoi, LatLng latLng);
    }

    public interface AreaClickListener {
        void onAreaClick(OverlayHolder overlayHolder);
    }

    public interface PoiClickListener {

        void onPoiClick(MapPoi poi);
    }

    /**
     * SelectionManager passes a new proxy on each call, so listeners should not expect the same
     * proxy object twice for one marker.
     */
    public interface MarkerSelectionListener {

        void onMarkerSelected(MapControllerProxy marker);

        void onMarkerDeselected(MapControllerProxy marker);

    }

    public interface SnapshotListener {

        void onSnapshot(Bitmap bitmap);

        void onSnapshotScaled(Bitmap bitmap, int scaleFactor);

    }

    public interface InfoWindowAdapter {

        View getInfoWindow(MapControllerProxy marker);

        View getInfoContents(MapControllerProxy marker);
    }

    public interface CameraChangeListener {
        void onCameraIdle(CameraPosition cameraPosition);

        void onCameraMove(CameraPosition cameraPosition);
    }

    public interface GestureCallback {
        boolean onGesture(CascadeSelector cascadeSelector);

        boolean canPan();

        boolean canRotate();
    }

    public interface MapActionListener {
        void onActionStart();

        void onActionEnd();
    }

    public interface MapLoadedListener {

        void onMapLoaded();

    }

    public interface MarkerClickListener {

        boolean onMarkerClick(MapControllerProxy marker);
    }

    public interface MapClickListener {

        void onMapClick(LatLng point);

    }

    public interface OverlayLongClickListener {

        void onOverlayLongClick(TileOverlayHolder holder, LatLng point);
    }

    public interface MapLongClickListener {

        void onMapLongClick(LatLng point);

    }

    public interface MarkerDragListener {

        void onMarkerDragStart(MapControllerProxy marker);

        void onMarkerDrag(MapControllerProxy marker);

        void onMarkerDragEnd(MapControllerProxy marker);

    }

    /**
     * Declares no members beyond those inherited from TouchEventHandler.
     */
    @Deprecated
    public interface LegacyMapListener extends TouchEventHandler {

    }

    public interface MapViewChangeListener {

        void onMapViewChanged(int left, int top, int right, int bottom);

        void onMarkerTouched(MapControllerProxy marker);

    }

    /**
     * Package-private, so only code in this package can wrap a map; the reference is stored
     * without a null check.
     */
    MapDelegate(IMTMap mapWrapper) {
        this.mapImpl = mapWrapper;
    }

    @Override
    public void recycle() {
        if (mapImpl == null) {
            return;
        }
        mapImpl.recycle();
    }

    @Override
    public CameraPosition getCameraPosition() {
        if (mapImpl == null) {
            return null;
        }
        return mapImpl.getCameraPosition();
    }

    @Override
    public float getZoomLevel() {
        if (mapImpl == null) {
            // A missing map reports zoom 0, which callers cannot tell apart from a real zoom of 0.
            return 0;
        }
        return mapImpl.getZoomLevel();
    }

    @Override
    public void moveCamera(CameraUpdate update, long duration, MapActionListener listener) {
        if (mapImpl == null) {
            return;
        }
        mapImpl.moveCamera(update, duration, listener);
    }

    @Override
    public List<MapControllerProxy> getOverlays() {
        if (mapImpl == null) {
            // Callers must handle null here, as distinct from an empty list, when no map is
            // wrapped.
            return null;
        }
        return mapImpl.getOverlays();
    }

    @Override
    public UiSettings getUiSettings() {
        if (mapImpl == null) {
            return null;
        }
        return mapImpl.getUiSettings();
    }


    @Override
    public Projection getProjectionInfo() {
        if (mapImpl == null) {
            return null;
        }
        return mapImpl.getProjectionInfo();
    }

    @Override
    public List<MarkerWrapper> getAnnotations() {
        if (mapImpl == null) {
            return null;
        }
        return mapImpl.getAnnotations();
    }

    @Override
    public ProjectionHelper getProjection() {
        if (mapImpl == null) {
            return null;
        }
        return mapImpl.getProjection();
    }

    /**
     * moveBy and scrollBy forward to different methods of the wrapped map; neither offset is
     * converted here.
     */
    @Override
    public void moveBy(float x, float y) {
        if (mapImpl == null) {
            return;
        }
        mapImpl.moveBy(x, y);
    }

    @Override
    public void scrollBy(float x, float y) {
        if (mapImpl == null) {
            return;
        }
        mapImpl.scrollBy(x, y);
    }

    /**
     * Leaves the wrapped map null, so this instance only ever returns fallback values.
     */
    @Deprecated
    public MapDelegate(){
    }

}
