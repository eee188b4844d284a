package com.meituan.android.common.locate.provider;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ConfigPreferences;

/**
 * The server addresses of the location SDK, read from its remote configuration preferences.
 */
public class ServerConfig {
    private static volatile ServerConfig instance;

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The address collected data is uploaded to ("collect_url" of the configuration); empty when
     * the configuration names none or no context is set yet.
     */
    public String getCollectUrl() {
        SharedPreferences sp = ConfigPreferences.getPreferences();
        return sp != null ? sp.getString("collect_url", "") : "";
    }
}
