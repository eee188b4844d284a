package com.sankuai.ngboss.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.ngboss.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mini-program APIs the app registers at start, called by name as a mini-program page calls them: storage is
 * stored, read back and cleared; the user info is the logged-in merchant's; a link opens its page; a call without
 * params gets the error answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramBridgeTest {

    @After
    public void stopServer() {
        if (AppSession.server != null) {
            AppSession.server.stop();
        }
    }

    @Test
    public void miniProgramApisStoreReadAndOpen() throws Exception {
        Activity main = AppSession.logIn().get();
        JsPage page = new JsPage(main);

        page.call("mmp:klSetStorage", "{\"key\":\"k1\",\"value\":\"v1\",\"level\":0}");
        page.call("mmp:klGetStorage", "{\"key\":\"k1\"}");
        assertEquals("success {\"value\":\"v1\"}", page.last());
        page.call("mmp:klClearStorage", "{\"key\":\"k1\"}");
        page.call("mmp:klGetStorage", "{\"key\":\"k1\"}");
        assertEquals("success {\"value\":\"\"}", page.last());
        page.call("mmp:klGetStorage", "null");
        assertTrue(page.last(), page.last().startsWith("fail") && page.last().contains("params is null"));

        page.call("mmp:getMTUserInfo", "{}");
        assertTrue(page.last(), page.last().contains("\"poiId\":\"HQ70001\""));

        page.call("mmp:klOpenLink", "{\"url\":\"erpbosspro://erp.vendor.example/dishHome\"}");
        assertEquals("success {}", page.last());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("erpbosspro://erp.vendor.example/dishHome", opened.getDataString());
    }
}
