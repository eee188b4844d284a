/*
 * Manages the map's on-screen controls (location button, zoom buttons, indoor control, logo, scale
 * bar and compass) and a set of gesture flags. Each setter stores its value in a field and, if the
 * view exists yet, applies it to the view. Most setters also fill a nullable override field, which
 * initialize checks so that MapViewOptions only fill in settings nobody has set yet. initialize
 * must run once the views are in mapView. It looks the views up, wires the listeners and applies
 * the options. Then applyState pushes the stored values and margins, and initOverlays creates
 * marker copies of the logo, compass and scale bar when the renderer is an EglMapRender. Camera
 * changes arrive through onMapChanged and are handled on the main thread. saveState and
 * restoreState copy the settings to and from a MapMemo.
 */
package com.sankuai.meituan.mapsdk.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.core.interfaces.OnMapChangedListener;
import com.sankuai.meituan.mapsdk.core.interfaces.OverlayHandle;
import com.sankuai.meituan.mapsdk.core.render.egl.EglMapRender;
import com.sankuai.meituan.mapsdk.core.utils.DensityUtils;
import com.sankuai.meituan.mapsdk.core.widgets.CompassView;
import com.sankuai.meituan.mapsdk.core.widgets.IndoorControlView;
import com.sankuai.meituan.mapsdk.core.widgets.ScaleControlView;
import com.sankuai.meituan.mapsdk.core.widgets.ZoomControlView;
import com.sankuai.meituan.mapsdk.core.annotations.MarkerManager;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.interfaces.EnabledToggle;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIconFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.mtmapadapter.MtMapAdapterIds;

