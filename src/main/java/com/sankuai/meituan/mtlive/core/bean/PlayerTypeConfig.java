package com.sankuai.meituan.mtlive.core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * 直播播放器类型替换配置
 */
public class PlayerTypeConfig {
    /**
     * 直播播放器类型替换开关
     */
    @SerializedName("mtlive_playertype_enable")
    public boolean playerTypeEnabled;

    /**
     * 替换后的新播放器类型
     */
    @SerializedName("new_playerType")
    public int newPlayerType;

    /**
     * 阻断列表
     */
    @SerializedName("playerType_blackList")
    public List<String> playerTypeBlackList;

    /**
     * 强制供应商开关
     */
    @SerializedName("mtlive_forced_provider_enable")
    public boolean forcedProviderEnabled;

    /**
     * 强制供应商白名单
     */
    @SerializedName("forced_provider_whiteList_dict")
    public HashMap<String, Integer> forcedProviderWhiteList;
}
