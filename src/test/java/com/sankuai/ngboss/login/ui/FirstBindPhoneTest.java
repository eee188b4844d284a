package com.sankuai.ngboss.login.ui;

import static com.sankuai.ngboss.AppSession.idle;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.bindphone.EPassportBindPhoneActivity;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.bridge.JsPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first phone binding, logged in with the stand-in's account that has no phone bound (manager_demo): the account
 * page's phone line opens the first-bind page, whose 获取验证码 counts down once the code is sent; a wrong code is
 * refused and the page stays; the right one binds the phone, which the account then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstBindPhoneTest {

    @After
    public void stopServer() {
        AppSession.server.stop();
    }

    @Test
    public void accountWithoutPhoneBindsOne() throws Exception {
        AppSession.logIn("manager_demo", "Manager#2024");

        JsPage account = new JsPage(AppSession.open("erpbosspro://erp.vendor.example/accountManage"));
        account.call("msi:rms_user_portrait.modifyPhone", "{}");
        Activity page = started();
        // The first-bind page: the new phone and its code, no old phone's step.
        assertNull(page.findViewById(R.id.oldSmsCodeEt));
        input(page, R.id.phoneEt).setText("13911112222");
        CountdownButton button = AppSession.first(page.findViewById(R.id.smsCodeEt), CountdownButton.class, null);
        tap(button);
        waitUntil(() -> !button.isEnabled());
        assertTrue(button.getText().toString(), button.getText().toString().startsWith("重新获取"));

        View bind = page.findViewById(R.id.bindBut);
        input(page, R.id.smsCodeEt).setText("654321");
        tap(bind);
        // The stand-in's refusal shows as the page's tip (a pop-up over it).
        waitUntil(() -> tipShows("验证码错误"));
        assertTrue(tipShows("验证码错误"));
        assertFalse(page.isFinishing());

        input(page, R.id.smsCodeEt).setText("123456");
        tap(bind);
        waitUntil(page::isFinishing);
        assertTrue(page.isFinishing());
        assertTrue(account.last(), account.last().startsWith("success") && account.last().contains("13911112222"));
        // The stand-in keeps the phone: the phone line now opens the change page with it.
        account.call("msi:rms_user_portrait.modifyPhone", "{}");
        Activity bound = started();
        assertTrue(texts(bound.getWindow().getDecorView()).contains("+86 139****2222"));
    }

    /** The bind-phone page that the app started next, built as the system would. */
    private static Activity started() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(EPassportBindPhoneActivity.class.getName(), next[0].getComponent().getClassName());
        Activity page = Robolectric.buildActivity(EPassportBindPhoneActivity.class, next[0]).setup().get();
        idle();
        return page;
    }

    /** Whether the latest pop-up that the app showed (the page's tip) says the text. */
    private static boolean tipShows(String text) {
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return tip != null && texts(tip.getContentView()).contains(text);
    }

    /** The text field of one of the page's form inputs. */
    private static EditText input(Activity page, int id) {
        return ((EPassportFormEditText) page.findViewById(id)).getEditText();
    }

    /** Taps the view a second after the last tap: the page takes one tap a second. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1_100);
        view.performClick();
    }
}
