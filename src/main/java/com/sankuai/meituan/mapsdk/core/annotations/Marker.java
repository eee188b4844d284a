package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapContext;
import com.sankuai.meituan.mapsdk.core.interfaces.OverlayHandle;
import com.sankuai.meituan.mapsdk.core.render.model.RenderLayer;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModel;
import com.sankuai.meituan.mapsdk.core.render.model.RenderModelImpl;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A marker of the map. All markers of a map draw through the one layer and model the map context
 * shares; each marker keeps its own id, position, icon and flags, and its info window controller
 * (a view or a bitmap marker, from the overlay registry).
 */
public class Marker extends BaseAnnotation implements OverlayHandle {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id;
    private final MarkerOptions options;
    private LatLng position;
    private BitmapIcon icon;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private int width;
    private int height;
    private String title;
    private String snippet;
    private int infoWindowOffsetX;
    private int infoWindowOffsetY;
    // Whether the info window is drawn into a bitmap marker instead of a view.
    private boolean bitmap;
    private volatile boolean attached;
    private OverlayController infoWindow;
    private boolean infoWindowShown;
    private int dragStartX;
    private int dragStartY;
    /**
     * Set while the marker is picked for dragging (MarkerManager.selectMarker until
     * releaseSelectedMarker).
     */
    volatile boolean dragSelected;

    Marker(AnnotationManager manager, MarkerOptions options) {
        this(manager, options, false);
    }

    /**
     * @param attach whether the marker goes on the map at once (addMarker) or only when attached
     */
    Marker(AnnotationManager manager, MarkerOptions options, boolean attach) {
        super(manager, sharedLayer(manager), manager.getMapContext().getSharedModel());
        // This build's choice of marker id form.
        this.id = "marker" + NEXT_ID.incrementAndGet();
        this.options = options != null ? options : new MarkerOptions();
        this.position = this.options.getPosition();
        this.icon = this.options.getIcon();
        this.anchorU = this.options.getAnchorU();
        this.anchorV = this.options.getAnchorV();
        this.rotation = this.options.getRotation();
        this.width = this.options.getWidth();
        this.height = this.options.getHeight();
        this.visible = this.options.isVisible();
        this.tag = this.options.getTag();
        this.scale = 1f;
        setElevation(this.options.getAlpha());
        // The shared layer stands for all markers in the manager's marker map.
        manager.register(this.layer.getId(), this);
        if (attach) {
            attach();
        }
    }

    /**
     * The map's shared marker layer, created with its model for the first marker.
     */
    private static RenderLayer sharedLayer(AnnotationManager manager) {
        MapContext map = manager.getMapContext();
        synchronized (map) {
            if (map.getSharedLayer() == null) {
                RenderModel model = map.getSharedModel();
                if (model == null) {
                    model = new RenderModelImpl(manager.getRenderEngine(), null, true);
                    map.setSharedModel(model);
                }
                map.setSharedLayer(map.createLayer(null, model));
            }
            return map.getSharedLayer();
        }
    }

    /**
     * Markers draw through the map's shared layer and model.
     */
    @Override
    protected void createLayers() {
        this.layer = sharedLayer(this.manager);
        this.model = this.manager.getMapContext().getSharedModel();
        this.properties = this.model.getProperties();
    }

    @Override
    public String getId() {
        return this.checkRemoved() ? "" : this.id;
    }

    public boolean isAttached() {
        return this.attached;
    }

    /**
     * Puts the marker on the map (into the manager's marker list).
     */
    public void attach() {
        if (!this.checkRemoved() && !this.attached) {
            this.attached = true;
            synchronized (this.manager) {
                List<Marker> list = new ArrayList<>(this.manager.overlays);
                list.add(this);
                this.manager.overlays = list;
            }
        }
    }

    /**
     * Takes the marker off the map; it can be attached again.
     */
    public void detach() {
        if (this.attached) {
            this.attached = false;
            hideInfoWindow();
            synchronized (this.manager) {
                List<Marker> list = new ArrayList<>(this.manager.overlays);
                list.remove(this);
                this.manager.overlays = list;
            }
        }
    }

