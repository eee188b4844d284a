/*
 * Turns one Location into an address on a background thread through the given GeoCoder, and shares
 * results between loaders through a single static cache. deliverResult keeps each result on the
 * instance and offers it to the cache. onStartLoading then checks in order: the loader's own
 * result, a cached result for a location within half a metre, and only then forceLoad. A geocoding
 * IOException becomes a null result.
 */
package com.sankuai.android.spawn.locate;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.ConcurrentTaskLoader;

import com.meituan.android.common.locate.AddressResult;
import com.meituan.android.common.locate.GeoCoder;

import java.io.IOException;

public class AddressLoader extends ConcurrentTaskLoader<AddressResult> {

    /**
     * Static, so every AddressLoader in the process shares one cache that holds at most one
     * location and result pair.
     */
    private static final AddressCache cache = new AddressCache();

    private Location location;

    private GeoCoder geoCoder;

    private AddressResult result;

    protected AddressLoader(Context context, GeoCoder geoCoder, Location location) {
        super(context);
        this.geoCoder = geoCoder;
        this.location = location;
    }

    @Override
    public void deliverResult(AddressResult result) {
        // After a reset the result is dropped entirely: it is not kept, cached or delivered.
        if (isReset() == false) {
            this.result = result;
            cache.store(location, result);
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        } else if (cache.getResultNear(location) != null) {
            deliverResult(cache.getResultNear(location));
        } else {
            forceLoad();
        }
    }

    @Override
    public AddressResult loadInBackground() {
        try {
            return geoCoder.getAddress(location);
        } catch (IOException e) {
            // A null result is still delivered, but store refuses it, so the cache keeps its last
            // good address.
            return null;
        }
    }

    private static class AddressCache {

        private Location cachedLocation;

        private AddressResult cachedResult;

        public AddressResult getResultNear(Location location) {
            if (cachedLocation != null && location != null && cachedLocation.distanceTo(location) < 0.5f) {
                return cachedResult;
            } else {
                return null;
            }
        }

        public void store(Location location, AddressResult addressResult) {
            // Only non-null results with error code 0 replace the cached pair, so failed lookups
            // never overwrite a usable address.
            if (location != null && addressResult != null && addressResult.getErrorCode() == 0) {
                cachedLocation = location;
                cachedResult = addressResult;
            }
        }

    }

}
