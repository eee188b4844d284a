/*
 * Declares what a third-party integration must supply: factories that build LoginByWxApi,
 * MiniProgramApi and NationCertificateApi handlers around a given view, plus account bind and
 * unbind requests returned as RxJava Observables.
 */
package com.meituan.epassport.base.thirdparty;

import android.net.Uri;

import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxApi;
import com.meituan.epassport.base.thirdparty.loginbywx.LoginByWxView;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramApi;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramView;
import com.meituan.epassport.base.thirdparty.nationcertificate.NationCertificateApi;
import com.meituan.epassport.base.thirdparty.nationcertificate.NationCertificateView;

import java.util.Map;

import rx.Observable;

public interface ThirdPartyApi {

    /**
     * Called by the LoginByWxDelegate constructor, which passes its view, origin and uri through
     * unchanged.
     */
    LoginByWxApi createLoginByWx(LoginByWxView loginByWxView, int origin, Uri uri);

    /**
     * The parameter map is the whole request input; the response wraps a NormalResponse.
     */
    Observable<EPassportApiResponse<NormalResponse>> bindAccount(Map<String, String> params);

    Observable<EPassportApiResponse<NormalResponse>> unbindAccount(Map<String, String> params);

    MiniProgramApi createMiniProgram(MiniProgramView miniProgramView);

    NationCertificateApi createNationCertificate(NationCertificateView nationCertificateView);

}
