/*
 * Fetches the bgSources list for the current token and reports it through a BgSourcesCallback. The
 * request is subscribed on io and observed on the Android main thread, so both callback methods
 * run on the main thread. The response subscriber is wrapped in a SafeNextSubscriber.
 */
package com.meituan.epassport.base.network;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import unnamed.ResponseSubscriber;
import unnamed.SafeNextSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BgSourcesFetcher {

    public static void fetchBgSources(BgSourcesCallback callback) {
        BaseApiService.getInstance()
                .getBgSources(EPassportSdkManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeNextSubscriber(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast is unchecked. It relies on getBgSources declaring
                        // EPassportApiResponse<TokenBaseModel> as the stream item type.
                        handleResponse((EPassportApiResponse<TokenBaseModel>) o);
                    }

                    public void handleResponse(EPassportApiResponse<TokenBaseModel> response) {
                        // Reads the data, then bizAcct, and passes the list to the callback
                        // without copying or filtering it.
                        callback.onSuccess(response.getData().getBizAcct().getBgSources());
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                }));
    }
}
