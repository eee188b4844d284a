package com.squareup.picasso;

/**
 * Decides the result of a load's listener chain: true when the load's outcome has been handled and
 * the target need not be updated.
 */
public interface ResultDelegate<T, R> {

    boolean onException(Exception e, T model, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, boolean isFromMemoryCache, boolean isFirstResource);
}
