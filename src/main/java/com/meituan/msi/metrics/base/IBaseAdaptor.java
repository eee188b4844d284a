/*
 * Exposes two metrics calls, ffpAddCustomTags and fspRecord, and hands each one to an abstract
 * method that a subclass implements. Each entry method passes on the request and context along
 * with a callback whose onSuccess reports the result through context.success. A subclass therefore
 * completes a call by invoking that callback.
 */
package com.meituan.msi.metrics.base;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.bean.EmptyResponse;

import unnamed.MsiCallback;
import unnamed.MsiApiContextWrapper;

public abstract class IBaseAdaptor implements IMsiCustomApi {
    public abstract void addCustomTags(MsiApiContextWrapper context, FfpAddCustomTagsParam param, MsiCallback<EmptyResponse> callback);

    public abstract void recordFsp(MsiApiContextWrapper context, FspRecordParam param, MsiCallback<EmptyResponse> callback);

    @MsiApiMethod(name = "ffpAddCustomTags", request = FfpAddCustomTagsParam.class, scope = "metrics")
    public void msiFfpAddCustomTags(final FfpAddCustomTagsParam param, final MsiApiContextWrapper context) {

        addCustomTags(context, param, new MsiCallback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                context.success(data);
            }
        });
    }


    @MsiApiMethod(name = "fspRecord", request = FspRecordParam.class, scope = "metrics")
    public void msiFspRecord(final FspRecordParam param, final MsiApiContextWrapper context) {

        recordFsp(context, param, new MsiCallback<EmptyResponse>() {
                    @Override
                    public void onSuccess(EmptyResponse data) {
                        context.success(data);
                    }
                });

    }
}
