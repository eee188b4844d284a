/*
 * Holds one sample of views: weak references to the views, a sample time, an index, and lists of
 * rectangles and view ids that callers fill or read through the getters. addViews records views
 * without keeping them alive, and captureRects later turns each stored reference into bounds
 * through ViewBoundsUtil.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FspItemBean {
  /**
   * Weak references let the views be garbage collected while this sample is kept.
   */
  private List<WeakReference<View>> viewRefs = new ArrayList<>();

  private long sampleTime;

  private List<Rect> visibleRects = new ArrayList<>();

  private List<Rect> layoutRects = new ArrayList<>();

  private List<Integer> viewIds = new ArrayList<>();

  private int index = 0;

  public void addViews(Set<View> views) {
    for (View view : views) {
      viewRefs.add(new WeakReference<>(view));
    }
  }

  /**
   * Appends rather than replaces, so each call adds one rect per stored reference; after a single
   * call, visibleRects lines up by position with viewRefs.
   */
  public void captureRects() {
    for (WeakReference<View> viewWeakReference : viewRefs) {
      View view = viewWeakReference.get();
      visibleRects.add(ViewBoundsUtil.getBounds(view));
    }
  }

  @Override
  public String toString() {
    // Reports only the number of views, not the rect or id lists.
    return "FspItemBean{" +
            "sampleTime=" + sampleTime +
            ", viewSet=" + viewRefs.size() +
            '}';
  }

  public List<Integer> getViewIds() {
    return viewIds;
  }

  public long getSampleTime() {
    return sampleTime;
  }

  public List<Rect> getLayoutRects() {
    return layoutRects;
  }

  public int getIndex() {
    return index;
  }

  public List<WeakReference<View>> getViewRefs() {
    return viewRefs;
  }

  public List<Rect> getVisibleRects() {
    return visibleRects;
  }


  public void setSampleTime(long sampleTime) {
    this.sampleTime = sampleTime;
  }

  public void setIndex(int index) {
    this.index = index;
  }


}
