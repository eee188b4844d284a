package com.squareup.picasso.load.data;

/**
 * Fetches the data of one model, such as a stream over a file.
 */
public interface a<T> {

    /**
     * Loads and returns the data.
     */
    T e() throws Exception;

    /**
     * Releases what e() opened.
     */
    void b();

    /**
     * The id that identifies the data, or null.
     */
    String c();

    /**
     * Cancels a load in progress.
     */
    void d();
}
