/*
 * Manages the Android view of an overlay's info window. The constructor creates a wrap-content
 * FrameLayout in the context of the map's view group. hide builds the content through prepareView,
 * fills in the default title and snippet, measures the result at natural size and places it in the
 * container. show releases the window, drops the container and parent references, and removes the
 * overlay from the registry. prepareView takes content from the host's InfoWindowAdapter or falls
 * back to a default layout, and sets click and touch listeners that report to the host's
 * MapViewChangeListener.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.mapsdk.core.interfaces.OverlayHandle;
import com.sankuai.meituan.mapsdk.maps.MapDelegate.InfoWindowAdapter;
import com.sankuai.meituan.mapsdk.maps.MapDelegate.MapViewChangeListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapMarker;
import com.sankuai.meituan.mapsdk.maps.model.MapControllerProxy;
import com.sankuai.meituan.mapsdk.mtmapadapter.MtMapAdapterIds;

import java.lang.ref.WeakReference;

public abstract class InfoWindowAnnotation implements OverlayController {
  protected final OverlayHandle model;
  protected final OverlayRegistry host;
  /**
   * Weak reference, so this object does not keep the map's view group reachable; get returns null
   * once it is collected.
   */
  protected WeakReference<ViewGroup> parentRef;
  protected FrameLayout container;
  /**
   * Position of the last ACTION_DOWN on the container. The click listener reports it and then
   * resets it to 0.
   */
  private int touchX;
  private int touchY;
  protected View view;
  /**
   * True when view came from the default layout; bindDefaultContent fills the view only in that
   * case.
   */
  protected boolean usingDefaultContent;
  protected boolean dirty;

  InfoWindowAnnotation(OverlayHandle model, OverlayRegistry host) {
    this.model = model;
    this.host = host;
    this.parentRef = new WeakReference(host.getMapView().getViewGroup());
    this.container = new FrameLayout(this.parentRef.get().getContext());
    // -2 is WRAP_CONTENT for both width and height.
    this.container.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
  }

  @Override
  public void show() {
    this.release();
    this.container = null;
    this.parentRef = null;
    this.host.removeOverlay((MapMarker) this.model);
  }

  @Override
  public void hide() {
    this.prepareView();
    this.bindDefaultContent();
    if (this.container != null && this.view != null) {
      // makeMeasureSpec(0, 0) means size 0 with mode UNSPECIFIED, so the view measures at its
      // natural size, which then becomes its layout params.
      int width = View.MeasureSpec.makeMeasureSpec(0, 0);
      int height = View.MeasureSpec.makeMeasureSpec(0, 0);
      this.view.measure(width, height);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.view.getMeasuredWidth(), this.view.getMeasuredHeight());
      if (this.view.getParent() != null) {
        ((ViewGroup) this.view.getParent()).removeView(this.view);
      }

      // A View can have only one parent, so any earlier parent was removed above; otherwise
      // addView throws.
      this.container.addView(this.view, params);
    }
  }

  /**
   * With no adapter, view keeps its previous value and usingDefaultContent is not reset. With an
   * adapter, each adapter call gets a new MapControllerProxy wrapping the model.
   */
  public void prepareView() {
    View infoContent = null;
    InfoWindowAdapter adapter = this.host.getProvider();
    if (adapter != null) {
      this.usingDefaultContent = false;
      infoContent = adapter.getInfoWindow(new MapControllerProxy(this.model));
      // getInfoContents is tried only when getInfoWindow returns null. Its view is wrapped in the
      // box layout, and only when the parent's context is available.
      if (infoContent == null) {
        View infoContentInner = adapter.getInfoContents(new MapControllerProxy(this.model));
        if (infoContentInner != null && this.parentRef.get().getContext() != null) {
          ViewGroup container = (ViewGroup) LayoutInflater.from(this.parentRef.get().getContext()).inflate(MtMapAdapterIds.LayoutIds.mtmapsdk_info_window_box, null);
          infoContent = container;
          if (infoContentInner.getParent() != null) {
            ((ViewGroup) infoContentInner.getParent()).removeView(infoContentInner);
          }

          container.addView(infoContentInner);
        }
      }

      // The old view is taken out of the container, and the container out of the parent, before
      // view is replaced. view becomes null if the adapter returned nothing, which leads to the
      // default view below.
      if (this.view != null && this.container != null && this.parentRef.get() != null) {
        this.container.removeView(this.view);
        this.parentRef.get().removeView(this.container);
      }

      this.view = infoContent;
    }

    // The default layout is used when there is neither an adapter nor an earlier view, or when the
    // adapter produced no content.
    if (this.view == null) {
      this.view = this.createDefaultView();
    }

    // With default content, the container is detached from the parent view group.
    if (this.usingDefaultContent) {
      this.parentRef.get().removeView(this.container);
    }

    // Listeners are set only if the host has an info-window listener at this point; the click
    // handler looks the listener up again when it fires.
    if (this.container != null && this.host.getInfoWindowListener() != null) {
      this.container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          MapViewChangeListener listener = InfoWindowAnnotation.this.host.getInfoWindowListener();
          if (listener != null) {
            listener.onMarkerTouched(new MapControllerProxy(InfoWindowAnnotation.this.model));
            listener.onMapViewChanged(v.getWidth(), v.getHeight(), InfoWindowAnnotation.this.touchX, InfoWindowAnnotation.this.touchY);
            // Reset after reporting, so a later click without a recorded press reports 0, 0.
            InfoWindowAnnotation.this.touchX = InfoWindowAnnotation.this.touchY = 0;
          }
        }
      });
      this.container.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // remember where the press started so the click can report it
          if (event.getActionMasked() == 0) {
            InfoWindowAnnotation.this.touchX = (int) event.getX();
            InfoWindowAnnotation.this.touchY = (int) event.getY();
          }

          // Returning false leaves the event unconsumed, so the click listener still fires.
          return false;
        }
      });
    }
  }

  /**
   * Inflates against the container only for layout params and does not attach (false). Returns
   * null and leaves usingDefaultContent unchanged when the parent or container is missing.
   */
  private View createDefaultView() {
    if (this.parentRef.get() != null && this.container != null) {
      this.usingDefaultContent = true;
      return LayoutInflater.from(this.parentRef.get().getContext()).inflate(MtMapAdapterIds.LayoutIds.mtmapsdk_infowindow_content, this.container, false);

    } else {
      return null;
    }
  }

  /**
   * Hides the whole view when both title and snippet are empty. Otherwise it shows the view and
   * hides whichever TextView has empty text; a TextView not found in the layout is skipped.
   */
  private void bindDefaultContent() {
    if (this.usingDefaultContent) {
      if (this.view != null) {

        TextView title = (TextView) this.view.findViewById(MtMapAdapterIds.ResourceIds.infowindow_title);
        TextView description = (TextView) this.view.findViewById(MtMapAdapterIds.ResourceIds.infowindow_description);
        String infoTitle = this.model.getTitle();
        String infoDescription = this.model.getSnippet();
        if (!TextUtils.isEmpty(infoTitle) || !TextUtils.isEmpty(infoDescription)) {
          this.view.setVisibility(View.VISIBLE);
          if (title != null) {
            if (TextUtils.isEmpty(infoTitle)) {
              title.setVisibility(View.GONE);
            } else {
              title.setText(this.model.getTitle());
              title.setVisibility(View.VISIBLE);
            }
          }

          if (description != null) {
            if (TextUtils.isEmpty(infoDescription)) {
              description.setVisibility(View.GONE);
            } else {
              description.setText(this.model.getSnippet());
              description.setVisibility(View.VISIBLE);
            }
          }
        } else {
          this.view.setVisibility(View.GONE);
        }
      }

    }
  }
}
