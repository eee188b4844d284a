/*
 * Wraps a Glide request manager bound to one Context and a weakly held ImageView, and loads a Uri
 * or URL string into that view. Each load can add a placeholder, a circle or rounded-corner
 * transform and a fixed size. loadUrlIfChanged uses a view tag to skip reloading the URL already
 * shown, and the shared static listener clears that tag when a load fails so the same URL can be
 * tried again. Both inner BitmapTransformation classes paint the bitmap through a clamped
 * BitmapShader onto a pooled ARGB_8888 bitmap, one as a circle and the other as a rounded
 * rectangle after a center crop.
 */
package com.meituan.sankuai.ImagePicker.impls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.meituan.sankuai.cep.component.nativephotokit.R;

import java.lang.ref.WeakReference;

public class GlideImageLoader {

    private Context context;
    /**
     * Weak so the loader does not keep a detached view alive; every load returns without doing
     * anything once the view has been collected.
     */
    private WeakReference<ImageView> viewRef;
    private RequestManager requestManager;
    /**
     * Only compared with zero to decide whether a circle crop is added; its value does not set the
     * crop size.
     */
    private int circleSize;
    /**
     * Corner radius in dp, converted to pixels by RoundedCornersTransform; a transform is added
     * only when it is above zero.
     */
    private int roundRadius = 0;
    /**
     * One stateless instance shared by all loaders; its only effect is resetting the view tag on
     * failure.
     */
    private static TagResetListener failureListener = new TagResetListener();

    private GlideImageLoader(Context context, ImageView view, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
        this.viewRef = new WeakReference<>(view);
    }

    public static GlideImageLoader create(Context context, ImageView view) {
        // Glide.with(context) ties the requests to that Context's lifecycle.
        return new GlideImageLoader(context, view, Glide.with(context));
    }


    /**
     * 用来识别imageview 里面是否是同一个图片
     */
    private boolean isSameTag(ImageView view, String url) {
        //判断是否是同一张图片
        if (view.getTag(R.id.id_image_load_image_tag) != null) {
            Object tag = view.getTag(R.id.id_image_load_image_tag);
            if (tag instanceof String) {
                if (TextUtils.equals(((String) tag), url)) {
                    return true;
                }
            }
        }
        // Any other tag, including no tag, is replaced by this url before returning false, so the
        // next call with the same url is skipped until a failure clears the tag.
        view.setTag(R.id.id_image_load_image_tag, url);
        return false;
    }

