/*
 * Maps both address-info bridge calls onto two abstract hooks. The async call wraps the bridge and
 * passes requestAddressInfo a result callback built on that same wrapper. The sync call returns
 * whatever buildAddressInfo produces.
 */
package com.meituan.msi.addapter.cityinfo;

import unnamed.ContainerBridge;
import unnamed.ResultCallback28;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.MsiCallback;

/**
 * 该类主要用于获取地址信息
 */
public abstract class IAddressInfo implements IMsiAddressInfo {

    public abstract void requestAddressInfo(MsiApiContextWrapper apicontext, MsiCallback<AddressInfoResponse> callback);

    public abstract AddressInfoResponse buildAddressInfo(MsiApiContextWrapper apicontext);

    @Override
    public void msiGetAddressInfo(ContainerBridge bridge) {
        // The cast requires the bridge to be an MsiApiContext and throws ClassCastException
        // otherwise; the sync call below has the same requirement.
        MsiApiContextWrapper wrapper = new MsiApiContextWrapper((MsiApiContext) bridge);
        requestAddressInfo(wrapper, new ResultCallback28<AddressInfoResponse>(wrapper));
    }

    @Override
    public AddressInfoResponse msiGetAddressInfoSync(ContainerBridge bridge) {
        return buildAddressInfo(new MsiApiContextWrapper((MsiApiContext)bridge));
    }
}
