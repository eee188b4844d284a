/*
 * Shows an info window's content on the map as an ordinary marker whose icon is a bitmap snapshot
 * of the container view. The isShown and hide methods render the container to a bitmap and give it
 * to the marker. The marker itself is created lazily, through the map's marker manager, the first
 * time the window is shown. computeAnchor turns the model's icon size, scale, anchor and
 * info-window offsets into a fractional marker anchor so the snapshot sits above the icon. update
 * reapplies the position and anchor whenever the container has a measured size.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.graphics.Bitmap;

import com.sankuai.meituan.mapsdk.core.interfaces.OverlayHandle;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIconFactory;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

/**
 * 生成bitmap样式内容的Marker
 */
public class BitmapOverlay extends InfoWindowAnnotation {

    /**
     * The map marker that carries the snapshot. It is null until createDefaultView succeeds and is
     * kept after release, which only hides it.
     */
    private OverlayHandle marker;

    public BitmapOverlay(OverlayHandle handle, OverlayRegistry registry) {
        super(handle, registry);
    }

    @Override
    public boolean isShown() {
        // Refreshes the snapshot first. On the very first call the marker is still null, so only
        // the superclass work and the bitmap render take effect.
        hide();
        if (marker == null) {
            createDefaultView();
        }
        // Still null when the map returned no marker manager; nothing is shown and false is
        // returned.
        if (marker == null) {
            return false;
        }
        if(marker.isVisible()) {
            return true;
        }
        marker.setVisible(true);
        return true;
    }

    @Override
    public void hide() {
        super.hide();
        Bitmap bitmap = BitmapUtils.fromView(container);
        // When the container cannot be drawn, the marker keeps its previous icon and anchor, and
        // update is not called.
        if(bitmap == null) {
            return;
        }
        if(marker != null) {
            marker.setIcon(BitmapIconFactory.fromBitmap(bitmap));
        }
        this.update();
    }

    private void createDefaultView() {
        Bitmap bitmap = BitmapUtils.fromView(container);
        if (bitmap == null) {
            // A 1x1 bitmap lets the marker be created even before the container can be rendered; a
            // later hide replaces it with a real snapshot.
            int[] colors = {0};
            bitmap = Bitmap.createBitmap(colors, 1, 1, Bitmap.Config.ARGB_8888);
        }
        BitmapIcon icon = BitmapIconFactory.fromBitmap(bitmap);
        // Bottom-center default, used as is when computeAnchor returns early.
        float[] anchor = {0.5f, 1.0f};
        computeAnchor(anchor, bitmap.getWidth(), bitmap.getHeight());
        // The z index is one below the model's level, and the marker copies the model's position
        // and alpha.
        MarkerOptions options = new MarkerOptions().position(model.getPosition()).icon(icon)
                .alpha(model.getAlpha())
                .zIndex(model.getLevel().getZIndex() - 1).anchor(anchor[0], anchor[1]);
        MarkerManager markerManager = host.getMapView().getMap().getMarkerManager();
        if (markerManager != null) {
            marker = markerManager.addMarker(options);
            // The model is attached as the tag so marker events can be traced back to it.
            marker.setTag(model);
        }
    }

    /**
     * 计算Marker的锚点，使其与InfoWindow的位置进行匹配
     * @param anchor 锚点位置，作为输出参数
     * @param width 浮层的宽
     * @param height 浮层的高
     */
    private void computeAnchor(float[] anchor, int width, int height){
        // Leaves the caller's default anchor untouched for a missing model or an empty bitmap;
        // without an icon bitmap the icon counts as 1x1.
        if(model == null || width < 1 || height < 1){
            return;
        }
        int bmpWidth = 1;
        int bmpHeight = 1;
        if(model.getIcon() != null){
           Bitmap bitmap = model.getIcon().getBitmap();
            if(bitmap != null) {
                bmpWidth = bitmap.getWidth();
                bmpHeight = bitmap.getHeight();
            }
        }
        // Example: snapshot 200x100, icon 40x60, scale 1, anchorU 0.5, anchorV 1, offsets 0 gives
        // mx 100 and anchor 0.5, then my 160 and anchor 1.6, so the snapshot's bottom sits 60 px
        // above the marker point, on top of the icon.
        float mx = width * 0.5f - bmpWidth * model.getScale() * (0.5f - model.getAnchorU()) - model.getInfoWindowOffsetX();
        anchor[0] = mx / width;
        float my = bmpHeight * model.getAnchorV() * model.getScale() + height - model.getInfoWindowOffsetY();
        anchor[1] = my / height;
    }

    @Override
    public void update() {
        // Without a visible marker and a measured container the anchor cannot be derived, so
        // neither position nor anchor is touched.
        if(marker == null || !marker.isVisible() ||
                container == null || container.getMeasuredWidth() == 0 || container.getMeasuredHeight() == 0) {
            return;
        }
        if(model != null) {
            marker.setPosition(model.getPosition());
        }
        float[] anchor = {0.5f, 1.0f};
        computeAnchor(anchor, container.getMeasuredWidth(), container.getMeasuredHeight());
        marker.setAnchor(anchor[0], anchor[1]);
    }

    @Override
    public void release() {
        // Only hides the marker; a later isShown makes the same marker visible again instead of
        // adding a new one.
        if(marker != null && marker.isVisible()) {
            marker.setVisible(false);
        }
    }
}
