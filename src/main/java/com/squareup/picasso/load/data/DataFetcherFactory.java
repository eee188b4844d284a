package com.squareup.picasso.load.data;

/**
 * Gives the fetcher for a model of type T that loads data of type Y.
 */
public interface DataFetcherFactory<T, Y> {

    DataFetcher<Y> getDataFetcher(T model, int width, int height);
}
