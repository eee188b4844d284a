package com.meituan.msi.addapter.payment;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.api.ApiResponse;

import unnamed.ApiCallback;
import unnamed.MsiApiContextWrapper;
import unnamed.ResultCallback;

public abstract class IMtRequestPayment implements IMsiCustomApi {
    /**
     * Takes the context wrapper directly, so no ContainerBridge cast happens here.
     */
    @MsiApiMethod(name = "mtRequestPayment", request = MtRequestPaymentParam.class)
    public void msiMtRequestPayment(MtRequestPaymentParam param, MsiApiContextWrapper context) {
        // Unlike the other adapters, this callback is built with a prepared internal-error
        // response carrying code 20003.
        ApiResponse apiResponse = ApiResponse.internalError(20003);
        doRequestPayment(context, param, new ResultCallback<MtRequestPaymentResult>(context, apiResponse, false));
    }


    public abstract void doRequestPayment(MsiApiContextWrapper context, MtRequestPaymentParam params, ApiCallback<MtRequestPaymentResult> callback);

}
