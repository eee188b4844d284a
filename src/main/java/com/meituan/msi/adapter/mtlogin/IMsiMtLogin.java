package com.meituan.msi.adapter.mtlogin;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

/**
 * The host's log-in APIs: the session check, the user's details, log-in and log-out.
 */
public interface IMsiMtLogin extends IMsiApi {

    @MsiApiMethod(name = "checkSessionSync", response = MtCheckSessionResponse.class, isExtendable = true)
    MtCheckSessionResponse checkSessionSync(ContainerBridge bridge);

    @MsiApiMethod(name = "mtCheckSession", isExtendable = true)
    void mtCheckSession(ContainerBridge bridge);

    @MsiApiMethod(name = "getMTUserInfo", response = MtUserInfoResponse.class, isExtendable = true)
    void getMTUserInfo(ContainerBridge bridge);

    @MsiApiMethod(name = "getMTUserInfoSync", response = MtUserInfoResponse.class, isExtendable = true)
    MtUserInfoResponse getMTUserInfoSync(ContainerBridge bridge);

    @MsiApiMethod(name = "getUserInfo", response = MtUserInfoResponse.class, isExtendable = true)
    void getUserInfo(ContainerBridge bridge);

    @MsiApiMethod(name = "login", response = MtLoginResponse.class, isExtendable = true)
    void msiLogin(ContainerBridge bridge);

    @MsiApiMethod(name = "mtLogin", response = MtLoginResponse.class, isExtendable = true)
    void msiMtLogin(ContainerBridge bridge);

    @MsiApiMethod(name = "mtLogout", request = MtLogoutParam.class, isExtendable = true)
    void msiMtLogout(MtLogoutParam param, ContainerBridge bridge);
}
