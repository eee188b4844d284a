/*
 * Backs a single-page pager that shows a full-bleed guide image and hides the pager when tapped.
 * The image is picked from the guide's front-code and wallet states and from whether the screen is
 * short. That screen check runs lazily, once per adapter, when the first page is built, and is
 * then reused. A tap sets the pager to GONE and reports through the visibility listener. Callers
 * must set that listener with setVisibilityChangeListener before the image can be tapped, because
 * the getter throws while it is unset.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.app.Application;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeGuideTO;

import org.jetbrains.annotations.NotNull;

import unnamed.AppContextHolder2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeGuideAdapter extends PagerAdapter {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final HomeGuideTO guide;
    /**
     * Wraps checkShortScreen so the display metrics are read at most once. The result stays fixed
     * for the adapter's lifetime even if the display changes.
     */
    @NotNull
    private final Lazy<Boolean> smallScreen;

    /**
     * Reads should go through getVisibilityChangeListener, which throws instead of returning null
     * while this field is unset.
     */
    public VisibilityChangeListener visibilityChangeListener;

    @NotNull
    private final ViewPager viewPager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface VisibilityChangeListener {
        void onGuideHidden();
    }

    public HomeGuideAdapter(@NotNull ViewPager mViewPager, @NotNull HomeGuideTO homeGuideTO) {
        Intrinsics.checkNotNullParameter(mViewPager, "mViewPager");
        Intrinsics.checkNotNullParameter(homeGuideTO, "homeGuideTO");
        this.viewPager = mViewPager;
        this.guide = homeGuideTO;
        this.smallScreen = LazyKt.lazy(() -> checkShortScreen());
    }

    @Override
    public int getCount() {
        // The pager always has exactly one page, the guide image.
        return 1;
    }

    private final boolean getIsSmallScreen() {
        return (Boolean) this.smallScreen.getValue();
    }

    private final int getGuideImageRes() {
        // Short screens ignore the wallet state and choose only between the code and default small
        // images. Taller screens combine both flags; for example, wallet on and front code off
        // gives ng_home_guide_wallet.
        return getIsSmallScreen() ? this.guide.getFrontCodeState() ? R.drawable.ng_home_guide_code_small : R.drawable.ng_home_guide_default_small : this.guide.getWalletState() ? this.guide.getFrontCodeState() ? R.drawable.ng_home_guide_wallet_code : R.drawable.ng_home_guide_wallet : this.guide.getFrontCodeState() ? R.drawable.ng_home_guide_code : R.drawable.ng_home_guide_default;
    }

    private static final void onGuideClicked(HomeGuideAdapter homeGuideAdapter, View view) {
        // The pager is hidden before the listener runs.
        homeGuideAdapter.viewPager.setVisibility(View.GONE);
        homeGuideAdapter.getVisibilityChangeListener().onGuideHidden();
    }

    // A screen whose height/width ratio is at most 1.78 counts as short
    private static final boolean checkShortScreen() {
        Application application = AppContextHolder2.getApplication();
        boolean isShort = false;
        // If the application, resources or metrics are missing, the check stays false, which
        // selects the full-size images.
        if (application != null) {
            Resources resources = application.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // The cast applies to heightPixels first, so the division is done in float. For
                // example, 1920/1080 is about 1.778 and counts as short, while 2340/1080 is about
                // 2.17 and does not. A zero width gives infinity or NaN, and both fail the test.
                if (displayMetrics != null && (float) displayMetrics.heightPixels / displayMetrics.widthPixels <= 1.78) {
                    isShort = true;
                }
            }
        }
        return isShort;
    }

    @NotNull
    public final VisibilityChangeListener getVisibilityChangeListener() {
        VisibilityChangeListener visibilityChangeListener = this.visibilityChangeListener;
        if (visibilityChangeListener != null) {
            return visibilityChangeListener;
        }
        // This call throws when the listener was never set, so the return null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("visibilityChangeListener");
        return null;
    }

    public final void setVisibilityChangeListener(@NotNull VisibilityChangeListener visibilityChangeListener) {
        Intrinsics.checkNotNullParameter(visibilityChangeListener, "<set-?>");
        this.visibilityChangeListener = visibilityChangeListener;
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        ImageView imageView = new ImageView(container.getContext());
        // -1 by -1 is MATCH_PARENT, and FIT_XY below stretches the image to fill that area
        // whatever its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setOnClickListener(view -> onGuideClicked(this, view));
        imageView.setImageResource(getGuideImageRes());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(o, "o");
        return view == o;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object item) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(item, "item");
        container.removeView((View) item);
    }
}
