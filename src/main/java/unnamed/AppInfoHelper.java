/*
 * Singleton that derives account and request values from the app info provider returned by
 * ParamsManager.INSTANCE.getParams(). getAccountToken and appendLocation branch on whether the
 * provider's app key equals one of the EnterpriseConstants codes, and getHeaders builds a fresh
 * map of five header values. A null provider or a null value is treated as absent, so callers get
 * an empty string, an unchanged map or empty header values instead.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AppInfoHelper {

    @NotNull
    private static String accountApiName = "accountApi";

    @NotNull
    private static String loginHost = "https://login.pos.example";

    @NotNull
    private static EnvType2 environment = EnvType2.RELEASE;

    @NotNull
    public static final AppInfoHelper INSTANCE = new AppInfoHelper();

    private AppInfoHelper() {}

    // 获取accountApiName
    @NotNull
    public final String getAccountApiName() {
        return accountApiName;
    }

    // 仅特定应用返回标签，其余返回空串
    @NotNull
    public final String getAccountToken() {
        // A null provider or a null app key skips the code checks and falls through to the empty
        // string at the end.
        final AppInfoProvider appInfoProvider = ParamsManager.INSTANCE.getParams();
        String appKey = appInfoProvider != null ? appInfoProvider.getAppKey() : null;
        if (appKey != null) {
            EnterpriseConstants entConstant = EnterpriseConstants.INSTANCE;
            // Only keys equal to getCode43() or getCode47() get the label from AdapterDelegate;
            // every other key, getCode48() included, yields "".
            if (!Intrinsics.areEqual(appKey, entConstant.getCode43()) && !Intrinsics.areEqual(appKey, entConstant.getCode47())) {
                return "";
            } else {
                return AdapterDelegate.instance.getLabel();
            }
        }

        return "";
    }

    // 特定应用时添加经纬度
    @NotNull
    public final Map<String, String> appendLocation(@NotNull Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");

        final AppInfoProvider appInfoProvider = ParamsManager.INSTANCE.getParams();
        String getCode = appInfoProvider != null ? appInfoProvider.getAppKey() : null;
        // The map passed in is modified in place and returned; a null provider or app key returns
        // it untouched.
        if (getCode != null) {
            EnterpriseConstants entConstant = EnterpriseConstants.INSTANCE;
            // Location is added for three codes, one more than getAccountToken accepts. Values are
            // stored as text through String.valueOf, and any existing latitude or longitude
            // entries are overwritten.
            if (Intrinsics.areEqual(getCode, entConstant.getCode43()) ||
                    Intrinsics.areEqual(getCode, entConstant.getCode47()) ||
                    Intrinsics.areEqual(getCode, entConstant.getCode48()) ) {
                final DeviceInfoProvider deviceInfo = DeviceInfoProvider.INSTANCE;
                map.put("latitude", String.valueOf(deviceInfo.getConfig().getLatitude()));
                map.put("longitude", String.valueOf(deviceInfo.getConfig().getLongtitude()));
            }
        }

        return map;
    }

    @NotNull
    public final Map<String, String> getHeaders() {
        // Each header reads the provider again from ParamsManager, and each missing value becomes
        // "", so the returned map always holds all five keys. The x-sslo-sdkVersion header is
        // filled from getChannel().
        Map<String, String> map = new HashMap<>();
        final AppInfoProvider appInfoProvider = ParamsManager.INSTANCE.getParams();
        final String appCode = appInfoProvider != null ? appInfoProvider.getAppKey() : null;
        map.put("appCode", appCode != null ? appCode : "");
        final AppInfoProvider appInfoProvider1 = ParamsManager.INSTANCE.getParams();
        final String appVersion = appInfoProvider1 != null ? appInfoProvider1.getAppVersion() : null;
        map.put("appVersion", appVersion != null ? appVersion : "");
        final AppInfoProvider appInfoProvider2 = ParamsManager.INSTANCE.getParams();
        final String platform = appInfoProvider2 != null ? appInfoProvider2.getPlatform() : null;
        map.put("x-sslo-platform", platform != null ? platform : "");
        final AppInfoProvider appInfoProvider3 = ParamsManager.INSTANCE.getParams();
        final String sdkVersion = appInfoProvider3 != null ? appInfoProvider3.getChannel() : null;
        map.put("x-sslo-sdkVersion", sdkVersion != null ? sdkVersion : "");
        final AppInfoProvider appInfoProvider4 = ParamsManager.INSTANCE.getParams();
        final String uuid = appInfoProvider4 != null ? appInfoProvider4.getUUID() : null;
        map.put("uuid", uuid != null ? uuid : "");

        return map;
    }
}
