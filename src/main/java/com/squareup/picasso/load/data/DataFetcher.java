package com.squareup.picasso.load.data;

/**
 * Fetches the data of one model, such as a stream over a file.
 */
public interface DataFetcher<T> {

    /**
     * Loads and returns the data.
     */
    T loadData() throws Exception;

    /**
     * Releases what loadData() opened.
     */
    void cleanup();

    /**
     * The id that identifies the data, or null.
     */
    String getId();

    /**
     * Cancels a load in progress.
     */
    void cancel();
}
