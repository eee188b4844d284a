/*
 * Checks the current login through a verification call and publishes the answer as a Boolean in
 * authResult: any successful response counts as true and any error as false.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import unnamed.BusinessApiClient;
import unnamed.ObservableValue;
import unnamed.ResponseObserver;

public class AuthVerifyViewModel extends StateViewModel {

    private ObservableValue<Boolean> authResult;

    private final BusinessApiClient repository = new BusinessApiClient();

    private final String TAG = "AuthVerifyViewModel";

    /**
     * Creates the holder on the first call and returns that same instance afterwards.
     */
    public ObservableValue<Boolean> getAuthResult() {
        if (authResult == null)
            authResult = new ObservableValue<>();
        return authResult;
    }

    public void verifyAuth() {
        repository.checkKlvLogin(new ResponseObserver<Object>(null) {
            @Override
            public void onSuccess2(Object res) {
                setAuthResult(true);
            }

            @Override
            public void showError(int errorCode, String message) {
                // The error message is logged under TAG before false is published.
                ELog.t(TAG, message);
                setAuthResult(false);
            }
        });
    }

    public void setAuthResult(Boolean result) {
        authResult.setValue(result);
    }
}
