package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getAddressInfo and getAddressInfoSync; the host's adapter fills it.
 */
@MsiSupport
public class AddressInfoResponse {
}
