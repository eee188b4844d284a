/*
 * Declares the HTTP endpoints behind the user center. They cover account info (plain and
 * sensitive) keyed by a business account id, staff detail, resale status, wallet, the auto-renew
 * contract URL and the expired main-cashier lookup. Each method returns an RxJava Observable of an
 * ApiResponse2 envelope, which UserCenterModel builds through ServiceFactory and unwraps.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ngboss.mainfeature.base.QueryExpireMainCashierResponse;
import com.sankuai.ngboss.mainfeature.usercenter.wallet.WalletRespTO;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface UserCenterApi {

    /**
     * The bizAcctId argument is substituted into the {bizAcctId} path segment, so it travels as
     * part of the URL rather than as a query parameter.
     */
    @GET("/api/v1/permissions/sensitive/accounts/app/{bizAcctId}")
    Observable<ApiResponse2<UserCenterAccountInfo>> getSensitiveAccountInfo(
            @Path("bizAcctId") String bizAcctId);

    @GET("/api/v1/permissions/accounts/{bizAcctId}")
    Observable<ApiResponse2<UserCenterAccountInfo>> getAccountInfo(
            @Path("bizAcctId") String bizAcctId);

    @GET("/api/v1/staffs/1/detail")
    Observable<ApiResponse2<Object>> getStaffDetail();

    @GET("/api/v1/admin/account/resale")
    Observable<ApiResponse2<Boolean>> getResaleStatus();

    @GET("/api/v1/payments/account-wallet")
    Observable<ApiResponse2<WalletRespTO>> getWalletInfo();

    @GET("/api/v1/market/get-auto-renew-contract-url")
    Observable<ApiResponse2<String>> getAutoRenewContractUrl();

    @FormUrlEncoded
    @POST("/api/v1/market/query-expire-main-cashier")
    Observable<ApiResponse2<QueryExpireMainCashierResponse>> queryExpireMainCashier(@Field("merchantNo") String merchantNo);

}
