/*
 * Turns touch gestures into camera moves on the map's render engine, resolves taps into feature
 * picks, and tracks camera status to report move and idle events. Touch events enter through
 * onTouchEvent. The GestureManager calls back into the GestureListener methods here, and these
 * turn scroll, fling, scale, rotate, pitch and tap gestures into moveTo or scrollBy calls,
 * optionally clamped by the nested ScrollLimiter. onMapChanged receives camera status codes and,
 * together with the touchUp flag kept by onTouch, schedules a delayed check that reports camera
 * idle once events stop. moveCamera applies programmatic CameraUpdates and keeps one pending
 * callback, which is ended by a newer move, by a gesture end or by the idle check.
 */
package com.sankuai.meituan.mapsdk.core;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.core.camera.BoundsCameraCalculator;
import com.sankuai.meituan.mapsdk.core.camera.LatLngCameraCalculator;
import com.sankuai.meituan.mapsdk.core.camera.ScrollCameraCalculator;
import com.sankuai.meituan.mapsdk.core.camera.ZoomCameraCalculator;
import com.sankuai.meituan.mapsdk.core.gesture.GestureListener;
import com.sankuai.meituan.mapsdk.core.gesture.GestureManager;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.core.render.model.GeometryType;
import com.sankuai.meituan.mapsdk.core.statistics.MapStatisticsEvent;
import com.sankuai.meituan.mapsdk.core.utils.DensityUtils;
import com.sankuai.meituan.mapsdk.core.utils.MathUtils;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReport;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate2;
import com.sankuai.meituan.mapsdk.maps.MapDelegate;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapAoi;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.Projection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves both as the gesture callback target and as the receiver of camera status changes. Every
 * gesture callback except onTouch and onPick returns true, including when the view is destroyed or
 * the gesture is disabled.
 */
class GestureHandler implements GestureListener, OnMapChangedListener {
    /**
     * Built on the application context, with this handler registered as its first listener by the
     * constructor.
     */
    private final GestureManager gestureDetector;
    private final MapViewImpl mapView;
    /**
     * Screen density used by onFling to turn pixel velocities into density-independent distances.
     */
    private final float density;
    /**
     * While isActive is true, it raises zoom targets to its minimum and trims scroll distances,
     * and onFling, onRotate and onPitch return without moving.
     */
    private final ScrollLimiter scrollLimiter;

    /**
     * Stays null until setGestureConfig is called; while null, double tap, scroll, fling, scale,
     * rotate, pitch and two-finger tap all do nothing, and zoomIn or zoomOut take the
     * pivot-swapping branch.
     */
    private MapControls gestureConfig;
    private MapDelegate.MapClickListener mapClickListener;
    private MapDelegate.MapLongClickListener mapLongPressListener;
    /**
     * Used only as a switch: when it is non-null, taps on point features try a POI pick, whose
     * result travels by handler message rather than through this object.
     */
    private MapDelegate.PoiClickListener poiPicker;
    /**
     * Same role as poiPicker, but for polygon features routed through pickAoi.
     */
    private MapDelegate.AoiClickListener aoiPicker;
    /**
     * Receives every raw touch event seen by onTouch while the view is not destroyed.
     */
    private MapDelegate.LegacyMapListener touchListener;

    /**
     * Camera applied by applyOptions when the options carry no camera: zoom 10 and bearing 0 at
     * the default location.
     */
    private CameraPosition defaultCamera =
            new CameraPosition.Builder().target(MapUtils2.DEFAULT_LOCATION)
                    .zoom(10).bearing(0).build();
    /**
     * When true and the screen center is known, moveCamera builds padding that squeezes the
     * viewport to the screen-center point. For example, a 1080 px wide map with center x 540 gets
     * left 540 and right 540.
     */
    private boolean usePadding = true;

    /**
     * Copy-on-write, so onMapChanged and the idle task can iterate it while addCameraListener adds
     * to it from another thread.
     */
    private volatile CopyOnWriteArrayList<MapDelegate.CameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();

    /**
     * Guards pendingCallback so that each callback gets exactly one of onActionStart (idle task)
     * or onActionEnd (cancelPendingCamera). moveCamera resets it to false only when it stores a
     * new callback.
     */
    private volatile boolean callbackFired = false;

    //Camera监听
    private volatile boolean touchUp = true;
    /**
     * Set by status 6 or 4 and consumed by status 5, so each run of camera activity schedules at
     * most one idle check.
     */
    private volatile boolean gestureActive = false;
    /**
     * True from scheduling until the idle task delivers. A new status 6 or 4 clears it, which
     * turns an already posted task into a no-op.
     */
    private volatile boolean idleScheduled = false;
    /**
     * Wall-clock milliseconds of the last camera activity; the idle task needs at least 50 ms of
     * quiet since then.
     */
    private volatile long lastEventTime = 0l;
    /**
     * Posted 60 ms after scheduling. If status 5 arrives at t=0, the task runs at t=60, sees 60 >=
     * 50 and reports idle. If a status 6 or 4 arrived in between, idleScheduled is false and
     * nothing happens, and the task is not reposted here.
     */
    private Runnable idleCheckTask = new Runnable() {
        @Override
        public void run() {
            if (idleScheduled) {
                if (System.currentTimeMillis() - lastEventTime >= 50) {
                    // The pending programmatic move's callback gets onActionStart at idle and is
                    // then cleared, so a later cancelPendingCamera cannot call it again.
                    if (pendingCallback != null && pendingCamera != null && !callbackFired) {
                        callbackFired = true;
                        pendingCallback.onActionStart();
                        pendingCallback = null;
                        pendingCamera = null;
                    }
                    // idleScheduled is cleared only inside this branch. With no camera listeners
                    // it stays true, and status 5 will not schedule again until a status 6 or 4
                    // clears it.
                    if(cameraListeners!=null && cameraListeners.size()>0) {
                        for(MapDelegate.CameraChangeListener tempListener:cameraListeners){
                            if(tempListener!=null) {
                                if (mapView!=null && mapView.getMap() != null) {
                                    // Each listener gets the position read fresh from the map when
                                    // available, rather than the one stored by the last
                                    // onMapChanged.
                                    currentCamera = mapView.getMap().getCameraPosition();
                                }
                                tempListener.onCameraIdle(currentCamera);
                            }
                        }
                        idleScheduled = false;
                    }
                }
            }
        }
    };


