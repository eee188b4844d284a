package com.sankuai.ngboss.login.ui;

import static com.sankuai.ngboss.AppSession.idle;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.StepView;
import com.meituan.epassport.manage.bindphone.EPassportBindPhoneActivity;
import com.meituan.epassport.manage.device.view.EPassportDeviceManageAcitvity;
import com.meituan.epassport.manage.modifypassword.EPassportModifyPasswordActivity;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.bridge.JsPage;
import com.sankuai.ngboss.mainfeature.usercenter.account.view.ChangeAccountNameActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The account-security pages of the log-in SDK, logged in with the stand-in's account and opened as the account
 * page (/accountManage) opens them through its bridge: the password change keeps the page's rule and takes only the
 * right old password; the bind-phone page shows the account's phone, marks its step in hand and the field being filled in, counts down 获取验证码 on each step after a sent code (whole, on one line), and changes the phone after both codes; the name page saves a new log-in name that it then shows; the device page lists the device that is logged in.
 */
@RunWith(RobolectricTestRunner.class)
// Text is measured as drawn, so the countdown wraps here as on the screen when it does not fit.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSecurityTest {

    @After
    public void stopServer() {
        AppSession.server.stop();
    }

    @Test
    public void passwordChangeAndLoggedInDevices() throws Exception {
        AppSession.logIn();

        // The account page (/accountManage, an RN page) opens the native pages through its bridge.
        JsPage account = new JsPage(AppSession.open("erpbosspro://erp.vendor.example/accountManage"));
        account.call("msi:rms_user_portrait.modifyPwd", "{}");
        Activity page = started(EPassportModifyPasswordActivity.class);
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
        // The bridge answers the account page once the change is made and closes the password page.
        waitUntil(() -> account.last() != null);
        assertTrue(account.last(), account.last().startsWith("success"));
        assertTrue(page.isFinishing());
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

        account.call("msi:rms_user_portrait.modifyPhone", "{}");
        Activity bindPhone = started(EPassportBindPhoneActivity.class);
        assertTrue(texts(bindPhone.getWindow().getDecorView()).contains("+86 138****0000"));
        // One step shows at a time, under the page's title and its step bar: first the old phone's fields.
        View stepBar = bindPhone.findViewById(R.id.step_header);
        assertTrue(bindPhone.findViewById(R.id.action_bar).getBottom() <= stepBar.getTop() && stepBar.getBottom() <= bindPhone.findViewById(R.id.mFlipper).getTop());
        assertTrue(bindPhone.findViewById(R.id.oldSmsCodeEt).isShown() && !bindPhone.findViewById(R.id.phoneEt).isShown());
        // The step in hand shows apart from the next one, and the field being filled in shows its line apart.
        List<StepView.StepTagHolder> steps = ((StepView) bindPhone.findViewById(R.id.step_header)).getStepTags();
        assertNotEquals(shown(steps.get(0).circleText), shown(steps.get(1).circleText));
        input(bindPhone, R.id.oldSmsCodeEt).requestFocus();
        assertNotEquals(shown(line(bindPhone, R.id.oldSmsCodeEt)), shown(line(bindPhone, R.id.phoneEt)));
        // A change of the bound phone: the old phone's code first, then the new phone with its code.
        sendCode(bindPhone, R.id.oldSmsCodeEt);
        View next = bindPhone.findViewById(R.id.bindBut);
        input(bindPhone, R.id.oldSmsCodeEt).setText("123456");
        int before = account.answers.size();
        tap(next);
        waitUntil(() -> !next.isEnabled());
        assertTrue(bindPhone.findViewById(R.id.phoneEt).isShown() && !bindPhone.findViewById(R.id.oldSmsCodeEt).isShown());
        input(bindPhone, R.id.phoneEt).setText("13911112222");
        sendCode(bindPhone, R.id.smsCodeEt);
        input(bindPhone, R.id.smsCodeEt).setText("123456");
        tap(next);
        waitUntil(() -> account.answers.size() > before);
        assertTrue(account.last(), account.last().startsWith("success") && account.last().contains("13911112222"));
        account.call("msi:rms_user_portrait.modifyPhone", "{}");
        Activity changed = started(EPassportBindPhoneActivity.class);
        assertTrue(texts(changed.getWindow().getDecorView()).contains("+86 139****2222"));

        // The account name: the account page opens the name page, which shows the log-in name and saves a new one.
        account.call("msi:rms_user_portrait.modifyAccountName", "{}");
        Activity name = started(ChangeAccountNameActivity.class);
        waitUntil(() -> texts(name.getWindow().getDecorView()).contains("boss_demo"));
        ((EditText) name.findViewById(R.id.ng_et_change_account_name)).setText("boss_new");
        name.findViewById(R.id.ng_btn_submit).performClick();
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppSession.server.requests().contains("POST /gw/account/modify/info"));
        Activity renamed = Robolectric.buildActivity(ChangeAccountNameActivity.class).setup().get();
        waitUntil(() -> texts(renamed.getWindow().getDecorView()).contains("boss_new"));
        assertTrue(texts(renamed.getWindow().getDecorView()).contains("boss_new"));

        Activity devices = Robolectric.buildActivity(EPassportDeviceManageAcitvity.class).setup().get();
        waitUntil(() -> texts(devices.getWindow().getDecorView()).contains("当前在线设备：1台"));
        assertTrue(texts(devices.getWindow().getDecorView()).contains("当前在线设备：1台"));
    }

    /** The page that the app started next, built as the system would; it must be of the given class. */
    private static Activity started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        Activity page = Robolectric.buildActivity(type, next[0]).setup().get();
        idle();
        return page;
    }

    /** The text field of one of the page's form inputs. */
    private static EditText input(Activity page, int id) {
        return ((EPassportFormEditText) page.findViewById(id)).getEditText();
    }

    /** Taps 获取验证码 beside a code field: once the code is sent the button counts down, disabled. */
    private static void sendCode(Activity page, int field) throws InterruptedException {
        CountdownButton button = AppSession.first(page.findViewById(field), CountdownButton.class, null);
        assertEquals("获取验证码", button.getText().toString());
        tap(button);
        waitUntil(() -> !button.isEnabled());
        assertFalse(button.isEnabled());
        assertNotEquals("获取验证码", button.getText().toString());
        // The count-down (重新获取 and the seconds) shows whole, on one line of the button.
        assertEquals(button.getText().toString(), 1, button.getLineCount());
    }

    /** The divider line under one of the page's form inputs. */
    private static View line(Activity page, int id) {
        return page.findViewById(id).findViewById(R.id.edit_divider_line);
    }

    /** The colour that a view's background fills it with in the view's present state (0 for none). */
    private static int shown(View view) {
        Drawable current = view.getBackground() == null ? null : view.getBackground().getCurrent();
        if (current == null) {
            return 0;
        }
        if (current instanceof ColorDrawable) {
            return ((ColorDrawable) current).getColor();
        }
        ColorStateList solid = ((GradientDrawable) current).getColor();
        return solid == null ? 0 : solid.getDefaultColor();
    }

    /** Taps the button a second after the last tap: the page takes one tap a second. */
    private static void tap(View button) throws InterruptedException {
        Thread.sleep(1_100);
        button.performClick();
    }
}
