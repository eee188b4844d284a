/*
 * Initializes the shared loader manager with host info read from the environment info, then sets
 * the mtwebview loader's test-environment flag from the config manager. Tasks that get this loader
 * can depend on this one so that setup runs first.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.met.mercury.load.core.DDHostInfo;
import com.meituan.met.mercury.load.core.DDLoader;
import com.meituan.met.mercury.load.core.DDLoaderManager;
import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.Depend;

import unnamed.AppEnv;
import unnamed.AppInfoProvider5;
import unnamed.BaseTask;

public class InitDivaEnvTask extends BaseTask<Boolean> {

    @Depend
    private MTWebViewEnvInfoTask envInfoTask;

    @Override
    protected Boolean execute() throws Throwable {
        final AppInfoProvider5 appInfo = envInfoTask.getResult();
        // The anonymous host info keeps the environment info and reads channel, app ID, user ID
        // and UUID from it when asked.
        DDLoaderManager.init(AppEnv.getContext(), new DDHostInfo() {
            @Override
            protected String getChannel() {
                return appInfo.getChannel();
            }

            @Override
            protected int getMobileAppId() {
                return appInfo.getAppID();
            }

            @Override
            protected String getUserId() {
                return appInfo.getVersionName();
            }

            @Override
            protected String getUuid() {
                return appInfo.getUUID();
            }
        });

        DDLoader loader = DDLoaderManager.getLoader("mtwebview");
        // Both branches set the flag explicitly, so an earlier test setting is cleared.
        if (MTWebViewConfigManager.isDivaTestEnv()) {
            loader.setTestEnv(true);
        } else {
            loader.setTestEnv(false);
        }

        return Boolean.TRUE;
    }
}
