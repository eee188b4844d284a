package com.sankuai.ngboss.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.common.LogoutHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Log-out from the main screen, as the mine page asks for it: the device is unbound from the store, the log-in
 * service drops the session, the stored token is cleared and the log-in page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @After
    public void stopServer() {
        AppSession.server.stop();
    }

    @Test
    public void logOutClearsTheSessionAndOpensTheLogInPage() throws Exception {
        AppSession.logIn();
        assertTrue(!EPassportSdkManager.getToken().isEmpty());

        LogoutHelper.INSTANCE.logout(AppSession.main.get());
        Intent[] next = new Intent[1];
        AppSession.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(NgBossLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", EPassportSdkManager.getToken());
        assertTrue(AppSession.server.requests().contains("POST /gw/login/logout"));
        assertTrue(AppSession.server.requests().contains("DELETE /admin/api/v1/devices/app/unbind/poi"));
    }
}
