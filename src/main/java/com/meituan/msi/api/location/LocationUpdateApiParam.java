package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of startLocationUpdate and startLocationUpdateBackground, read by the host's adapter.
 */
@MsiSupport
public class LocationUpdateApiParam {
}
