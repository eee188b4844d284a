/*
 * Endpoints that bind and unbind the device push token; both send a TokenBindRequest as the JSON
 * body.
 */
package com.sankuai.ng.common.push.net;

import com.google.gson.JsonObject;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.POST;

import io.reactivex.Observable;

@UniqueKey("rmsAPI")
public interface TokenApi {

    @POST("/api/v1/pushes/bind-token")
    Observable<ApiResponse2<JsonObject>> bindToken(@Body TokenBindRequest tokenBindRequest);

    /**
     * Uses the generic HTTP annotation so the DELETE can carry a body, as the ack call does.
     */
    @HTTP(method = "DELETE",path = "/api/v1/pushes/unbind-token", hasBody = true)
    Observable<ApiResponse2<JsonObject>> unbindToken(@Body TokenBindRequest tokenBindRequest);
}
