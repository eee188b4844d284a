package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Nullable;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Reads and saves the store's business (cashier) settings of the store-setting page: the common
 * settings together with the code switches named by types (BusinessAndEmisTO).
 */
public class BusinessSettingApi {

    private Service getService() {
        return ServiceFactory.getService(Service.class);
    }

    /**
     * Queries the settings and the switches of types; poiId and tenantId go along when given (the
     * store-setting page passes none: the current store). The callback runs on the main thread.
     */
    public void getBusinessSettings(List<String> types, @Nullable Long poiId, @Nullable Long tenantId,
            NgBossCallback<BusinessAndEmisTO> callback) {
        getService().getBusinessSettings(types, poiId, tenantId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Saves the settings of requestBody; the callback runs on the main thread.
     */
    public void saveBusinessSettings(RequestBody requestBody, NgBossCallback<NetBooleanResponse> callback) {
        getService().saveBusinessSettings(requestBody)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The two endpoints. Their paths are this build's choice: the code states none.
     */
    @UniqueKey("rmsAPI")
    public interface Service {

        @GET("/api/v1/admin/configs/poi/businesses/with-codes")
        Observable<ApiResponse2<BusinessAndEmisTO>> getBusinessSettings(@Query("types") List<String> types,
                @Query("poiId") Long poiId, @Query("tenantId") Long tenantId);

        @POST("/api/v1/admin/configs/poi/businesses/update")
        Observable<ApiResponse2<NetBooleanResponse>> saveBusinessSettings(@Body RequestBody requestBody);
    }
}