    public void loadUri(Uri uri, int defaultRes, int width, int height) {
        ImageView imageView = viewRef.get();
        if (imageView == null) {
            return;
        }

        com.bumptech.glide.DrawableTypeRequest builder = requestManager.load(uri);
        builder.listener(failureListener);

        // A resource id of zero means no placeholder and no error image.
        if (defaultRes != 0) {
            builder.placeholder(defaultRes).error(defaultRes);
        }

        if (circleSize > 0) {
            builder.transform(new CircleCropTransform(context));
        }

        if (roundRadius > 0) {
            builder.transform(new RoundedCornersTransform(context, roundRadius));
        }

        // Only positive sizes override Glide's own measuring; zero or negative values leave sizing
        // to the view.
        if (width > 0 && height > 0) {
            builder.override(width, height);
        }

        // Shows the result without Glide's default crossfade.
        builder.dontAnimate();
        // SOURCE keeps the original data in the disk cache, so later loads at other sizes or with
        // other transforms can reuse it.
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 如果同一个则不会加载
     *
     * @param url 链接
     */
    public void loadUrlIfChanged(String url, int defaultRes, boolean isChange) {
        // The tag comparison runs only when isChange is true; otherwise the url is always loaded.
        if (isChange) {
            ImageView imageView = viewRef.get();
            if (imageView == null) {
                return;
            }
            if (isSameTag(imageView, url)) {
                return;
            }
        }
        loadUrl(url, defaultRes);
    }

    public void loadUrl(String url, int defaultRes) {
        ImageView imageView = viewRef.get();
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = 0, height = 0;
        // The layout params' width and height become the target size; MATCH_PARENT and
        // WRAP_CONTENT are negative constants, so only fixed sizes such as 200 by 200 reach
        // override below.
        if (params != null) {
            width = params.width;
            height = params.height;
        }
        // An empty url is passed to Glide as null instead of as an empty string.
        com.bumptech.glide.DrawableTypeRequest builder = requestManager.load(TextUtils.isEmpty(url) ? null : url);
        builder.listener(failureListener);

        if (defaultRes != 0) {
            builder.placeholder(defaultRes).error(defaultRes);
        }

        if (circleSize > 0) {
            builder.transform(new CircleCropTransform(context));
        }

        if (roundRadius > 0) {
            builder.transform(new RoundedCornersTransform(context, roundRadius));
        }
        if (width > 0 && height > 0) {
            builder.override(width, height);
        }
        // Unlike loadUri, this path has no dontAnimate call, so Glide's default animation applies.
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    private static class TagResetListener implements RequestListener {

        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            // Only view-backed targets carry the tag; all other targets are ignored.
            if (target instanceof ViewTarget) {
                View view = ((ViewTarget) target).getView();
                if (view instanceof ImageView) {
                    if (view.getTag(R.id.id_image_load_image_tag) != null) {
                        // Resetting the tag makes isSameTag miss on the next attempt with the same
                        // url, which allows a retry.
                        view.setTag(R.id.id_image_load_image_tag, "");
                    }
                }
            }
            // Returning false lets Glide continue its normal failure handling, such as showing the
            // error drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }

    private class CircleCropTransform extends BitmapTransformation {

        public CircleCropTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Takes the centered square: for a 400 by 300 bitmap the size is 300, x is 50 and y is
            // 0.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // The pool can return null when it holds no matching bitmap, so a new one is allocated
            // in that case.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            // Fills a circle of radius size/2 with the shader and leaves the corners transparent;
            // the output is size by size whatever outWidth and outHeight are.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id serves as Glide's cache key, so every circle crop shares one key.
            return this.getClass().getName();
        }

    }

    private class RoundedCornersTransform extends BitmapTransformation {

        private float radius = 0f;

        public RoundedCornersTransform(Context context, int radiusDp) {
            super(context);
            // Converts dp to pixels with the system density: 8 dp at density 3 gives 24 pixels.
            this.radius =
                    radiusDp * Resources.getSystem().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source,
                                   int outWidth, int outHeight) {
            Bitmap b = null;
            try {
                // If cropping throws, the uncropped source is rounded instead.
                b = centerCrop(source, outWidth, outHeight);
            } catch (Throwable e) {
                Log.e("", "", e);
            }
            b = roundCorners(pool, b != null ? b : source);
            return b;
        }

        private Bitmap roundCorners(BitmapPool pool, Bitmap b) {
            if (b == null) return null;
            Bitmap r = null;
            try {
                r = pool.get(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
                if (r == null) {
                    r = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(r);
                Paint paint = new Paint();
                paint.setShader(new BitmapShader(b, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                RectF rectF = new RectF(0f, 0f, b.getWidth(), b.getHeight());
                canvas.drawRoundRect(rectF, radius, radius, paint);
            } catch (Throwable e) {
                Log.e("", "", e);
            }
            // When no target bitmap could be obtained, the input is returned without rounding.
            return r != null ? r : b;
        }

        private Bitmap centerCrop(Bitmap source, int outWidth, int outHeight) {
            Bitmap result;

            float outWH = (float) outWidth / (float) outHeight;
            float sourceWH = (float) source.getWidth() / (float) source.getHeight();
            // Crops the source to the output aspect ratio without scaling it. Source 500 by 1000
            // into 400 by 200: the ratio 2 exceeds 0.5, so the height becomes 500*200/400 = 250,
            // cut from y = 375. Source 1000 by 500 into 300 by 300: the width becomes 500, cut
            // from x = 250.
            if (outWH > sourceWH) {
                int resultHeight = source.getWidth() * outHeight / outWidth;
                result = Bitmap.createBitmap(source, 0, (source.getHeight() - resultHeight) / 2, source.getWidth(), resultHeight);
            } else {
                int resultWidth = source.getHeight() * outWidth / outHeight;
                result = Bitmap.createBitmap(source, (source.getWidth() - resultWidth) / 2, 0, resultWidth, source.getHeight());
            }

            return result;
        }

        @Override
        public String getId() {
            // Adding the rounded radius keeps results for different radii under separate cache
            // keys.
            return this.getClass().getName() + Math.round(radius);
        }
    }
}
