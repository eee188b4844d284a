package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How a marker is drawn: position, icon, anchor, layering and the flags for clicks, drags, the info
 * window and visibility. The setters return this so options can be chained.
 */
public class MarkerOptions {

    private LatLng position;
    private BitmapIcon icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float alpha = 1.0f;
    private float rotation;
    private float zIndex;
    private int level;
    private int coordinateType;
    private boolean clickable = true;
    private boolean draggable;
    private boolean visible = true;
    private boolean infoWindowEnable = true;
    private Object tag;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions icon(BitmapIcon icon) {
        this.icon = icon;
        return this;
    }

    public BitmapIcon getIcon() {
        return icon;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public float getRotation() {
        return rotation;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public MarkerOptions level(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public MarkerOptions coordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
        return this;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public MarkerOptions infoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public MarkerOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    /** Width of the icon in pixels; 0 without an icon. */
    public int getWidth() {
        return icon == null ? 0 : icon.getWidth();
    }

    /** Height of the icon in pixels; 0 without an icon. */
    public int getHeight() {
        return icon == null ? 0 : icon.getHeight();
    }
}
