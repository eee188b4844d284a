/*
 * HTTP endpoints for pulling pushed messages since lastTime and acknowledging received ones;
 * UniqueKey ties them to the callback PushApiFactory registers under that key.
 */
package com.sankuai.ng.common.push.net;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.common.push.bean.PollingResult;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.Query;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface PushApi {
    @GET("/api/v1/pushes/pull")
    com.sankuai.ng.retrofit2.Call2<ApiResponse2<PollingResult>> pullMessages(@Query("lastTime")Long lastTime, @Query("applicationName") int applicationName);

    /**
     * The generic HTTP annotation with hasBody lets this DELETE send the AckRequest as a body.
     */
    @HTTP(method = "DELETE",path = "/api/v1/pushes/ack", hasBody = true)
    Observable<ApiResponse2<Object>> ackMessages(@Body AckRequest ackRequest);
}
