/*
 * Supplies one or two full-screen intro images to a ViewPager; the count is chosen once, from a
 * feature switch, in the constructor. Tapping the last image hides the pager and calls the
 * listener's onDismiss, so the listener must be set before that tap or getVisibilityChangeListener
 * throws. Each page is a fresh ImageView that is added to the container and also used as the page
 * key. That is why isViewFromObject compares by identity and destroyItem just removes the view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportIntroPagerAdapter extends PagerAdapter {
   @NotNull
   public static final ReportIntroPagerAdapter.Companion companion = new ReportIntroPagerAdapter.Companion((DefaultConstructorMarker)null);
   @NotNull
   private final ViewPager viewPager;
   /**
    * Either 1 or 2, fixed for the adapter's lifetime, so getCount never changes.
    */
   private final int pageCount;
   public ReportIntroPagerAdapter.VisibilityChangeListener visibilityChangeListener;

   public ReportIntroPagerAdapter(@NotNull ViewPager mViewPager) {
      Intrinsics.checkNotNullParameter(mViewPager, "mViewPager");
      this.viewPager = mViewPager;
      byte pages = 1;
      if (FeatureSwitch.getInstance().isEnabled(10214, false)) {
         pages = 2;
      }

      this.pageCount = pages;
   }

   /**
    * Only the last page dismisses. The pager is hidden before the listener is told.
    */
   private static final void onSecondPageClick(ReportIntroPagerAdapter adapter, View view) {
      adapter.viewPager.setVisibility(View.GONE);
      adapter.getVisibilityChangeListener().onDismiss();
   }

   /**
    * Used only when pageCount is 1, and does the same as the second-page handler.
    */
   private static final void onFirstPageClick(ReportIntroPagerAdapter adapter, View view) {
      adapter.viewPager.setVisibility(View.GONE);
      adapter.getVisibilityChangeListener().onDismiss();
   }

   @Override
   @NotNull
   public Object instantiateItem(@NotNull ViewGroup container, int position) {
      Intrinsics.checkNotNullParameter(container, "container");
      ImageView imageView;
      // With one page, position is ignored and the lone image carries the dismiss click.
      if (this.pageCount == 1) {
         imageView = new ImageView(container.getContext());
         // -1 by -1 is MATCH_PARENT in both directions, and FIT_XY stretches the image to fill
         // that space.
         imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
         imageView.setOnClickListener(view -> onFirstPageClick(this, view));
         imageView.setImageResource(DrawableRes3.ng_report_introduction);
         imageView.setScaleType(ImageView.ScaleType.FIT_XY);
         container.addView((View)imageView);
         return imageView;
      } else {
         // With two pages, position 0 gets no click listener. Any other position shows the second
         // image with the dismiss click.
         if (position == 0) {
            imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            imageView.setImageResource(DrawableRes3.ng_report_introduction_1);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView((View)imageView);
         } else {
            imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            imageView.setImageResource(DrawableRes3.ng_report_introdution_2);
            imageView.setOnClickListener(view -> onSecondPageClick(this, view));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView((View)imageView);
         }

         return imageView;
      }
   }

   @NotNull
   public final ReportIntroPagerAdapter.VisibilityChangeListener getVisibilityChangeListener() {
      // Returns the listener, or throws an uninitialized-property exception when none was set. The
      // null return after it is never reached.
      ReportIntroPagerAdapter.VisibilityChangeListener listener = this.visibilityChangeListener;
      if (listener != null) {
         return listener;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("visibilityChangeListener");
         return null;
      }
   }

   @Override
   public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object item) {
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(item, "item");
      // Removes the view that instantiateItem created and added.
      container.removeView((View)item);
   }

   public final void setVisibilityChangeListener(@NotNull ReportIntroPagerAdapter.VisibilityChangeListener listener) {
      Intrinsics.checkNotNullParameter(listener, "<set-?>");
      this.visibilityChangeListener = listener;
   }

   @Override
   public int getCount() {
      return this.pageCount;
   }

   @Override
   public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(o, "o");
      // An identity check is enough because instantiateItem returns the view itself as the page
      // key.
      return view == o;
   }

   /**
    * Holds no members.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Callback for the dismiss tap. It gets no argument saying which page was tapped.
    */
   public interface VisibilityChangeListener {
      void onDismiss();
   }
}
