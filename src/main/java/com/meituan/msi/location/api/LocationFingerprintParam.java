package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of mtGetLocationFingerprint: how many beacons to keep, -1 (unset) for all.
 */
@MsiSupport
public class LocationFingerprintParam {
    public int maxBeaconCount = -1;
}
