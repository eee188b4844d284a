package com.sankuai.ngboss.mainfeature.codepay;

import static com.sankuai.ngboss.AppSession.first;
import static com.sankuai.ngboss.AppSession.texts;
import static com.sankuai.ngboss.AppSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.mainfeature.codepay.view.SendEmailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Code pay from the app's start: the page shows how many codes are bound; while the store's payment account is
 * not opened (a purchase outside the app) its actions lead to the account-opening dialog instead; the e-mail page
 * refuses a malformed address with its own message, and a mail while no code is bound with the server's.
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
    public void anUnopenedAccountLeadsToItsOpening() throws Exception {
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

        Activity mail = Robolectric.buildActivity(SendEmailActivity.class, new Intent()).setup().get();
        View form = mail.getWindow().getDecorView();
        first(form, EditText.class, null).setText("not-an-address");
        first(form, Button.class, "发送").performClick();
        assertEquals("请填写正确格式的邮箱", ShadowToast.getTextOfLatestToast());
        first(form, EditText.class, null).setText("boss@example.com");
        first(form, Button.class, "发送").performClick();
        waitUntil(() -> "暂未绑定收款码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂未绑定收款码", ShadowToast.getTextOfLatestToast());
    }
}
