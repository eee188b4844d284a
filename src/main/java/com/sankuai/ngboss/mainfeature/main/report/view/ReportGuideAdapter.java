/*
 * Feeds a ViewPager with full-screen introduction images for the report page, one or two pages
 * depending on a permission check made once when the adapter is created. Each page is a FIT_XY
 * ImageView that instantiateItem adds to the container and returns as its own key, which
 * isViewFromObject compares by identity and destroyItem removes. Tapping the last page hides the
 * ViewPager and tells the VisibilityChangeListener, which must be set before any such tap or the
 * getter throws.
 */
package com.sankuai.ngboss.mainfeature.main.report.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;

public final class ReportGuideAdapter extends PagerAdapter {

    /**
     * Called after the guide ViewPager has been hidden.
     */
    public interface VisibilityChangeListener {
        void onVisibilityChanged();
    }

    @NotNull
    private final ViewPager viewPager;
    /**
     * Has to be assigned through setVisibilityChangeListener before a dismissing tap, because
     * getVisibilityChangeListener throws while it is null.
     */
    public VisibilityChangeListener visibilityChangeListener;
    /**
     * Fixed at construction: 2 when permission 10214 is granted, otherwise 1; later permission
     * changes do not alter the page count.
     */
    private final int pageCount = PermissionManager.getInstance().checkPermission(10214, false) ? 2 : 1;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public ReportGuideAdapter(@NotNull ViewPager mViewPager) {
        super();
        Intrinsics.checkNotNullParameter(mViewPager, "mViewPager");
        this.viewPager = mViewPager;

    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(o, "o");
        // Works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        ImageView contentView;
        // With two pages, page 0 only shows its image and page 1 carries the dismissing click;
        // with one page, that single page dismisses.
        if (pageCount != 1) {
            if (position == 0) {
                contentView = new ImageView(container.getContext());
                contentView.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                );
                contentView.setImageResource(
                        R.drawable.ng_report_introduction_1
                );
                contentView.setScaleType(ImageView.ScaleType.FIT_XY);
                container.addView(contentView);
            } else {
                contentView = new ImageView(container.getContext());
                contentView.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                );
                contentView.setImageResource(
                        R.drawable.ng_report_introdution_2
                );
                // The second page ends the guide.
                contentView.setOnClickListener(
                        view -> onLastGuideClick(this, view)
                );
                contentView.setScaleType(ImageView.ScaleType.FIT_XY);
                container.addView(contentView);
            }
        } else {
            contentView = new ImageView(container.getContext());
            contentView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            // In one-page mode the only page ends the guide.
            contentView.setOnClickListener(
                    view -> onFirstGuideClick(this, view)
            );

            contentView.setImageResource(
                    R.drawable.ng_report_introduction
            );
            contentView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(contentView);
        }

        return contentView;
    }

    /**
     * Returns the listener, or throws an uninitialized-property exception when none has been set.
     */
    @NotNull
    public final VisibilityChangeListener getVisibilityChangeListener() {
        VisibilityChangeListener visibilityChangeListener1 = this.visibilityChangeListener;
        if (visibilityChangeListener1 != null) {
            return visibilityChangeListener1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("visibilityChangeListener");
        return null;
    }

    /**
     * Hides the pager before notifying, so the listener sees the guide already gone.
     */
    private static final void onFirstGuideClick(ReportGuideAdapter adapter, View view) {
        adapter.viewPager.setVisibility(View.GONE);
        adapter.getVisibilityChangeListener().onVisibilityChanged();
    }

    /**
     * Does the same as onFirstGuideClick; only the page it is attached to differs.
     */
    private static final void onLastGuideClick(ReportGuideAdapter adapter, View view) {
        adapter.viewPager.setVisibility(View.GONE);
        adapter.getVisibilityChangeListener().onVisibilityChanged();
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object item) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(item, "item");
        // The item is the ImageView returned by instantiateItem, so removing it undoes that add.
        container.removeView((View) item);
    }

    public final void setVisibilityChangeListener(@NotNull VisibilityChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.visibilityChangeListener = listener;
    }

    /**
     * Has no members besides its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
