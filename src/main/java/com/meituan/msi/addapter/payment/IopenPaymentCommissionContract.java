/*
 * Forwards openPaymentCommissionContract to the subclass's doOpenPaymentCommissionContract,
 * passing the context unchanged; the annotation declares a request type but no response type.
 */
package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;

import unnamed.MsiCallback;
import unnamed.MsiApiContextWrapper;
import unnamed.ResultCallback28;

public abstract class IopenPaymentCommissionContract implements IMsiCustomApi {
    @MsiApiMethod(name = "openPaymentCommissionContract", request = OpenPaymentCommissionContractParam.class)
    public void msiOpenPaymentCommissionContract(OpenPaymentCommissionContractParam param, MsiApiContextWrapper context) {
        // A new callback bound to the context is created per call, so each request reports through
        // its own instance.
        doOpenPaymentCommissionContract(context, param, new ResultCallback28<>(context, false));
    }

    public abstract void doOpenPaymentCommissionContract(MsiApiContextWrapper context, OpenPaymentCommissionContractParam param, MsiCallback callback);

}