    /**
     * Detaches the marker and drops its info window; the shared layer and model stay for the other
     * markers.
     */
    @Override
    public void destroy() {
        if (!this.checkRemoved()) {
            detach();
            if (this.infoWindow != null) {
                // OverlayController.show() tears the window down and drops it from the registry.
                this.infoWindow.show();
                this.infoWindow = null;
            }
            this.removed = true;
        }
    }

    public boolean isClickable() {
        return this.options.isClickable();
    }

    @Override
    public boolean isDraggable() {
        return this.options.isDraggable();
    }

    public boolean isDragging() {
        return this.dragSelected;
    }

    public int getDragStartX() {
        return this.dragStartX;
    }

    public int getDragStartY() {
        return this.dragStartY;
    }

    /**
     * Where the marker stands on the screen; a dragged marker is put back under this point when the
     * camera moves.
     */
    @Override
    public void setScreenPosition(int x, int y) {
        this.dragStartX = x;
        this.dragStartY = y;
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(LatLng position) {
        if (!this.checkRemoved()) {
            this.position = position;
        }
    }

    /**
     * Moves the marker for the map itself (a dragged marker following the camera).
     */
    public void updatePosition(LatLng position) {
        setPosition(position);
    }

    @Override
    public BitmapIcon getIcon() {
        return this.icon;
    }

    @Override
    public void setIcon(BitmapIcon icon) {
        if (!this.checkRemoved()) {
            this.icon = icon;
        }
    }

    @Override
    public List<BitmapIcon> getIcons() {
        List<BitmapIcon> icons = new ArrayList<>(1);
        if (this.icon != null) {
            icons.add(this.icon);
        }
        return icons;
    }

    @Override
    public float getAnchorU() {
        return this.anchorU;
    }

    @Override
    public float getAnchorV() {
        return this.anchorV;
    }

    @Override
    public void setAnchor(float anchorX, float anchorY) {
        this.anchorU = anchorX;
        this.anchorV = anchorY;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float getRotation() {
        return this.rotation;
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * The marker's opacity, kept as its elevation (a marker at 0 takes no clicks).
     */
    @Override
    public float getAlpha() {
        return this.elevation;
    }

    @Override
    public void setVisible(boolean visible) {
        // All markers share one layer, so only this marker's flag changes.
        if (!this.checkRemoved()) {
            this.visible = visible;
        }
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getSnippet() {
        return this.snippet;
    }

    @Override
    public int getInfoWindowOffsetX() {
        return this.infoWindowOffsetX;
    }

    @Override
    public int getInfoWindowOffsetY() {
        return this.infoWindowOffsetY;
    }

    /**
     * The options the marker was made with (their z-index places its info window marker).
     */
    @Override
    public MarkerOptions getLevel() {
        return this.options;
    }

    @Override
    public boolean isBitmap() {
        return this.bitmap;
    }

    public boolean isInfoWindowShown() {
        return this.infoWindowShown;
    }

    /**
     * OverlayController.isShown() builds and shows the window and reports whether it is shown.
     */
    public void showInfoWindow() {
        if (this.checkRemoved() || !this.options.isInfoWindowEnable()) {
            return;
        }
        if (this.infoWindow == null) {
            this.infoWindow = this.manager.getFactory().getOrCreateOverlay(this);
        }
        this.infoWindowShown = this.infoWindow.isShown();
    }

    /**
     * OverlayController.release() takes the window off the map and keeps it for the next show.
     */
    @Override
    public void hideInfoWindow() {
        if (this.infoWindow != null) {
            this.infoWindow.release();
        }
        this.infoWindowShown = false;
    }

    /**
     * Places the shown info window at the marker again (after the camera moved).
     */
    public void refreshInfoWindow() {
        if (this.infoWindow != null && this.infoWindowShown) {
            this.infoWindow.update();
        }
    }
}
