/*
 * Loads the store's menu list in one request and publishes it through the storeMenus LiveData on
 * the main thread. It posts status 1 on success and status 2 plus the error text on failure.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseCallback2;
import unnamed.TimeMenuApi;

public class TimeIntervalMenuViewModel extends StateViewModel {
    private TimeMenuApi api = ServiceFactory.getService(TimeMenuApi.class);
    public MutableLiveData<StoreMenuListTO> storeMenus = new MutableLiveData<>();

    public void loadStoreMenus() {

        // The arguments are fixed, so each call sends the same request and replaces storeMenus
        // with the newest reply.
        api.listStoreMenus("", 1 , 100000)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback2<StoreMenuListTO>(this) {

                    @Override
                    public void showError(int errorCode, String errorMsg) {
                        TimeIntervalMenuViewModel.this.postStatusCode(2);
                        TimeIntervalMenuViewModel.this.postMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess2(StoreMenuListTO response) {
                        TimeIntervalMenuViewModel.this.postStatusCode(1);
                        storeMenus.setValue(response);
                    }
                });
    }
}
