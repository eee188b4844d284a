package com.meituan.epassport.libcore.network.retrofit;

import com.meituan.epassport.libcore.modules.model.ScanSdkTicketBean;
import com.meituan.epassport.libcore.modules.model.ScanTokenBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.d;

public interface IWXScanLoginApi {

    @GET("token")
    d<ScanTokenBean> getWXScanCodeToken(@Query("grant_type") String grantType, @Query("appid") String appId, @Query("secret") String secret);

    @GET("ticket/getticket")
    d<ScanSdkTicketBean>  getWXScanSdkTicket(@Query("access_token") String accessToken, @Query("type") String type);
}
