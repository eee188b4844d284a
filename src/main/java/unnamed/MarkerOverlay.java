/*
 * Shows a marker's info window as a view placed over the map at the marker's screen position. show
 * attaches the window, then reports it to the map host and marks it showing when a content view
 * exists. attachToContainer adds the info container to the parent on the main thread and positions
 * it. updatePosition converts the marker's coordinates to screen pixels and moves the container.
 * hide removes both views, and only while the window is showing. The showing flag, views and
 * marker are inherited fields.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

class MarkerOverlay extends BaseInfoWindow {
   // Screen position that puts the info window above the marker icon.
   @Nullable
   private float[] computeMarkerOffset() {
      LatLng position = this.marker.getPosition();
      if (position == null) {
         return null;
      } else {
         Point point;
         // Any missing link in the map-view chain yields no point, so the caller leaves the
         // current position unchanged.
         if (this.mapHost.getMapView() != null && this.mapHost.getMapView().getMap() != null && this.mapHost.getMapView().getMap().getProjection() != null) {
            point = this.mapHost.getMapView().getMap().getProjection().toScreenLocation(position);
         } else {
            point = null;
         }

         if (point == null) {
            return null;
         } else {
            int offsetX = this.marker.getInfoWindowOffsetX();
            int offsetY = this.marker.getInfoWindowOffsetY();
            // Measures with unspecified specs so the measured width and height used below reflect
            // the content's own size.
            this.contentView.measure(0, 0);
            BitmapDescriptor icon = this.marker.getIcon();
            // Falls back to the first entry of the icon list when no single icon is set.
            if (icon == null && !this.marker.getIcons().isEmpty()) {
               icon = (BitmapDescriptor)this.marker.getIcons().get(0);
            }

            // Centers the window horizontally on the point and puts its bottom edge on the point,
            // then shifts it by anchor, scale and the marker's offsets. Example: point (200, 300),
            // content 100x50, icon 40x60, anchor (0.5, 1), scale 1 and offsets 0 give x = 200 - 50
            // + 0 = 150 and y = 300 - 50 - 60 = 190. With no icon, y would be 250.
            return icon == null ? new float[]{point.x - (float)this.contentView.getMeasuredWidth() / 2.0F + (float)offsetX, (float)point.y - (float)this.contentView.getMeasuredHeight() + (float)offsetY} : new float[]{point.x - (float)this.contentView.getMeasuredWidth() / 2.0F + icon.getWidth() * (0.5F - this.marker.getAnchorU()) * this.marker.getScale() + (float)offsetX, (float)point.y - (float)this.contentView.getMeasuredHeight() - icon.getHeight() * this.marker.getAnchorV() * this.marker.getScale() + (float)offsetY};
         }
      }
   }

   @Override
   public void hide() {
      // A window that is not showing is left alone, so repeated calls do nothing.
      if (this.showing) {
         this.showing = false;
         FrameLayout container = this.infoContainer;
         if (container != null && this.contentView != null && container != null && this.containerRef.get() != null) {
            this.infoContainer.removeView(this.contentView);
            this.containerRef.get().removeView(this.infoContainer);
         }
      }

   }

   @Override
   public boolean show() {
      this.attachToContainer();
      if (this.contentView != null) {
         this.mapHost.onInfoWindowShown(this.marker);
         this.showing = true;
      }

      return this.showing;
   }

   MarkerOverlay(MapHost mapHost, EventDispatcher2 marker) {
      super(mapHost, marker);
   }

   @Override
   public void attachToContainer() {
      super.attachToContainer();
      ThreadUtils3.runOnMainThread(new Runnable() {
         @Override
         public void run() {
            // Runs on the main thread; if the parent is gone by then, the window is not added.
            if (MarkerOverlay.this.containerRef.get() != null) {
               ViewGroup parent = MarkerOverlay.this.containerRef.get();
               // The container is sized to the content's measured size at this moment.
               FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MarkerOverlay.this.contentView.getMeasuredWidth(), MarkerOverlay.this.contentView.getMeasuredHeight());
               parent.addView(MarkerOverlay.this.infoContainer, params);
               MarkerOverlay.this.updatePosition();
            }

         }
      });
   }

   @Override
   public void updatePosition() {
      if (this.infoContainer != null) {
         float[] offset = this.computeMarkerOffset();
         if (offset != null) {
            this.infoContainer.setX(offset[0]);
            this.infoContainer.setY(offset[1]);
         }
      }

   }
}
