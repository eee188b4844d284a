/*
 * Declares one GET call that looks up the merchants for a uniToken, sent as a query parameter, and
 * emits the wrapped result as an RxJava Observable.
 */
package com.sankuai.ngboss.login.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Headers;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.login.forget.model.bean.RmsMerchantsTo;

import io.reactivex.Observable;

/**
 * 忘记密码时查询商户列表
 */
@UniqueKey("rmsAPI")
public interface RmsMerchantsApi {

    @Headers("appCode:47")
    @GET("/api/v1/accounts/merchants/find")
    Observable<ApiResponse2<RmsMerchantsTo>> searchMerchants(@Query("uniToken") String uniToken);
}
