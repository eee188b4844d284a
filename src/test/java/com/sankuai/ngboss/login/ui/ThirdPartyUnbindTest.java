package com.sankuai.ngboss.login.ui;

import static org.junit.Assert.assertEquals;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.thirdparty.ThirdPartyManager;
import com.sankuai.ngboss.AppSession;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The log-in SDK's third-party provider, registered at the SDK's start: its unbind removes the account's WeChat
 * binding at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyUnbindTest {

    @After
    public void stopServer() {
        AppSession.server.stop();
    }

    @Test
    public void unbindAccountUnbindsWeChat() throws Exception {
        AppSession.logIn();
        Map<String, String> params = new HashMap<>();
        params.put("thirdCategory", "WECHAT_MOBILE_APP");
        params.put("accessToken", EPassportSdkManager.getToken());
        EPassportApiResponse<NormalResponse> answer = ThirdPartyManager.getApi().unbindAccount(params).toBlocking().first();
        assertEquals(answer.toString(), 0, answer.getStatusCode());
    }
}
