package com.meituan.epassport.component;

import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.libcore.network.retrofit.EPassportApi;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Requests the SMS verification code of an account for {@link SMSVerificationFragment}: a sent
 * code goes to its onPostSuccess, a failure to its onPostFailure.
 */
public class SmsPresenter {
    private final SMSVerificationFragment view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SmsPresenter(SMSVerificationFragment view) {
        this.view = view;
    }

    /**
     * Asks the log-in service to send the code to the account's phone.
     */
    public void sendSmsCode(String login, String partKey, String partType, String bgSource) {
        Map<String, String> params = new HashMap<>();
        params.put("login", login != null ? login : "");
        params.put("part_key", partKey != null ? partKey : "");
        params.put("part_type", partType != null ? partType : "");
        if (bgSource != null) {
            params.put("dynamic_bg_source", bgSource);
        }
        Subscription subscription = ApiServiceFactory.getInstance().getService(EPassportApi.class)
                .sendSmsCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnswer, this::onFailure);
        subscriptions.add(subscription);
    }

    private void onAnswer(BizApiResponse<PhoneResult> response) {
        if (response != null && response.isSuccess()) {
            view.onPostSuccess(response.getData());
        } else {
            String message = response != null && response.getError() != null ? response.getError().getMessage() : null;
            view.onPostFailure(new EpassportException(message != null ? message : "send sms code failed"));
        }
    }

    private void onFailure(Throwable e) {
        view.onPostFailure(new EpassportException(e));
    }

    /** The page went to the background; a request under way goes on. */
    public void pause() {
    }

    /** Drops the requests under way; their answers are not delivered. */
    public void destroy() {
        subscriptions.unsubscribe();
    }
}
