/*
 * Sends a sign-up request built from a mobile number, country code and password, and reports the
 * outcome through optional callbacks. Callers chain setCredentials and the callback setters, then
 * call submit, which builds the parameter map and passes it to signUp. Errors first go to
 * onSignUpError. If the activity is still alive, the verification helper deals with the error and
 * may start signUp again with new parameters; otherwise the error reaches errorCallback.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.subaccount.rmsaccount.model.RmsCheckSignMobileModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RmsSignUpHelper {
    protected ErrorCallback3 errorCallback;
    /**
     * The activity is held weakly so this helper does not keep it alive; once it is collected,
     * errors go straight to the failure path.
     */
    private WeakReference<FragmentActivity> activityRef;
    private String interCode;
    private String mobile;
    private String password;
    private CompositeSubscription subscriptions;
    protected SuccessCallback<RmsCheckSignMobileModel> successCallback;

    public RmsSignUpHelper(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.subscriptions = new CompositeSubscription();
    }

    private Observable onSignUpError(Map<String, String> map, Throwable throwable) {
        WeakReference<FragmentActivity> weakReference = this.activityRef;
        if (weakReference == null || weakReference.get() == null) {
            return Observable.error(throwable);
        }
        // lets the verification flow retry the sign-up with its updated parameters
        return YodaVerifyHelper.handleVerifyError(this.activityRef.get(), throwable, map, verifiedParams -> signUp(verifiedParams));
    }

    private void onSignUpSuccess(EPassportApiResponse<RmsCheckSignMobileModel> response) {
        // A null response or a null callback means nothing is delivered.
        if (!(this.successCallback == null || response == null)) {
            this.successCallback.onSuccess(response.getData());
        }
    }

    private void onSignUpFailure(Throwable throwable) {
        ErrorCallback3 callback = this.errorCallback;
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    private void signUp(Map<String, String> map) {
        // The network call runs on the io scheduler and results come back on the Android main
        // thread, so both callbacks run there.
        this.subscriptions.add(SubAccountApiProvider.getApi().rmsSignUp(map).compose(RxTransformers.<EPassportApiResponse<RmsCheckSignMobileModel>>transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(throwable -> onSignUpError(map, throwable)).subscribe(response -> onSignUpSuccess(response), throwable -> onSignUpFailure(throwable)));
    }

    public RmsSignUpHelper setCredentials(String interCode, String mobile, String password) {
        this.interCode = interCode;
        this.mobile = mobile;
        this.password = password;
        return this;
    }

    public void submit() {
        // Without a mobile number or password, submit does nothing and no callback fires.
        if (!TextUtils.isEmpty(this.mobile) && !TextUtils.isEmpty(this.password)) {
            if (TextUtils.isEmpty(this.interCode)) {
                // An empty country code defaults to "86".
                this.interCode = String.valueOf(86);
            }
            HashMap hashMap = new HashMap();
            hashMap.put("mobile", this.mobile);
            hashMap.put("interCode", this.interCode);
            hashMap.put("password", this.password);
            signUp(hashMap);
        }
    }

    public RmsSignUpHelper setErrorCallback(ErrorCallback3 errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public RmsSignUpHelper setSuccessCallback(SuccessCallback<RmsCheckSignMobileModel> successCallback) {
        this.successCallback = successCallback;
        return this;
    }
}
