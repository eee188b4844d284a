/*
 * Registers the boolean key "should_pre_download_block" (default true) with ConfigFacade under the
 * pre-download config group, and exposes its current value.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.ConfigFacade;

import java.lang.reflect.Type;

public class PreDownloadConfig {
    /**
     * Creating the instance at class load runs the registration first.
     */
    public static PreDownloadConfig instance = new PreDownloadConfig();

    private PreDownloadConfig() {
        registerConfig("should_pre_download_block", boolean.class, true, "是否开启拦截预下载");
    }

    private void registerConfig(String key, Type typeToken, Object defaultValue, String desc) {
        ConfigFacade.saveConfig(key, typeToken, defaultValue, "mrn_pre_download_config_android", desc);
    }

    /**
     * Looks the value up by key on ConfigFacade.INSTANCE and unboxes it to boolean.
     */
    public boolean shouldPreDownloadBlock() {
        return (Boolean) ConfigFacade.INSTANCE.getValue("should_pre_download_block");
    }
}
