/*
 * Supplies the ThirdPartyApi implementation that the base module uses for third-party login and
 * account binding. Each call to getProvider builds a new anonymous instance. Its create methods
 * wrap the given view in a fresh handler for WeChat login, mini-program login or national
 * certificate login. bindAccount and unbindAccount pass the parameter map straight to the shared
 * ThirdPartyApiClient's WeChat bind and unbind calls.
 */
package com.meituan.epassport.thirdparty;

import android.net.Uri;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.thirdparty.ThirdPartyApi;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxApi;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxView;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramApi;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramView;
import com.meituan.epassport.base.thirdparty.nationcertificate.NationCertificateApi;
import com.meituan.epassport.base.thirdparty.nationcertificate.NationCertificateView;
import com.meituan.epassport.thirdparty.loginbynationauth.NationAuthLoginHandler;
import com.meituan.epassport.thirdparty.loginbywx.WxLoginHandler;
import com.meituan.epassport.thirdparty.miniprogram.MiniProgramLoginHandler;
import com.meituan.epassport.thirdparty.network.ThirdPartyApiClient;

import java.util.Map;

import rx.Observable;

/**
 * 三方接口创建工厂
 */

public class ThirdPartyFactory {

    /**
     * Returns a new object on every call, so a caller that needs one shared provider must keep the
     * result, as ThirdPartyInitializer does by handing it to ThirdPartyManager.
     */
    public static ThirdPartyApi getProvider() {
        return new ThirdPartyApi() {
            @Override
            public LoginByWxApi createLoginByWx(LoginByWxView view, int loginType, Uri uri) {
                return new WxLoginHandler(view, loginType, uri);
            }

            @Override
            public Observable<EPassportApiResponse<NormalResponse>> bindAccount(Map<String, String> params) {
                // Binding goes only to the WeChat bind call, and the map is passed on unchanged,
                // so callers must build the full request themselves, as
                // BindWxPresenter.bindWithCode does.
                return ThirdPartyApiClient.getInstance().bindWX(params);
            }

            @Override
            public MiniProgramApi createMiniProgram(MiniProgramView view) {
                return new MiniProgramLoginHandler(view);
            }

            @Override
            public NationCertificateApi createNationCertificate(NationCertificateView view) {
                return new NationAuthLoginHandler(view);
            }

            @Override
            public Observable<EPassportApiResponse<NormalResponse>> unbindAccount(Map<String, String> params) {
                // Mirrors bindAccount: the unchanged map goes to the client's WeChat unbind call.
                return ThirdPartyApiClient.getInstance().unBindWX(params);
            }
        };
    }
}
