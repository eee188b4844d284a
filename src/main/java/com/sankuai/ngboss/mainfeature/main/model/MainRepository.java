/*
 * Issues the main feature's backend requests through the RmsApi interface and hands each result to
 * a caller-supplied NgBossCallback. Every public method obtains the service via
 * ServiceFactory.create, applies ResponseTransformer.asyncTransformer() to turn the ApiResponse2
 * wrapper into its payload, switches delivery to the Android main thread and subscribes the
 * callback, so callbacks may touch UI directly. Only getAppOperations reshapes the payload,
 * mapping it to a non-null list of operation codes; the others pass the server object through
 * unchanged. No state is kept between calls, so the methods need no particular call order.
 */
package com.sankuai.ngboss.mainfeature.main.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HomeGuideTO;
import com.sankuai.ngboss.mainfeature.main.model.to.AppOperationsTO;
import com.sankuai.ngboss.mainfeature.main.model.to.HomeGuideResp;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageList;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsReq;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsResp;
import com.sankuai.ngboss.mainfeature.main.version.VersionDataConfigTO;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MainRepository {

    /**
     * 查询应用运营信息
     */
    public void getAppOperations(NgBossCallback<List<Integer>> callback) {
        // The map step sits after the transformer, so extractOperations receives the bare
        // AppOperationsTO rather than the ApiResponse2 envelope.
        ServiceFactory.create(RmsApi.class).getAppOperations()
                .compose(ResponseTransformer.asyncTransformer())
                .map(MainRepository::extractOperations)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Yields an empty list when the payload or its operations are absent.
     */
    private static List<Integer> extractOperations(AppOperationsTO appOperationsTO) throws Exception {
        // When operations are present the server's own list instance is returned, not a copy; e.g.
        // a null payload or a payload with null operations yields a new empty ArrayList, so the
        // callback never sees null.
        return appOperationsTO == null || appOperationsTO.getOperations() == null
                ? new ArrayList<>() : appOperationsTO.getOperations();
    }

    /**
     * 获取 app 版本配置
     */
    public void getVersionConfig(Long acctId, NgBossCallback<VersionDataConfigTO> callback) {
        // acctId is sent as the poiId query parameter; a null Long is left to Retrofit, which
        // omits null query values from the URL.
        ServiceFactory.create(RmsApi.class).getVersionConfig(acctId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 权限校验(单个码)
     */
    public void checkPermission(int permissionCode, NgBossCallback<PermissionsResp> callback) {
        // The endpoint takes a list of codes, so the single code is wrapped in a one-element list
        // before the request body is built.
        List<Integer> permissionCodes = new ArrayList<>();
        permissionCodes.add(permissionCode);
        PermissionsReq permissionsReq = new PermissionsReq(permissionCodes);
        ServiceFactory.create(RmsApi.class).checkPermissions(permissionsReq)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 查询消息列表
     */
    public void getUnreadMessages(NgBossCallback<MessageList> callback) {
        // Sends status 1, type 11 and subType 6, leaves queryPopupMessage null so that filter is
        // not sent, and asks for message content.
        ServiceFactory.create(RmsApi.class).getMessageList(1,
                        11,
                        6,
                        null, true)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void getPopupMessages(NgBossCallback<MessageList> callback) {
        // Differs from getUnreadMessages only by type 12, no subType filter and queryPopupMessage
        // set to true.
        ServiceFactory.create(RmsApi.class).getMessageList(1,
                        12, null, true, true)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 标记一条消息已读
     */
    public void markMessageRead(long messageId, NgBossCallback<Boolean> callback) {
        // The id list is serialized with JsonUtils2.toJson and the resulting string becomes the
        // single messageIds query value, so one id still travels in list form.
        List<Long> ids = new ArrayList<>();
        ids.add(messageId);
        ServiceFactory.create(RmsApi.class).markMessagesRead(JsonUtils2.toJson(ids))
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The payload is declared as a plain Object, so the callback gets no typed fields and can rely
     * only on success or failure.
     */
    public void checkKlvLogin(NgBossCallback<Object> callback) {
        ServiceFactory.create(RmsApi.class).checkKlvLogin()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The given object is sent unchanged as the POST body of the home payment guide endpoint.
     */
    public void getHomeGuide(HomeGuideResp request, NgBossCallback<HomeGuideTO> callback) {
        ServiceFactory.create(RmsApi.class).postHomeGuide(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The report list is delivered as the server returns it, with no null or empty handling here.
     */
    public void getReportList(NgBossCallback<List<ReportVO>> callback) {
        ServiceFactory.create(RmsApi.class).getReportList()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * clientType is posted as the form field code.
     */
    public void getTimeRange(int clientType, NgBossCallback<TimeRangeResp> callback) {
        ServiceFactory.create(RmsApi.class).getTimeRange(clientType)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
