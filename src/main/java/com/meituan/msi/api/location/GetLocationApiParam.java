package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of getLocation, handed as it came to the host's implementation of IMsiLocationApi.
 */
@MsiSupport
public class GetLocationApiParam {
}
