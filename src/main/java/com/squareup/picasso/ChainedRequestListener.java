package com.squareup.picasso;

import android.view.View;

/**
 * A listener that passes each callback on to the wrapped listener, the next listener and the
 * default listener, then lets the delegate decide the result if it is set.
 */
class ChainedRequestListener<T, R> implements com.bumptech.glide.request.RequestListener<T, R> {
    private ImageLoadListener<T, R> primaryListener;
    private com.bumptech.glide.request.RequestListener<T, R> nextListener;
    private ResultDelegate<T, R> delegate;
    private String requestKey;

    /**
     * Either listener may be null; the default listener and delegate are handled separately.
     */
    ChainedRequestListener(ImageLoadListener<T, R> primaryListener, String requestKey,
      com.bumptech.glide.request.RequestListener<T, R> nextListener) {
        this.primaryListener = primaryListener;
        this.requestKey = requestKey;
        this.nextListener = nextListener;
    }

    void setDelegate(ResultDelegate<T, R> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onException(Exception e, T model, com.bumptech.glide.request.target.Target<R> target, boolean isFirstResource) {
        //Call the wrapped listener if it exists.
        if (primaryListener != null) {
            // Stays null when the target is not a ViewTarget.
            View targetView = null;
            if (target instanceof com.bumptech.glide.request.target.ViewTarget) {
                targetView = ((com.bumptech.glide.request.target.ViewTarget) target).getView();
            }
            // The request key is passed in the fromCacheName slot.
            primaryListener.onException(e, model, targetView, requestKey, isFirstResource);
        }
        //Call the next listener if it exists.
        if (nextListener != null) {
            // The next listener's return value is ignored; only the delegate sets the result.
            nextListener.onException(e, model, target, isFirstResource);
        }
        //Call the default listener, at last.
        ImageLoader.defaultListener.onException(e, model, target, isFirstResource);

        //Let the delegate decide the result.
        if (delegate != null) {
            return delegate.onException(e, model, isFirstResource);
        }
        // False lets Glide go on with its normal handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(R resource, T model, com.bumptech.glide.request.target.Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
        //Call the wrapped listener if it exists.
        if (primaryListener != null) {
            View targetView = null;
            if (target instanceof com.bumptech.glide.request.target.ViewTarget) {
                targetView = ((com.bumptech.glide.request.target.ViewTarget) target).getView();
            }
            primaryListener.onResourceReady(resource, model, targetView, isFromMemoryCache, isFirstResource);
        }
        //Call the next listener if it exists.
        if (nextListener != null) {
            nextListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
        }
        //Call the default listener, at last.
        ImageLoader.defaultListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);

        //Let the delegate decide the result.
        if (delegate != null) {
            // The delegate decides only after all three listeners have run, in this fixed order.
            return delegate.onResourceReady(resource, model, isFromMemoryCache, isFirstResource);
        }
        return false;
    }
}
