/*
 * Shows a list of image urls as a full-screen swipeable pager. A caller launches it through start,
 * which packs the urls and the starting page into the intent. onCreate reads them back, closes at
 * once on an empty list, clamps the page, and hands the urls to a pager adapter. Each page is a
 * zoomable photo view loaded by Glide behind a spinning progress placeholder, and a tap on a
 * photo, outside it or on the background finishes the activity.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import unnamed.ColorRes2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutRes4;
import kotlin.ranges.RangesKt;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ResultSupplier;
import unnamed.ViewIds8;

public final class ImageViewerActivity extends AppCompatActivity {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Opens the viewer on the given image urls at the given page; same as Companion.start.
     */
    public static void start(@NotNull Context context, @NotNull ArrayList<String> imageUrls, int index) {
        Companion.start(context, imageUrls, index);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the list under extra_image_urls and the index under extra_image_index; onCreate
         * reads these same keys, so the two must stay in step. The index is not range-checked
         * here; onCreate clamps it.
         */
        public final void start(@NotNull Context context, @NotNull ArrayList<String> arrayList, int index) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(arrayList, "imageUrls");
            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.putStringArrayListExtra("extra_image_urls", arrayList);
            intent.putExtra("extra_image_index", index);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes4.ng_image_viewer_activity);
        final ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("extra_image_urls");
        // A missing extra and an empty list are treated alike: both leave isEmpty true and close
        // the viewer before any view is wired.
        boolean isEmpty = true;
        if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            finish();
            return;
        }
        // coerceIn keeps the start page inside the list. With three urls, an index of 5 becomes 2
        // and -1 becomes 0, and a missing extra defaults to 0.
        final int index = RangesKt.coerceIn(getIntent().getIntExtra("extra_image_index", 0), 0, stringArrayListExtra.size() - 1);
        final ViewPager viewPager = (ViewPager) findViewById(ViewIds8.image_viewer_viewpager);
        // Tapping the background view behind the pager closes the viewer.
        findViewById(ViewIds8.image_viewer_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageViewerActivity.onBackgroundClick(ImageViewerActivity.this, view);
            }
        });
        // The adapter receives a callback rather than the activity and calls it on any tap on a
        // page. The callback finishes the activity and returns Unit to fit the supplier type.
        viewPager.setAdapter(new ImagePagerAdapter(stringArrayListExtra, new ResultSupplier<Unit>() {
            @Override
            public final Unit invoke() {
                return closeViewer(ImageViewerActivity.this);
            }
        }));
        viewPager.setCurrentItem(index);
    }

    private static final void onBackgroundClick(ImageViewerActivity imageViewerActivity, View view) {
        imageViewerActivity.finish();
    }

    private static final Unit closeViewer(ImageViewerActivity imageViewerActivity) {
        imageViewerActivity.finish();
        return Unit.INSTANCE;
    }

    /**
     * Builds one PhotoView per page on demand and returns the view itself as the page key, which
     * isViewFromObject then compares by identity.
     */
    private static final class ImagePagerAdapter extends PagerAdapter {

        @NotNull
        private final List<String> urls;

        @NotNull
        private final ResultSupplier<Unit> onItemClick;

        public ImagePagerAdapter(@NotNull List<String> list, @NotNull ResultSupplier<Unit> resultSupplier) {
            Intrinsics.checkNotNullParameter(list, "urls");
            Intrinsics.checkNotNullParameter(resultSupplier, "onItemClick");
            this.urls = list;
            this.onItemClick = resultSupplier;
        }

        @Override
        @NotNull
        public Object instantiateItem(@NotNull ViewGroup viewGroup, int position) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            PhotoView photoView = new PhotoView(viewGroup.getContext());
            // -1 is MATCH_PARENT for both width and height, so each photo fills the pager page.
            photoView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // Lets the pager take over a drag once a zoomed photo reaches its edge, so swiping
            // between pages still works while zoomed in.
            photoView.setAllowParentInterceptOnEdge(true);
            // A tap on the photo and a tap outside it both call the same close callback.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                public void onOutsidePhotoTap() {
                    ImagePagerAdapter.getOnItemClick(ImagePagerAdapter.this).invoke();
                }

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    ImagePagerAdapter.getOnItemClick(ImagePagerAdapter.this).invoke();
                }
            });
            // A tap anywhere on the view also calls the callback, so every tap on a page closes
            // the viewer.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    ImagePagerAdapter.getOnItemClick(ImagePagerAdapter.this).invoke();
                }
            });
            viewGroup.addView(photoView);
            // The progress ring uses the brand color, a 10-pixel rounded stroke and a 50-pixel
            // radius, and it spins until Glide replaces it with the loaded image.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(viewGroup.getContext());
            circularProgressDrawable.setStrokeWidth(10.0f);
            circularProgressDrawable.setStrokeCap(Paint.Cap.ROUND);
            circularProgressDrawable.setCenterRadius(50.0f);
            circularProgressDrawable.setColorSchemeColors(ResourceUtils.getColor(ColorRes2.NGBrandColor));
            circularProgressDrawable.start();
            // The url is looked up by position, which the pager keeps below getCount.
            Glide.with(viewGroup.getContext()).load(this.urls.get(position)).placeholder(circularProgressDrawable).into(photoView);
            return photoView;
        }

        public static final ResultSupplier getOnItemClick(ImagePagerAdapter imagePagerAdapter) {
            return imagePagerAdapter.onItemClick;
        }

        @Override
        public void destroyItem(@NotNull ViewGroup viewGroup, int position, @NotNull Object obj) {
            Intrinsics.checkNotNullParameter(viewGroup, "container");
            Intrinsics.checkNotNullParameter(obj, "object");
            // Only views are removed. instantiateItem always returns a PhotoView, so every page it
            // created passes this check.
            if (obj instanceof View) {
                viewGroup.removeView((View) obj);
            }
        }

        @Override
        public int getCount() {
            return this.urls.size();
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object obj) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(obj, "object");
            // Identity comparison works because instantiateItem returns the same view it added to
            // the container.
            return view == obj;
        }
    }
}
