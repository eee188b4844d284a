/*
 * Declares the address-info bridge call in two forms: getAddressInfo returns nothing, and
 * getAddressInfoSync returns the response itself. Neither form declares a request type.
 */
package com.meituan.msi.addapter.cityinfo;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IMsiAddressInfo extends IMsiApi {
    @MsiApiMethod(name = "getAddressInfo", response = AddressInfoResponse.class, isExtendable = true)
    void msiGetAddressInfo(ContainerBridge bridge);

    @MsiApiMethod(name = "getAddressInfoSync", response = AddressInfoResponse.class, isExtendable = true)
    AddressInfoResponse msiGetAddressInfoSync(ContainerBridge bridge);
}
