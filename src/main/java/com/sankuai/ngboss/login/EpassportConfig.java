/*
 * Feeds the ePassport log-in SDK its configuration through a lazily created, process-wide instance
 * that implements ConfigSource. Most getters return constants or null; the version code and device
 * UUID are read live from RuntimeEnv on each call. init installs the SDK with this object as its
 * source and a theme built with auto-finish on, then sets up the SDK navigator and third-party
 * defaults. setEnvironment stores the environment that getAppKey reads and pushes the resulting
 * key into RuntimeEnv.
 */
package com.sankuai.ngboss.login;

import android.app.Application;

import com.meituan.epassport.base.ConfigSource;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.theme.ThemeConfig2;
import com.meituan.epassport.thirdparty.ThirdPartyInitializer;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

public class EpassportConfig implements ConfigSource {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile EpassportConfig instance;
    /**
     * Starts at 0 until setEnvironment runs, so before then getAppKey returns the debug key.
     */
    private int environment;

    public static EpassportConfig getInstance() {
        if (instance == null) {
            synchronized (EpassportConfig.class) {
                // Second check inside the lock stops two threads that both saw null from creating
                // two instances.
                if (instance == null) {
                    instance = new EpassportConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public String getAppKey() {
        // Threshold on environment: 0, 1 or 2 yield the debug key, 3 or any higher value the key
        // without the debug suffix.
        return environment >= 3 ? "erp_boss_pro" : "erp_boss_pro_debug";
    }

    @Override
    public int getPlatformType() {
        return 17;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public int getUserType() {
        return 0;
    }

    @Override
    public String getAccountId() {
        return null;
    }

    @Override
    public boolean isLoginEnabled() {
        return true;
    }

    @Override
    public String getVersionCode() {
        return RuntimeEnv.ins().getVersionCode();
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getModel() {
        return null;
    }

    @Override
    public String getOsVersion() {
        return null;
    }

    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getTimezone() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public String getDeviceUuid() {
        return RuntimeEnv.ins().getDeviceUuid();
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public int getProtocolVersion() {
        return 264;
    }

    public void init(Application application) {
        EPassportSdkManager.install(application, new ThemeConfig2.Builder(application)
                .setAutoFinish(true).build(), this);
        com.meituan.epassport.manage.EPassportNavigator.initSdkManager();

        ThirdPartyInitializer.initDefaults();
    }

    /**
     * Order matters: environment is stored before getAppKey is read, otherwise the runtime would
     * receive the key for the previous environment. The same environment again keeps the log-in SDK's server, which
     * the app's environment switch may have pointed at another host.
     */
    public void setEnvironment(int type) {
        if (type != environment) {
            EPassportSdkManager.setEnv(type);
        }
        this.environment = type;
        RuntimeEnv.ins().setEpAppKey(EpassportConfig.getInstance().getAppKey());
    }
}
