/*
 * Holds the settings for the map's on-screen controls (zoom buttons, indoor floor picker, logo,
 * scale bar, compass, location button) and the gesture flags, and pushes them onto the views and
 * onto in-map marker copies of the logo, compass and scale bar. Setters may run before or after
 * initialize: each one records the value in a field, marks the matching Boolean option as set, and
 * touches a view or marker only when it already exists. initialize looks up the views, fills every
 * still-unset option from MapViewOptions, applies all stored state through applyState and then
 * builds the markers. onMapChanged keeps the scale bar, its marker and the compass in step with
 * the camera on the main thread. saveMemo and restoreMemo copy the widget state to and from a
 * MapMemo.
 */
package com.sankuai.meituan.mapsdk.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.core.render.egl.EglMapRender;
import com.sankuai.meituan.mapsdk.core.widgets.CompassView;
import com.sankuai.meituan.mapsdk.core.widgets.IndoorControlView;
import com.sankuai.meituan.mapsdk.core.widgets.ScaleControlView;
import com.sankuai.meituan.mapsdk.core.widgets.ZoomControlView;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import unnamed.MarkerOptions;
import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import unnamed.MapMarkers;
import unnamed.MapView;
import unnamed.MapEventHandler;
import unnamed.ImageCache2;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import unnamed.UiSettingsDelegate;
import unnamed.ViewIds;
import unnamed.MapConstants;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import unnamed.Drawables;

