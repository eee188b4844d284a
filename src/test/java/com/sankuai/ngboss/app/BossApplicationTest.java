package com.sankuai.ngboss.app;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.meituan.android.aurora.AuroraApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's Application starts, and publishes itself where the code reads it.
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
}
