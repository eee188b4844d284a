package com.meituan.epassport.component.voice;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.network.ApiServiceFactory;
import com.meituan.epassport.libcore.network.retrofit.EPassportApi;
import com.meituan.epassport.modules.login.model.MobileLoginInfo;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Logs in with a phone number and the code a voice call gave, for {@link YodaVoiceFragment}: the
 * answer goes to its onPostSuccess, a failure to its onPostFailure.
 */
class VoiceLoginExecutor {
    private final YodaVoiceFragment fragment;

    VoiceLoginExecutor(YodaVoiceFragment fragment) {
        this.fragment = fragment;
    }

    void execute(MobileLoginInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", info.getMobile());
        params.put("sms_code", info.getSmsCode());
        params.put("intercode", "" + info.getInterCode());
        params.put("part_type", "" + info.getPartType());
        ApiServiceFactory.getInstance().getService(EPassportApi.class)
                .mobileLoginViaVoice(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnswer, e -> fragment.onPostFailure(new EpassportException(e)));
    }

    private void onAnswer(BizApiResponse<User> response) {
        if (response != null && response.isSuccess()) {
            fragment.onPostSuccess(response);
        } else {
            String message = response != null && response.getError() != null ? response.getError().getMessage() : null;
            fragment.onPostFailure(new EpassportException(message != null ? message : "voice login failed"));
        }
    }
}
