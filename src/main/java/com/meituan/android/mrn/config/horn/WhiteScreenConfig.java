/*
 * Registers the white-screen detection settings under the mrn_white_screen_config_android group,
 * and static getters read each value back from ConfigFacade by key. All registrations share one
 * ConfigParams object, built once in the constructor. The settings cover a master switch, a check
 * mode, a detection delay in milliseconds, a bundle blacklist, screenshot options and several
 * reporting switches. Registration happens only in the constructor, which runs when INSTANCE is
 * initialised.
 */
package com.meituan.android.mrn.config.horn;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.ConfigFacade;
import com.meituan.android.mrn.config.EnvironmentInfo;
import com.meituan.android.mrn.utils.config.BaseConfigManager;
import com.meituan.android.mrn.utils.config.ConfigParams;

import java.lang.reflect.Type;
import java.util.List;

public class WhiteScreenConfig {

    public static final WhiteScreenConfig INSTANCE = new WhiteScreenConfig();

    public WhiteScreenConfig() {
        // Building the params first means every key below registers with the same object,
        // including any tag change made for the Horn group environment.
        ConfigParams configParams = buildConfigItem();
        registerConfig("mrnWhiteScreen.enable", Boolean.class, false, "白屏统计总开关", configParams);
        registerConfig("mrnWhiteScreen.checkType", Integer.class, 2, "检测方式", configParams);
        registerConfig("mrnWhiteScreen.detectionTimeout", Integer.class, 5000, "页面启动多久检测(毫秒)", configParams);
        // An anonymous TypeToken subclass keeps the generic List<String> type, which a plain class
        // literal would lose. The default for this key is null.
        registerConfig("mrnWhiteScreen.bundleBlackList", new TypeToken<List<String>>(){}.getType(), null, "bundleName黑名单", configParams);
        registerConfig("mrnWhiteScreen.useDrawingCache", Boolean.class, false, "是否使用drawingCache截图", configParams);
        // The default 2.0f is a float literal, so it boxes to a Float, matching Float.class and
        // the cast in getScreenshotScale.
        registerConfig("mrnWhiteScreen.screenshotScale", Float.class, 2.0f, "截图缩放比例", configParams);
        registerConfig("mrnWhiteScreen.isPagePVBabelRT", Boolean.class, true, "页面PV是否实时上报", configParams);
        registerConfig("mrnWhiteScreen.isReportNoWhiteScreen", Boolean.class, true, "是否上报非白屏数据", configParams);
        registerConfig("mrnWhiteScreen.isReportCancelData", Boolean.class, false, "是否上报取消检测埋点", configParams);
    }

    private void registerConfig(String key, Type type, Object defaultValue, String description, ConfigParams configParams) {
        ConfigFacade.saveConfig(key, type, defaultValue, "mrn_white_screen_config_android", description, configParams);
    }

    public static boolean isMrnWhiteScreenEnabled() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.enable");
    }

    public static int getCheckType() {
        return (Integer) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.checkType");
    }

    public static boolean isUseDrawingCache() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.useDrawingCache");
    }

    public static int getDetectionTimeout() {
        return (Integer) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.detectionTimeout");
    }

    /**
     * A null list, which is the registered default, means no blacklist, and false is returned for
     * every bundle.
     */
    public static boolean isBundleBlackListed(String bundleName) {
        List<String> bundleBlackList = (List<String>) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.bundleBlackList");
        return bundleBlackList != null && bundleBlackList.contains(bundleName);
    }

    public static float getScreenshotScale() {
        return (Float) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.screenshotScale");
    }

    public static boolean isPagePVBabelRT() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.isPagePVBabelRT");
    }

    public static boolean isReportNoWhiteScreen() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.isReportNoWhiteScreen");
    }

    public static boolean isReportCancelData() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("mrnWhiteScreen.isReportCancelData");
    }

    private ConfigParams buildConfigItem() {
        ConfigParams configParams = BaseConfigManager.createConfigParams();
        String env = EnvironmentInfo.getInstance().getEnv();
        // When the environment equals HornConstants.groupName, the tag is set to an empty string.
        // Otherwise the tag from createConfigParams is kept.
        if (HornConstants.groupName.equals(env)) {
            configParams.tag = "";
        }
        return configParams;
    }

    public void reset() {

    }
}
