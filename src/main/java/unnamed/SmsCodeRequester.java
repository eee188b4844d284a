/*
 * Sends an SMS code to a new phone and submits the new-phone form on behalf of a view. Both
 * requests run on the io scheduler, deliver on the main thread, show loading when subscribed and
 * hide it on every outcome; their subscriptions sit in one CompositeSubscription that onDestroy
 * clears. Errors pass first through onErrorResumeNext handlers, which may resume the flow, and
 * only what those handlers rethrow reaches the subscriber's onError.
 */
package unnamed;

import com.meituan.epassport.manage.network.ManagerApiService;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SmsCodeRequester {

    private FindAccountView2 view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SmsCodeRequester(FindAccountView2 view) {
        this.view = view;
    }

    public void onDestroy() {
        // clear unsubscribes the running requests but leaves the composite usable for later ones.
        subscriptions.clear();
    }

    private void sendNewPhoneSmsCode2(Map<String, String> queries) {
        // showLoading runs at subscribe time on the calling thread, since no subscribeOn follows
        // doOnSubscribe.
        subscriptions.add(ManagerApiService.getInstance().sendNewPhoneSmsCode(queries)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .onErrorResumeNext(e -> handleSendSmsError(queries, e))
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponse) {
                        // The response body is not read here.
                        view.hideLoading();
                        view.onSmsSent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onSmsSendError(e);
                    }
                })));
    }

    private Observable handleSendSmsError(Map<String, String> queries, Throwable e) {
        view.hideLoading();
        // The verify helper gets the same queries and this class's send method, so it can send the
        // code again after verification.
        return YodaVerifyHelper.handleVerifyError(view.getHostActivity(), e, queries, this::sendNewPhoneSmsCode2);
    }

    public void requestSmsCode(String accountId, String findCategory
            , int interCode, String phoneNumber) {
        Map<String, String> queries = new HashMap<>();
        queries.put("accountId", accountId);
        queries.put("findCategory", findCategory);
        // interCode is sent as its decimal text, so 44 becomes "44".
        queries.put("interCode", String.valueOf(interCode));
        queries.put("loginPhone", phoneNumber);
        sendNewPhoneSmsCode2(queries);
    }

    public void submitNewPhoneForm(String accountId, String findCategory
            , int interCode, String phoneNumber, String smsCode
            , boolean resetPassword, int forceBind) {
        Map<String, Object> body = new HashMap<>();
        body.put("accountId", accountId);
        body.put("findCategory", findCategory);
        body.put("interCode", String.valueOf(interCode));
        body.put("loginPhone", phoneNumber);
        body.put("smsCode", smsCode);
        // resetPassword stays a Boolean in the body, while interCode and forceBind become strings;
        // a forceBind of 1 is sent as "1".
        body.put("resetPassword", resetPassword);
        body.put("forceBind", String.valueOf(forceBind));
        submitNewPhoneRequest(body);
    }

    public void submitNewPhoneRequest(Map<String, Object> body) {
        subscriptions.add(ManagerApiService.getInstance().submitNewPhone(body)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .onErrorResumeNext(e -> handleSubmitError(body, e))
                .subscribe(new SafeNextSubscriber<>(new ResponseSubscriber<EPassportApiResponse<NormalResponse>>() {
                    @Override
                    public void onNext(EPassportApiResponse<NormalResponse> normalResponse) {
                        view.hideLoading();
                        view.onFindAccountSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onFindAccountError(e);
                    }
                })));
    }

    private Observable handleSubmitError(Map<String, Object> body, Throwable e) {
        view.hideLoading();
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            // Code 1018 hands the body and message to onForceBindRequired and ends the stream
            // empty, so neither onNext nor onError runs; other errors go on to onError, which
            // hides loading again.
            if (exception.code == 1018) {
                view.onForceBindRequired(body, exception.message);
                return Observable.empty();
            }
        }
        return Observable.error(e);
    }

}
