/*
 * Loads a url or Uri into one ImageView through an image request manager, with an optional
 * placeholder, circle crop and rounded corners. The view is held weakly, and each load first
 * checks that it is still alive, doing nothing once it has been collected. With force set,
 * loadUrlIfChanged keeps the last url in a view tag and skips a repeat of it. The shared
 * ErrorListener clears that tag when a load fails, so a retry is not skipped. The two nested
 * BitmapTransformation classes do the pixel work when the request runs.
 */
package unnamed;

import com.meituan.sankuai.cep.component.nativephotokit.R;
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
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageLoader5 {

    /**
     * One static listener serves every instance. It keeps no per-request state and reads the view
     * from the target it is handed.
     */
    private static ErrorListener errorListener = new ErrorListener();
    private Context context;
    private ImageRequestManager requestManager;
    private WeakReference<ImageView> viewRef;
    /**
     * Corner radius in dp. At 0 the corners stay square, and a positive value is converted to
     * pixels by RoundedTransformation.
     */
    private int cornerRadius = 0;
    /**
     * Any positive value turns on circle cropping, and the default of 0 leaves it off.
     */
    private int circleCrop;

    // Returns true if the view already carries this tag; otherwise stores it and returns false.
    private boolean isSameTag(ImageView view, String tag) {
        if (view.getTag(R.id.id_image_load_image_tag) != null) {
            Object origin = view.getTag(R.id.id_image_load_image_tag);
            if (origin instanceof String && TextUtils.equals((String) origin, tag)) {
                return true;
            }
        }
        view.setTag(R.id.id_image_load_image_tag, tag);
        return false;
    }

    private ImageLoader5(Context context, ImageView imageView, ImageRequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
        // Held weakly so this loader does not keep the view reachable after the view is gone.
        viewRef = new WeakReference<>(imageView);
    }

    public void loadUri(Uri uri, int placeHolder, int width, int height) {
        ImageView view = viewRef.get();
        if (view == null) {
            return;
        }
        TabItem builder = requestManager.loadUriValue(uri);
        builder.addListener(errorListener);
        if (placeHolder != 0) {
            // The same resource serves as both placeholder and error image, and 0 means neither is
            // set.
            builder.placeholder(placeHolder).error(placeHolder);
        }
        if (circleCrop > 0) {
            builder.transform(new CircleTransformation(context));
        }
        if (cornerRadius > 0) {
            builder.transform(new RoundedTransformation(context, cornerRadius));
        }
        // The request is resized only when both width and height are positive; a 0 in either
        // leaves the size unchanged.
        if (width > 0 && height > 0) {
            builder.override(width, height);
        }
        builder.lock();
        builder.diskCacheStrategy(CacheStrategy.SOURCE).into(view);
    }

    public void loadUrl(String url, int placeHolder) {
        ImageView view = viewRef.get();
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();

        // An empty url and a null url both reach the request manager as null.
        if (TextUtils.isEmpty(url)) {
            url = null;
        }

        TabItem builder = requestManager.loadString(url);
        builder.addListener(errorListener);
        if (placeHolder != 0) {
            builder.placeholder(placeHolder).error(placeHolder);
        }
        if (circleCrop > 0) {
            builder.transform(new CircleTransformation(context));
        }
        if (cornerRadius > 0) {
            builder.transform(new RoundedTransformation(context, cornerRadius));
        }
        // The size comes from the layout params instead of arguments. MATCH_PARENT and
        // WRAP_CONTENT are negative, so only fixed pixel sizes pass. For example, 200×120 gives
        // override(200, 120), while a width of MATCH_PARENT gives no override.
        if (params != null && params.width > 0 && params.height > 0) {
            builder.override(params.width, params.height);
        }
        builder.diskCacheStrategy(CacheStrategy.SOURCE).into(view);
    }

    /**
     * With force false the load always runs. With force true it runs only when the view's tag
     * differs from uri, and isSameTag stores uri as a side effect. So two calls with the same url
     * load once, unless the first failed and ErrorListener reset the tag.
     */
    public void loadUrlIfChanged(String uri, int placeHolder, boolean force) {
        if (force) {
            ImageView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (isSameTag(view, uri)) {
                return;
            }
        }
        loadUrl(uri, placeHolder);
    }

    public static ImageLoader5 create(Context context, ImageView imageView) {
        // Each call makes a new loader, with the request manager supplied by ImageLoader4.with for
        // the context.
        return new ImageLoader5(context, imageView, ImageLoader4.with(context));
    }

    private class CircleTransformation extends BitmapTransformation {
        public CircleTransformation(Context context) {
            super(context);
        }

        /**
         * Cuts the centered square whose side is min(width, height), then paints it as a circle
         * through a clamped shader. For example, a 300×200 source gives size 200 at x=50, y=0,
         * drawn as a circle of radius 100 on a 200×200 ARGB_8888 bitmap.
         */
        private Bitmap circleCrop(BitmapPool2 pool, Bitmap source) {
            if (source == null) return null;

            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // A pooled bitmap of matching size and config is reused when the pool has one;
            // otherwise a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2.0f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        /**
         * outWidth and outHeight are ignored, so the circle's diameter is always the source's
         * shorter side.
         */
        @Override
        protected Bitmap transform(BitmapPool2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        @Override
        public String getId() {
            // The id is the class name alone, so every circle crop shares one cache key.
            return getClass().getName();
        }
    }

    private class RoundedTransformation extends BitmapTransformation {
        private float radius = 0f;

        public RoundedTransformation(Context context, int radius) {
            super(context);
            // Converts dp to pixels using the system display density; e.g. 8 at density 2.0 gives
            // 16f.
            this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
        }

        /**
         * Crops to the target aspect ratio without scaling. If the target is wider than the
         * source, the full width is kept and height is cut: a 400×400 source into 200×100 keeps
         * 400×200 starting at y=100. Otherwise the full height is kept and width is cut.
         */
        private Bitmap centerCrop(Bitmap source, int width, int height) {
            Bitmap result;
            if ((float) width / (float) height > (float) source.getWidth() / (float) source.getHeight()) {
                int oldHeight = source.getWidth() * height / width;
                result = Bitmap.createBitmap(source, 0, (source.getHeight() - oldHeight) / 2, source.getWidth(), oldHeight);
            } else {
                int oldWidth = source.getHeight() * width / height;
                result = Bitmap.createBitmap(source, (source.getWidth() - oldWidth) / 2, 0, oldWidth, source.getHeight());
            }
            return result;
        }

        /**
         * Draws the source through a shader into a rounded rectangle of the same size. Any
         * throwable is logged, and the unrounded source is returned when no output bitmap exists.
         */
        private Bitmap roundBitmap(BitmapPool2 pool, Bitmap source) {
            if (source == null) return null;
            Bitmap output = null;
            try {
                output = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                if (output == null) {
                    output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint();
                paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
                paint.setAntiAlias(true);
                RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
                canvas.drawRoundRect(rectF, radius, radius, paint);
            } catch (Throwable e) {
                Log.e("", "", e);
            }
            // If drawing throws after allocation, output is kept as it is, and only a null output
            // falls back to source.
            return output != null ? output : source;
        }

        @Override
        protected Bitmap transform(BitmapPool2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap src = null;
            // A failed crop, such as a target height of 0 producing an empty bitmap, is logged,
            // and the uncropped bitmap is rounded instead.
            try {
                src = centerCrop(toTransform, outWidth, outHeight);
            } catch (Throwable e) {
                Log.e("", "", e);
            }
            return roundBitmap(pool, src != null ? src : toTransform);
        }

        @Override
        public String getId() {
            // The rounded radius is part of the id so different corner sizes get separate cache
            // keys. For example, 16.0 and 16.4 px both round to 16 and share one key.
            return getClass().getName() + Math.round(radius);
        }
    }

    private static class ErrorListener implements RetryHandler {
        // Clears the stored tag on failure so the same url is not skipped next time.
        @Override
        public boolean shouldRetryOnError(Exception e, Object model, Target2 target, boolean isFirstResource) {
            if (target instanceof ViewTarget) {
                ViewTarget vTarget = ((ViewTarget) target);

                if (vTarget.getView() instanceof ImageView) {
                    if (vTarget.getView().getTag(R.id.id_image_load_image_tag) != null) {
                        // An empty string is written rather than null. A later non-empty url then
                        // fails the match in isSameTag and loads again.
                        vTarget.getView().setTag(R.id.id_image_load_image_tag, "");
                    }
                }
            }
            return false;
        }

        @Override
        public boolean shouldRetryOnResult(Object resource, Object model, Target2 target,
                                              boolean isFirstResource, boolean isFromMemoryCache) {
            // On success the tag set by isSameTag stays, so the next forced call with the same url
            // is skipped.
            return false;
        }
    }
}