public class MapUiController implements UiSettingsDelegate, ZoomControlView.ZoomListener, IndoorControlView.OnIndoorControlListener, OnMapChangedListener, View.OnClickListener {
    /**
     * Each margins array is left, top, right, bottom in pixels, matching the indexes applyLayout
     * reads. The three bottom-start widgets stack by their bottom margins: logo at 9dp, scale bar
     * at 35dp, indoor picker at 58dp.
     */
    private static final int[] DEFAULT_ZOOM_MARGINS = new int[]{(int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(9)};
    private static final int[] DEFAULT_INDOOR_MARGINS = new int[]{(int) DensityUtils.dpToPx(9), 0, 0, (int) DensityUtils.dpToPx(58)};
    private static final int[] DEFAULT_LOGO_MARGINS = new int[]{(int) DensityUtils.dpToPx(9), 0, 0, (int) DensityUtils.dpToPx(9)};
    private static final int[] DEFAULT_COMPASS_MARGINS = new int[]{(int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(9)};
    private static final int[] DEFAULT_SCALE_MARGINS = new int[]{(int) DensityUtils.dpToPx(9), 0, (int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(35)};

    /**
     * Supplies the event handler used to add markers, the zoom limits, the current camera, the
     * projection, the gesture controller and indoor floor selection.
     */
    private final LocationSnapshot mapOwner;
    private final MapViewImpl mapView;

    private final ControlFlags controlFlags;

    /**
     * Per-instance copies of the default layout, which applyLayout, applyState and saveMemo use.
     */
    private int zoomGravity;
    private int[] zoomMargins;

    private int indoorGravity;

    private int[] indoorMargins;

    private int logoGravity;

    private int[] logoMargins;

    private int scaleGravity;

    private int[] scaleMargins;
    private int compassGravity;
    private int[] compassMargins;

    /**
     * The last requested visibility or enabled state of each widget, kept so applyState and
     * saveMemo can reuse it whether or not the views exist yet.
     */
    private boolean zoomEnabled;
    private boolean indoorControlEnabled;
    private boolean logoEnabled;
    private boolean compassEnabled;
    private boolean scaleEnabled;
    protected IndoorControlView indoorControl;
    private ZoomControlView zoomControl;
    private ImageView locationButton;
    private LinearLayout zoomContainer;
    private ImageView logoView;
    private ScaleControlView scaleControl;
    private CompassView compassView;
    private boolean myLocationEnabled;
    /**
     * Null means the matching setter has never been called, so initialize may fill it from
     * MapViewOptions. A non-null value keeps an explicit earlier call from being overwritten by
     * the options.
     */
    private Boolean rotateOption = null;
    private Boolean scaleOption = null;
    private Boolean scrollOption = null;
    private Boolean tiltOption = null;
    private Boolean locationOption = null;
    private Boolean zoomControlOption = null;
    private Boolean zoomGestureOption = null;
    private Boolean compassOption = null;
    private Boolean logoOption = null;
    private Boolean indoorOption = null;

    private int markerAnchorMode = 2;
    private MapView logoMarker;
    private MapView compassMarker;
    private MapView scaleMarker;
    private int markerBoundsMode = 2;

    /**
     * Compass icon size in pixels, replaced by the real icon size in createMarkers and
     * setCompassImage. Half of each value centres the compass marker's offset.
     */
    private int compassWidth = 144;
    private int compassHeight = 144;
    /**
     * True once a bitmap of the scale view has been captured. The scale marker is shown only when
     * this and scaleEnabled are both true.
     */
    private boolean scaleReady;
    private boolean compassUpdating = false;


    private Drawable compassImage;
    /**
     * Volatile so a value written by setActive is seen by isActive and saveMemo on any thread.
     */
    private volatile boolean active = true;


    /**
     * Only the fields are set here. Zoom sits bottom-end, indoor, logo and scale bottom-start, and
     * compass top-start. Zoom, indoor and logo start on, while compass and scale start off. Views
     * are looked up later in initialize.
     */
    MapUiController(LocationSnapshot mapOwner, MapViewImpl mapView) {
        this.mapOwner = mapOwner;
        this.mapView = mapView;
        this.controlFlags = new ControlFlags();

        zoomGravity = Gravity.END | Gravity.BOTTOM;
        zoomMargins = DEFAULT_ZOOM_MARGINS.clone();

        indoorGravity = Gravity.START | Gravity.BOTTOM;
        indoorMargins = DEFAULT_INDOOR_MARGINS.clone();

        logoGravity = Gravity.START | Gravity.BOTTOM;
        logoMargins = DEFAULT_LOGO_MARGINS.clone();

        scaleGravity = Gravity.START | Gravity.BOTTOM;
        scaleMargins = DEFAULT_SCALE_MARGINS.clone();

        compassGravity = Gravity.START | Gravity.TOP;
        compassMargins = DEFAULT_COMPASS_MARGINS.clone();

        zoomEnabled = true;
        indoorControlEnabled = true;
        logoEnabled = true;
        compassEnabled = false;
        scaleEnabled = false;
    }

    /**
     * The view's layout params must already be FrameLayout.LayoutParams, or the cast throws.
     * margins needs at least four entries. Calling setLayoutParams again makes the view lay itself
     * out with the new values.
     */
    private void applyLayout(View view, int[] margins, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        layoutParams.leftMargin = margins[0];
        layoutParams.topMargin = margins[1];
        layoutParams.rightMargin = margins[2];
        layoutParams.bottomMargin = margins[3];
        view.setLayoutParams(layoutParams);
    }


    /**
     * Needs the views found by initialize, because each applyLayout call dereferences its view.
     * Calling the setters again also marks every option as explicitly set.
     */
    private void applyState() {
        setMyLocationButtonEnabled(myLocationEnabled);

        setZoomControlsEnabled(zoomEnabled);
        applyLayout(zoomContainer, zoomMargins, zoomGravity);
        setIndoorControlEnabled(indoorControlEnabled);
        applyLayout(indoorControl, indoorMargins, indoorGravity);
        setLogoVisible(logoEnabled);
        applyLayout(logoView, logoMargins, logoGravity);
        setScaleControlsEnabled(scaleEnabled);
        applyLayout(scaleControl, scaleMargins, scaleGravity);
        setCompassEnabled(compassEnabled);
        setCompassImage(compassImage);
        applyLayout(compassView, compassMargins, compassGravity);

    }

    /**
     * The compass is turned by the negated bearing, so a camera bearing of 30 gives -30. Nothing
     * happens while the compass view is disabled. When the camera is flat and facing north, the
     * view keeps its last bearing but the marker is still rotated to 0.
     */
    private void updateCompassRotation(@NonNull CameraPosition camera) {

        if (!compassView.isEnabled()) {
            return;
        }

        double degree = -camera.bearing;
        if (camera.tilt > 0 || degree != 0) {
            compassView.setBearing(degree);
        }

        if (compassMarker != null) {
            compassMarker.setRotation((float) degree);
        }

    }


    /**
     * Re-applies the stored compass image; when none is stored, setCompassImage loads the default
     * compass icon. Clicking the compass
     * resets bearing and tilt.
     */
    private void initCompass() {
        setCompassImage(compassImage);
        compassView.setOnClickListener(createResetNorthListener());
    }


    /**
     * Same pattern as the other widget setters: mark the option as set, store the value, then
     * update the view only if initialize has already found it.
     */
    public void setIndoorControlEnabled(boolean enable) {
        indoorOption = enable;
        indoorControlEnabled = enable;
        if (indoorControl != null) {
            indoorControl.setEnable(enable);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden logo takes no layout space. The in-map marker is
     * toggled to match.
     */
    public void setLogoVisible(boolean visible) {
        logoEnabled = visible;
        if (logoView != null) {
            logoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (logoMarker != null) {
            logoMarker.setVisible(visible);
        }
    }

    /**
     * Gesture setters only record flags in ControlFlags, and the code reading the is*Enabled
     * getters decides what to block.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateOption = enabled;
        controlFlags.rotateGesturesEnabled = enabled;
    }

    /**
     * Enabling the scale bar before any bitmap has been captured leaves the marker hidden until
     * onMapChanged captures one and shows it.
     */
    public void setScaleControlsEnabled(boolean enabled) {
        scaleOption = enabled;
        scaleEnabled = enabled;
        if (scaleControl != null) {
            scaleControl.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }

        if (scaleMarker != null) {
            scaleMarker.setVisible(scaleEnabled && scaleReady);
        }
    }

    public void setScrollGesturesEnabled(boolean enabled) {

        scrollOption = enabled;
        controlFlags.scrollGesturesEnabled = enabled;

    }

    public void setTiltGesturesEnabled(boolean enabled) {

        tiltOption = enabled;
        controlFlags.tiltGesturesEnabled = enabled;

    }

    /**
     * Enables the zoom control view only. ControlFlags.zoomControlsEnabled, which
     * isZoomControlsEnabled returns, is set by setZoomGesturesEnabled or setZoomControlsFlag.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlOption = enabled;
        zoomEnabled = enabled;
        if (zoomControl != null) {
            zoomControl.setEnabled(enabled);
        }
    }

    /**
     * One call sets three flags: zoom gestures, the zoom-controls flag and the indoor flag all
     * take the same value.
     */
    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestureOption = enabled;
        controlFlags.zoomGesturesEnabled = enabled;
        setZoomControlsFlag(enabled);
        setIndoorFlag(enabled);
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enable) {
        locationOption = enable;
        myLocationEnabled = enable;
        if (locationButton != null) {
            locationButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    // Markers that mirror the logo, compass and scale widgets inside the rendered map.
    public void createMarkers() {
        // Markers are built only for an EglMapRender, whose surface size is read below. With any
        // other renderer all three marker fields stay null, and every later use checks for null
        // first.
        if (!(mapView.getMapRender() instanceof EglMapRender)) {
            return;
        }
        int viewWidth = ((EglMapRender) mapView.getMapRender()).getSurfaceWidth();
        int viewHeight = ((EglMapRender) mapView.getMapRender()).getSurfaceHeight();

        MapEventHandler mapEventHandler = mapOwner.getMapEventHandler();
        // All three markers share a fixed position and a zIndex of 1,000,000 (1000 * 1000).
        // layoutMarkers then gives each one its offset from the widget margins.
        logoMarker = mapEventHandler.addMarkerSimple(new MarkerOptions()
                .position(new LatLng(83, 0))
                .zIndex(1000 * 1000)
                .coordinateType(2)
                .anchor(0, 1)
                .draggable(false)
                .infoWindowEnable(false)
                .clickable(false)
                .icon(MapMarkers.fromResource(Drawables.mtmapsdk_map_logo)));

        BitmapDescriptor compassDescriptor = MapMarkers.fromResource(Drawables.mtmapsdk_compass_icon);
        // The icon's real size replaces the 144 default so the centred compass offset matches the
        // drawn icon.
        compassWidth = compassDescriptor.getWidth();
        compassHeight = compassDescriptor.getHeight();
        compassMarker = mapEventHandler.addMarkerSimple(new MarkerOptions()
                .position(new LatLng(83, 0))
                .zIndex(1000 * 1000)
                .coordinateType(2)
                .anchor(0.5f, 0.5f)
                .clickable(false)
                .infoWindowEnable(false)
                .visible(compassEnabled)
                .icon(compassDescriptor));


        // The scale marker's icon is a snapshot of the scale view. If no view or no bitmap is
        // available, the icon is null, scaleReady stays false and the marker starts hidden.
        BitmapDescriptor bmpDescriptor = null;
        if (scaleControl != null) {
            Bitmap bmp = ImageCache2.fromView(scaleControl);
            if (bmp != null) {
                bmpDescriptor = MapMarkers.fromBitmap(bmp);
                scaleReady = true;
            }
        }
        scaleMarker = mapEventHandler.addMarkerSimple(new MarkerOptions()
                .position(new LatLng(83, 0))
                .zIndex(1000 * 1000)
                .coordinateType(2)
                .anchor(0, 1)
                .infoWindowEnable(false)
                .clickable(false)
                .draggable(false)
                .visible(scaleEnabled && scaleReady)
                .icon(bmpDescriptor));

        // The screen size arguments are passed as 0 because layoutMarkers uses only viewWidth and
        // viewHeight.
        layoutMarkers(viewWidth, viewHeight, 0, 0);


    }

    /**
     * Runs once the view hierarchy holding these ids exists, since each lookup is cast and used
     * straight away. createMarkers comes last because it reads compassEnabled and scaleEnabled
     * after the options are applied and snapshots the laid-out scale view.
     */
    public void initialize(MapViewOptions mapViewOptions) {
        zoomContainer = (LinearLayout) mapView.findViewById(ViewIds.map_zoom_container);
        locationButton = (ImageView) mapView.findViewById(ViewIds.location_iv);
        zoomControl = (ZoomControlView) mapView.findViewById(ViewIds.map_zoom);
        indoorControl = (IndoorControlView) mapView.findViewById(ViewIds.indoor_control_view);
        logoView = (ImageView) mapView.findViewById(ViewIds.logo_view);
        scaleControl = (ScaleControlView) mapView.findViewById(ViewIds.scale_control_view);
        compassView = (CompassView) mapView.findViewById(ViewIds.compass_view);


        locationButton.setOnClickListener(this);

        zoomControl.setOnZoomListener(this);
        indoorControl.setOnIndoorControlListener(this);

        // Zoom limits are truncated to whole levels, so a maximum of 19.5 becomes 19.
        scaleControl.setMaxZoomLevel((int) (mapOwner.getMaxZoomLevel()));
        scaleControl.setMinZoomLevel((int) (mapOwner.getMinZoomLevel()));

        initCompass();

        // With null options every setting keeps its constructor default or its earlier explicit
        // value.
        if (mapViewOptions != null) {
            if (rotateOption == null) {
                setRotateGesturesEnabled(mapViewOptions.isRotateGesturesEnabled());
            }
            if (scaleOption == null) {
                setScaleControlsEnabled(mapViewOptions.isScaleControlsEnabled());
            }
            if (scrollOption == null) {
                setScrollGesturesEnabled(mapViewOptions.isScrollGesturesEnabled());
            }
            if (tiltOption == null) {
                setTiltGesturesEnabled(mapViewOptions.isTiltGesturesEnabled());
            }

            if (locationOption == null) {
                setMyLocationButtonEnabled(mapViewOptions.isMyLocationButtonEnabled());
            }
            if (zoomControlOption == null) {
                setZoomControlsEnabled(mapViewOptions.isZoomControlsEnabled());
            }
            if (zoomGestureOption == null) {
                setZoomGesturesEnabled(mapViewOptions.isZoomGesturesEnabled());
            }
            if (compassOption == null) {
                setCompassEnabled(mapViewOptions.isCompassEnabled());
            }
            if (indoorOption == null) {
                setIndoorControlEnabled(mapViewOptions.isIndoorControlEnabled());
            }
        }
        // Pushes every stored value onto the views, including ones no option covers, such as logo
        // visibility and all the layouts.
        applyState();

        createMarkers();
    }

    @Override
    public void onClick(View v) {
        // Only the location button registers this controller as its click listener.
        if (v == locationButton) {
            mapOwner.onLocationButtonClicked();
        }
    }

    // Places the overlay markers with the default margins of their widgets.
    public void layoutMarkers(int viewWidth, int viewHeight, int screenWidth, int screenHeight) {
        if (logoMarker != null) {
            logoMarker.setInfoWindowOffset(DEFAULT_LOGO_MARGINS[0], viewHeight - DEFAULT_LOGO_MARGINS[3]);
        }
        if (compassMarker != null) {
            compassMarker.setInfoWindowOffset(DEFAULT_COMPASS_MARGINS[0] + compassWidth / 2, DEFAULT_COMPASS_MARGINS[1] + compassHeight / 2);
        }
        if (scaleMarker != null) {
            scaleMarker.setInfoWindowOffset(DEFAULT_SCALE_MARGINS[0], viewHeight - DEFAULT_SCALE_MARGINS[3]);
        }
    }


    /**
     * Needs initialize to have run, because applyLayout and setBearing dereference the views.
     * initCompass runs before setCompassEnabled so the image and the reset-north listener are in
     * place first. The memo fields are passed straight through as each widget's enabled flag,
     * margins and gravity.
     */
    public void restoreMemo(MapMemo memo) {
        setActive(memo.polygonClickable);
        setMyLocationButtonEnabled(memo.initialized);
        setZoomControlsEnabled(memo.markersVisible);
        applyLayout(zoomContainer, memo.markerIds, memo.markerCount);
        setIndoorControlEnabled(memo.routesVisible);
        applyLayout(indoorControl, indoorMargins, indoorGravity);
        setLogoVisible(memo.tilesVisible);
        applyLayout(logoView, memo.tileIds, memo.tileCount);
        setScaleControlsEnabled(memo.polygonsVisible);
        applyLayout(scaleControl, memo.polygonIds, memo.polygonCount);

        initCompass();
        setCompassEnabled(memo.labelsVisible);
        applyLayout(compassView, memo.labelIds, memo.labelCount);

        // Restores the needle from the memo's camera with the same negation used in
        // updateCompassRotation.
        compassView.setBearing(-memo.getCameraPosition().bearing);
    }

    /**
     * Saves each widget's enabled flag, margins and gravity, plus active. The Boolean options and
     * the ControlFlags gesture flags are not written.
     */
    public void saveMemo(MapMemo memo) {

        memo.setInitialized(myLocationEnabled);
        memo.setMarkerState(zoomEnabled, zoomMargins, zoomGravity);
        memo.setRouteState(indoorControlEnabled, indoorMargins, indoorGravity);
        memo.setPolygonState(scaleEnabled, scaleMargins, scaleGravity, active);
        memo.setTileState(logoEnabled, logoMargins, logoGravity);
        memo.setLabelState(compassEnabled, compassMargins, compassGravity);

    }


    /**
     * Disabling the compass view also stops updateCompassRotation, which returns early while the
     * view is disabled.
     */
    public void setCompassEnabled(boolean enable) {
        compassOption = enable;
        compassEnabled = enable;
        if (compassView != null) {
            compassView.setEnabled(enable);
        }
        if (compassMarker != null) {
            compassMarker.setVisible(compassEnabled);
        }
    }


    /**
     * A null drawable is replaced by the default compass icon, loaded through compassView's
     * resources, and the method re-enters with it, so compassView must exist for the null case. A
     * new image also rebuilds the marker icon and recentres its offset for the new bitmap size.
     */
    public void setCompassImage(Drawable drawable) {
        if (drawable != null) {
            compassImage = drawable;
            if (compassView != null) {

                compassView.setCompassImage(drawable);
            }
            if (compassMarker != null) {
                Bitmap bitmap = ImageCache2.fromDrawable(drawable);
                compassWidth = bitmap.getWidth();
                compassHeight = bitmap.getHeight();
                BitmapDescriptor bitmapDescriptor = MapMarkers.fromBitmap(bitmap);

                compassMarker.setIcon(bitmapDescriptor);
                compassMarker.setInfoWindowOffset(DEFAULT_COMPASS_MARGINS[0] + compassWidth / 2, DEFAULT_COMPASS_MARGINS[1] + compassHeight / 2);
            }
        } else {
            setCompassImage(ResourcesCompat.getDrawable(compassView.getResources(), Drawables.mtmapsdk_compass_icon, null));
        }
    }

    /**
     * Zooms about the render engine's pivot when one is set, otherwise about the view centre, e.g.
     * (540, 960) for a 1080x1920 view.
     */
    @Override
    public void zoomIn() {
        float zoomX = mapView.getWidth() / 2.0F;
        float zoomY = mapView.getHeight() / 2.0F;
        if (mapView.getRenderEngine().getZoomPivot() != null) {
            zoomX = mapView.getRenderEngine().getZoomPivot().x;
            zoomY = mapView.getRenderEngine().getZoomPivot().y;
        }
        mapOwner.getGestureController().zoomInAt(zoomX, zoomY);
    }

    /**
     * Same pivot choice as zoomIn.
     */
    @Override
    public void zoomOut() {
        float zoomX = mapView.getWidth() / 2.0F;
        float zoomY = mapView.getHeight() / 2.0F;
        if (mapView.getRenderEngine().getZoomPivot() != null) {
            zoomX = mapView.getRenderEngine().getZoomPivot().x;
            zoomY = mapView.getRenderEngine().getZoomPivot().y;
        }
        mapOwner.getGestureController().zoomOutAt(zoomX, zoomY);
    }

    /**
     * Animates to bearing 0 and tilt 0 over 300 while keeping every other camera field. Nothing
     * happens when no camera position is available.
     */
    private View.OnClickListener createResetNorthListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CameraPosition currentCamera = mapOwner.getCameraPosition();
                if (currentCamera != null) {
                    CameraPosition newCamera =
                            new CameraPosition.Builder(currentCamera)
                                    .bearing(0)
                                    .tilt(0)
                                    .build();
                    mapOwner.animateCamera(CameraUpdateFactory.newCameraPosition(newCamera), 300, null);
                }
            }
        };
    }


    /**
     * Only stores the flag, which isActive returns and saveMemo writes into the memo.
     */
    public void setActive(boolean enable) {
        active = enable;
    }

    public void setIndoorFlag(boolean enable) {
        controlFlags.indoorEnabled = enable;
    }

    /**
     * The indoor id is passed on as its decimal string.
     */
    @Override
    public void onFloorSelected(long indoorId, String floor, int pos) {
        mapOwner.selectIndoorFloor(Long.toString(indoorId), floor, pos);
    }

    @Override
    public void onMapChanged(int type, final CameraPosition position) {

        // Only change types 4 and 5 are handled. The work is posted to the main thread because it
        // touches views.
        if (type == 5 || type == 4) {
            mapView.postToMainThread(null, new Runnable() {
                @Override
                public void run() {
                    ProjectionImpl projection = (ProjectionImpl) mapOwner.getProjection().getDelegate();
                    // Meters per pixel is taken at the fixed default latitude and the camera's
                    // zoom, not at the camera target.
                    double mperPixel = projection.getMetersPerPixel(MapConstants.Defaults.latitude, position.zoom);
                    scaleControl.updateScale((float) mperPixel, position.zoom);
                    // The scale view is snapshotted after updateScale so the marker shows the new
                    // value. If capture fails, scaleReady keeps its previous value, and with no
                    // marker or scale disabled it becomes false.
                    if (scaleMarker != null && scaleEnabled) {
                        Bitmap bitmap = ImageCache2.fromView(scaleControl);
                        if (bitmap != null) {
                            BitmapDescriptor bmpDescriptor = MapMarkers.fromBitmap(bitmap);

                            scaleMarker.setIcon(bmpDescriptor);
                            if (!scaleMarker.isVisible()) {
                                scaleMarker.setVisible(true);
                            }
                            scaleReady = true;
                        }
                    } else {
                        scaleReady = false;
                    }

                    updateCompassRotation(position);
                }
            });
        }

    }

    /**
     * The is* getters report ControlFlags, not the widget fields.
     */
    public boolean isZoomControlsEnabled() {
        return controlFlags.zoomControlsEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return controlFlags.rotateGesturesEnabled;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isScrollGesturesEnabled() {
        return controlFlags.scrollGesturesEnabled;
    }

    public boolean isTiltGesturesEnabled() {
        return controlFlags.tiltGesturesEnabled;
    }

    public boolean isIndoorFlag() {
        return controlFlags.indoorEnabled;
    }

    public boolean isZoomGesturesEnabled() {
        return controlFlags.zoomGesturesEnabled;
    }

    public void setZoomControlsFlag(boolean enable) {
        controlFlags.zoomControlsEnabled = enable;
    }

    /**
     * Gesture and control flags, all true until a setter changes them.
     */
    private class ControlFlags {
        boolean zoomGesturesEnabled = true;
        boolean scrollGesturesEnabled = true;
        boolean tiltGesturesEnabled = true;
        boolean zoomControlsEnabled = true;
        boolean rotateGesturesEnabled = true;
        boolean indoorEnabled = true;
    }

}
