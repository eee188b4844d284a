package com.squareup.picasso.load.data;

/**
 * Gives the fetcher for a model of type T that loads data of type Y.
 */
public interface b<T, Y> {

    a<Y> a(T model, int width, int height);
}
