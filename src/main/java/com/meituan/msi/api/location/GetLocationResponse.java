package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getLocation, filled by the host's implementation of IMsiLocationApi.
 */
@MsiSupport
public class GetLocationResponse {
}
