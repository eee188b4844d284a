package com.meituan.epassport.libcore.modules.voice;

import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.libcore.network.retrofit.EPassportApi;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends the voice log-in page's requests to the log-in service: the voice code call and the
 * log-in with the code; answers go back to the page.
 */
public class VoiceLoginPresenter {
    private final VoiceLoginView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public VoiceLoginPresenter(VoiceLoginView view) {
        this.view = view;
    }

    /** Asks for a voice call with the log-in code to the phone number. */
    public void sendVoiceCode(MobileLoginInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", info.getMobile());
        params.put("intercode", "" + info.getInterCode());
        params.put("part_type", "" + info.getPartType());
        subscriptions.add(request(api().mobileVoiceVerify(params))
                .subscribe(view::onSmsSent, view::onSmsError));
    }

    /** Logs in with the phone number and the code the call gave. */
    public void login(MobileLoginInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", info.getMobile());
        params.put("sms_code", info.getSmsCode());
        params.put("intercode", "" + info.getInterCode());
        params.put("part_type", "" + info.getPartType());
        subscriptions.add(request(api().mobileLoginViaVoice(params))
                .subscribe(view::onLoginSuccess, view::onLoginError));
    }

    private static EPassportApi api() {
        return ApiServiceFactory.getInstance().getService(EPassportApi.class);
    }

    /**
     * The data of a successful answer on the main thread; an answer with an error fails with the
     * service's message.
     */
    private static <T> Observable<T> request(Observable<BizApiResponse<T>> call) {
        return call.flatMap(response -> {
            if (response != null && response.isSuccess()) {
                return Observable.just(response.getData());
            }
            String message = response != null && response.getError() != null ? response.getError().getMessage() : null;
            return Observable.<T>error(new IllegalStateException(message != null ? message : "request failed"));
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /** The page went to the background; requests under way go on. */
    public void onPause() {
    }

    /** The page is gone: drops the requests under way. */
    public void onDestroy() {
        subscriptions.unsubscribe();
    }

    /** The page was hidden or shown again; requests under way go on. */
    public void onHiddenChanged(boolean hidden) {
    }
}
