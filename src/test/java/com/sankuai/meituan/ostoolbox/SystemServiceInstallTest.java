package com.sankuai.meituan.ostoolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.hardware.sysmgr.IAppInstallCallback;
import com.sankuai.hardware.sysmgr.IAppRemoveCallback;
import com.sankuai.hardware.sysmgr.ISystemManager;
import com.sankuai.ngboss.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppInitWaiter;

/**
 * The system service installs its own package: its answer comes at once, and the package broadcast that follows
 * is not reported as a second result.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemServiceInstallTest {

    @Test
    public void theServiceInstallingItselfIsReportedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitWaiter.setApplication(app);
        // The device's system service, which answers an install before installApp returns.
        Intent bind = new Intent("com.sankuai.hardware.mtsystemservice.SYSTEM_MANAGER")
                .setPackage("com.sankuai.hardware.mtsystemservice");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.sankuai.hardware.mtsystemservice", "SystemManagerService"),
                new ISystemManager.Stub() {
                    @Override
                    public void installApp(String path, IAppInstallCallback callback) throws android.os.RemoteException {
                        callback.onInstallFinished("com.sankuai.hardware.mtsystemservice", 1);
                    }

                    @Override
                    public void uninstallApp(String packageName, IAppRemoveCallback callback) {
                    }
                });

        List<Integer> codes = new CopyOnWriteArrayList<>();
        new ApkManager.SystemServiceManager().install(new File(app.getCacheDir(), "service.apk"),
                "com.sankuai.hardware.mtsystemservice", (packageName, code) -> codes.add(code));
        AppSession.waitUntil(() -> !codes.isEmpty(), 5_000);
        // The package manager then tells of the replaced package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.sankuai.hardware.mtsystemservice")));
        AppSession.idle();

        assertEquals("[1]", codes.toString());
    }
}
