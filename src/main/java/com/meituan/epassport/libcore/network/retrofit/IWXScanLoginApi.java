/*
 * Declares two GET calls: one sends grant type, app id and secret and yields a ScanTokenBean, the
 * other sends an access token and type and yields a ScanSdkTicketBean.
 */
package com.meituan.epassport.libcore.network.retrofit;

import com.meituan.epassport.libcore.modules.model.ScanSdkTicketBean;
import com.meituan.epassport.libcore.modules.model.ScanTokenBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface IWXScanLoginApi {

    @GET("token")
    Observable<ScanTokenBean> getWXScanCodeToken(@Query("grant_type") String grantType, @Query("appid") String appId, @Query("secret") String secret);

    @GET("ticket/getticket")
    Observable<ScanSdkTicketBean>  getWXScanSdkTicket(@Query("access_token") String accessToken, @Query("type") String type);
}