    /**
     * The handler registers itself with isUserGesture false before any other listener can be added
     * through addGestureListener.
     */
    GestureHandler(MapViewImpl mapView) {
        this.gestureDetector = new GestureManager(mapView.getContext().getApplicationContext());
        gestureDetector.addListener(this, false);
        this.mapView = mapView;
        density = DensityUtils.getDensity();
        this.scrollLimiter = new ScrollLimiter(mapView, this);
    }

    public void setGestureConfig(MapControls gestureConfig) {
        this.gestureConfig = gestureConfig;
    }

    /**
     * Added listeners share this detector, and onMapChanged's status 2 calls onScrollEnd on each
     * of them.
     */
    public void addGestureListener(GestureListener listener, boolean isUserGesture) {
        gestureDetector.addListener(listener, isUserGesture);
    }

    @Override
    public void onMapChanged(int status, CameraPosition cameraPosition) {
        // Stored for every status, so saveState keeps the latest reported position whatever the
        // code.
        currentCamera = cameraPosition;

        //对Camera监听
        if (status == 6 || status == 4) {
            lastEventTime = System.currentTimeMillis();
            gestureActive = true;
            idleScheduled = false;
        }

        // Status 4 or 5 reports a move to each listener and, while limiting is active, reapplies
        // the center limit bounds for the new view.
        if (status == 4 || status == 5) {
            if(cameraListeners!=null && cameraListeners.size()>0) {
                for(MapDelegate.CameraChangeListener listener:cameraListeners) {
                    if (listener != null) {
                        listener.onCameraMove(cameraPosition);
                    }
                }
            }

            if (scrollLimiter!=null && scrollLimiter.isActive()) {
                scrollLimiter.fitBounds(scrollLimiter.bounds);
            }
        }
        // Status 5 after activity starts one idle check; clearing gestureActive stops repeated
        // status 5 calls from posting more checks.
        if (status == 5 && gestureActive && !idleScheduled) {
            gestureActive = false;
            idleScheduled = true;
            lastEventTime = System.currentTimeMillis();
            scheduleIdleCallback();
        }
        // Status 2 is forwarded as onScrollEnd to every listener the detector holds, this handler
        // included, whose own onScrollEnd is empty.
        if (status == 2) {
            for (GestureListener listener : gestureDetector.getListeners()) {
                listener.onScrollEnd();
            }
        }
    }

    /**
     * 手指抬起后，延迟检查并回调 camera idle
     */
    private void scheduleIdleCallback() {
        // Posts only when idle is flagged, no finger is moving, and there is a pending callback or
        // at least one camera listener. Status 5 and the finger lifting both call this, so
        // whichever comes last posts the task. A status 5 that arrives mid-drag waits for
        // ACTION_UP or ACTION_CANCEL.
        if (idleScheduled && touchUp && (pendingCallback != null || (cameraListeners != null && cameraListeners.size() > 0))) {
            mapView.getMapImpl().getHandler().postDelayed(idleCheckTask, 60);
        }
    }

    /**
     * Entry point from the view; the detector decides which listener callbacks follow and what is
     * returned.
     */
    boolean onTouchEvent(MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onGestureEnd() {
        if (pendingCamera != null) {
            cancelPendingCamera();
        }
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void onPointerDown(float x, float y) {
    }

    @Override
    public void onPointerUp(float x, float y) {
    }

    @Override
    public boolean onTouch(MotionEvent motionEvent) {
        LogUtil2.debug("onTouchListener:" + motionEvent.toString());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Only ACTION_MOVE marks the finger as down; a press without movement leaves
                // touchUp true.
                touchUp = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Schedules only on the change from moving to lifted, so repeated UP or CANCEL
                // events post nothing more.
                if (!touchUp) {
                    touchUp = true;
                    scheduleIdleCallback();
                }
                break;
            }
        }

        if (touchListener != null && !mapView.isDestroyed()) {
            touchListener.handleTouchEvent(motionEvent);
        }

        return false;
    }

    @Override
    public boolean onSingleTap(MotionEvent motionEvent ) {
        LogUtil2.debug("onClickListener");
        LogUtil2.logEvent("mtmapsdk_delegate_ontapclick", (Map)null);
        if (mapView.isDestroyed()) {
            return true;
        } else {
            boolean picked = this.pickAt(motionEvent.getX(), motionEvent.getY(), PickMode.OnClick);
            if (!picked && this.mapClickListener != null) {
                // Float touch coordinates are truncated to whole pixels before projection.
                Point point = new Point((int)motionEvent.getX(), (int)motionEvent.getY());
                LatLng latLng = this.mapView.getMap().getProjectionInfo().fromScreenLocation(
                        point);
                if (latLng != null) {
                    this.mapClickListener.onMapClick(latLng);
                    if (this.mapView.getMapImpl() != null ) {
                        this.mapView.getMapImpl().getGestureListener().onActionStart();
                    }
                }
            }
            return true;
        }

    }

