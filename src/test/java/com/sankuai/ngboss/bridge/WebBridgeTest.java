package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.ngboss.AppSession;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.mainfeature.downloadcenter.view.DownloadCenterActivity;
import com.sankuai.ngboss.mainfeature.knb.BizNativeWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web container opens from its link, and its page's bridge handlers (the service table's and those the app
 * registers at start) answer it: the download centre opens, the QR scanner opens, speech refuses a call without
 * its keys.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void webPageBridgesAnswer() throws Exception {
        AppSession.logIn();
        Activity web = AppSession.open("erpbosspro://erp.vendor.example/webview?url=https://example.com/page");
        assertTrue(web.getClass().getName(), web instanceof BizNativeWebActivity);
        JsPage page = new JsPage(web);

        page.call("knb:paas.openDownloadCenter", "{}");
        assertEquals("success {\"data\":[\"success\"],\"status\":\"success\"}", page.last());
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(DownloadCenterActivity.class.getName(), opened.getComponent().getClassName());

        page.call("knb:scanQRCode", "{}");
        assertEquals(CaptureActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        page.call("knb:paas.speech", "{}");
        assertTrue(page.last(), page.last().startsWith("fail") && page.last().contains("appKey"));
    }
}
