/*
 * Builds the app's environment description for the shared RMS info type from the static fields of
 * AppConfig. Each call reads those fields fresh, so the result reflects AppConfig at call time.
 * Nullable strings become "" instead of null, and the OS value is fixed rather than read. Access
 * goes through the single INSTANCE, because the constructor is private.
 */
package unnamed;

import com.sankuai.ng.rms.common.kmp.info.RmsAppEnvConfigInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 提供 App 环境配置信息
 */
public final class AppEnvConfigProvider implements EnvConfigProvider {

    /**
     * Shared stateless instance; the provider keeps no fields, so any caller can reuse it.
     */
    @NotNull
    public static final AppEnvConfigProvider INSTANCE = new AppEnvConfigProvider();

    @NotNull
    @Override
    public RmsAppEnvConfigInfo getEnvConfig() {
        // A new info object is built on every call, so callers never share or see each other's
        // changes, and later AppConfig updates need another call to show up.
        RmsAppEnvConfigInfo appEnvConfigInfo = new RmsAppEnvConfigInfo();
        // Every nullable string field uses the same fallback: a null value is stored as "" instead
        // of null. Fields without the check, such as appCode, are copied as they are.
        appEnvConfigInfo.setAppName(AppConfig.appName != null ? AppConfig.appName : "");
        appEnvConfigInfo.setAppCode(AppConfig.appCode);
        appEnvConfigInfo.setChannel(AppConfig.channel != null ? AppConfig.channel : "");
        appEnvConfigInfo.setDeviceUUID(AppConfig.deviceUuid != null ? AppConfig.deviceUuid : "");
        appEnvConfigInfo.setImei(AppConfig.imei != null ? AppConfig.imei : "");
        appEnvConfigInfo.setBrand(AppConfig.brand != null ? AppConfig.brand : "");
        appEnvConfigInfo.setNetworkSubtype(AppConfig.networkSubtype);
        appEnvConfigInfo.setNetworkOperator(AppConfig.networkOperator != null ? AppConfig.networkOperator : "");
        appEnvConfigInfo.setDebug(AppConfig.debug);
        appEnvConfigInfo.setOffline(AppConfig.offline);
        appEnvConfigInfo.setAppEnv(AppConfig.appEnv);
        appEnvConfigInfo.setGitBranchName(AppConfig.gitBranchName != null ? AppConfig.gitBranchName : "");
        appEnvConfigInfo.setAppCacheDir(AppConfig.appCacheDir != null ? AppConfig.appCacheDir : "");
        appEnvConfigInfo.setAppLogDir(AppConfig.appLogDir != null ? AppConfig.appLogDir : "");
        appEnvConfigInfo.setAppDownloadDir(AppConfig.appDownloadDir != null ? AppConfig.appDownloadDir : "");
        // The city id is turned into text with String.valueOf instead of the "" fallback used for
        // the strings above.
        appEnvConfigInfo.setCityId(String.valueOf(AppConfig.cityId));
        appEnvConfigInfo.setLongtitude(AppConfig.longitude);
        appEnvConfigInfo.setLatitude(AppConfig.latitude);
        appEnvConfigInfo.setEnableFingerReport(AppConfig.enableFingerReport);
        appEnvConfigInfo.setApplicationId(AppConfig.applicationId != null ? AppConfig.applicationId : "");
        appEnvConfigInfo.setVersionName(AppConfig.versionName != null ? AppConfig.versionName : "");
        appEnvConfigInfo.setVersionCode(AppConfig.versionCode);
        // The OS is not taken from AppConfig; it is always the Android value of OsType.
        appEnvConfigInfo.setOs(OsType.ANDROID.getValue());
        appEnvConfigInfo.setDeviceBrand(AppConfig.deviceBrand != null ? AppConfig.deviceBrand : "");
        appEnvConfigInfo.setDeviceModel(AppConfig.deviceModel != null ? AppConfig.deviceModel : "");
        appEnvConfigInfo.setNetworkType(AppConfig.networkType);
        appEnvConfigInfo.setIpAddress(AppConfig.ipAddress != null ? AppConfig.ipAddress : "");
        appEnvConfigInfo.setMacAddress(AppConfig.macAddress != null ? AppConfig.macAddress : "");
        return appEnvConfigInfo;
    }

    /**
     * Private so that INSTANCE is the only way to obtain the provider.
     */
    private AppEnvConfigProvider() {}
}
