/*
 * Sends a TgcLoginRequest to the SSO base URL in two forms: getSsoId2 adds the tgc, iamTgc and
 * clientId strings alongside the request, while getSsoIdAuth2 sends the request alone. getSsoId2
 * returns a raw Observable, so its item type is unchecked.
 */
package com.meituan.ssologin.biz.impl;

import com.meituan.ssologin.biz.api.BaseApi;
import com.meituan.ssologin.entity.request.TgcLoginRequest;
import com.meituan.ssologin.entity.response.TgcLoginResponse;

import io.reactivex.Observable;

public class TgcLoginService extends BaseApi {
    public Observable getSsoId2(TgcLoginRequest tgcLoginRequest, String tgc, String iamTgc, String clientId) {
        return getDefaultService().getSsoId(tgcLoginRequest, tgc, iamTgc, clientId);
    }

    public Observable<TgcLoginResponse> getSsoIdAuth2(TgcLoginRequest tgcLoginRequest) {
        return getDefaultService().getSsoIdAuth(tgcLoginRequest);
    }
}
