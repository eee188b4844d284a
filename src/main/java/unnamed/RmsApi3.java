/*
 * Endpoint declarations registered under the "rmsAPI" key: pullPushes fetches pushes since
 * lastTime with a GET, and ackPushes acknowledges them.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ng.common.push.bean.PollingResult;

@UniqueKey("rmsAPI")
public interface RmsApi3 {

    @GET("/api/v1/pushes/pull")
    Call3<ApiResult4<PollingResult>> pullPushes(@Query("lastTime") Long lastTime,
                                                @Query("applicationName") int applicationName);

    /**
     * hasBody = true lets the AckRequest travel as the body of a DELETE.
     */
    @HTTP(method = "DELETE", path = "/api/v1/pushes/ack", hasBody = true)
    io.reactivex.Observable<ApiResult4<Object>> ackPushes(@Body AckRequest request);
}
