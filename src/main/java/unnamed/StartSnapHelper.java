/*
 * Snaps a LinearLayoutManager list so the chosen child's leading edge lines up with the start
 * padding, rather than centering it as LinearSnapHelper does. findSnapView picks the first visible
 * item, or the last visible one when none reports as first. calculateDistanceToFinalSnap returns
 * how far to scroll to put that item's edge at the padding. Other layout managers fall through to
 * LinearSnapHelper's centering behavior.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class StartSnapHelper extends android.support.v7.widget.LinearSnapHelper {
   @Override
   @Nullable
   public int[] calculateDistanceToFinalSnap(@NotNull RecyclerView.LayoutManager layoutManager, @NotNull View targetView) {
      Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
      Intrinsics.checkNotNullParameter(targetView, "targetView");
      if (!(layoutManager instanceof LinearLayoutManager)) {
         return super.calculateDistanceToFinalSnap(layoutManager, targetView);
      } else {
         int[] out = new int[2];
         // A view no longer attached to a RecyclerView gets a zero distance, so no snap scroll
         // happens.
         if (!(targetView.getParent() instanceof RecyclerView)) {
            return out;
         } else {
            LinearLayoutManager manager = (LinearLayoutManager)layoutManager;

            // Orientation 0 is horizontal. For example, a child left of 40 and padding left of 16
            // scroll 24 px along x; vertical lists use the top edge and y instead.
            if (manager.getOrientation() == 0) {
               out[0] = targetView.getLeft() - manager.getPaddingLeft();
            } else {
               out[1] = targetView.getTop() - manager.getPaddingTop();
            }

            return out;
         }
      }
   }

   @Override
   @Nullable
   public View findSnapView(@Nullable RecyclerView.LayoutManager layoutManager) {
      if (!(layoutManager instanceof LinearLayoutManager)) {
         return super.findSnapView(layoutManager);
      } else {
         LinearLayoutManager manager = (LinearLayoutManager)layoutManager;
         // The first visible item counts even when it is only partly on screen, so the list snaps
         // back to show it fully.
         int position = manager.findFirstVisibleItemPosition();
         View view;
         if (position != -1) {
            view = manager.findViewByPosition(position);
         } else {
            // -1 means no first visible item was found, so the last visible one is tried. If that
            // is also -1, the result is null and no snap occurs.
            position = manager.findLastVisibleItemPosition();
            if (position != -1) {
               view = manager.findViewByPosition(position);
            } else {
               view = null;
            }
         }

         return view;
      }
   }
}
