package com.sankuai.ngboss.mainfeature.codepay;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO;
import com.sankuai.ngboss.mainfeature.codepay.view.SendEmailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImagePreviewDialog;
import unnamed.LoginFlowManager;

/**
 * Code pay from the app's start: the page shows how many codes are bound; while the store's payment account is
 * not opened (a purchase outside the app) its actions lead to the account-opening dialog instead, whose button opens
 * the account-input page; the e-mail page refuses a malformed address with its own message, and a mail while no code
 * is bound with the server's. A store whose account is opened shows its code, binds a scanned code and mails the
 * code to a well-formed address.
 */
@RunWith(RobolectricTestRunner.class)
public class CodePayTest {
    /** How long a step waits for its page, in milliseconds of real time: a busy machine answers slowly. */
    private static final long WAIT = 60_000;

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void theAccountDecidesWhatThePageDoes() throws Exception {
        AppSession.logIn();
        Activity page = AppSession.open("erpbosspro://erp.vendor.example/codePay");
        View root = page.getWindow().getDecorView();
        waitFor(root, "已绑定(0)", () -> texts(root).contains("已绑定(0)"), WAIT);

        first(root, Button.class, "查看收款码").performClick();
        waitFor(root, "the account-opening dialog",
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去开通"), WAIT);
        Dialog opening = ShadowDialog.getLatestDialog();
        first(opening.getWindow().getDecorView(), Button.class, "去开通").performClick();
        Intent[] web = new Intent[1];
        waitFor(root, "the account-input page",
                () -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, WAIT);
        assertTrue(String.valueOf(web[0]), web[0].toUri(0).contains("mobileAcountInput.html"));

        Activity mail = Robolectric.buildActivity(SendEmailActivity.class, new Intent()).setup().get();
        View form = mail.getWindow().getDecorView();
        first(form, EditText.class, null).setText("not-an-address");
        first(form, Button.class, "发送").performClick();
        assertEquals("请填写正确格式的邮箱", ShadowToast.getTextOfLatestToast());
        first(form, EditText.class, null).setText("boss@example.com");
        first(form, Button.class, "发送").performClick();
        waitFor(form, "暂未绑定收款码", () -> "暂未绑定收款码".equals(ShadowToast.getTextOfLatestToast()), WAIT);

        // A store whose account is opened (the stand-in's P600101) shows its code, binds a scanned one and mails it.
        boolean[] chosen = new boolean[1];
        new LoginFlowManager().selectMerchant(new SelectMerchantVO(true, "P600101", null, null),
                new LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { }
                    @Override public void onMerchantLoaded(MerchantTO merchant) { chosen[0] = true; }
                    @Override public void onAccountError(int status, String msg) { }
                    @Override public void onNetworkError(int status, String msg) { }
                    @Override public void onLoginMessage(String message) { }
                }, true);
        waitFor(form, "P600101 chosen", () -> chosen[0], WAIT);
        Activity opened = AppSession.open("erpbosspro://erp.vendor.example/codePay");
        View store = opened.getWindow().getDecorView();
        waitFor(store, "已绑定(1)", () -> texts(store).contains("已绑定(1)"), WAIT);

        first(store, Button.class, "查看收款码").performClick();
        waitFor(store, "the code's picture",
                () -> ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog && ShadowDialog.getLatestDialog().isShowing(), WAIT);
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(opened.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        first(store, Button.class, "扫码绑定").performClick();
        Intent[] scan = new Intent[1];
        waitFor(store, "the scanner", () -> (scan[0] = shadowOf(opened).getNextStartedActivity()) != null, WAIT);
        shadowOf(opened).receiveResult(scan[0], Activity.RESULT_OK,
                new Intent().putExtra("result", "https://pay.vendor.example/qr/600101002"));
        waitFor(store, "已绑定(2)", () -> texts(store).contains("已绑定(2)"), WAIT);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        first(store, Button.class, "发送到邮箱").performClick();
        Intent[] mailPage = new Intent[1];
        waitFor(store, "the e-mail page", () -> (mailPage[0] = shadowOf(opened).getNextStartedActivity()) != null, WAIT);
        Activity mailer = Robolectric.buildActivity(SendEmailActivity.class, mailPage[0]).setup().get();
        View mailForm = mailer.getWindow().getDecorView();
        first(mailForm, EditText.class, null).setText("boss@example");
        first(mailForm, Button.class, "发送").performClick();
        assertEquals("请填写正确格式的邮箱", ShadowToast.getTextOfLatestToast());
        first(mailForm, EditText.class, null).setText("boss@example.com");
        first(mailForm, Button.class, "发送").performClick();
        waitFor(mailForm, "发送成功", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), WAIT);
    }
}
