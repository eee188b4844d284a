/*
 * Wraps an image request builder behind the ImageLoader interface as a fluent chain. load stores a
 * pending request in requestCreator; setScaleType, placeholder and setListener replace or extend
 * it; into hands it the ImageView and clears it. Any call that needs a pending request or the
 * picasso instance logs an error and has no effect when that is missing. The constructor also
 * registers DataUriStreamLoader.Factory with Glide for String to InputStream loads.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.h;
import com.squareup.picasso.ImageLoadRequest;

import java.io.InputStream;
import com.bumptech.glide.Glide;

/**
 * 使用Picasso加载图片
 */
public class ImageLoaderAdapter implements ImageLoader {
    private Context context;
    private h picasso;
    private ImageLoadRequest requestCreator;

    public ImageLoaderAdapter(Context context) {
        // Only the application context is kept, so the adapter holds no Activity.
        this.context = context.getApplicationContext();
        Glide.get(context).register(String.class, InputStream.class, new DataUriStreamLoader.Factory());
        h.M(context, null);
        picasso = h.c0(context);
    }

    private boolean hasRequest() {
        if (requestCreator == null) {
            Log.e("GlideImageAdapter", "IamgeLoader使用问题:请先调用loadImage方法");
            return false;
        }
        return true;
    }


    private boolean hasPicasso() {
        if (picasso == null) {
            Log.e("GlideImageAdapter", "IamgeLoader使用问题:请先调用with方法");
            return false;
        }
        return true;
    }

    @Override
    public ImageLoader setListener(final RequestCallback2 callback) {
        if (hasRequest()) {
            // Each callback is posted through a Handler created when the callback runs. The
            // Handler binds to that thread's looper, and the user callback runs in a later message
            // instead of inside the callback.
            requestCreator.V(new RequestListener3() {
                @Override
                public boolean onLoadFailed(Exception e, Object model, boolean isFirstResource) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(model, e);
                        }
                    });
                    return true;
                }

                @Override
                public boolean onResourceReady(final Object resource, final Object model, boolean isFirstResource, boolean isFromMemoryCache) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(resource, model);
                        }
                    });
                    return false;
                }
            });
        }
        return this;
    }

    @Override
    public ImageLoader load(Object url) {
        if (hasPicasso()) {
            requestCreator = picasso.T(url);
        }
        return this;
    }

    @MainThread
    @Override
    public void into(ImageView imgView) {
        if (hasRequest()) {
            requestCreator.L(imgView);
        }
        // Cleared even when there is no pending request, so every into ends the chain and the next
        // image must start with load.
        requestCreator = null;
    }

    @Override
    public ImageLoader setScaleType(ImageView.ScaleType scaleType) {
        if (hasRequest()) {
            // Scale types other than these three leave the request unchanged.
            switch (scaleType) {
                case CENTER_INSIDE:
                    requestCreator = requestCreator.r();
                    break;
                case FIT_CENTER:
                    requestCreator = requestCreator.C();
                    break;
                case CENTER_CROP:
                    requestCreator = requestCreator.q();
                    break;
            }
        }

        return this;
    }

    @Deprecated
    public ImageLoader placeholderResource(int resId) {
        if (hasRequest()) {
            // The resource id is wrapped in a PlaceholderTransformation built with the application
            // context.
            requestCreator = requestCreator.o0(new PlaceholderTransformation(context, resId));
        }
        return this;
    }

    @Override
    public ImageLoader placeholder(int placeHolderRes) {
        // Delegates to the deprecated placeholderResource.
        return placeholderResource(placeHolderRes);
    }

    @Override
    public ImageLoader setTransformation(ImageTransformation transformation) {
        hasRequest();
        return this;
    }
}
