/*
 * Sends the SMS code for self-service sign-up. sendCode checks the phone number and builds the
 * request parameters. sendSmsCode runs the API call on an IO thread and delivers the result on the
 * main thread. Failures first go through a verification helper, which can retry the request.
 * Callbacks fire only while the weakly held activity is alive and not finishing. Each in-flight
 * subscription is tracked in a CompositeSubscription and removed when it delivers.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsSignUpSmsModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * rms用户自助注册
 */
public class RmsSignUpSmsPresenter {

    /**
     * A weak reference, so a pending request does not keep the activity alive.
     */
    private WeakReference<FragmentActivity> activityRef;
    private String interCode;
    private String mobile;
    protected ErrorCallback3 errorCallback;
    protected SuccessCallback<RmsSignUpSmsModel> successCallback;

    private CompositeSubscription subscriptions;

    public RmsSignUpSmsPresenter(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        subscriptions = new CompositeSubscription();
    }


    private Observable handleError(final Map<String, String> map, Throwable error) {
        if (!isActivityAlive()) {
            // With no live activity there is nothing to show verification in, so the error passes
            // on unchanged to the error subscriber.
            return Observable.error(error);
        }
        final RmsSignUpSmsPresenter presenter = this;
        // The helper's retry callback sends the request again through sendSmsCode, using the
        // params the helper supplies.
        return YodaVerifyHelper.handleVerifyError(activityRef.get(), error, map, params -> presenter.sendSmsCode(params));
    }


    private boolean isActivityAlive() {
        FragmentActivity activity = activityRef == null ? null : activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    private void notifySuccess(EPassportApiResponse<RmsSignUpSmsModel> response) {
        // A null response is dropped. Otherwise the callback gets only its data payload.
        if (successCallback != null && response != null && isActivityAlive()) {
            successCallback.onSuccess(response.getData());
        }
    }

    private void notifyError(Throwable throwable) {
        if (errorCallback != null && isActivityAlive()) {
            errorCallback.onError(throwable);
        }
    }

    private void sendSmsCode(Map<String, String> map) {
        Observable<EPassportApiResponse<RmsSignUpSmsModel>> observable = SubAccountApiProvider.getApi().sendRmsSignUpSmsCode(map);
        final RmsSignUpSmsPresenter presenter = this;
        // The callbacks need the subscription, but it exists only after subscribe returns, so it
        // is passed to them through this one-slot array.
        final Subscription[] subscriptionHolder = new Subscription[1];

        Subscription subscription = observable
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends EPassportApiResponse<RmsSignUpSmsModel>>>() {
                    @Override
                    public Observable<? extends EPassportApiResponse<RmsSignUpSmsModel>> call(Throwable throwable) {
                        return (Observable<? extends EPassportApiResponse<RmsSignUpSmsModel>>) handleError(map, throwable);
                    }
                })
                .subscribe(new Action1<EPassportApiResponse<RmsSignUpSmsModel>>() {
                    @Override
                    public void call(EPassportApiResponse<RmsSignUpSmsModel> rmsSignUpSmsModelEPassportApiResponse) {
                        // If the observable delivers before subscribe returns, the slot is still
                        // null and nothing is removed.
                        if (subscriptionHolder[0] != null) {
                            subscriptions.remove(subscriptionHolder[0]);
                        }
                        presenter.notifySuccess(rmsSignUpSmsModelEPassportApiResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (subscriptionHolder[0] != null) {
                            subscriptions.remove(subscriptionHolder[0]);
                        }
                        presenter.notifyError(throwable);
                    }
                });
        subscriptionHolder[0] = subscription;
        // A subscription that has already finished is not added, which keeps completed work out of
        // the set.
        if (!subscription.isUnsubscribed()) {
            subscriptions.add(subscription);
        }
    }

    public RmsSignUpSmsPresenter setPhoneNumber(String interCode, String mobile) {
        this.interCode = interCode;
        this.mobile = mobile;
        return this;
    }


    public void sendCode() {
        // An empty mobile number makes this return without a request or any callback.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        if (TextUtils.isEmpty(interCode)) {
            // A missing country code defaults to 86.
            interCode = String.valueOf(86);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("interCode", interCode);
        sendSmsCode(params);
    }



    /**
     * 设置成功回调
     */
    public RmsSignUpSmsPresenter setSuccessCallback(SuccessCallback<RmsSignUpSmsModel> callback) {
        this.successCallback = callback;
        return this;
    }


    public RmsSignUpSmsPresenter setErrorCallback(ErrorCallback3 callback) {
        this.errorCallback = callback;
        return this;
    }
}
