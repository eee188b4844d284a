package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.login.ui.NgBossLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log-out from a web page (the KNB container's built-in logout, which the app's performer answers by posting the
 * log-out event on the app's bus): the page that shows receives it and runs the app's log-out, which ends the
 * session and opens the log-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class KnbLogoutTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void webPageLogOutOpensTheLogInPage() throws Exception {
        AppSession.logIn();
        Activity web = AppSession.open("erpbosspro://erp.vendor.example/webview?url=https://example.com/page");
        JsPage page = new JsPage(web);

        page.call("knb:logout", "{}");
        Intent[] next = new Intent[1];
        AppSession.waitUntil(() -> (next[0] = shadowOf(web).getNextStartedActivity()) != null);

        assertEquals("success {\"data\":\"成功退出登录\",\"status\":\"success\"}", page.last());
        assertEquals(NgBossLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", EPassportSdkManager.getToken());
        assertTrue(AppSession.server.requests().contains("POST /gw/login/logout"));
    }
}
