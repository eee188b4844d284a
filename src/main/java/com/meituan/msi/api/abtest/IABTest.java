/*
 * Answers AB test lookups. getAB reads the group for a key from AbTestManager and reports it on
 * the context. The async and sync API entry points both delegate to getAB after casting the bridge
 * to MsiApiContext.
 */
package com.meituan.msi.api.abtest;

import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.sankuai.meituan.abtestv2.AbTestManager;

import unnamed.MsiApiContext;
import unnamed.AppContextProvider;
import unnamed.ContainerBridge;

/**
 * abtest
 */
public class IABTest implements IMsiABTest {

    public GetABResponse getAB(GetABParam param, MsiApiContext context) {

        // A null or empty key reports an error and still returns an empty response, so a sync
        // caller never receives null.
        if (TextUtils.isEmpty(param.key)) {
            context.onError(500, "key is empty!");
            return new GetABResponse();
        }

        //获取ab信息
        String value = AbTestManager.getInstance(AppContextProvider.getAppContext()).getGroup(param.key);
        GetABResponse getABResponse = new GetABResponse();
        // A key with no group yields an empty string instead of null.
        getABResponse.data = value == null ? "" : value;

        context.onSuccess(getABResponse);

        return getABResponse;
    }

    @Override
    @MsiApiDefaultImpl
    public void msiGetAB(GetABParam obj, ContainerBridge msiContext) {
        getAB(obj, (MsiApiContext) msiContext);
    }

    @Override
    @MsiApiDefaultImpl
    public GetABResponse msiGetABSync(GetABParam obj, ContainerBridge msiContext) {
        return getAB(obj, (MsiApiContext) msiContext);
    }
}
