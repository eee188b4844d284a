package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of stopLocationUpdate, read by the host's adapter.
 */
@MsiSupport
public class StopLocationUpdateParam {
}
