/*
 * Declares one backend's HTTP endpoints as an annotated Retrofit-style interface registered under
 * the key rmsAPI. Each method returns an RxJava Observable of an ApiResult4 wrapper around the
 * typed response.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Headers;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.main.model.BusinessTimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.ReportVO;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.BatchResourceVerifyReq;
import com.sankuai.ngboss.mainfeature.main.model.to.BatchResourceVerifyResp;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageList;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsReq;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsResp;

import java.util.List;

@UniqueKey("rmsAPI")
public interface RmsApi6 {

    /**
     * Takes no parameters; the result type is left as Object.
     */
    @GET("/api/v1/permissions/auth/klvcanlogin")
    io.reactivex.Observable<ApiResult4<Object>> checkKlvLogin();

    /**
     * Declares a JSON content type even though the POST carries no body parameter.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/admin/control/report/list")
    io.reactivex.Observable<ApiResult4<List<ReportVO>>> listReports();

    /**
     * 获取APP菜单接口
     *
     * @param getSec  是否需要二级页面 true:需要,false:不需要
     */
    @GET("/api/v1/admin/app-menu")
    io.reactivex.Observable<ApiResult4<AppMenuCategoryDataTO>> getAppMenu(
            @Query("pageCode") int appCode,
            @Query("needSecNode") boolean getSec
    );

    /**
     * Both values go into the URL query string as poiId and periodType.
     */
    @GET("/api/v1/configs/poi/business-time/period")
    io.reactivex.Observable<ApiResult4<BusinessTimeRangeResp>> getBusinessTimePeriod(
            @Query("poiId") long poiId,
            @Query("periodType") int periodType);

    /**
     * subType and queryPopupMessage are boxed so callers can pass null, while the other filters
     * are primitives and must always be given.
     */
    @GET("/api/v2/messages/get-list")
    io.reactivex.Observable<ApiResult4<MessageList>> getMessageList(
            @Query("status") int status,
            @Query("type") int type,
            @Query("subType") Integer subType,
            @Query("queryPopupMessage") Boolean queryPopupMessage,
            @Query("resContent") boolean resContent,
            @Query("supportStatus") int supportStatus);

    /**
     * messageIds is typed as Object, so the caller decides what value fills the messageIds query
     * parameter.
     */
    @GET("/api/v2/messages/read")
    io.reactivex.Observable<ApiResult4<Boolean>> markMessagesRead(@Query("messageIds") Object messageIds);

    /**
     * The request object is sent as the POST body through the configured converter.
     */
    @POST("/api/v1/control/batch/resource/verify")
    io.reactivex.Observable<ApiResult4<BatchResourceVerifyResp>> verifyResources(@Body BatchResourceVerifyReq batchResourceVerifyReq);

    /**
     * Same path as getMessageList but without the supportStatus query parameter.
     */
    @GET("/api/v2/messages/get-list")
    io.reactivex.Observable<ApiResult4<MessageList>> getMessageListSimple(
            @Query("status") int status,
            @Query("type") int type,
            @Query("subType") Integer subType,
            @Query("queryPopupMessage") Boolean queryPopupMessage,
            @Query("resContent") boolean resContent);


    /**
     * Permission codes travel in the body object, and the answer comes back as PermissionsResp.
     */
    @POST("/api/v1/permissions/multi-auth-by-codes")
    io.reactivex.Observable<ApiResult4<PermissionsResp>> checkPermissionsByCodes(@Body PermissionsReq permissionsReq);

    /**
     * FormUrlEncoded sends code as a form field in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/api/v1/admin/time/range")
    io.reactivex.Observable<ApiResult4<TimeRangeResp>> getTimeRange(@Field("code") int code);

}
