/*
 * Keeps a risk configuration that Gson parses from JSON text obtained from MTGuard, and answers
 * two questions from it. isAvailable refreshes the configuration and returns the on or off switch
 * for the MT or MAPI component, defaulting to true when anything is missing. isRiskUrl checks a
 * URL against the last loaded configuration without refreshing it. refreshConfig reparses only
 * when the text differs from what was stored, and updateConfig keeps the text and the parsed
 * object together.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.risk.mapi.bean.RiskConfigInfo;

public class RiskStrategyManager2 {
    /**
     * Created lazily, with double-checked locking on lock.
     */
    private static RiskStrategyManager2 instance;
    private static Object lock = new Object();
    private String configJson = null;
    private RiskConfigInfo riskConfig = null;

    private RiskStrategyManager2() {
    }

    public static RiskStrategyManager2 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RiskStrategyManager2();
                }
            }
        }
        return instance;
    }

    public boolean isAvailable(Context context, RiskSwitchHelper.ComponentType2 componentType) {
        if (componentType == null) {
            return true;
        } else {
            // A null context falls back to the system context; if that is also null, the component
            // counts as available.
            if (context == null && (context = ReflectionUtils.getSystemContext()) == null) {
                return true;
            }

            this.refreshConfig(context);
            RiskConfigInfo config = this.riskConfig;
            if (config != null && config.available != null) {
                // Any component other than MT reads the mapi switch.
                return componentType == RiskSwitchHelper.ComponentType2.MT ? config.available.mt : config.available.mapi;
            } else {
                return true;
            }
        }
    }

    public synchronized boolean isRiskUrl(String url, String host) {
        // Without a configuration or a URL, nothing counts as risky.
        if (riskConfig == null || TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            RiskLogger.logRisk("RiskStrategyManager", "parse url error " + e.getMessage(), true);
        }

        if (uri == null) {
            return false;
        }

        String domain = uri.getHost();
        // An empty host argument falls back to the URL's own host.
        if (TextUtils.isEmpty(host)) {
            host = domain;
        }

        boolean hitWhiteHost = false;
        boolean hitBlackHost = false;
        boolean hitBlackUrl = false;
        try {
            // White entries match as suffixes, so entry b.c matches host a.b.c; an empty or
            // missing white list means no URL qualifies.
            if (riskConfig.white_host != null && riskConfig.white_host.size() > 0) {
                for (int i = 0; i < riskConfig.white_host.size(); i++) {
                    if (host.endsWith(riskConfig.white_host.get(i))) {
                        hitWhiteHost = true;
                        break;
                    }
                }
            }
            if (!hitWhiteHost) {
                return false;
            }

            // Black hosts must match exactly, and a hit excludes the URL.
            if (riskConfig.black_host != null && riskConfig.black_host.size() > 0) {
                for (int i = 0; i < riskConfig.black_host.size(); i++) {
                    if (host.equals(riskConfig.black_host.get(i))) {
                        hitBlackHost = true;
                        break;
                    }
                }
            }

            if (hitBlackHost) {
                return false;
            }

            // Black URL entries are prefixes of host plus path; for host a.b.c and path /x/y, the
            // entry a.b.c/x excludes the URL.
            String path = host + uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            if (riskConfig.black_url != null && riskConfig.black_url.size() > 0) {
                for (int i = 0; i < riskConfig.black_url.size(); i++) {
                    if (path.startsWith(riskConfig.black_url.get(i))) {
                        hitBlackUrl = true;
                        break;
                    }
                }
            }

            return !hitBlackUrl;
        } catch (Exception e) {
            RiskLogger.logRisk("RiskStrategyManager", "parse isRiskDomainUrl error " + e.getMessage(), true);
            return false;
        }
    }

    public boolean updateConfig(String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            riskConfig = null;
            // Empty text clears the configuration and stores an empty string, which refreshConfig
            // then treats as nothing stored.
            this.configJson = "";
        } else {
            try {
                Gson gson = new Gson();
                RiskConfigInfo config = gson.fromJson(configJson, RiskConfigInfo.class);
                riskConfig = config;
            } catch (Exception e) {
                return false;
            }

            this.configJson = configJson;
        }

        return true;
    }

    /**
     * Returns true only when the stored config was replaced or cleared. Identical text is not
     * parsed again.
     */
    public synchronized boolean refreshConfig(Context context) {
        if (context == null) {
            return false;
        } else {
            String oldConfig = MTGuard.getRiskConfig();
            if (TextUtils.isEmpty(oldConfig)) {
                // Stored text combined with empty current text clears the configuration; when both
                // are empty, nothing changes.
                return !TextUtils.isEmpty(this.configJson) ? this.updateConfig(oldConfig) : false;
            } else if (TextUtils.isEmpty(this.configJson)) {
                return this.updateConfig(oldConfig);
            } else {
                return !this.configJson.equals(oldConfig) ? this.updateConfig(oldConfig) : false;
            }
        }
    }
}
