/*
 * Declares the HTTP endpoints that MainRepository calls, each returning an RxJava Observable of an
 * ApiResponse2 envelope around the payload type. GET methods pass their arguments as query
 * parameters. getTimeRange is form-encoded and sends a single field. postHomeGuide and
 * checkPermissions send their argument as the request body, while getReportList posts with no body
 * but a JSON content-type header. Retrofit builds the request from these annotations, so changing
 * a path or parameter name here changes the wire request directly.
 */
package com.sankuai.ngboss.mainfeature.main.model;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.Field;
import com.sankuai.ng.retrofit2.http.FormUrlEncoded;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Headers;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeGuideTO;
import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.AppOperationsTO;
import com.sankuai.ngboss.mainfeature.main.model.to.HomeGuideResp;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageList;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsReq;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsResp;
import com.sankuai.ngboss.mainfeature.main.version.VersionDataConfigTO;

import io.reactivex.Observable;

import java.util.List;

/**
 * Several query names differ from the Java parameter names, e.g. getVersionConfig sends poiId and
 * getMessageList sends type and queryPopupMessage, so Java names can be renamed freely but the
 * annotation strings must keep matching the server.
 */
@UniqueKey("rmsAPI")
public interface RmsApi {


    /**
     * 查应用运营信息
     */
    @GET("/api/v1/permissions/menu/app/operations")
    Observable<ApiResponse2<AppOperationsTO>> getAppOperations();

    /**
     * 查询 app menu 列表
     */
    @GET("/api/v1/admin/app-menu")
    Observable<ApiResponse2<AppMenuCategoryDataTO>> getAppMenu(@Query("pageCode") int pageCode);

    /**
     * 查询消息列表
     */
    @GET("/api/v2/messages/get-list")
    Observable<ApiResponse2<MessageList>> getMessageList(@Query("status") int messageStatus,
                                                @Query("type") int messageTypeInternal,
                                                @Query("subType") Integer subType,
                                                @Query("queryPopupMessage") Boolean returnPopup,
                                                @Query("resContent") boolean resContent);

    /**
     * 查询首页支付引导
     */
    @POST("/api/v1/admin/app/homepage-payment-guide")
    Observable<ApiResponse2<HomeGuideTO>> postHomeGuide(@Body HomeGuideResp bodyObj);

    /**
     * 检查权限信息
     */
    @POST("/api/v1/permissions/multi-auth-by-codes")
    Observable<ApiResponse2<PermissionsResp>> checkPermissions(@Body PermissionsReq permissionsReq);

    /**
     * app版本配置
     */
    @GET("/api/v1/permissions/menu/app/replacement")
    Observable<ApiResponse2<VersionDataConfigTO>> getVersionConfig(@Query("poiId") Long poiId);

    /**
     * 标记消息已读
     */
    @GET("/api/v2/messages/read")
    Observable<ApiResponse2<Boolean>> markMessagesRead(@Query("messageIds") Object messageId);

    /**
     * A GET with no parameters whose payload is typed only as Object, so no response shape is
     * enforced on this side.
     */
    @GET("/api/v1/permissions/auth/klvcanlogin")
    Observable<ApiResponse2<Object>> checkKlvLogin();

    /**
     * 获取时间范围
     */
    @FormUrlEncoded
    @POST("/api/v1/admin/time/range")
    Observable<ApiResponse2<TimeRangeResp>> getTimeRange(@Field("code") int clientType);

    /**
     * 查询报表配置
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/admin/control/report/list")
    Observable<ApiResponse2<List<ReportVO>>> getReportList();
}