    /**
     * OnClick sends a hit through the POI, marker, line, AOI and polygon handlers; OnDrag only
     * tries to select a marker for dragging.
     */
    enum PickMode {
        OnClick,
        OnDrag
    }

    /**
     * Returns true without querying once the view is destroyed, so a tap on a destroyed view
     * counts as handled.
     */
    private boolean pickAt(final float x, final float y, PickMode pickMode) {
        if (this.mapView.isDestroyed()) {
            return true;
        } else {
            // Decides who owns the native query handle: whichever of the posted task and the
            // waiting caller sets it first. If the task wins, the caller gets the handle and
            // releases it; if the caller gave up first, the task releases it.
            final AtomicBoolean taken = new AtomicBoolean(false);
            FutureTask<Long> query = new FutureTask(new Callable<Long>() {
                public Long call() throws Exception {
                    return this.queryRender();
                }

                public Long queryRender() throws Exception {
                    long handle = mapView.getRenderEngine()
                            .queryFeatures(x - 0.5F, y + 0.5F, x + 0.5F, y - 0.5F);
                    // The caller has already timed out or been interrupted and claimed the flag,
                    // so nobody would release this handle; it is freed here and -1 returned.
                    if (!taken.compareAndSet(false, true)) {
                        if (handle != -1L) {
                            mapView.getRenderEngine().releaseQuery(handle);
                        }
                        return -1L;
                    }
                    return handle;
                }

            });
            MapStatisticsEvent event = new MapStatisticsEvent();
            event.queryType = "rect";
            long queryBegin = SystemClock.elapsedRealtime();
            // The query runs through postGLThread while this thread blocks for up to 1000 ms for
            // its result.
            mapView.postGLThread(query);
            // -1 means there is no handle, which tells the finally block to release nothing.
            long feature = -1L;

            try {
                feature = query.get(1000L, TimeUnit.MILLISECONDS);
                event.duration = SystemClock.elapsedRealtime() - queryBegin;
                Point point = new Point((int)x, (int)y);
                LatLng latLng = this.mapView.getMapImpl().getProjection()
                        .fromScreenLocation(point);

                // Features are tried in the order the engine returns them, and the first one a
                // handler consumes ends the pick.
                for(int prop = 0; prop < this.mapView.getRenderEngine()
                        .featureCount(feature); ++prop) {
                    String id = this.mapView.getRenderEngine()
                            .featureProperty(feature, prop, "id");
                    boolean picked = false;
                    switch(pickMode) {
                        case OnClick:
                            picked = this.pickElement(feature, prop, id, latLng, event);
                            break;
                        case OnDrag:
                            // Drag mode considers only markers, and only a successful selection is
                            // counted and timed as a marker pick.
                            picked = this.mapView.getMap().getPicker().selectMarker(id);
                            if (picked) {
                                event.type = "marker";
                                this.mapView.getMapImpl().getStatisticsReporter()
                                        .reportStatistics(event);
                                this.reportTiming("MTMapPickUpPointTime", event.duration);
                            }
                    }

                    if (picked) {
                        return true;
                    }
                }
                return false;
            } catch (InterruptedException |
                    ExecutionException |
                    TimeoutException e){
                e.printStackTrace();
                // If the caller wins the flag, the task has not claimed a result, so it is
                // cancelled without interrupting. Otherwise the task has claimed the handle, so
                // the caller waits for it with no timeout so that finally can release it.
                if (taken.compareAndSet(false, true)) {
                    query.cancel(false);
                } else {
                    try {
                        feature = query.get();
                    } catch (InterruptedException | ExecutionException ignored) {
                    }
                }
            } finally {
                // Releases the handle on each path that owns it, including the early return when a
                // feature was picked.
                if (feature != -1L) {
                    this.mapView.getRenderEngine().releaseQuery(feature);
                }

            }

            // Reached only after a wait failed, so nothing counts as picked.
            return false;
        }
    }

    /**
     * Routes by geometry type. For points and polygons, base-map POI or AOI handling gets the
     * first chance when its listener is set, then overlays through the picker. Each consumed
     * branch sets event.type and reports statistics, but timing goes out only for marker, polyline
     * and polygon hits.
     */
    private boolean pickElement(long nativeObj, int index, String id, LatLng latLng, MapStatisticsEvent event) {
        boolean consumed = false;
        switch (this.mapView.getRenderEngine().featureType(nativeObj, index)) {
            case Point:
                if (this.poiPicker != null) {
                    consumed = this.tryPickPoi(nativeObj, index);
                }

                if (consumed) {
                    event.type = "poi";
                    this.mapView.getMapImpl().getStatisticsReporter().reportStatistics(event);
                } else {
                    consumed = this.mapView.getMap().getPicker().dispatchClick(id, latLng);
                    if (consumed) {
                        event.type = "marker";
                        this.mapView.getMapImpl().getStatisticsReporter().reportStatistics(event);
                        this.reportTiming("MTMapPickUpPointTime", event.duration);
                    }
                }
                break;
            case Line:
                // Line features go through dispatchPolygonClick and are counted under the
                // "polyline" type.
                consumed = this.mapView.getMap().getPicker().dispatchPolygonClick(id, latLng);
                if (consumed) {
                    event.type = "polyline";
                    this.mapView.getMapImpl().getStatisticsReporter().reportStatistics(event);
                    this.reportTiming("MTMapPickUpLineTime", event.duration);
                }
                break;
            case Polygon:
            case MultiPolygon:
                if (this.aoiPicker != null) {
                    consumed = this.pickAoi(nativeObj, index, latLng);
                }

                if (consumed) {
                    event.type = "aoi";
                    this.mapView.getMapImpl().getStatisticsReporter().reportStatistics(event);
                } else {
                    consumed = this.mapView.getMap().getPicker().dispatchOverlayClick(id);
                    if (consumed) {
                        event.type = "polygon";
                        this.mapView.getMapImpl().getStatisticsReporter().reportStatistics(event);
                        this.reportTiming("MTMapPickUpPolygonTime", event.duration);
                    }
                }
                break;
            default:
                break;
        }
        return consumed;
    }

