/*
 * Collects geofence settings into a FenceOption and, on build, hands that same object to a new
 * GeoFenceClient. Because the client keeps the instance, later fence changes made through the
 * builder also reach the built client. Each setter validates its input, throws
 * IllegalArgumentException on bad values and returns the builder for chaining. build succeeds only
 * after at least one fence has been accepted.
 */
package com.meituan.mars.android.libmain.geofence;

import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.FenceRegion;

public class GeoFenceBuilder {
    public static final int FENCE_EVENT_IN = 1;
    public static final int FENCE_EVENT_OUT = 2;
    private static final int GEOFENCE_COUNT_MAX_LIMIT = 10;
    private FenceOption mFenceOption;

    /**
     * Mutable settings shared by the builder and any client built from it; the fence list methods
     * synchronize on this object, while the public fields are read and written directly.
     */
    static class FenceOption {

        public ArrayList<FenceRegion> fences = new ArrayList<FenceRegion>();
        public PendingIntent pendingIntent;
        public long minDistance = 0;
        public long intervalTime = 0;
        public int eventMask = 0;

        public synchronized void addFence(FenceRegion fence) throws IllegalArgumentException {
            if (fence == null) {
                throw new IllegalArgumentException("null argument");
            }
            // The size check runs before adding, so this throws when the list already holds
            // GEOFENCE_COUNT_MAX_LIMIT entries.
            if (fences.size() >= GEOFENCE_COUNT_MAX_LIMIT) {
                throw new IllegalArgumentException("too much fence in the list");
            }

            // Duplicates are found with equals and skipped without error. The size limit is
            // checked first, so with 10 fences stored, re-adding one of them throws instead of
            // returning.
            for (FenceRegion iter : fences
                    ) {
                if (iter.equals(fence)) {
                    return;
                }
            }
            // A fence that fails isValid is dropped silently, so addFence can return without
            // changing the list.
            if (fence.isValid()) {
                fences.add(fence);
            }
        }

        public synchronized void clearFences() {
            fences.clear();
        }

        public synchronized void removeFence(FenceRegion fence) {
            if (fence == null) {
                return;
            }

            // Removes only the first fence that is the same object or equal to the argument, then
            // stops.
            Iterator<FenceRegion> iter = fences.iterator();

            if (iter == null) {
                return;
            }

            while (iter.hasNext()) {
                FenceRegion element = iter.next();

                if (element == fence || element.equals(fence)) {
                    iter.remove();
                    return;
                }

            }

        }

        private boolean hasFences() {
            return fences.size() > 0;
        }


    }

    public GeoFenceBuilder(Context context) throws IllegalArgumentException {
        mFenceOption = new FenceOption();

    }

    public GeoFenceClient build() throws IllegalArgumentException {

        // Throws when no fence was accepted, for example when every added fence was invalid or the
        // list was cleared.
        if (mFenceOption.hasFences() && mFenceOption != null) {
            return new GeoFenceClient(mFenceOption);
        } else {
            throw new IllegalArgumentException("illegal argument build");
        }

    }

    public GeoFenceBuilder setGpsIntervalTime(long inttervalTime) throws IllegalArgumentException {
        // Zero and negative values throw; the previous value stays in place.
        if (inttervalTime > 0) {
            mFenceOption.intervalTime = inttervalTime;
        } else {
            throw new IllegalArgumentException("illegal gps argument");
        }

        return this;
    }

    public GeoFenceBuilder setGpsMinDistantce(long minDistance) throws IllegalArgumentException {
        if (minDistance > 0) {
            mFenceOption.minDistance = minDistance;
        } else {
            throw new IllegalArgumentException("illegal gps argument");
        }

        return this;
    }

    public GeoFenceBuilder setInterestPendingIntent(PendingIntent intent, int fenceEventMask) throws IllegalArgumentException {

        // Accepts a mask from 1 to 3: 1 means enter only, 2 means leave only, 3 means both. A null
        // intent or a mask of 0 or 4 throws.
        if (intent != null && (fenceEventMask >= FENCE_EVENT_IN && fenceEventMask <= (FENCE_EVENT_IN | FENCE_EVENT_OUT))) {

            mFenceOption.eventMask = fenceEventMask;
            mFenceOption.pendingIntent = intent;

        } else {
            throw new IllegalArgumentException("illegal argument");
        }
        return this;
    }

    public GeoFenceBuilder addGeoFence(FenceRegion fenceRegion) throws IllegalArgumentException {
        // Throws for a null fence or a full list, as enforced in FenceOption.addFence.
        mFenceOption.addFence(fenceRegion);

        return this;
    }

    public GeoFenceBuilder clearAllGeoFence() {
        // Leaves any built client with no fences, so its later fixes all count as outside.
        mFenceOption.clearFences();
        return this;
    }

    public GeoFenceBuilder removeGeoFence(FenceRegion fenceRegion) {
        mFenceOption.removeFence(fenceRegion);
        return this;
    }
}
