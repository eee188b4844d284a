package unnamed;

import com.sankuai.ngboss.mainfeature.main.model.BusinessTimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.ReportVO;
import com.sankuai.ngboss.mainfeature.main.model.TimeRangeResp;
import com.sankuai.ngboss.mainfeature.main.model.to.BatchResourceVerifyReq;
import com.sankuai.ngboss.mainfeature.main.model.to.BatchResourceVerifyResp;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageList;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsReq;
import com.sankuai.ngboss.mainfeature.main.model.to.PermissionsResp;
import com.sankuai.ngboss.mainfeature.main.model.to.UrlResourceTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless client for one remote service. Each method looks up RmsApi6 through ServiceRegistry,
 * builds any request body, applies the shared network transformer, moves delivery to the main
 * thread and subscribes the caller's callback. Nothing is returned: results and errors reach only
 * the callback, asynchronously. Because each call fetches the service afresh, the class keeps no
 * state between calls.
 */
public class BusinessApiClient {


    public void checkKlvLogin(BaseCallback2<Object> callBack) {
        RmsApi6 rmsApi = ServiceRegistry.getService(RmsApi6.class);
        // observeOn comes after compose, so the callback receives results on the main thread
        // whatever schedulers the transformer sets up.
        rmsApi.checkKlvLogin()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callBack);
    }

    public void checkPermissions(int permissionsCode, BaseCallback2<PermissionsResp> callBack) {
        // The endpoint takes a list, so a single code is wrapped in a one-element list.
        final List<Integer> permissionsCodes = new ArrayList<>();
        permissionsCodes.add(permissionsCode);
        PermissionsReq permissionsReq = new PermissionsReq(permissionsCodes);
        ServiceRegistry.getService(RmsApi6.class).checkPermissionsByCodes(permissionsReq).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callBack);
    }

    public void listReports(BaseCallback2<List<ReportVO>> callBack) {
        RmsApi6 rmsApi = ServiceRegistry.getService(RmsApi6.class);
        rmsApi.listReports()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callBack);
    }

    public void getMessageListSimple(BaseCallback2<MessageList> callBack) {
        RmsApi6 rmsApi = ServiceRegistry.getService(RmsApi6.class);
        // The fixed arguments are passed unchanged on every call; the callback cannot alter them.
        rmsApi.getMessageListSimple(1, 11, 6, null, true)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callBack);
    }

    public void getMessageList(BaseCallback2<MessageList> callBack) {
        RmsApi6 rmsApi = ServiceRegistry.getService(RmsApi6.class);
        // Same pattern as getMessageListSimple but with a different fixed argument set, so the two
        // can return different lists.
        rmsApi.getMessageList(1, 12, null, true, true, 3)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callBack);
    }

    public void getBusinessTimePeriod(long time, int consumerType, BaseCallback2<BusinessTimeRangeResp> callback) {
        RmsApi6 rmsApi = ServiceRegistry.getService(RmsApi6.class);
        rmsApi.getBusinessTimePeriod(time, consumerType)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * The three lists go into the request as given, without copying or checks for null or empty.
     */
    public void verifyResources(List<Integer> serviceIds, List<Integer> functionIds, List<UrlResourceTO> urls, BaseCallback2<BatchResourceVerifyResp> callback) {
        BatchResourceVerifyReq req = new BatchResourceVerifyReq();
        req.setFunctionIds(functionIds);
        req.setUrls(urls);
        req.setServiceIds(serviceIds);

        RmsApi6 rmsApi = ServiceRegistry.getService(RmsApi6.class);
        rmsApi.verifyResources(req).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    public void getTimeRange(int prepareFoodOrGreetingFlag, BaseCallback2<TimeRangeResp> callback) {
        RmsApi6 rmsApi = ServiceRegistry.getService(RmsApi6.class);
        rmsApi.getTimeRange(prepareFoodOrGreetingFlag).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Marks one message by id; the id is put in a one-element list and turned into JSON text by
     * JsonUtils3, and that string is sent as the parameter.
     */
    public void markMessagesRead(long messageId, BaseCallback2<Boolean> callback) {
        List<Long> ids = new ArrayList<>();
        ids.add(messageId);
        final String params = JsonUtils3.toJson(ids);
        ServiceRegistry.getService(RmsApi6.class).markMessagesRead(params).
                compose(NetworkTransformers.scheduledDefaultTransformer()).
                observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

}