    /**
     * Accepts a feature whose source layer contains "dynamicsource_" or occurs inside the fixed
     * semicolon-joined layer list. That is a substring test, so part of a listed name also
     * matches. An empty source layer is rejected.
     */
    private boolean tryPickPoi(long nativeObj, int index) {
        String source = this.mapView.getRenderEngine().featureProperty(nativeObj, index, "render-style-sourcelayer");
        if (!TextUtils.isEmpty(source) && (source.contains("dynamicsource_") || "sankuai--poiLabel;sankuai--indoor_poi;sankuai--stationLabel;sankuai--aoiLabel;sankuai--placeLabel".contains(source))) {
            String id = this.mapView.getRenderEngine().featureProperty(nativeObj, index, "id");
            String name = this.mapView.getRenderEngine().featureProperty(nativeObj, index, "rendername");
            String extraData = this.mapView.getRenderEngine().featureProperty(nativeObj, index, "extra-data");
            String parentId = this.mapView.getRenderEngine().featureProperty(nativeObj, index, "parent_id");

            double lat = this.mapView.getRenderEngine().featureDouble(nativeObj, index, "latitude");
            double lng = this.mapView.getRenderEngine().featureDouble(nativeObj, index, "longitude");
            MapPoi mapPoi = new MapPoi(lat, lng, name, id, parentId, extraData);
            // The POI is handed to the map's handler as message 3 under "map_poi". True is
            // returned once the message is sent, before any listener runs.
            Message message = Message.obtain();
            message.what = 3;
            Bundle bundle = new Bundle();
            bundle.putParcelable("map_poi", mapPoi);
            message.setData(bundle);
            this.mapView.getMapImpl().getHandler().sendMessage(message);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rejects geometry that is not a polygon, ids starting with "msa-", and features whose
     * "dynamic-disable-touch" is "1". An accepted AOI goes out as message 4 with an empty point
     * list and the tap LatLng.
     */
    private boolean pickAoi(long nativeObj, int index, LatLng latLng) {
        GeometryType type = this.mapView.getRenderEngine().featureType(nativeObj, index);
        String id = this.mapView.getRenderEngine().featureProperty(nativeObj, index, "id");
        if ((type != GeometryType.Polygon && type != GeometryType.MultiPolygon) || id.startsWith("msa-")) {
            return false;
        } else if (TextUtils.equals(this.mapView.getRenderEngine().featureProperty(nativeObj, index, "dynamic-disable-touch"), "1")) {
            return false;
        } else {
            String name = this.mapView.getRenderEngine().featureProperty(nativeObj, index, "rendername");
            String extraData = this.mapView.getRenderEngine().featureProperty(nativeObj, index, "extra-data");
            MapAoi mapAoi = new MapAoi(id, name, new ArrayList(), extraData);
            Message message = Message.obtain();
            message.what = 4;
            Bundle bundle = new Bundle();
            bundle.putParcelable("map_aoi", mapAoi);
            bundle.putParcelable("map_aoi_click_lat_lng", latLng);
            message.setData(bundle);
            this.mapView.getMapImpl().getHandler().sendMessage(message);
            return true;
        }
    }

    /**
     * Sends one named duration to MapReport, tagged with the engine's platform type and a fixed
     * vendor value.
     */
    private void reportTiming(String timeName, float duration) {
        Map<String, String> tags = new HashMap();
        tags.put("techType", MapReport.getPlatformType(this.mapView.getMap().getEngineType()));
        tags.put("mapVender", String.valueOf(3));
        Map<String, Float> values = new HashMap();
        values.put(timeName, duration);
        MapReport.mapCatReport(tags, values);
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        // A double tap zooms in one level around the tap point, and only when double-tap gestures
        // are enabled.
        if (gestureConfig != null && gestureConfig.isDoubleTapGesturesEnabled() && !mapView.isDestroyed()) {
            LogUtil2.debug("onDoubleClickListener");

            zoomIn(x, y);
        }
        return true;
    }

    /**
     * The target is the current zoom plus one, raised to the limiter's minimum when it is active,
     * then clamped to the map's range. At zoom 17.4 with max 18 the target is 18; at 18 it stays
     * 18.
     */
    public void zoomIn(float x, float y) {
        mapView.getMapImpl().getHandler().sendEmptyMessage(7);

        double animateZoom = mapView.getRenderEngine().getZoom() + 1;
        if (scrollLimiter.isActive()) {
            animateZoom = scrollLimiter.clampZoom(animateZoom);
        }

        animateZoom = MathUtils.clamp((float) animateZoom, mapView.getMap().getMinZoom(),
                mapView.getMap().getMaxZoom());

        // With rendering enabled the engine zooms around its current pivot. Otherwise the pivot is
        // moved to the tap before moveTo and put back to the old screen center afterwards, so
        // later moves do not keep the tap point as pivot.
        if (gestureConfig != null && gestureConfig.isRenderEnabled()) {
            mapView.getRenderEngine().moveTo(
                    new CameraPosition(null, (float) animateZoom,
                            (float) mapView.getRenderEngine().getTilt(),
                            (float) mapView.getRenderEngine().getBearing()), 300);
        } else {
            mapView.getMapImpl().getHandler().sendEmptyMessage(7);
            PointF clickPoint = new PointF(x, y);
            PointF anchor = mapView.getRenderEngine().getScreenCenter();
            mapView.getRenderEngine().setPivot(clickPoint, false);
            mapView.getRenderEngine().moveTo(
                    new CameraPosition(null, (float) animateZoom,
                            (float) mapView.getRenderEngine().getTilt(),
                            (float) mapView.getRenderEngine().getBearing()), 300);
            mapView.getRenderEngine().setPivot(anchor, false);
        }
    }

    /**
     * Mirrors zoomIn with a target of the current zoom minus one, clamped the same way, so at the
     * minimum zoom the camera keeps its zoom.
     */
    public void zoomOut(float x, float y) {
        mapView.getMapImpl().getHandler().sendEmptyMessage(7);

        double animateZoom = mapView.getRenderEngine().getZoom() - 1;

        if (scrollLimiter.isActive()) {
            animateZoom = scrollLimiter.clampZoom(animateZoom);
        }
        animateZoom = MathUtils.clamp((float) animateZoom, mapView.getMap().getMinZoom(),
                mapView.getMap().getMaxZoom());

        if (gestureConfig != null && gestureConfig.isRenderEnabled()) {
            mapView.getRenderEngine().moveTo(
                    new CameraPosition(null, (float) animateZoom,
                            (float) mapView.getRenderEngine().getTilt(),
                            (float) mapView.getRenderEngine().getBearing()), 300);
        } else {
            PointF clickPoint = new PointF(x, y);
            PointF anchor = mapView.getRenderEngine().getScreenCenter();
            mapView.getRenderEngine().setPivot(clickPoint, false);
            mapView.getRenderEngine().moveTo(
                    new CameraPosition(null, (float) animateZoom,
                            (float) mapView.getRenderEngine().getTilt(),
                            (float) mapView.getRenderEngine().getBearing()), 300);
            mapView.getRenderEngine().setPivot(anchor, false);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        LogUtil2.debug("onLongPressListener");

        if (mapLongPressListener != null && !mapView.isDestroyed()) {
            Point point = new Point((int) motionEvent.getX(), (int) motionEvent.getY());

            LatLng latLng = mapView.getMap().getProjectionInfo().fromScreenLocation(point);
            if (latLng != null) {
                mapLongPressListener.onMapLongClick(latLng);

                if (mapView.getMapImpl() != null) {
                    mapView.getMapImpl().getGestureListener().onActionEnd();
                }
            }
        }
    }

    /**
     * Turns fling velocity into one animated scroll whose offset and duration both shrink as tilt
     * grows. Raw velocity (3000, 4000) px at tilt 0 and density 2 gives offset (1000, 1333.3) and
     * duration 2500 / 7 / 1.5 + 150 = 388 ms.
     */
    @Override
    public boolean onFling(double velocityX, double velocityY, double rawVelocityXInPixel,
            double rawVelocityYInPixel) {
        if (!mapView.isDestroyed()) {
            if (gestureConfig != null && gestureConfig.isScrollGesturesEnabled()) {
                if (scrollLimiter.isActive()) {
                    // 存在滑动范围限制时，简单忽略该手势操作
                    return true;
                }
                LogUtil2.debug("onFlingListener");

                mapView.getMapImpl().getHandler().sendEmptyMessage(8);

                double tilt = mapView.getRenderEngine().getTilt();
                // 倾角在[0, 65]之间，倾角越大惯性越小
                double pitchCoefficient = (tilt != 0 ? tilt / 10 : 0) + 1.5d;

                double vX = rawVelocityXInPixel / pitchCoefficient;
                long alpha = (long) (Math.hypot(rawVelocityXInPixel / density, rawVelocityYInPixel / density)
                        / 7 / pitchCoefficient + 150.0d);

                mapView.getRenderEngine().scrollBy(new PointF((float) (vX / density),
                        (float) (rawVelocityYInPixel / pitchCoefficient / density)), (int) alpha);
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(double distanceX, double distanceY) {
        if (!mapView.isDestroyed()) {
            if (this.gestureConfig != null && this.gestureConfig.isScrollGesturesEnabled()) {
                float x = (float) distanceX;
                float y = (float) distanceY;
                LogUtil2.debug("onScrollListener " + distanceX + " " + distanceY + " " + x +
                        " " + y);

                mapView.getMapImpl().getHandler().sendEmptyMessage(8);
                this.gestureDetector.resetScroll();

                if (this.scrollLimiter.isActive()) {
                    ScrollLimiter moveLimit = this.scrollLimiter;
                    float[] validDistance = moveLimit.limitScrollDistance(x, y);
                    this.mapView.getRenderEngine().scrollBy(new PointF(-validDistance[0], -validDistance[1]), 0);
                } else {
                    this.mapView.getRenderEngine().scrollBy(new PointF((float)(-distanceX), (float) -distanceY), 0);
                }
            }
        }

        return true;
    }

    @Override
    public boolean onScale(double zoom, double pivotX, double pivotY, int durationInMillis, boolean immediately) {
        if (!this.mapView.isDestroyed()) {
            if (this.gestureConfig != null && this.gestureConfig.isZoomGesturesEnabled()) {
                LogUtil2.debug("onScaleListener");
                this.mapView.getMapImpl().getHandler().sendEmptyMessage(7);
                double newZoom = zoom + (double)this.mapView.getRenderEngine().getZoom();
                if (this.scrollLimiter.isActive()) {
                    newZoom = this.scrollLimiter.clampZoom(newZoom);
                }

                newZoom = (double)MathUtils.clamp((float)newZoom, this.mapView.getMap().getMinZoom(),
                        this.mapView.getMap().getMaxZoom());
                CameraPosition curCameraPosition = this.mapView.getRenderEngine().getCameraPosition();
                if (curCameraPosition != null) {
                    CameraPosition.Builder builder = new CameraPosition.Builder();
                    CameraPosition newCameraPosition = builder.target(curCameraPosition.target).zoom((float)newZoom).tilt(curCameraPosition.tilt).bearing(curCameraPosition.bearing).build();
                    // Zooms around the current pivot when rendering is enabled or the caller asks
                    // for immediately. Otherwise the gesture pivot is swapped in only for this
                    // moveTo.
                    if ((this.gestureConfig != null && this.gestureConfig.isRenderEnabled()) || immediately) {
                        this.mapView.getRenderEngine().moveTo(newCameraPosition, durationInMillis);
                    } else {
                        PointF clickPoint = new PointF((float)pivotX, (float)pivotY);
                        PointF anchor = this.mapView.getRenderEngine().getScreenCenter();
                        this.mapView.getRenderEngine().setPivot(clickPoint, false);
                        this.mapView.getRenderEngine().moveTo(newCameraPosition, durationInMillis);
                        this.mapView.getRenderEngine().setPivot(anchor, false);
                    }
                }
            }

            return true;
        } else {
            return true;
        }
    }

    @Override
    public boolean onRotate(double degree, float px, float py) {
        if (!mapView.isDestroyed()) {
            if (gestureConfig != null && gestureConfig.isRotateGesturesEnabled()) {
                if (scrollLimiter.isActive()) {
                    // 存在滑动范围限制时，简单忽略该手势操作
                    return true;
                }
                double cur = mapView.getRenderEngine().getBearing();
                double aim = cur + degree;

                LogUtil2.debug("onRotateListener:" + aim + " = " + cur + " + " + degree);

                mapView.getMapImpl().getHandler().sendEmptyMessage(7);

                mapView.getRenderEngine().moveTo(
                        new CameraPosition(null, (float) mapView.getRenderEngine().getZoom(),
                                (float) mapView.getRenderEngine().getTilt(), (float) aim), 0);

                LogUtil2.debug("onRotateListener: after:" + mapView.getRenderEngine().getBearing());
            }
        }
        return true;
    }

    @Override
    public boolean onPitch(double pitch) {
        if (!mapView.isDestroyed()) {
            if (gestureConfig != null && gestureConfig.isTiltGesturesEnabled()) {
                if (scrollLimiter.isActive()) {
                    // 存在滑动范围限制时，简单忽略该手势操作
                    return true;
                }
                LogUtil2.debug("onPitchListener");
                double cur = mapView.getRenderEngine().getTilt();
                setPitch(cur + pitch * 0.3);
            }
        }
        return true;
    }

    @Override
    public boolean onTwoFingerTap(float x, float y) {
        if (!mapView.isDestroyed()) {
            if (gestureConfig != null && gestureConfig.isZoomGesturesEnabled()) {
                LogUtil2.debug("onTwoFingerClickListener");

                zoomOut(x, y);
            }
        }
        return true;
    }

    @Override
    public boolean onPick(int screenX, int screenY, int action) {
        switch (action) {
            case 0:
                return this.pickAt((float)screenX, (float)screenY, PickMode.OnDrag);
            case 1:
                return this.mapView.getMap().getPicker().moveSelectedMarker(screenX, screenY);
            case 2:
                return this.mapView.getMap().getPicker().releaseSelectedMarker();
            default:
                return false;
        }
    }

    /**
     * Moves the engine at once to the options' camera or the default one. currentCamera is set
     * even when no engine exists yet, so saveState has a value.
     */
    public void applyOptions(MapViewOptions mapViewOptions) {
        if (mapViewOptions != null && mapViewOptions.getCamera() != null) {
            CameraPosition cameraPosition = mapViewOptions.getCamera();
            if (this.mapView != null && this.mapView.getRenderEngine() != null) {
                this.mapView.getRenderEngine().moveTo(cameraPosition, 0);
            }

            this.currentCamera = cameraPosition;
        } else {
            if (this.mapView != null && this.mapView.getRenderEngine() != null) {
                this.mapView.getRenderEngine().moveTo(this.defaultCamera, 0);
            }

            this.currentCamera = this.defaultCamera;
        }

    }

    /**
     * Stores the last reported camera, which stays null if neither applyOptions nor onMapChanged
     * has run.
     */
    public void saveState(MapMemo mapMemo) {
        mapMemo.setCameraPosition(this.currentCamera);
    }

    /**
     * Jumps the engine straight to the saved camera and leaves currentCamera as it is.
     */
    public void restoreState(MapMemo mapMemo) {
        if (!this.mapView.isDestroyed()) {
            CameraPosition cameraPosition = mapMemo.getCameraPosition();
            if (this.mapView != null && this.mapView.getRenderEngine() != null) {
                this.mapView.getRenderEngine().moveTo(cameraPosition, 0);
            }

        }
    }

    /**
     * Clamps tilt to 0 through 65, so 70 becomes 65 and -5 becomes 0, and applies it immediately
     * with zoom and bearing unchanged.
     */
    void setPitch(double aim) {
        mapView.getMapImpl().getHandler().sendEmptyMessage(7);
        aim = Math.max(0, Math.min(65, aim));
        mapView.getRenderEngine().moveTo(
                new CameraPosition(null, (float) mapView.getRenderEngine().getZoom(), (float) aim,
                        (float) mapView.getRenderEngine().getBearing()), 0);
    }

    void moveCamera(MapContext mapContext, CameraUpdate cameraUpdate, MapDelegate.MapActionListener callback) {
        this.moveCamera(mapContext, cameraUpdate, 0L, callback);
    }

    /**
     * Synchronized, so concurrent callers cannot interleave their handling of pendingCamera and
     * pendingCallback. It does nothing until the view has a size, while destroyed, or for a null
     * update. Otherwise it resolves the update, picks padding, computes the target with the
     * calculator for its type, ends the previous pending move, and starts the new animation.
     */
    synchronized void moveCamera(MapContext mapContext, CameraUpdate cameraUpdate, long duration, MapDelegate.MapActionListener callback) {
        if (this.mapView.isMapViewSizeReady() && !this.mapView.isDestroyed() && cameraUpdate != null) {
            this.mapView.getMapImpl().getHandler().sendEmptyMessage(7);
            CameraUpdate2 camera2 = cameraUpdate.resolve();
            int l = 0;
            int t = 0;
            int r = 0;
            int b = 0;
            PointF screenCenter = this.mapView.getRenderEngine().getScreenCenter();
            // With a 1080 x 1920 map and center (540, 800) the padding is l 540, t 800, r 540, b
            // 1120. An explicit-rect bounds update skips this and gets zero padding. Only a padded
            // camera-position update falls back to its own padding values.
            if (screenCenter != null && this.usePadding && camera2.updateType != CameraUpdate2.CameraUpdateType.NEW_LATLNG_BOUNDS_RECT) {
                l = (int)screenCenter.x;
                t = (int)screenCenter.y;
                r = (int)((float)this.mapView.getMapWidth() - screenCenter.x);
                b = (int)((float)this.mapView.getMapHeight() - screenCenter.y);
            } else if (camera2.updateType == CameraUpdate2.CameraUpdateType.NEW_CAMERA_POSITION_WITH_PADDING) {
                l = camera2.paddingLeft;
                t = camera2.paddingTop;
                r = camera2.paddingRight;
                b = camera2.paddingBottom;
            }

            // An update type that no case handles leaves this null, so no move starts, though a
            // pending callback is still ended just below.
            CameraPosition cameraPosition = null;
            switch(camera2.updateType) {
                case NEW_LATLNG_BOUNDS:
                case NEW_LATLNG_BOUNDS_WITH_PIXEL:
                case NEW_LATLNG_BOUNDS_RECT:
                    BoundsCameraCalculator calculator = new BoundsCameraCalculator(camera2);
                    cameraPosition = calculator.computeCameraPosition(mapContext);
                    break;
                case NEW_CAMERA_POSITION:
                case NEW_CAMERA_POSITION_WITH_PADDING:
                case NEW_LATLNG:
                case NEW_LATLNG_ZOOM:
                    LatLngCameraCalculator latLngCalculator = new LatLngCameraCalculator(camera2);
                    cameraPosition = latLngCalculator.computeCameraPosition(mapContext);
                    break;
                case SCROLL_BY:
                    ScrollCameraCalculator scrollCalculator = new ScrollCameraCalculator(camera2);
                    cameraPosition = scrollCalculator.computeScrollPosition(mapContext);
                    break;
                case ZOOM_BY:
                case ZOOM_IN:
                case ZOOM_OUT:
                case ZOOM_TO:
                    ZoomCameraCalculator zoomCalculator = new ZoomCameraCalculator(camera2);
                    cameraPosition = zoomCalculator.computeZoomPosition(mapContext);
                    break;
                default:
                    break;
            }
            // A previous callback that has not fired gets onActionEnd and its animation is
            // cancelled before the new one starts. This runs even when the new position turns out
            // null.
            if (!callbackFired) {
                cancelPendingCamera();
            }
            if (cameraPosition != null) {
                this.pendingCamera = cameraPosition;
                // callbackFired is reset only when a new callback is stored; a move without a
                // callback keeps the old flag.
                if (callback != null) {
                    this.callbackFired = false;
                    this.pendingCallback = callback;
                }

                CameraPosition position;
                if (screenCenter == null || !this.usePadding) {
                    if (camera2.updateType != CameraUpdate2.CameraUpdateType.NEW_CAMERA_POSITION_WITH_PADDING) {
                        l = 0;
                        t = 0;
                        r = 0;
                        b = 0;
                    }
                }

                // When limiting is active only the zoom is clamped here; the target is not checked
                // against the bounds.
                if (this.scrollLimiter.isActive()) {
                    position = new CameraPosition(cameraPosition.target, (float)this.scrollLimiter.clampZoom((double)cameraPosition.zoom), cameraPosition.tilt, cameraPosition.bearing);
                } else {
                    position = new CameraPosition(cameraPosition.target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
                }
                // Saves the screen center, clears the pivot for this padded moveTo, then restores
                // the saved point, the same save-and-restore used by the zoom gestures.
                PointF pivot = this.mapView.getRenderEngine().getScreenCenter();
                this.mapView.getRenderEngine().setPivot((PointF)null, false);
                this.mapView.getRenderEngine().moveTo(position, new float[]{(float)l, (float)t, (float)r, (float)b}, (int) duration);
                this.mapView.getRenderEngine().setPivot(pivot, false);
            }

        }
    }

    /**
     * Ends a live callback once with onActionEnd, clears pendingCamera, and cancels the engine
     * animation even when there is no callback.
     */
    private void cancelPendingCamera() {
        if (this.pendingCallback != null && !this.callbackFired) {
            this.callbackFired = true;
            this.pendingCallback.onActionEnd();
            this.pendingCallback = null;
        }

        this.pendingCamera = null;
        if (this.mapView.getRenderEngine() != null) {
            this.mapView.getRenderEngine().cancelAnimation();
        }
    }

    /**
     * Written by onMapChanged, applyOptions and the idle task, and read by saveState and the idle
     * task.
     */
    protected volatile CameraPosition currentCamera;

    /**
     * Set by moveCamera. The idle task needs both pendingCamera and pendingCallback non-null to
     * send onActionStart; it and cancelPendingCamera are the two places that clear them.
     */
    private volatile CameraPosition pendingCamera;
    private volatile MapDelegate.MapActionListener pendingCallback;

    /**
     * Listeners are appended without a duplicate check, so adding one twice makes it get each
     * event twice.
     */
    void addCameraListener(MapDelegate.CameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    /**
     * 限制地图中心的可移动范围以及最小缩放级别
     */
    private static class ScrollLimiter {
        private final MapViewImpl mapView;
        private final GestureHandler owner;

        private CameraPosition limitCamera;
        private LatLngBounds bounds;
        private boolean hasLimit;

        ScrollLimiter(MapViewImpl mapView, GestureHandler gestureHandler) {
            this.mapView = mapView;
            this.owner = gestureHandler;
        }

        public boolean isActive() {
            return hasLimit;
        }

        public void fitBounds(LatLngBounds bounds) {
            // Needs an engine and stored bounds; the corners are taken from the argument, which
            // onMapChanged passes as the stored bounds.
            if (mapView.getRenderEngine() == null || this.bounds == null) {
                return;
            }

            //ZERO_MAPSIZE
            if (mapView.getMapWidth() == 0 || mapView.getMapHeight() == 0) {
                return;
            }

            Projection projection = mapView.getMap().getProjectionInfo();
            if (projection == null) {
                return;
            }

            // Shifts the projected corners inward by half the view size so the limit applies to
            // the center point. On a 1080 x 1920 view, northeast (900, 100) becomes (360, 1060)
            // and southwest (200, 1500) becomes (740, 540).
            Point northeast = projection.toScreenLocation(bounds.northeast);
            Point southwest = projection.toScreenLocation(bounds.southwest);

            LatLng topLeft = projection.fromScreenLocation(new Point((int) (northeast.x - mapView.getMapWidth() / 2.0F),
                    (int) (northeast.y + mapView.getMapHeight() / 2.0F)));
            LatLng bottomRight = projection.fromScreenLocation(new Point((int) (southwest.x + mapView.getMapWidth() / 2.0F),
                    (int) (southwest.y - mapView.getMapHeight() / 2.0F)));

            // 限制的是 center 点的范围
            mapView.getRenderEngine().setLimitBounds(new LatLngBounds(bottomRight, topLeft));
        }

        /**
         * Acts as a floor: with a limit zoom of 14, a request of 13.2 becomes 14 and 15 stays 15.
         */
        double clampZoom(double tmpZoom) {
            if (tmpZoom <= limitCamera.zoom) {
                return limitCamera.zoom;
            }
            return tmpZoom;
        }

        /**
         * Projects the bounds to a screen rect and offsets the view rect by the distance, then
         * pulls the distance back so the view stays inside. With bounds (0, 0, 2000, 3000) on a
         * 1080 x 1920 view, a distance of (1000, 0) overshoots the right edge by 80 and becomes
         * (920, 0). An axis where the bounds are narrower than the view gets 0.
         */
        float[] limitScrollDistance(float distanceX, float distanceY) {
            RectF limitRectF = toRectF(bounds);
            RectF targetRectF = new RectF(distanceX, distanceY, distanceX + mapView.getMapWidth(), distanceY + mapView.getMapHeight());
            if (limitRectF.contains(targetRectF)) {
                return new float[]{distanceX, distanceY};
            } else if (targetRectF.contains(limitRectF)) {
                LogUtil2.warn("aptMoveDistance with wrong target rect, targetRectF contains limitRectF");
                return new float[]{0, 0};
            }

            // 修正对规定范围的超出，使视野保持在限定范围内。
            if (targetRectF.left < limitRectF.left) {
                distanceX += limitRectF.left - targetRectF.left;
            } else if (targetRectF.right > limitRectF.right) {
                distanceX -= targetRectF.right - limitRectF.right;
            }
            if (targetRectF.top < limitRectF.top) {
                distanceY += limitRectF.top - targetRectF.top;
            } else if (targetRectF.bottom > limitRectF.bottom) {
                distanceY -= targetRectF.bottom - limitRectF.bottom;
            }

            return new float[]{
                    limitRectF.width() < targetRectF.width() ? 0 : distanceX,
                    limitRectF.height() < targetRectF.height() ? 0 : distanceY};
        }

        /**
         * Screen y grows downward, so the northeast corner gives the top and right and the
         * southwest corner gives the left and bottom.
         */
        private RectF toRectF(LatLngBounds bounds) {
            PointF northeast = new PointF(mapView.getMap().getProjectionInfo().toScreenLocation(bounds.northeast));
            PointF southwest = new PointF(mapView.getMap().getProjectionInfo().toScreenLocation(bounds.southwest));
            return new RectF(southwest.x, northeast.y, northeast.x, southwest.y);
        }
    }
}
