/*
 * Thin client for settings requests. Each method calls one SettingApiService endpoint, applies the
 * shared default transformer, switches delivery to the main thread and subscribes the caller's
 * BaseCallback2. Nothing is returned and no state is kept between calls, so results and errors
 * reach the caller through that callback.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.model.bean.OdSwitchTo;
import com.sankuai.ngboss.mainfeature.setting.model.AccountStatus;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;
import com.sankuai.ngboss.mainfeature.setting.model.Comment;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigRequestBody;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigResponse;
import com.sankuai.ngboss.mainfeature.setting.model.RequestBody;
import com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO;

import java.util.List;

public class SettingService {
    /**
     * Holds the settings API service that every method below calls.
     */
    private final SettingApiService accountStatus;

    {
        // The instance initializer runs before any constructor body, so the service is fetched
        // once for each SettingService instance.
        accountStatus = ServiceRegistry.getService(SettingApiService.class);
    }

    /**
     * 请求账号状态
     */
    public void fetchAccountStatus(BaseCallback2<AccountStatus> observer) {
        // observeOn comes after compose, so the callback runs on the main thread whatever
        // scheduler the transformer picks; every method repeats this same chain.
        accountStatus.getAccountStatus()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求配置项
     */
    public void fetchConfigs(ConfigRequestBody body, BaseCallback2<List<ConfigResponse>> observer) {
        // The request body goes to the endpoint as given, and the callback receives a list of
        // ConfigResponse.
        accountStatus.getConfigInfoList(body)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求留言列表
     */
    public void fetchComments(BaseCallback2<List<Comment>> observer) {
        accountStatus.getComments()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求开关配置
     */
    public void fetchOdSwitch(Object body, BaseCallback2<OdSwitchTo> observer) {
        // The body is typed Object and is passed unchanged to the API call.
        accountStatus.getOdSwitch(body)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求副屏配置
     */
    public void fetchSecondScreen(BaseCallback2<SecondScreenTO> observer) {
        accountStatus.getSecondScreen()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 请求业务信息
     */
    public void fetchBusinesses(BaseCallback2<Businesses> observer) {
        accountStatus.getBusinesses()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存副屏配置
     */
    public void saveSecondScreen(SecondScreenTO bean, BaseCallback2<NetBooleanResponse> observer) {
        // Save calls use the same chain as the fetches; the callback receives a
        // NetBooleanResponse.
        accountStatus.updateSecondScreen(bean)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存留言
     */
    public void saveRequest(RequestBody body, BaseCallback2<NetBooleanResponse> observer) {
        accountStatus.updateComments(body)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }
}
