package com.sankuai.ngboss.app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sankuai.ngboss.app.guide.SplashViewModel;
import com.sankuai.ngboss.login.ui.NgBossLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An erpbosspro:// link while logged out: only the whitelisted pages open, anything else leads to the log-in page. */
@RunWith(RobolectricTestRunner.class)
public class UriProxyActivityTest {

    @Test
    public void aLinkWhileLoggedOutOpensOnlyWhitelistedPages() throws Exception {
        new SplashViewModel().confirmUserProtocol();
        RuntimeEnvironment.getApplication().onCreate();

        Intent report = open("erpbosspro://erp.vendor.example/native/allReport");
        assertEquals(NgBossLoginActivity.class.getName(), report.getComponent().getClassName());

        Intent protocol = open("erpbosspro://erp.vendor.example/webview?url="
                + Uri.encode("https://pos.vendor.example/web/fe.rms-app/protocol.html#/privacy"));
        assertNotEquals(NgBossLoginActivity.class.getName(), protocol.getComponent().getClassName());
    }

    /** Starts the link proxy with the link and returns what it starts next. */
    private static Intent open(String link) throws InterruptedException {
        Activity proxy = Robolectric.buildActivity(UriProxyActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 5_000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(proxy).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }
}
