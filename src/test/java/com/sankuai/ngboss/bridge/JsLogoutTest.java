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
 * Log-out from JS (the MSI API an RN page calls): it ends as the native log-out does, the stored token cleared and
 * the log-in page opened.
 */
@RunWith(RobolectricTestRunner.class)
public class JsLogoutTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void jsLogOutOpensTheLogInPage() throws Exception {
        AppSession.logIn();
        Activity mrn = AppSession.open("erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting");
        JsPage page = new JsPage(mrn);

        page.call("msi:rms_bizlogout_rewrite.bizLogout", "{}");
        Intent[] next = new Intent[1];
        AppSession.waitUntil(() -> (next[0] = shadowOf(mrn).getNextStartedActivity()) != null);

        assertEquals(NgBossLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", EPassportSdkManager.getToken());
        assertTrue(AppSession.server.requests().contains("POST /gw/login/logout"));
    }
}
