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
    }
}
