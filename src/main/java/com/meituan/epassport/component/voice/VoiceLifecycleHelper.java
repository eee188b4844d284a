package com.meituan.epassport.component.voice;

import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.core.view.TickerInputText;
import com.meituan.epassport.libcore.network.retrofit.EPassportApi;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The voice code part of {@link YodaVoiceFragment}'s page: its code button asks for a voice call
 * with the code to the phone entered and counts down once the call is placed; the request and the
 * countdown end with the page.
 */
class VoiceLifecycleHelper {
    private final YodaVoiceFragment fragment;
    private final TickerInputText phoneContainer;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    VoiceLifecycleHelper(YodaVoiceFragment fragment, View root) {
        this.fragment = fragment;
        this.phoneContainer = (TickerInputText) root.findViewById(R.id.container_phone);
        phoneContainer.setOnButtonClickListener(v -> requestVoiceCode());
    }

    private void requestVoiceCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneContainer.getText());
        params.put("intercode", "" + fragment.buildLoginInfo().getInterCode());
        Subscription subscription = ApiServiceFactory.getInstance().getService(EPassportApi.class)
                .mobileVoiceVerify(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnswer, e -> showToast(R.string.epassport_retrieve_voice_code_fail));
        subscriptions.add(subscription);
    }

    private void onAnswer(BizApiResponse<SendSmsResult> response) {
        if (response != null && response.isSuccess()) {
            phoneContainer.startCountDown();
            showToast(R.string.epassport_retrieve_voice_code_send);
        } else {
            showToast(R.string.epassport_retrieve_voice_code_fail);
        }
    }

    private void showToast(int resId) {
        if (fragment.getContext() != null) {
            ToastUtils.show(fragment.getContext(), fragment.getString(resId));
        }
    }

    /** The page went to the background; a call under way goes on. */
    void onPause() {
    }

    /** The page is gone: drops the request under way and stops the countdown. */
    void onDestroy() {
        subscriptions.unsubscribe();
        phoneContainer.cancelCountDown();
    }
}
