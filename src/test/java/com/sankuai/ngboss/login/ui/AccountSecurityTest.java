package com.sankuai.ngboss.login.ui;

import static com.sankuai.ngboss.AppSession.idle;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.meituan.epassport.manage.device.view.EPassportDeviceManageAcitvity;
import com.meituan.epassport.manage.modifypassword.EPassportModifyPasswordActivity;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account-security pages of the log-in SDK, logged in with the stand-in's account: the password change keeps
 * the page's rule and takes only the right old password; the device page lists the device that is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @After
    public void stopServer() {
        AppSession.server.stop();
    }

    @Test
    public void passwordChangeAndLoggedInDevices() throws Exception {
        AppSession.logIn();

        Activity page = Robolectric.buildActivity(EPassportModifyPasswordActivity.class).setup().get();
        idle();
        EditText oldPassword = page.findViewById(R.id.origin_pwd);
        EditText newPassword = page.findViewById(R.id.new_pwd);
        oldPassword.setText("Boss#2024");
        newPassword.setText("abcdefgh");
        tap(page.findViewById(R.id.complete_button));
        assertEquals(page.getString(R.string.epassport_password_rule), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSession.server.requests().contains("POST /gw/account/merchantModifyPassword"));

        oldPassword.setText("Boss#2023");
        newPassword.setText("abcd1234");
        tap(page.findViewById(R.id.complete_button));
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        oldPassword.setText("Boss#2024");
        tap(page.findViewById(R.id.complete_button));
        waitUntil(page::isFinishing);
        assertEquals(page.getString(R.string.epassport_change_pwd_success), ShadowToast.getTextOfLatestToast());

        Activity devices = Robolectric.buildActivity(EPassportDeviceManageAcitvity.class).setup().get();
        waitUntil(() -> texts(devices.getWindow().getDecorView()).contains("当前在线设备：1台"));
        assertTrue(texts(devices.getWindow().getDecorView()).contains("当前在线设备：1台"));
    }

    /** Taps the button a second after the last tap: the page takes one tap a second. */
    private static void tap(View button) throws InterruptedException {
        Thread.sleep(1_100);
        button.performClick();
    }
}
