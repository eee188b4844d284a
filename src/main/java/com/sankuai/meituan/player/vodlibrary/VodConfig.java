/*
 * Holds the provider name as mutable static state shared by every caller. refreshProviderName
 * updates it from the experiment, and resolvePlayerType and getAbTestPair read whatever value it
 * holds then.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.meituan.abtestv2.AbTestManager;
import com.sankuai.meituan.mtlive.core.EngineType;

/**
 * 点播播放器配置：AB 实验（ab_group_mtlive_provider_config）下发 mtlive_provider_* 字串，映射为点播引擎类型。
 */
public class VodConfig {
    /**
     * Used when no refresh has run or the experiment returned an empty group; it resolves to
     * EngineType.engineAuto.
     */
    public static String providerName = "mtlive_provider_mt";

    /**
     * Numeric codes that VodEngineRegistry matches against values in its built-in and remote
     * provider maps.
     */
    public static int typeKs = 3;
    public static int typeTencent = 2;
    public static int typeSystem = 1;

    public static void refreshProviderName(Context context) {
        if (context == null) return;
        String abGroupName = AbTestManager.getInstance(context).getGroup("ab_group_mtlive_provider_config");
        if (!TextUtils.isEmpty(abGroupName)) {
            providerName = abGroupName;
        }
    }

    /**
     * Pairs the experiment key with the current provider name, which is the last refreshed value
     * or the default.
     */
    public static Pair<String, String> getAbTestPair() {
        return new Pair<String, String>("ab_group_mtlive_provider_config", providerName);
    }

    public static String getProviderName() {
        return providerName;
    }

    public static int resolvePlayerType(int defaultType) {
        if ("mtlive_provider_mt".equals(providerName)) {
            return EngineType.engineAuto;
        }
        if ("mtlive_provider_tx".equals(providerName)) {
            return EngineType.typeTx;
        }
        if ("mtlive_provider_ks".equals(providerName)) {
            return EngineType.typeKs;
        }
        // Any unrecognised name keeps the caller's type, e.g. resolvePlayerType(7) returns 7.
        return defaultType;
    }

    public static boolean isEnabled() {
        return true;
    }
}
