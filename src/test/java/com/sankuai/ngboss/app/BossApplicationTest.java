package com.sankuai.ngboss.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.aurora.AuroraApplication;
import com.sankuai.ehcore.bridge.knb.EnhanceOpenJsHandler;
import com.sankuai.ng.business.common.mrnbridge.api.ApiManager;
import com.sankuai.ngboss.app.guide.SplashViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's Application starts, and publishes itself where the code reads it; once the user has
 * consented, its start steps register the web pages' and RN pages' bridges.
 */
@RunWith(RobolectricTestRunner.class)
public class BossApplicationTest {

    @Test
    public void applicationFromTheManifestIsPublished() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(BossApplication.class, app.getClass());
        assertSame(app, BossApplication.instance);
        assertSame(app, BossApplication.mApplication);
        assertSame(app, AuroraApplication.getInstance());
    }

    @Test
    public void consentStartsTheBridgesOfTheWebAndRnPages() {
        new SplashViewModel().confirmUserProtocol();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(JsHandlerFactory.createJsHandler("eh.open") instanceof EnhanceOpenJsHandler);
        assertNotNull(ApiManager.INSTANCE.getApiMethod("chooseImage"));
    }
}
