/*
 * Turns the mtRequestPayment call into doRequestPayment, which subclasses implement, reporting an
 * MtRequestPaymentResult through a callback built on the same context.
 */
package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.api.ApiError;

import unnamed.MsiCallback;
import unnamed.MsiApiContextWrapper;
import unnamed.ResultCallback28;

public abstract class IMtRequestPayment implements IMsiCustomApi {
    @MsiApiMethod(name = "mtRequestPayment", request = MtRequestPaymentParam.class)
    public void msiMtRequestPayment(MtRequestPaymentParam param, MsiApiContextWrapper context) {
        // A new internal error with code 20003 is made on every call and given to the callback
        // along with the context.
        ApiError apiError = ApiError.internalError(20003);
        doRequestPayment(context, param, new ResultCallback28<MtRequestPaymentResult>(context, apiError, false));
    }


    public abstract void doRequestPayment(MsiApiContextWrapper context, MtRequestPaymentParam params, MsiCallback<MtRequestPaymentResult> callback);

}
