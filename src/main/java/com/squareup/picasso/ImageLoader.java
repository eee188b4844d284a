package com.squareup.picasso;

import android.content.Context;
import android.util.Log;

import com.squareup.picasso.load.data.DataFetcherFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The image loader's entry: holds the fetcher factories registered for each kind of model.
 */
public class ImageLoader {

    private static final Map<String, DataFetcherFactory<?, ?>> loaders = new HashMap<>();

    /**
     * The listener every load reports to last.
     */
    static final DefaultListener defaultListener = new DefaultListener();

    /**
     * Registers the factory that loads models of modelClass into data of dataClass, replacing an
     * earlier one for the same pair.
     */
    public static synchronized <T, Y> void register(Context context, Class<T> modelClass, Class<Y> dataClass, DataFetcherFactory<T, Y> factory) {
        loaders.put(modelClass.getName() + "->" + dataClass.getName(), factory);
    }

    /**
     * Logs failed loads; a successful load needs nothing more.
     */
    static final class DefaultListener {

        <T, R> void onException(Exception e, T model, com.bumptech.glide.request.target.Target<R> target, boolean isFirstResource) {
            Log.w("Picasso", "load failed: " + model, e);
        }

        <T, R> void onResourceReady(R resource, T model, com.bumptech.glide.request.target.Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
        }
    }
}
