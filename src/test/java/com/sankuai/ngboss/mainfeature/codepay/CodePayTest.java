package com.sankuai.ngboss.mainfeature.codepay;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        waitUntil(() -> texts(root).contains("已绑定(0)"));
        assertTrue(texts(root).toString(), texts(root).contains("已绑定(0)"));

        first(root, Button.class, "查看收款码").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog opening = ShadowDialog.getLatestDialog();
        assertNotNull(opening);
        assertTrue(opening.isShowing());
        first(opening.getWindow().getDecorView(), Button.class, "去开通").performClick();
        AppSession.idle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(web), web != null && web.toUri(0).contains("mobileAcountInput.html"));

        Activity mail = Robolectric.buildActivity(SendEmailActivity.class, new Intent()).setup().get();
        View form = mail.getWindow().getDecorView();
        first(form, EditText.class, null).setText("not-an-address");
        first(form, Button.class, "发送").performClick();
        assertEquals("请填写正确格式的邮箱", ShadowToast.getTextOfLatestToast());
        first(form, EditText.class, null).setText("boss@example.com");
        first(form, Button.class, "发送").performClick();
        waitUntil(() -> "暂未绑定收款码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂未绑定收款码", ShadowToast.getTextOfLatestToast());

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
        waitUntil(() -> chosen[0]);
        Activity opened = AppSession.open("erpbosspro://erp.vendor.example/codePay");
        View store = opened.getWindow().getDecorView();
        waitUntil(() -> texts(store).contains("已绑定(1)"));

        first(store, Button.class, "查看收款码").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        shadowOf(opened.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        first(store, Button.class, "扫码绑定").performClick();
        Intent[] scan = new Intent[1];
        waitUntil(() -> (scan[0] = shadowOf(opened).getNextStartedActivity()) != null);
        shadowOf(opened).receiveResult(scan[0], Activity.RESULT_OK,
                new Intent().putExtra("result", "https://pay.vendor.example/qr/600101002"));
        waitUntil(() -> texts(store).contains("已绑定(2)"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        first(store, Button.class, "发送到邮箱").performClick();
        Intent[] mailPage = new Intent[1];
        waitUntil(() -> (mailPage[0] = shadowOf(opened).getNextStartedActivity()) != null);
        Activity mailer = Robolectric.buildActivity(SendEmailActivity.class, mailPage[0]).setup().get();
        View mailForm = mailer.getWindow().getDecorView();
        first(mailForm, EditText.class, null).setText("boss@example");
        first(mailForm, Button.class, "发送").performClick();
        assertEquals("请填写正确格式的邮箱", ShadowToast.getTextOfLatestToast());
        first(mailForm, EditText.class, null).setText("boss@example.com");
        first(mailForm, Button.class, "发送").performClick();
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }
}