public class MapControls implements View.OnClickListener, OnMapChangedListener,
        IndoorControlView.OnIndoorControlListener, ZoomControlView.ZoomListener, EnabledToggle {
    /**
     * These view references stay null until initialize looks them up, which is why the setters
     * check them for null before using them.
     */
    private ImageView locationButton;
    private LinearLayout zoomContainer;
    protected IndoorControlView indoorControlView;
    private ImageView logoView;
    private ZoomControlView zoomControlView;
    private ScaleControlView scaleControlView;
    private CompassView compassView;
    private Drawable compassDrawable;

    /**
     * Marker handles are created only by initOverlays and only for the EGL renderer, so they stay
     * null otherwise and every use checks for them first.
     */
    private OverlayHandle logoOverlay;
    private OverlayHandle compassOverlay;
    private OverlayHandle scaleOverlay;

    /**
     * Pixel size of the compass icon, used to centre the compass overlay. With the default 144 and
     * a left margin m, the centre x is m + 72. initOverlays and setCompassImage replace it with
     * the real bitmap size.
     */
    private int compassWidth = 144;
    private int compassHeight = 144;
    /**
     * Set once the scale view has been turned into a bitmap. The scale overlay is shown only while
     * both this and scaleEnabled are true, which keeps it hidden until it has an image.
     */
    private boolean scaleBitmapReady;

    private boolean myLocationEnabled;
    private boolean zoomEnabled;

    private boolean indoorEnabled;
    private boolean logoVisible;
    private boolean compassEnabled;

    private boolean scaleEnabled;
    private boolean initialized = false;
    /**
     * Marked volatile so that a write made on one thread is seen by other threads. Here it is only
     * stored and copied into MapMemo.
     */
    private volatile boolean renderEnabled = true;

    private final MapContext mapEngine;
    private final MapViewImpl mapView;

    /**
     * Each control has a gravity and a margin array in the order left, top, right, bottom, as
     * applyMargins reads them.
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
     * A null value means the setting has never been set. Calling the matching setter stores its
     * value, and initialize then keeps that value instead of taking the one from MapViewOptions.
     */
    private Boolean myLocationOverride = null;
    private Boolean zoomControlsOverride = null;
    private Boolean indoorOverride = null;
    private Boolean compassOverride = null;
    private Boolean zoomGesturesOverride = null;
    private Boolean scrollOverride = null;
    private Boolean scaleOverride = null;
    private Boolean tiltOverride = null;
    private Boolean rotateOverride = null;
    private Boolean pendingOverride = null;

    /**
     * Default margins in pixels, converted from dp once when the class loads. Instances clone
     * these arrays, so changing one instance's margins never alters the shared defaults.
     * layoutOverlays reads the static arrays directly.
     */
    private static final int[] EMPTY_PADDING = {0, 0, 0, 0};
    private static final int[] INDOOR_MARGINS = {(int) DensityUtils.dpToPx(9), 0, 0, (int) DensityUtils.dpToPx(58)};
    private static final int[] LOGO_MARGINS = {(int) DensityUtils.dpToPx(9), 0, 0, (int) DensityUtils.dpToPx(9)};
    private static final int[] COMPASS_MARGINS = {(int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(9),
            (int) DensityUtils.dpToPx(9), (int) DensityUtils.dpToPx(9)};
    private static final int[] SCALE_MARGINS = {(int) DensityUtils.dpToPx(9), 0, (int) DensityUtils.dpToPx(9),
            (int) DensityUtils.dpToPx(35)};

    private int defaultAnchorX = 2;
    private int defaultAnchorY = 2;

    /**
     * All flags start as true. They are only stored here and read back through the is...Enabled
     * getters.
     */
    private final GestureFlags gestureFlags = new GestureFlags();

    private class GestureFlags {
        boolean zoomGestures = true;
        boolean scrollGestures = true;
        boolean tiltGestures = true;
        boolean doubleTapGestures = true;
        boolean rotateGestures = true;
        boolean flingGestures = true;
    }

    /**
     * Sets the default placement: zoom at bottom-end, indoor, logo and scale at bottom-start, and
     * compass at top-start. Compass and scale start disabled, and myLocationEnabled keeps its
     * false default. The views are not looked up yet.
     */
    MapControls(MapContext mapEngine, MapViewImpl mapView) {
        this.mapEngine = mapEngine;
        this.mapView = mapView;

        this.zoomGravity = Gravity.END | Gravity.BOTTOM;
        this.zoomMargins = EMPTY_PADDING.clone();
        this.indoorGravity = Gravity.START | Gravity.BOTTOM;
        this.indoorMargins = INDOOR_MARGINS.clone();
        this.logoGravity = Gravity.START | Gravity.BOTTOM;
        this.logoMargins = LOGO_MARGINS.clone();
        this.scaleGravity = Gravity.START | Gravity.BOTTOM;
        this.scaleMargins = SCALE_MARGINS.clone();
        this.compassGravity = Gravity.START | Gravity.TOP;
        this.compassMargins = COMPASS_MARGINS.clone();

        this.zoomEnabled = true;
        this.indoorEnabled = true;
        this.logoVisible = true;
        this.compassEnabled = false;
        this.scaleEnabled = false;
    }

    /**
     * The found views are used without null checks. If one of the ids is absent from mapView,
     * findViewById returns null and the listener calls below throw NullPointerException.
     */
    public void initialize(MapViewOptions options) {
        this.zoomContainer = mapView.findViewById(MtMapAdapterIds.ResourceIds.map_zoom_container);
        this.locationButton = mapView.findViewById(MtMapAdapterIds.ResourceIds.location_iv);
        this.zoomControlView = mapView.findViewById(MtMapAdapterIds.ResourceIds.map_zoom);
        this.indoorControlView = mapView.findViewById(MtMapAdapterIds.ResourceIds.indoor_control_view);
        this.logoView = mapView.findViewById(MtMapAdapterIds.ResourceIds.logo_view);
        this.scaleControlView = mapView.findViewById(MtMapAdapterIds.ResourceIds.scale_control_view);
        this.compassView = mapView.findViewById(MtMapAdapterIds.ResourceIds.compass_view);

        locationButton.setOnClickListener(this);
        zoomControlView.setOnZoomListener(this);
        indoorControlView.setOnIndoorControlListener(this);

        // The scale bar's zoom range is the engine's limits truncated to int, so for example 19.5
        // becomes 19.
        scaleControlView.setMaxZoomLevel((int) mapEngine.getMaxZoomLevel());
        scaleControlView.setMinZoomLevel((int) mapEngine.getMinZoomLevel());

        // Installs the default compass image and the reset-to-north click listener before any
        // options are applied.
        initCompass();

        // Options only apply to settings that were not set explicitly before.
        if (options != null) {
            if (rotateOverride == null) {
                setRotateGesturesEnabled(options.isRotateGesturesEnabled());
            }
            if (scaleOverride == null) {
                setScaleControlsEnabled(options.isScaleControlsEnabled());
            }
            if (scrollOverride == null) {
                setScrollGesturesEnabled(options.isScrollGesturesEnabled());
            }
            if (tiltOverride == null) {
                setTiltGesturesEnabled(options.isTiltGesturesEnabled());
            }
            if (myLocationOverride == null) {
                setEnabled(options.isMyLocationButtonEnabled());
            }
            if (zoomControlsOverride == null) {
                setZoomControlsEnabled(options.isZoomControlsEnabled());
            }
            if (zoomGesturesOverride == null) {
                setZoomGesturesEnabled(options.isZoomGesturesEnabled());
            }
            if (compassOverride == null) {
                setCompassEnabled(options.isCompassEnabled());
            }
            if (indoorOverride == null) {
                setIndoorControlEnabled(options.isIndoorControlEnabled());
            }
        }

        // Pushes every stored value to its view, including values set before the views existed,
        // and positions each view. Because this calls the setters, all the override fields it
        // covers become non-null.
        applyState();
        // Built last so that the overlays start with the final compassEnabled and scaleEnabled
        // values.
        initOverlays();
    }

    /**
     * The gesture flags are not part of the saved state. renderEnabled is stored alongside the
     * scale controls.
     */
    public void saveState(MapMemo memo) {
        memo.setMyLocationButtonEnabled(myLocationEnabled);
        memo.setZoomControls(zoomEnabled, zoomMargins, zoomGravity);
        memo.setIndoorControl(indoorEnabled, indoorMargins, indoorGravity);
        memo.setScaleControls(scaleEnabled, scaleMargins, scaleGravity, renderEnabled);
        memo.setLogo(logoVisible, logoMargins, logoGravity);
        memo.setCompass(compassEnabled, compassMargins, compassGravity);
    }

    public void restoreState(MapMemo memo) {
        // Goes through the setters, so the restored values also mark their override fields. The
        // views must already be looked up, because applyMargins and compassView are dereferenced
        // directly.
        setRenderEnabled(memo.renderEnabled);
        setEnabled(memo.myLocationButtonEnabled);
        setZoomControlsEnabled(memo.zoomControlsEnabled);
        applyMargins(zoomContainer, memo.zoomControlsMargins, memo.zoomControlsGravity);
        setIndoorControlEnabled(memo.indoorControlEnabled);
        applyMargins(indoorControlView, indoorMargins, indoorGravity);
        setLogoVisible(memo.logoVisible);
        applyMargins(logoView, memo.logoMargins, memo.logoGravity);
        setScaleControlsEnabled(memo.scaleControlsEnabled);
        applyMargins(scaleControlView, memo.scaleControlsMargins, memo.scaleControlsGravity);
        // Resets the compass image to the bundled default and re-attaches the click listener
        // before the saved enabled state is applied.
        initCompass();
        setCompassEnabled(memo.compassEnabled);
        applyMargins(compassView, memo.compassMargins, memo.compassGravity);
        compassView.updateHeading(memo.getCameraPosition().bearing);
    }

    /**
     * Passing null makes setCompassImage load the default icon.
     */
    private void initCompass() {
        setCompassImage((Drawable) null);
        compassView.setOnClickListener(createCompassClickListener());
    }

    private void applyState() {
        setEnabled(myLocationEnabled);

        setZoomControlsEnabled(zoomEnabled);
        applyMargins(zoomContainer, zoomMargins, zoomGravity);

        setIndoorControlEnabled(indoorEnabled);
        applyMargins(indoorControlView, indoorMargins, indoorGravity);

        setLogoVisible(logoVisible);
        applyMargins(logoView, logoMargins, logoGravity);

        setScaleControlsEnabled(scaleEnabled);
        applyMargins(scaleControlView, scaleMargins, scaleGravity);

        setCompassEnabled(compassEnabled);
        setCompassImage(compassDrawable);
        applyMargins(compassView, compassMargins, compassGravity);
    }

    public void setLogoVisible(boolean visible) {
        this.logoVisible = visible;
        if (logoView != null) {
            logoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The EnabledToggle switch controls the my-location button. Using GONE rather than INVISIBLE
     * means a hidden button takes no layout space.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.myLocationOverride = enabled;
        this.myLocationEnabled = enabled;
        if (locationButton != null) {
            locationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsOverride = enabled;
        this.zoomEnabled = enabled;
        if (zoomControlView != null) {
            zoomControlView.setEnabled(enabled);
        }
    }

    public void setIndoorControlEnabled(boolean enabled) {
        this.indoorOverride = enabled;
        this.indoorEnabled = enabled;
        if (indoorControlView != null) {
            indoorControlView.setEnable(enabled);
        }
    }

    /**
     * Both the view and the overlay, when it exists, follow the same flag.
     */
    public void setCompassEnabled(boolean enabled) {
        this.compassOverride = enabled;
        this.compassEnabled = enabled;
        if (compassView != null) {
            compassView.setEnabled(enabled);
        }
        if (compassOverlay != null) {
            compassOverlay.setVisible(compassEnabled);
        }
    }

    /**
     * Keeps the drawable so that applyState can reapply it. With an overlay present, the drawable
     * is turned into a bitmap and the overlay is re-centred using the new size. For example, a
     * 100x60 bitmap with margin m centres at (m+50, m+30).
     */
    public void setCompassImage(Drawable drawable) {
        if (drawable != null) {
            this.compassDrawable = drawable;
            if (compassView != null) {
                compassView.setCompassImage(drawable);
            }
            if (compassOverlay != null) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                compassWidth = bitmap.getWidth();
                compassHeight = bitmap.getHeight();
                compassOverlay.setIcon(BitmapIconFactory.fromBitmap(bitmap));
                compassOverlay.setScreenPosition(COMPASS_MARGINS[0] + compassWidth / 2,
                        COMPASS_MARGINS[1] + compassHeight / 2);
            }
        } else {
            // For a null drawable, loads the bundled icon and recurses once with it. This branch
            // needs compassView to be non-null, because its resources are used.
            Drawable defaultDrawable = ResourcesCompat.getDrawable(compassView.getResources(),
                    MtMapAdapterIds.DrawableResources.mtmapsdk_compass_icon, null);
            setCompassImage(defaultDrawable);
        }
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleOverride = enabled;
        this.scaleEnabled = enabled;
        if (scaleControlView != null) {
            scaleControlView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        if (scaleOverlay != null) {
            // The overlay stays hidden while no scale bitmap exists, even if scale controls are
            // enabled.
            scaleOverlay.setVisible(scaleEnabled && scaleBitmapReady);
        }
    }

    public boolean isRenderEnabled() {
        return renderEnabled;
    }

    public void setRenderEnabled(boolean enabled) {
        this.renderEnabled = enabled;
    }

    /**
     * Returns early while the compass is disabled. The bearing is negated so the compass turns
     * opposite to the camera, so a bearing of 90 gives a heading of -90. The view is updated only
     * when the map is tilted or rotated. The overlay always receives the rotation, including 0, so
     * it returns upright.
     */
    private void updateCompassRotation(CameraPosition position) {
        if (!compassView.isEnabled()) {
            return;
        }
        double bearing = -position.bearing;
        if (position.tilt > 0 || bearing != 0) {
            compassView.updateHeading(bearing);
        }
        if (compassOverlay != null) {
            compassOverlay.setRotation((float) bearing);
        }
    }

    /**
     * Does nothing unless the renderer is an EglMapRender. In that case the overlay fields stay
     * null and all overlay code skips them. The surface height is used to place the
     * bottom-anchored overlays.
     */
    public void initOverlays() {
        if (!(mapView.getMapRender() instanceof EglMapRender)) {
            return;
        }
        int width = ((EglMapRender) mapView.getMapRender()).getSurfaceWidth();
        int height = ((EglMapRender) mapView.getMapRender()).getSurfaceHeight();

        MarkerManager markerManager = mapEngine.getMarkerManager();

        // The (0, 1) anchor makes the screen position set in layoutOverlays mark the logo's
        // lower-left corner.
        logoOverlay = markerManager.createMarker(new MarkerOptions()
                .position(new LatLng(83.0, 0.0)).zIndex(1E06F).level(2)
                .anchor(0.0f, 1.0f)
                .clickable(false)
                .draggable(false)
                .infoWindowEnable(false)
                .icon(BitmapIconFactory.fromResource(
                        MtMapAdapterIds.DrawableResources.mtmapsdk_map_logo)));

        // The compass size comes from the bundled icon, so that the first centring in
        // layoutOverlays matches the image.
        BitmapIcon compassIcon = BitmapIconFactory.fromResource(
                MtMapAdapterIds.DrawableResources.mtmapsdk_compass_icon);
        compassWidth = compassIcon.getWidth();
        compassHeight = compassIcon.getHeight();
        compassOverlay = markerManager.createMarker(new MarkerOptions()
                .position(new LatLng(83.0, 0.0)).zIndex(1E06F).level(2)
                .anchor(0.5f, 0.5f)
                .infoWindowEnable(false)
                .draggable(false)
                .visible(compassEnabled)
                .icon(compassIcon));

        // The scale view is drawn into a bitmap. If that fails, the overlay is created without an
        // icon and stays hidden until onMapChanged produces one.
        BitmapIcon scaleIcon = null;
        if (scaleControlView != null) {
            Bitmap bitmap = BitmapUtils.viewToBitmap(scaleControlView);
            if (bitmap != null) {
                scaleIcon = BitmapIconFactory.fromBitmap(bitmap);
                scaleBitmapReady = true;
            }
        }
        scaleOverlay = markerManager.createMarker(new MarkerOptions()
                .position(new LatLng(83.0, 0.0)).zIndex(1E06F).level(2)
                .anchor(0.0f, 1.0f)
                .draggable(false)
                .infoWindowEnable(false)
                .clickable(false)
                .visible(scaleEnabled && scaleBitmapReady)
                .icon(scaleIcon));

        layoutOverlays(width, height, 0, 0);
    }

    /**
     * Positions come from the static default margins, not from the per-instance margin arrays, in
     * surface pixels. Bottom-anchored items are measured up from the height. For example, with a
     * height of 1920 and a 35dp bottom margin at density 3 (105px), the scale bar sits at y=1815.
     */
    public void layoutOverlays(int width, int height, int offsetX, int offsetY) {
        if (logoOverlay != null) {
            logoOverlay.setScreenPosition(
                    LOGO_MARGINS[0],
                    height - LOGO_MARGINS[3]
            );
        }
        if (compassOverlay != null) {
            compassOverlay.setScreenPosition(
                    COMPASS_MARGINS[0] + compassWidth / 2,
                    COMPASS_MARGINS[1] + compassHeight / 2
            );
        }
        if (scaleOverlay != null) {
            scaleOverlay.setScreenPosition(
                    SCALE_MARGINS[0],
                    height - SCALE_MARGINS[3]
            );
        }
    }

    public boolean isDoubleTapGesturesEnabled() {
        return gestureFlags.doubleTapGestures;
    }

    public void setDoubleTapGesturesEnabled(boolean enabled) {
        gestureFlags.doubleTapGestures = enabled;
    }

    public boolean isFlingGesturesEnabled() {
        return gestureFlags.flingGestures;
    }

    public void setFlingGesturesEnabled(boolean enabled) {
        gestureFlags.flingGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return gestureFlags.rotateGestures;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateOverride = enabled;
        gestureFlags.rotateGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return gestureFlags.scrollGestures;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        this.scrollOverride = enabled;
        gestureFlags.scrollGestures = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return gestureFlags.tiltGestures;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        this.tiltOverride = enabled;
        gestureFlags.tiltGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return gestureFlags.zoomGestures;
    }

    /**
     * Also switches double-tap and fling gestures, so turning zoom gestures off disables both.
     * Either can be turned back on separately afterwards.
     */
    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesOverride = enabled;
        gestureFlags.zoomGestures = enabled;
        setDoubleTapGesturesEnabled(enabled);
        setFlingGesturesEnabled(enabled);
    }

    /**
     * Zooms around the render engine's centre point when it has one, otherwise around the middle
     * of the view. For example, a 1080x1920 view zooms around (540, 960).
     */
    @Override
    public void zoomIn() {
        float posX = mapView.getWidth() / 2.0f;
        float posY = mapView.getHeight() / 2.0f;
        if (mapView.getRenderEngine().getCenterPoint() != null) {
            posX = mapView.getRenderEngine().getCenterPoint().x;
            posY = mapView.getRenderEngine().getCenterPoint().y;
        }
        mapEngine.getCameraController().zoomIn(posX, posY);
    }

    /**
     * Uses the same choice of focus point as zoomIn.
     */
    @Override
    public void zoomOut() {
        float posX = mapView.getWidth() / 2.0f;
        float posY = mapView.getHeight() / 2.0f;
        if (mapView.getRenderEngine().getCenterPoint() != null) {
            posX = mapView.getRenderEngine().getCenterPoint().x;
            posY = mapView.getRenderEngine().getCenterPoint().y;
        }
        mapEngine.getCameraController().zoomOut(posX, posY);
    }

    /**
     * Assumes the view's parent is a FrameLayout. The cast throws ClassCastException for any other
     * parent type. Setting the params again is what applies the new layout.
     */
    private void applyMargins(View view, int[] margins, int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
        params.leftMargin = margins[0];
        params.topMargin = margins[1];
        params.rightMargin = margins[2];
        params.bottomMargin = margins[3];
        view.setLayoutParams(params);
    }

    /**
     * Reacts only to these two source codes. The work is posted to the main thread because it
     * updates views.
     */
    @Override
    public void onMapChanged(int source, final CameraPosition position) {
        if (source == 5 || source == 4) {
            mapView.postToMainThread(null, new Runnable() {
                @Override
                public void run() {
                    // Meters per pixel are computed at the fixed latitude of
                    // MapUtils2.DEFAULT_LOCATION and the camera's current zoom, not at the camera
                    // target.
                    double scale = ((ProjectionImpl) mapEngine.getProjection().getProjection())
                            .getMetersPerPixel(MapUtils2.DEFAULT_LOCATION.latitude, position.zoom);
                    scaleControlView.updateScale((float) scale, position.zoom);
                    // While the overlay exists and scale controls are enabled, the scale view is
                    // turned into a bitmap again on each change and the overlay is shown.
                    // Otherwise the bitmap is marked not ready, so setScaleControlsEnabled keeps
                    // the overlay hidden until the next refresh.
                    if (scaleOverlay != null && scaleEnabled) {
                        Bitmap bitmap = BitmapUtils.viewToBitmap(scaleControlView);
                        if (bitmap != null) {
                            BitmapIcon icon = BitmapIconFactory.fromBitmap(bitmap);
                            scaleOverlay.setIcon(icon);
                            if (!scaleOverlay.isVisible()) {
                                scaleOverlay.setVisible(true);
                            }
                            scaleBitmapReady = true;
                        }
                    } else {
                        scaleBitmapReady = false;
                    }
                    updateCompassRotation(position);
                }
            });
        }
    }

    /**
     * Clicking the compass resets bearing and tilt to 0 while keeping the target and zoom,
     * animated over 300 ms. Nothing happens when the camera position is unknown.
     */
    private View.OnClickListener createCompassClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraPosition currentPos = mapEngine.getCameraPosition();
                if (currentPos != null) {
                    CameraPosition newPos = new CameraPosition.Builder(currentPos)
                            .bearing(0).tilt(0).build();
                    mapEngine.animateCamera(CameraUpdateFactory.newCameraPosition(newPos),
                            300, null);
                }
            }
        };
    }

    /**
     * Of the views in this class, only the location button is registered with this listener.
     */
    @Override
    public void onClick(View view) {
        if (view == locationButton) {
            mapEngine.onLocationButtonClick();
        }
    }

    /**
     * Forwards indoor-control events to the engine, passing the id as a decimal string.
     */
    @Override
    public void notifyEvent(long customerId, String eventType, int eventCode) {
        mapEngine.notifyIndoorEvent(Long.toString(customerId), eventType, eventCode);
    }
}
