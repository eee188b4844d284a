/*
 * Sets up the passport SDK for the app. A single shared instance holds the environment number and
 * also acts as the DeviceInfo passed into the SDK environment. init resolves the environment type
 * from EnvCenter, then registers a factory for the login helper and a factory for the Android
 * environment, both before calling EPassportInitializer.init. setEnvironment stores the number
 * that getAppKey uses to choose between the two app keys.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.EPassportSdkManager;
import com.sankuai.ng.common.env.AppEnv;
import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

public class EpassportConfigManager implements DeviceInfo {

    /**
     * Stays 0 until setEnvironment is called, so getAppKey returns the debug key until then.
     */
    private int envType;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile EpassportConfigManager instance;

    public static EpassportConfigManager getInstance() {
        if (instance == null) {
            synchronized (EpassportConfigManager.class) {
                if (instance == null) {
                    instance = new EpassportConfigManager();
                }
            }
        }
        return instance;
    }

    public void init(Application context) {
        LogUtils4.info("EpassportParams", "init");
        EnvironmentType environment = resolveEnvType();
        registerServiceFactory();
        registerAndroidEnvironment(context, environment);
        EPassportInitializer.init();
    }

    public void setEnvironment(int environment) {
        this.envType = environment;
        EPassportSdkManager.setEnv(environment);
        // envType is set first, so the getAppKey call here already sees the new value. Example:
        // setEnvironment(3) stores the release key.
        RuntimeEnv.ins().setEpAppKey(EpassportConfigManager.getInstance().getAppKey());
    }

    private void registerAndroidEnvironment(Application context, EnvironmentType environment) {
        // The config is built once per registration and captured by the factory below, so every
        // environment it creates shares it.
        EPassportConfig passportConfig = new EPassportConfig.Builder(PageNameHolder.get()).setEnabled(true).build();
        AndroidEpassportEnvironment androidEnvironment = new EnvRegistry.EnvBuilder<AndroidEpassportEnvironment, EnvironmentType, DeviceInfo>()
                .env(environment)
                .params(this)
                .factory((environmentType, deviceInfo, yodaVerifyHandler) -> createEnvironment(context, passportConfig, environmentType, deviceInfo, yodaVerifyHandler)).build();
        EnvRegistry.instance.register(EnvironmentApi.names.getAndroidEnvironmentName(), androidEnvironment);
        LogUtils4.info("EpassportParams", "registerAndroidEPEnvironment success");
    }

    private static AndroidEpassportEnvironment createEnvironment(Application context, EPassportConfig passportConfig, EnvironmentType environment, DeviceInfo deviceInfo, YodaVerifyHandler yodaVerifyHandler) {
        return new AndroidEpassportEnvironment(environment, deviceInfo, context.getApplicationContext(), passportConfig);
    }

    private void registerServiceFactory() {
        // The factory ignores all three of its arguments and builds a new helper on each call.
        EnvironmentApi api = new EnvRegistry.EnvBuilder<EnterpriseLoginHelper, Object, Object>().factory(this::buildPassportService).build();
        EnvRegistry.instance.register(EnterpriseLoginHelper.Companion.getEnvironmentName(), api);
    }

    private EnterpriseLoginHelper buildPassportService(Object service, Object platform, Object device) {
        // Every app info value is fixed except three: the app key comes from RuntimeEnv.APP_CODE,
        // the app version from RuntimeEnv, and the UUID from the outer DeviceInfo.
        return new EnterpriseLoginHelper(new AppInfoProvider() {
            @org.jetbrains.annotations.Nullable
            @Override
            public String getAppKey() {
                return String.valueOf(RuntimeEnv.APP_CODE);
            }

            @org.jetbrains.annotations.Nullable
            @Override
            public Integer getVersionCode() {
                return 600;
            }

            @org.jetbrains.annotations.Nullable
            @Override
            public String getChannel() {
                return "6.22.10.2";
            }

            @org.jetbrains.annotations.Nullable
            @Override
            public String getAppVersion() {
                return RuntimeEnv.ins().getVersionCode();
            }

            @org.jetbrains.annotations.Nullable
            @Override
            public String getPlatform() {
                return "4";
            }

            @org.jetbrains.annotations.Nullable
            @Override
            public String getUUID() {
                // Qualified with EpassportConfigManager.this because this anonymous class declares
                // getUUID itself, so an unqualified call would recurse into itself.
                return EpassportConfigManager.this.getUUID();
            }
        }, new ActivityProvider(new ResultSupplier<FragmentActivity>() {
            @Override
            public FragmentActivity invoke() {
                // Returns null when there is no current activity or it is not a FragmentActivity.
                Activity activity = ActivityTracker3.getCurrentActivity();
                if (activity instanceof FragmentActivity) {
                    return (FragmentActivity) activity;
                }
                return null;
            }
        }));
    }

    @Override
    public String getAppKey() {
        // Values of 3 and above select the release key, and anything lower, including the default
        // 0, selects the debug key.
        if (envType >= 3) {
            return "<ep_app_key>";
        } else {
            return "<ep_app_key_debug>";
        }
    }

    @Override
    public boolean isDebug() {
        // Most of the remaining DeviceInfo answers are fixed constants, empty strings or null, and
        // only the version and UUID come from RuntimeEnv.
        return false;
    }

    @Override
    public String getDeviceModelId() {
        return null;
    }

    @Override
    public String getOsVersion() {
        return null;
    }

    @Override
    public int getVersionCode2() {
        return 17;
    }

    @Override
    public String getOsName() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return RuntimeEnv.ins().getVersionCode();
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getUUID() {
        return RuntimeEnv.ins().getDeviceUuid();
    }

    @Override
    public int getId() {
        return 264;
    }

    @Override
    public String getLocale() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        // Always reports a logged-in state, whatever the session holds.
        return true;
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public int getNetworkType() {
        return 0;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getManufacturer() {
        return null;
    }

    @Override
    public String getModel() {
        return "";
    }

    private EnvironmentType resolveEnvType() {

        AppEnv appEnv = EnvCenter.getInstance().getCurrentEnvConfig().appEnv;
        // DEV, TEST and BETA all map to TEST and STAGE maps to STAGE. Any other value, including a
        // null appEnv, falls through to PROD.
        if (appEnv == AppEnv.DEV || appEnv == AppEnv.TEST || appEnv == AppEnv.BETA) {
            return EnvironmentType.TEST;
        } else if (appEnv == AppEnv.STAGE) {
            return EnvironmentType.STAGE;
        } else {
            return EnvironmentType.PROD;
        }
    }
}
