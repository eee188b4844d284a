/*
 * Routes map taps, drags and camera changes to the overlays held in one AnnotationManager, which
 * also receives this manager's ref counter and registry. Taps are looked up by id and sent to the
 * marker, polygon or info window listeners. Drags run as selectMarker, then moveSelectedMarker for
 * each move, then releaseSelectedMarker, coordinated only through each marker's dragSelected flag.
 * Camera changes with certain reason codes reposition dragged markers, reapply polyline geometry
 * and refresh shown info windows.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.sankuai.meituan.mapsdk.maps.MapConfig;
import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.core.interfaces.OverlayHandle;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;
import com.sankuai.meituan.mapsdk.maps.MapDelegate.AreaClickListener;
import com.sankuai.meituan.mapsdk.maps.MapDelegate.MapViewChangeListener;
import com.sankuai.meituan.mapsdk.maps.MapDelegate.MarkerDragListener;
import com.sankuai.meituan.mapsdk.maps.MapDelegate.MarkerClickListener;
import com.sankuai.meituan.mapsdk.maps.MapDelegate.OverlayLongClickListener;
import com.sankuai.meituan.mapsdk.maps.SelectionManager;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapControllerProxy;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.OverlayHolder;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.TileOverlayHolder;
import com.sankuai.meituan.mapsdk.mtmapadapter.MarkerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MarkerManager implements OnMapChangedListener {
	private final MapViewImpl mapView;

	private SelectionManager animationManager;

	private Map<Marker, MarkerAdapter> markerViewMap;

	private OverlayRefCounter refCounter;

	private OverlayRegistry overlayRegistry;

	private final AnnotationManager markerCollection;

	private CameraPosition lastCameraPosition = null;

	private MarkerClickListener markerClickListener;

	private MarkerDragListener markerDragListener;

	private AreaClickListener overlayClickListener;

	private OverlayLongClickListener polygonClickListener;
	
	private MapConfig mapConfig;

	public MarkerManager(MapContext mapDelegate, MapViewImpl mapView, MapConfig mapConfig) {
		this.mapView = mapView;
		animationManager = new SelectionManager();
		markerViewMap = new ConcurrentHashMap<>();
		refCounter = new OverlayRefCounter(mapView);
		overlayRegistry = new OverlayRegistry(mapView);

		markerCollection = new AnnotationManager(mapView, refCounter, overlayRegistry, mapDelegate);
		this.mapConfig = mapConfig;
	}

	/**
	 * 分发marker点击事件
	 */
	public boolean dispatchClick(String id, LatLng latLng) {
		// Stays true on every path below, so the method returns false only when no marker matches
		// the id or the marker fails the clickable and elevation test.
		boolean hasClickListener = true;
		Marker mapMarker = markerCollection.findOverlay(id);
		if (mapMarker == null) {
			return false;
		}

		// 对于信息窗，将自身分发命中，并中止后续分发过程
		if (mapMarker.isAttached() && mapMarker.getTag() instanceof OverlayHandle ) {
			if (overlayRegistry != null) {
				MapViewChangeListener listener = overlayRegistry.getInfoWindowListener();
				if (listener != null) {
					listener.onMarkerTouched(new MapControllerProxy((OverlayHandle) mapMarker.getTag()));
					layoutInfoWindow(listener, mapMarker, latLng);
				}
			}
			return hasClickListener;
		}
		
		// A marker must be clickable and have an elevation above 0.0001 to take the click; with
		// elevation 0 the tap is not consumed and the method returns false.
		if (!(mapMarker.isClickable() && mapMarker.getElevation() - 0 > 0.0001)) {
			return false;
		}

		// Only markers with a registered adapter in markerViewMap get the selection animation;
		// others still go through the listener and info window steps.
		MarkerAdapter markerView = markerViewMap.get(mapMarker);
		if (markerView != null) {
			animationManager.select(markerView);
		}

		boolean handleClick = false;
		if (markerClickListener != null) {
			HashMap<String, Object> markerClickReport = new HashMap<>();
			markerClickReport.put("position", mapMarker.getPosition().toString());
			LogUtil2.logEvent("mtmapsdk_click_marker", markerClickReport);
			handleClick = markerClickListener.onMarkerClick(new MapControllerProxy(mapMarker));
		}
		// When no listener is set, or the listener returns false, the tap toggles the info window:
		// a shown window is hidden and a hidden one is shown.
		if (markerClickListener == null || !handleClick) {
			if (mapMarker.isInfoWindowShown()) {
				mapMarker.hideInfoWindow();
			} else {
				mapMarker.showInfoWindow();
			}
		}

		return hasClickListener;
	}

	/**
	 * Reports the icon size and the tap's offset from the icon's top-left corner in screen pixels.
	 * The corner is the marker's screen point minus anchor times icon size: a marker at (500, 800)
	 * with anchor (0.5, 1) and a 40x60 icon has its corner at (480, 740), so a tap at (490, 750)
	 * yields onMapViewChanged(40, 60, 10, 10). Without a projection all four values are 0.
	 */
	private void layoutInfoWindow(MapViewChangeListener listener, Marker marker, LatLng latLng) {
		int iconWidth = 0;
		int iconHeight = 0;
		Point markerPos = null;
		Point infoWindowViewPos = null;
		Projection projection = mapView.getMap() == null ? null : mapView.getMap().getProjectionInfo();
		if (projection == null) {
			// 错误情况
			LogUtil2.warn("dispatchInfowindowClick with null mapImpl or null projection");
			listener.onMapViewChanged(0, 0, 0, 0);
			return;
		}
		Bitmap bitmap = marker.getIcon().getBitmap();
		if (bitmap != null) {
			iconWidth = bitmap.getWidth();
			iconHeight = bitmap.getHeight();
		}
		markerPos = (projection.toScreenLocation(marker.getPosition()));
		markerPos = new Point((int) (markerPos.x - marker.getAnchorU() * iconWidth), (int) (markerPos.y - marker.getAnchorV() * iconHeight));
		infoWindowViewPos = projection.toScreenLocation(latLng);
		listener.onMapViewChanged(iconWidth, iconHeight, infoWindowViewPos.x - markerPos.x, infoWindowViewPos.y - markerPos.y);
	}

	/**
	 * 分发polygon点击事件，如果有hitted的Polygon，调用用户注册的polygon点击事件并返回，否则返回false
	 */
	public boolean dispatchPolygonClick(String id, LatLng latLng) {
		// Nothing is looked up without a listener, so the method then returns false even if a
		// polygon matches the id.
		if (polygonClickListener != null) {
			Polygon hittedPolygon = markerCollection.getMarkerLayer(id);

			// A polygon consumes the tap only if it is clickable and hit testing is enabled; the
			// animation manager is stopped before the listener is called.
			if (hittedPolygon != null && hittedPolygon.isClickable() && hittedPolygon.isHitTestEnabled()) {
				animationManager.onMapStop();
				polygonClickListener.onOverlayLongClick(new TileOverlayHolder(hittedPolygon), latLng);
				return true;
			}
		}
		return false;
	}

	/**
	 * 分发InfoWindow点击事件
	 */
	public boolean dispatchOverlayClick(String id) {
		if (overlayClickListener != null) {
			InfoWindow hittedInfoWindow = markerCollection.getPathLayer(id);
			if (hittedInfoWindow != null && hittedInfoWindow.isClickable()) {
				// 存在命中，且允许拦截
				animationManager.onMapResume();
				overlayClickListener.onAreaClick(new OverlayHolder(hittedInfoWindow));
				return true;
			}
		}
		return false;
	}

	/**
	 * 清除所有的覆盖物
	 */
	public void clear() {
		markerCollection.clearAll();
		markerCollection.getMapContext().clear();
	}

	public void reset() {
	}

	@Override
	public void onMapChanged(int reason, CameraPosition cameraPosition) {
		// 仅在这几种相机变化原因下刷新覆盖物
		if (reason == 6
				|| reason == 4
				|| reason == 5) {
			lastCameraPosition = cameraPosition;
			// For each marker being dragged, the position is recomputed from its drag start screen
			// point under the new camera; a point that does not convert to a LatLng leaves the
			// position unchanged.
			for (MapMarker mapMarker : markerCollection.getOverlays()) {
				Marker marker = (Marker) mapMarker;
				if (marker.isDragging()) {
					int startX = marker.getDragStartX();
					int startY = marker.getDragStartY();
					PointF point = new PointF(startX, startY);
					LatLng latLng = mapView.getRenderEngine().toLatLng(point);
					if (latLng != null) {
						marker.updatePosition(latLng);
					}
				}
			}
			// Each polyline's current points and width are sent to the render engine again;
			// destroyNow returns the stored line width.
			for (Polyline polyline : markerCollection.getPathLayers()) {
				polyline.updatePoints(polyline.getPoints(), polyline.destroyNow());
			}
			updateMarkers();
		}
	}

	public void updateMarkers() {
		// Indexes the live overlays list and reads its size on each pass; only markers with a
		// shown info window that are not bitmap-based are refreshed.
		for (int i = 0; i < markerCollection.getOverlays().size(); i++) {
			Marker mapMarker = markerCollection.overlays.get(i);
			if (mapMarker.isInfoWindowShown() && !mapMarker.isBitmap()) {
				mapMarker.refreshInfoWindow();
			}
		}
	}

	/**
	 * @return true marker selection was successful. false otherwise
	 */
	public boolean selectMarker(String id) {
		// Selection succeeds only for a draggable marker that is not already dragging; the drag
		// start callback fires before dragSelected is set, and unknown ids return false.
		Marker mapMarker = (Marker) markerCollection.findOverlay(id);
		if (mapMarker != null && mapMarker.isDraggable() && !mapMarker.isDragging()) {
			if (markerDragListener != null) {
				markerDragListener.onMarkerDragStart(new MapControllerProxy(mapMarker));
			}
			mapMarker.dragSelected = true;
			return true;
		}
		return false;
	}

	/**
	 * Moves the first marker with dragSelected set to the LatLng under screen point (left, top)
	 * and reports onMarkerDrag. It returns true once such a marker exists, even when the point
	 * does not convert and nothing moves.
	 */
	public boolean moveSelectedMarker(int left, int top) {
		for (MapMarker mapMarker : markerCollection.getOverlays()) {
			if (((Marker) mapMarker).dragSelected) {
				PointF point = new PointF(left, top);
				LatLng latLng = mapView.getRenderEngine().toLatLng(point);
				if (latLng != null) {
					mapMarker.setPosition(latLng);
					if (markerDragListener != null) {
						markerDragListener.onMarkerDrag(new MapControllerProxy(mapMarker));
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears dragSelected on the first flagged marker and reports drag end; false means no drag
	 * was in progress.
	 */
	public boolean releaseSelectedMarker() {
		for (MapMarker mapMarker : markerCollection.getOverlays()) {
			Marker marker = (Marker) mapMarker;
			if (marker.dragSelected) {
				marker.dragSelected = false;
				if (markerDragListener != null) {
					markerDragListener.onMarkerDragEnd(new MapControllerProxy(mapMarker));
				}
				return true;
			}
		}
		return false;
	}

	public synchronized OverlayHandle addMarker(MarkerOptions markerOptions) {
		return new Marker(markerCollection, markerOptions, true);
	}

	public synchronized OverlayHandle createMarker(MarkerOptions markerOptions) {
		return new Marker(markerCollection, markerOptions);
	}

	public OverlayRefCounter getRefCounter() {
		return refCounter;
	}

	/**
	 * A null bounds yields an empty list; otherwise each marker whose position lies inside the
	 * bounds is collected into a new list.
	 */
	public List<MapMarker> getMarkersInRegion(LatLngBounds bounds) {
		List<MapMarker> markersInRegion = new ArrayList<>();
		if (bounds != null) {
			for (MapMarker mapMarker : markerCollection.getOverlays()) {
				if (bounds.contains(mapMarker.getPosition()))
					markersInRegion.add(mapMarker);
			}
		}
		return markersInRegion;
	}

	/**
	 * The markers of this map (the live list).
	 */
	public List<Marker> getMarkers() {
		return markerCollection.overlays;
	}

	/**
	 * Forgets the adapter of a removed marker.
	 */
	public void removeMarker(MarkerAdapter markerAdapter) {
		// Removes one map entry whose value equals the adapter, leaving its Marker key unmapped;
		// an adapter not in the map changes nothing.
		markerViewMap.values().remove(markerAdapter);
	}

	public SelectionManager getAnimationManager() {
		return animationManager;
	}

	public Map<Marker, MarkerAdapter> getMarkerViewMap() {
		return markerViewMap;
	}

}
