package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.widget.TextView;

import com.sankuai.ngboss.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The MSI modal (showModal), called from an RN page: its title, message and buttons show inside its window, and the
 * tapped button is the page's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MsiModalTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void modalShowsItsButtonsAndAnswersTheTappedOne() throws Exception {
        AppSession.logIn();
        Activity mrn = AppSession.open("erpbosspro://erp.vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting");
        JsPage page = new JsPage(mrn);

        page.call("msi:modal.showModal", "{\"title\":\"标题\",\"content\":\"内容\",\"showCancel\":true,\"cancelText\":\"取消\",\"confirmText\":\"确定\"}");
        AppSession.idle();
        Dialog modal = ShadowDialog.getLatestDialog();
        TextView confirm = AppSession.first(modal.getWindow().getDecorView(), TextView.class, "确定");
        assertTrue(confirm.getGlobalVisibleRect(new Rect()) && AppSession.first(modal.getWindow().getDecorView(), TextView.class, "标题").getHeight() > 0);

        confirm.performClick();
        AppSession.idle();
        assertEquals("success {\"cancel\":false,\"confirm\":true}", page.last());

        // An editable modal with a placeholder and no content shows its input; the typed text is the answer.
        page.call("msi:modal.showModal", "{\"title\":\"备注\",\"editable\":true,\"placeholderText\":\"请输入备注\",\"confirmText\":\"确定\"}");
        AppSession.idle();
        android.view.View editable = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.EditText input = AppSession.first(editable, android.widget.EditText.class, null);
        assertTrue("the input shows", input != null && input.isShown());
        input.setText("少辣");
        AppSession.first(editable, TextView.class, "确定").performClick();
        AppSession.idle();
        assertTrue(page.last(), page.last().contains("\"content\":\"少辣\""));
    }
}
