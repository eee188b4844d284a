/*
 * View model that loads customer-service and survey data through SmartSupportRepository and
 * publishes the results as LiveData. Each fetch builds an NgBossCallback and hands it to the
 * repository; the callback gets this view model only when show is true, and null otherwise. The
 * service URL and customer-service results go to SingleLiveEvent holders, and surveys go to a
 * MutableLiveData. Failures post a fixed network-error message, except in
 * fetchServiceUrlAndQuestion, which publishes null instead.
 */
package com.sankuai.ngboss.mainfeature.base;

import android.util.Log;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes;

import java.util.List;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.MutableLiveData;
import unnamed.SingleLiveEvent;

public class BusinessViewModel extends StateViewModel {
    @JvmField
    @NotNull
    public final SmartSupportRepository remoteDataSource = new SmartSupportRepository();

    @NotNull
    private SingleLiveEvent<String> serviceUrlData = new SingleLiveEvent<>();

    @NotNull
    private SingleLiveEvent<CustomServiceTO> customServiceData = new SingleLiveEvent<>();

    @NotNull
    private final MutableLiveData<List<SurveysRes>> surveysData = new MutableLiveData<>();


    /**
     * A non-null marker throws. When bit 2 of mask is set, show is forced to false; otherwise the
     * given value is used.
     */
    public static void fetchServiceUrlDefaults(BusinessViewModel businessViewModel, int type, boolean show, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getServiceUrl");
        }
        businessViewModel.fetchServiceUrl(type, (mask & 2) != 0 ? false : show);
    }

    public final void fetchServiceUrl(int type, boolean show) {
        Log.d("Fragment:", "getServiceUrl() called with: type = " + type + ", showLoading = " + show);

        final BusinessViewModel c = this;
        // Only show true passes this instance to the callback; show false passes null.
        final BusinessViewModel loadingView = show ? c : null;
        NgBossCallback<CustomServiceTO> callback = new NgBossCallback<CustomServiceTO>(loadingView) {

            @Override
            public void onSuccess(CustomServiceTO data) {
                // A null payload or a null url is handled like a failure: the same message is
                // posted and nothing is emitted.
                if (data != null) {
                    String url = data.getUrl();
                    if (url != null) {
                        c.getServiceUrlData().setValue(url);
                        return;
                    }
                }

                c.postErrorMessage("网络异常");
            }

            @Override
            public void onFailure(int code, String msg) {
                c.postErrorMessage("网络异常");
            }
        };
        this.remoteDataSource.getCustomService(type, callback);
    }

    /**
     * 获取客服信息，失败时置空
     */
    public final void fetchServiceUrlAndQuestion(int type, boolean show) {
        Log.d("Fragment:", "getServiceUrlAndQuestion() called with: type = " + type + ", showLoading = " + show);
        final BusinessViewModel c = this;
        final BusinessViewModel loadingView = show ? c : null;
        NgBossCallback<CustomServiceTO> callback = new NgBossCallback<CustomServiceTO>(loadingView) {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failure is signalled only by the null value, and no error message is posted on
                // this path.
                c.getCustomServiceData().setValue(null);
            }

            @Override
            public void onSuccess(CustomServiceTO data) {
                c.getCustomServiceData().setValue(data);
            }

        };
        this.remoteDataSource.getCustomService(type, callback);
    }


    /**
     * Same marker and mask rules as fetchServiceUrlDefaults, ending in fetchSurveys.
     */
    public static void fetchSurveysDefaults(BusinessViewModel businessViewModel, int type, boolean show, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSurveysData");
        }
        businessViewModel.fetchSurveys(type, (mask & 2) != 0 ? false : show);
    }

    @NotNull
    public final SingleLiveEvent<CustomServiceTO> getCustomServiceData() {
        return customServiceData;
    }

    @NotNull
    public final SingleLiveEvent<String> getServiceUrlData() {
        return serviceUrlData;
    }

    @NotNull
    public final MutableLiveData<List<SurveysRes>> getSurveysData() {
        return surveysData;
    }

    public final void fetchSurveys(int type, boolean show) {
        final BusinessViewModel c = this;
        final BusinessViewModel loadingView = show ? c : null;
        NgBossCallback<List<SurveysRes>> callback = new NgBossCallback<List<SurveysRes>>(loadingView) {

            @Override
            public void onFailure(int code, String msg) {
                c.postErrorMessage("网络异常");
            }

            @Override
            public void onSuccess(List<SurveysRes> data) {
                // Throws if a success delivers a null list, so observers never receive null from
                // this callback.
                Intrinsics.checkNotNullParameter(data, "data");
                c.getSurveysData().setValue(data);
            }

        };
        // Surveys are requested through getDeliveries with the same type value.
        this.remoteDataSource.getDeliveries(type, callback);
    }

}
