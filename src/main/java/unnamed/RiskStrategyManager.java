/*
 * Decides whether a request URL falls under risk control, and whether risk is enabled for a share
 * channel. Both use a RiskConfigInfo that Gson parses from the JSON string MTGuard supplies. The
 * config and its source JSON are cached in one lazily created singleton. refreshConfig reparses
 * only when the string changes, and isRiskEnabled refreshes before each read.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.risk.mtretrofit.bean.RiskConfigInfo;

import java.util.List;

public class RiskStrategyManager {
    /**
     * Guards only the creation of the singleton in getInstance.
     */
    private static Object lock = new Object();
    private static RiskStrategyManager instance;

    private String configJson = null;
    private RiskConfigInfo riskConfig = null;
    
    private RiskStrategyManager(){}

    /**
     * Creates the instance on the first call; later calls return the same one.
     */
    public static RiskStrategyManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RiskStrategyManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only when the service name ends with a white_host entry, equals no black_host entry,
     * and service name plus URL path starts with no black_url entry. For example, with white_host
     * ["b.c"] and black_url ["a.b.c/x"], host a.b.c with path /y gives true and path /x/1 gives
     * false. A missing config, an empty or unparsable URL, or any exception gives false.
     */
    synchronized public boolean isRiskDomainUrl(String targetUrl, String serviceName) {
        if(riskConfig == null || TextUtils.isEmpty(targetUrl)) {
            return false;
        }
        Uri mUri = null;
        boolean isRiskHost = false; //白名单
        boolean isBlackHost = false; //黑名单
        boolean isRiskAPI = false;
        try {
            mUri = Uri.parse(targetUrl);
        }catch (Exception e) {
            DebugLogger.log("RiskStrategyManager", "parse url error " + e.getMessage(), true);
        }
        if(mUri == null) {
            return false;
        }
        String host = mUri.getHost();
        // Without a service name the URL host is used, so every check then matches against the
        // host. If the host is also null, the whitelist check throws, and the catch turns that
        // into false.
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = host;
        }
        try {
            // 检查域名白名单（必须在白名单中）
            List<String> whiteHosts = riskConfig.white_host;
            // Whitelist entries match by suffix. An empty or missing whitelist leaves isRiskHost
            // false, so every URL is rejected.
            if(whiteHosts != null && whiteHosts.size() > 0) {
                for(int i = 0; i < riskConfig.white_host.size(); i++){
                    if(serviceName.endsWith(riskConfig.white_host.get(i))) {
                        isRiskHost = true;
                        break;
                    }
                }
            }
            if(! isRiskHost) {
                return false;
            }
            
            // 检查域名黑名单（必须不在黑名单中）
            List<String> mixedHost = riskConfig.black_host;
            // Blacklist entries must match the service name exactly, unlike the suffix match of
            // the whitelist.
            if(mixedHost != null && mixedHost.size() > 0) {
                for(int i = 0; i < riskConfig.black_host.size(); i++){
                    if(serviceName.equals(riskConfig.black_host.get(i))) {
                        isBlackHost = true;
                        break;
                    }
                }
            }
            if(isBlackHost) {
                return false;
            }

            // 检查API黑名单（不在黑名单中）
            List<String> mixedApi = riskConfig.black_url;
            if(mixedApi != null && mixedApi.size() > 0) {
                // API rules are prefixes tested against the service name followed by the URL path.
                String urlPath = serviceName + mUri.getPath();
                if(TextUtils.isEmpty(urlPath)) {
                    return false;
                }
                for(int i = 0; i < riskConfig.black_url.size(); i++){
                    if(urlPath.startsWith(riskConfig.black_url.get(i))) {
                        isRiskAPI = true;
                        break;
                    }
                }
            }
            // With no black_url list, or no matching prefix, the URL is subject to risk control.
            return ! isRiskAPI;
        }catch (Exception e) {
            DebugLogger.log("RiskStrategyManager", "parse isRiskDomainUrl error " + e.getMessage(), true);
        }
        
        return false;
    }

    /**
     * Reloads from MTGuard only when the value differs from the cached JSON. An empty value
     * clears a non-empty cache. Returns false when nothing changed.
     */
    synchronized public boolean refreshConfig(Context context) {
        if(context == null) {
            return false;
        }
        // 获取并更新风险控制参数配置
        String configJsonValue = MTGuard.getRiskConfig();
        if (TextUtils.isEmpty(configJsonValue)) {
            if (! TextUtils.isEmpty(configJson)) {
                // Clearing goes through updateConfig, which resets riskConfig to null.
                return updateConfig(configJsonValue);
            }
        } else {
            // 如果缓存值为空，则强制更新
            if(TextUtils.isEmpty(configJson)) {
                return updateConfig(configJsonValue);
            }
            // 如果获取值与缓存值不一致，则强制更新
            if(! configJson.equals(configJsonValue)) {
                // updateConfig returns false on a parse failure and keeps the previous config, so
                // the next refresh tries the same string again.
                return updateConfig(configJsonValue);
            }
        }
        return false;
    }
    
    /**
     * Fails open: returns true when the channel is null, no context can be found, or there is no
     * config or no available section. Otherwise MT reads available.mt and every other channel
     * reads available.mapi.
     */
    public boolean isRiskEnabled(Context context, ShareChannelHelper.ShareChannel shareChannel){
        if (shareChannel == null ) return true;
        // 获取环境上下文失败时的容错判断
        if(context == null) {
            // Falls back to a system context obtained through ReflectUtils.
            context = ReflectUtils.getSystemContext();
            if(context == null) {
                return true;
            }
        }
        
        // 先刷新配置
        refreshConfig(context);
        
        // Read once into a local so the null check and the flag read use the same config object.
        RiskConfigInfo config = riskConfig;
        if(config == null || config.available == null) {
            return true;
        }
        if(shareChannel == ShareChannelHelper.ShareChannel.MT){
            return config.available.mt;
        }
        return config.available.mapi;
    }

    /**
     * Empty input clears both cached fields and returns true. A Gson parse failure returns false
     * and leaves the cache as it was.
     */
    public boolean updateConfig(String jsonValue) {
        if (TextUtils.isEmpty(jsonValue)) {
            riskConfig = null;
            configJson = "";
        } else {
            RiskConfigInfo config = null;
            try {
                config = new Gson().fromJson(jsonValue, RiskConfigInfo.class);
            }catch (Exception ex){
                return false;
            }
            // The config and its JSON are replaced together, so the string comparison in
            // refreshConfig matches the config in use.
            riskConfig = config;
            configJson = jsonValue;
        }
        return true;
    }
}
