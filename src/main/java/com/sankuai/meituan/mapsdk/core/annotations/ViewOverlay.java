/*
 * Shows an info window as a live Android view placed over the map. It adds the container to the
 * parent view and positions it in screen pixels. The dirty flag records that the overlay is
 * attached; isShown sets it and release clears it while detaching the views. update projects the
 * model's position to the screen and offsets by the view size, icon size, anchor, scale and
 * info-window offsets to place the container's top-left corner.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.core.interfaces.OverlayHandle;
import com.sankuai.meituan.mapsdk.core.utils.ThreadUtils;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 生成View样式内容的Marker
 */
class ViewOverlay extends InfoWindowAnnotation {


    ViewOverlay(OverlayHandle item, OverlayRegistry registry) {
        super(item, registry);
    }

    @Override
    public void hide() {
        super.hide();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, where Android view changes must happen. The container
                // is added only if it has no parent yet, so repeated calls do not attach it twice.
                // It is sized to the view's last measured size.
                if(parentRef.get() != null && view != null && container.getParent() == null) {
                    ViewGroup parent = parentRef.get();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
                    parent.addView(container, params);
                    update();
                }
            }
        });
    }

    @Override
    public boolean isShown() {
        // hide schedules the attach asynchronously, so the container may not be in the parent yet
        // when this returns.
        this.hide();
        if(view != null) {
            host.deselectOthers(model);
            // Other windows are deselected before this one is flagged as shown. When view is null
            // the flag is left unchanged, so an earlier true still returns true.
            dirty = true;
        }
        return dirty;
    }

    @Override
    public void update() {
        if(container != null) {
            float[] pos = createDefaultView();
            if(pos != null) {
                container.setX(pos[0]);
                container.setY(pos[1]);
            }
        }
    }

    @Override
    public void release() {
        // Acts only once per show; a second release finds dirty false and does nothing.
        if(dirty) {
            dirty = false;
            if(container != null && view != null) {
                if(container != null && parentRef.get() != null) {
                    // The view is removed from the container first, then the container from the
                    // parent, so both can be attached again by the next show.
                    container.removeView(view);
                    parentRef.get().removeView(container);
                }
            }
        }
    }

    private float[] createDefaultView() {
        LatLng point = model.getPosition();
        if(point == null)
            return null;
        Point screenPoint = null;
        if (host.getMapView() != null && host.getMapView().getMap() != null && host.getMapView().getMap().getProjectionInfo() != null){
            screenPoint = host.getMapView().getMap().getProjectionInfo().toScreenLocation(point);
        }
        if (screenPoint == null){
            return null;
        }
        int offsetX = model.getInfoWindowOffsetX();
        int offsetY = model.getInfoWindowOffsetY();

        // A measure spec of 0 is UNSPECIFIED with size 0, so the view is measured at its natural
        // size before its width and height are used.
        view.measure(0, 0);
        BitmapIcon icon = model.getIcon();
        // Falls back to the first entry of the icon list when no single icon is set.
        if(icon == null && !model.getIcons().isEmpty()) {
            icon = model.getIcons().get(0);
        }
        if(icon == null) {
            // With no icon the window is centered on the point and its bottom touches it. Example:
            // point (500, 800) and view 200x100 give (400, 700).
            return new float[]{screenPoint.x - view.getMeasuredWidth() / 2.0f + offsetX,
                    screenPoint.y - view.getMeasuredHeight() + offsetY};
        }
        // Example: point (500, 800), view 200x100, icon 40x60, anchorU 0.5, anchorV 1, scale 1 and
        // no offsets give x 400 and y 640, lifting the window above the icon.
        return new float[]{screenPoint.x - view.getMeasuredWidth() / 2.0f +
                icon.getWidth() * (0.5f - model.getAnchorU())  * model.getScale() + offsetX, screenPoint.y  - view.getMeasuredHeight()
                - icon.getHeight() * model.getAnchorV() * model.getScale() + offsetY};
    }

}
