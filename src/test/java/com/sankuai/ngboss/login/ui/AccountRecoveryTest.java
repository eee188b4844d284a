package com.sankuai.ngboss.login.ui;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.idle;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.meituan.epassport.base.widgets.ForgetPasswordDialog;
import com.meituan.epassport.manage.EPassportNavigator;
import com.meituan.epassport.manage.customerv2.CustomerFindManagerActivity;
import com.meituan.epassport.manage.forgot.view.EPassportFindPasswordActivity;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.app.guide.SplashViewModel;
import com.sankuai.ngboss.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The log-in page's other ways in, against the back-end stand-in: log-in by phone and text-message code, and the
 * forgotten password reset through the code sent to the account's phone, after which the next log-in takes the new
 * password; and the log-in SDK's own forgot pages, which find the account by its phone or reset the password of the
 * named account through its phone's code, and its account manager's find page, whose customer type shows chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest {
    private StubServer server;
    private Activity page;

    @Before
    public void openLogInPage() throws Exception {
        server = StubServer.start();
        server.useAsEnvironment();
        new SplashViewModel().confirmUserProtocol();
        RuntimeEnvironment.getApplication().onCreate();
        page = Robolectric.buildActivity(NgBossLoginActivity.class).setup().get();
        idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void forgottenPasswordThenPhoneLogIn() {
        View root = page.getWindow().getDecorView();
        first(root, TextView.class, "忘记密码").performClick();
        idle();
        shown(root, EditText.class).get(0).setText("13800000000");
        first(root, TextView.class, "获取验证码").performClick();
        waitUntil(() -> first(root, TextView.class, "获取验证码") == null);
        shown(root, EditText.class).get(1).setText("123456");
        first(root, Button.class, "下一步").performClick();
        waitUntil(() -> first(root, Button.class, "确定") != null);

        // Letters alone are refused on the page, before any request.
        EditText password = shown(root, EditText.class).get(0);
        password.setText("abcdefg");
        first(root, Button.class, "确定").performClick();
        assertEquals(page.getString(R.string.ng_modify_pwd_error_prompt_text), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().contains("POST /admin/gw/account/merchantfindPasswordByTicket"));

        password.setText("abc123");
        first(root, Button.class, "确定").performClick();
        Button[] relogIn = new Button[1];
        waitUntil(() -> (relogIn[0] = dialogButton("重新登录")) != null);
        relogIn[0].performClick();
        Intent relogin = shadowOf(page).getNextStartedActivity();
        assertEquals(NgBossLoginActivity.class.getName(), relogin.getComponent().getClassName());

        page = Robolectric.buildActivity(NgBossLoginActivity.class, relogin).setup().get();
        idle();
        View again = page.getWindow().getDecorView();
        shown(again, EditText.class).get(0).setText("boss_demo");
        shown(again, EditText.class).get(1).setText("Boss#2024");
        first(again, CheckBox.class, null).performClick();
        first(again, Button.class, "登录").performClick();
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        shown(again, EditText.class).get(1).setText("abc123");
        first(again, Button.class, "登录").performClick();
        assertTrue(opensStoreSelector());

        // The phone log-in (the terms were agreed to on this page) takes only the code sent to the phone.
        first(again, TextView.class, "验证码登录").performClick();
        idle();
        shown(again, EditText.class).get(2).setText("13800000000");
        first(again, TextView.class, "获取验证码").performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        shown(again, EditText.class).get(3).setText("111111");
        logInButtons(again).get(1).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(opensStoreSelector());

        shown(again, EditText.class).get(3).setText("123456");
        logInButtons(again).get(1).performClick();
        assertTrue(opensStoreSelector());

        // The log-in SDK's own forgot pages, from its forgot sheet (as its log-in page opens it) through the account
        // manager that the start installs: the account is found by its phone and code; the new password must hold
        // letters and digits.
        ForgetPasswordDialog sheet = new ForgetPasswordDialog(page, R.style.BottomDialogs);
        sheet.show();
        sheet.findViewById(R.id.pretty_forget_account_password).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EPassportFindPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity find = Robolectric.buildActivity(EPassportFindPasswordActivity.class, next).setup().get();
        idle();
        View findRoot = find.getWindow().getDecorView();
        shown(findRoot, EditText.class).get(0).setText("13800000000");
        find.findViewById(R.id.send_verify_code_btn).performClick();
        shown(findRoot, EditText.class).get(1).setText("111111");
        find.findViewById(R.id.commit_btn).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        shown(findRoot, EditText.class).get(1).setText("123456");
        find.findViewById(R.id.commit_btn).performClick();
        waitUntil(() -> first(findRoot, TextView.class, "boss_demo") != null);
        View row = first(findRoot, TextView.class, "boss_demo");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        EditText newPassword = shown(findRoot, EditText.class).get(0);
        newPassword.setText("abcdefgh");
        first(findRoot, Button.class, "确定").performClick();
        idle();
        assertFalse(server.requests().contains("POST /gw/account/merchantfindPasswordByTicket"));
        newPassword.setText("abcd5678");
        first(findRoot, Button.class, "确定").performClick();
        waitUntil(() -> dialogText("密码修改成功，请使用新密码登录"));
        assertTrue(dialogText("密码修改成功，请使用新密码登录"));

        dialogView("我知道了").performClick();
        assertFalse(dialogText("密码修改成功，请使用新密码登录"));

        // The sheet's forgotten password: the account name, then the code sent to its phone, then the new password.
        sheet = new ForgetPasswordDialog(page, R.style.BottomDialogs);
        sheet.show();
        sheet.findViewById(R.id.pretty_forget_password).performClick();
        Activity byAccount = Robolectric.buildActivity(EPassportFindPasswordActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View accountRoot = byAccount.getWindow().getDecorView();
        shown(accountRoot, EditText.class).get(0).setText("boss_demo");
        first(accountRoot, Button.class, "下一步").performClick();
        waitUntil(() -> first(accountRoot, TextView.class, "验证码已发送至 138****0000") != null);
        byAccount.findViewById(R.id.send_verify_code_btn).performClick();
        shown(accountRoot, EditText.class).get(0).setText("123456");
        first(accountRoot, Button.class, "下一步").performClick();
        waitUntil(() -> first(accountRoot, Button.class, "确定") != null);
        shown(accountRoot, EditText.class).get(0).setText("abcd9999");
        first(accountRoot, Button.class, "确定").performClick();
        waitUntil(() -> dialogText("密码修改成功，请使用新密码登录"));
        assertTrue(dialogText("密码修改成功，请使用新密码登录"));

        // The account manager's find page (which its phone-inactive link opens): 企业客户 is chosen first and shows
        // in orange; a tap on 个人客户 moves the choice there and asks for the name and ID card.
        EPassportNavigator.startFindManager(page);
        Activity manager = Robolectric.buildActivity(CustomerFindManagerActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        idle();
        TextView enterprise = first(manager.getWindow().getDecorView(), TextView.class, "企业客户");
        TextView personal = first(manager.getWindow().getDecorView(), TextView.class, "个人客户");
        assertEquals(0xFFFF6A00, enterprise.getCurrentTextColor());
        assertEquals(0xFF333333, personal.getCurrentTextColor());
        personal.performClick();
        idle();
        assertEquals(0xFFFF6A00, personal.getCurrentTextColor());
        assertEquals(0xFF333333, enterprise.getCurrentTextColor());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.find_account_person_name).getVisibility());
    }

    /** Whether a shown dialog shows the text. */
    private static boolean dialogText(String text) {
        return dialogView(text) != null;
    }

    /** The text view with the text in a shown dialog, or null. */
    private static TextView dialogView(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView v = d.isShowing() ? first(d.getWindow().getDecorView(), TextView.class, text) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The button with the text in a shown dialog, or null. */
    private static Button dialogButton(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Button b = d.isShowing() ? first(d.getWindow().getDecorView(), Button.class, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** Whether the page opens the store selector, which it does after a good log-in. */
    private boolean opensStoreSelector() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null, 5_000);
        assertTrue(next[0] == null || next[0].getData() != null);
        return next[0] != null && next[0].getData().toString().contains("boss-store-selector");
    }

    /** The shown log-in buttons: the account page's, then the phone page's. */
    private static List<Button> logInButtons(View root) {
        List<Button> buttons = new ArrayList<>();
        for (Button b : shown(root, Button.class)) {
            if ("登录".contentEquals(b.getText())) {
                buttons.add(b);
            }
        }
        return buttons;
    }

    /** The shown views of the type under the view, in screen order. */
    private static <T extends View> List<T> shown(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(v, type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }
}
