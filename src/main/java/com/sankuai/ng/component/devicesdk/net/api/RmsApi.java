package com.sankuai.ng.component.devicesdk.net.api;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.component.devicesdk.bean.HeartBeatRequestBean;
import com.sankuai.ng.component.devicesdk.bean.HeartBeatResponseBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterAppRequestBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterDeviceRequestBean;
import com.sankuai.ng.component.devicesdk.bean.RegisterDeviceResponseBean;
import com.sankuai.ng.component.devicesdk.bean.ResultResponseBean;
import com.sankuai.ng.component.devicesdk.bean.SyncDeviceInfoRequestBean;
import com.sankuai.ng.component.devicesdk.bean.SyncDeviceInfoResponseBean;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.ConnectTimeout;
import com.sankuai.ng.retrofit2.http.DELETE;
import com.sankuai.ng.retrofit2.http.Headers;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.PUT;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ng.retrofit2.http.ReadTimeout;
import com.sankuai.ng.retrofit2.http.WriteTimeout;

import io.reactivex.Observable;

/**
 * Rms相关的API
 */
@UniqueKey("rmsAPI")
public interface RmsApi {

    /**
     * 注册应用
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/v1/devices/app/register")
    Observable<ApiResponse2<ResultResponseBean>> registerApp(@Body RegisterAppRequestBean body);

    /**
     * 注册设备
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/v1/devices/register")
    Observable<ApiResponse2<RegisterDeviceResponseBean>> registerDevice(@Body RegisterDeviceRequestBean body);

    /**
     * 同步设备信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/v1/devices/app/info/sync")
    Observable<ApiResponse2<SyncDeviceInfoResponseBean>> syncDeviceInfo(@Body SyncDeviceInfoRequestBean body);

    /**
     * 心跳保活
     */
    @Headers({"Content-Type: application/json"})
    @ReadTimeout(value = 10000L)
    @WriteTimeout(value = 10000L)
    @ConnectTimeout(value = 10000L)
    @PUT("/api/v1/devices/app/heartbeat/active")
    Observable<ApiResponse2<HeartBeatResponseBean>> heartbeat(@Body HeartBeatRequestBean body);

    /**
     * 解绑poi
     */
    @DELETE("/api/v1/devices/app/unbind/poi")
    @Headers({"Content-Type: application/json"})
    Observable<ApiResponse2<ResultResponseBean>> unbindPoi(@Query("deviceId") int deviceId, @Query("appCode") int appCode);
}
