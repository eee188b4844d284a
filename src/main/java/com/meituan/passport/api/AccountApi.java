package com.meituan.passport.api;

import com.meituan.passport.pojo.CompassData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;

/**
 * The passport account API.
 */
public interface AccountApi {

    /**
     * The log-in configuration: which log-in ways are open. The path is this build's choice; the
     * tree states it nowhere.
     */
    @GET("v1/login/config")
    Call<CompassData> getCompassLoginData();
}
