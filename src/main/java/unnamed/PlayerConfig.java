/*
 * Holds player settings that Gson fills from the JSON keys named in the annotations: a switch, a
 * value and a blacklist for the player type, and a switch plus a string-to-integer whitelist for
 * forcing a provider. Absent keys leave fields at false, 0 or null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PlayerConfig {
    // 1. playerType 配置

    // 开关
    @SerializedName("mtlive_playertype_enable")
    public boolean playerTypeEnabled;

    // 新版playerType值
    @SerializedName("new_playerType")
    public int playerType;

    // playerType 黑名单
    @SerializedName("playerType_blackList")
    public List<String> playerTypeBlackList;

    // 2. 强制指定 provider 配置
    // 开关
    @SerializedName("mtlive_forced_provider_enable")
    public boolean forcedProviderEnabled;

    // 强制指定 provider 的白名单
    @SerializedName("forced_provider_whiteList_dict")
    public HashMap<String, Integer> forcedProviderWhiteList;
}
