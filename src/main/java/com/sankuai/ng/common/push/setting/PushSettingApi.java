package com.sankuai.ng.common.push.setting;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.common.push.setting.bean.NoticeSetting;
import com.sankuai.ng.retrofit2.Call2;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;

/**
 * The push service's notice settings: the store's settings tree and a switch change. Same key as
 * PushApi.
 */
@UniqueKey("rmsAPI")
public interface PushSettingApi {

    @GET("/api/v1/pushes/notice-settings")
    Call2<ApiResponse2<NoticeSetting>> querySettings();

    @POST("/api/v1/pushes/notice-settings/switch")
    Call2<ApiResponse2<Boolean>> updateSwitch(@Body NoticeSwitchRequest request);
}
