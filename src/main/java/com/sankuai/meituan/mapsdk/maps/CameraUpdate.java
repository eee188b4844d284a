package com.sankuai.meituan.mapsdk.maps;

/**
 * A camera change made by CameraUpdateFactory, handed to the map's moveCamera/animateCamera.
 */
public final class CameraUpdate {

    private final CameraUpdate2 values;

    CameraUpdate(CameraUpdateParams params) {
        this.values = params.build();
    }

    /**
     * The change as plain values, for the camera calculators.
     */
    public CameraUpdate2 resolve() {
        return values;
    }
}
