package com.squareup.picasso;

/**
 * Decides the result of a load's listener chain: true when the load's outcome has been handled and
 * the target need not be updated.
 */
public interface af<T, R> {

    boolean a(Exception e, T model, boolean isFirstResource);

    boolean a(R resource, T model, boolean isFromMemoryCache, boolean isFirstResource);
}
