package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.Call2;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;

/**
 * The message-count endpoint of the rmsAPI service, called synchronously by MessageCountService.
 */
@UniqueKey("rmsAPI")
public interface MessageCountApi {

    /**
     * Asks for the counts of the messages in the request's status.
     */
    @POST("/api/v2/messages/count")
    Call2<ApiResult4<MessageCountResponse>> queryCount(@Body MessageCountRequest request);
}
