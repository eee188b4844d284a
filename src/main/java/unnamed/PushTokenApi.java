/*
 * Retrofit-style service under the rmsAPI key for binding and unbinding a push token. Each call
 * sends a PushTokenRequest body and emits an ApiResult4 wrapping raw JSON.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.POST;

@UniqueKey("rmsAPI")
public interface PushTokenApi {
    @POST("/api/v1/pushes/bind-token")
    io.reactivex.Observable<ApiResult4<JsonObject>> bindPushToken(@Body PushTokenRequest request);

    /**
     * Uses the generic HTTP annotation with hasBody set, so this DELETE request can carry the same
     * JSON body as the bind call.
     */
    @HTTP(method = "DELETE", path = "/api/v1/pushes/unbind-token", hasBody = true)
    io.reactivex.Observable<ApiResult4<JsonObject>> unbindPushToken(@Body PushTokenRequest request);
}
