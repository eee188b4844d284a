/*
 * Declares the one A/B-test call: a POST carrying a GetAbtestRequest body, answered with an
 * ApiResult4 around a map from string keys to AbTestWhiteInfo entries.
 */
package com.sankuai.ngboss.baselibrary.abtest;

import com.google.gson.internal.LinkedTreeMap;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiResult4;

@UniqueKey("ab_test")
public interface AbTestService {

    @NotNull
    @POST("/erpabtest-api/v2/abtest/calculate-treatments")
    io.reactivex.Observable<ApiResult4<LinkedTreeMap<String,
            AbTestWhiteListResponse.AbTestWhiteInfo>>> calculateTreatments(@Body @NotNull GetAbtestRequest request);

}
