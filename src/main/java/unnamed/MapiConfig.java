/*
 * Process-wide singleton holding the network API settings: request signing and its path blacklist,
 * safe-request wrapping, LFP header options, shrink limits and path rules, and the risk-component
 * and scheduler switches. init runs once: it derives debug flags from the logger level and sets
 * defaults by app id. It then applies the cached Horn config, registers for live updates under the
 * same key, installs the net-environment and id providers into ServiceLocator2, and listens to a
 * second Horn key for the pop switch. Getters read fields that Horn callbacks may rewrite at any
 * time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.dataservice.mapi.MApiServiceConfig;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : Api Config
 */
public class MapiConfig {
    /**
     * Static, so it is shared across instances; init sets it together with the instance debug
     * switches.
     */
    private static boolean debug;
    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call, and
     * the JVM's class initialization makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final MapiConfig INSTANCE = new MapiConfig();
    }

    /**
     * Set at the start of init so that later calls return at once.
     */
    private volatile boolean initialized = false;
    private boolean popEnabled = true;

    public int getNetEnv2() {
        return netEnv;
    }

    /**
     * Read on each call through the NetEnvironment that init registers, so that provider always
     * reports the current value.
     */
    private int netEnv = 1;

    private boolean forceSign = false;

    /**
     * applyConfig replaces this set rather than changing it, so a set already returned by
     * getForceSignBlacklist keeps its old contents.
     */
    private Set<String> forceSignBlacklist = new HashSet<String>();

    private boolean wrapSafeRequest = false;

    private int lfpShrinkMode = 1;

    public int getLfpShrinkMode(){
        return lfpShrinkMode;
    }

    private int lfpShrinkMaxLength = 6000;

    public int getLfpShrinkMaxLength(){
        return lfpShrinkMaxLength;
    }

    private int lfpShrinkMaxArraySize = 10;

    public int getLfpShrinkMaxArraySize(){
        return lfpShrinkMaxArraySize;
    }

    private boolean additionalLfpHeader = false;
    /**
     * Replaced as a whole on each config update, like the blacklist.
     */
    private HashMap<String, String[]> lfpPathRules = new HashMap<String, String[]>();

    /**
     * Raw JSON text of the path rules, kept only for the log output.
     */
    private String lfpRules = "";

    private boolean riskComponentEnabled = true;

    private boolean customSchedulerEnabled = false;

    private Context context;
    private boolean devMode = false;

    private boolean sandboxMode = false;

    private boolean strictMode = false;

    public static void setDebug(boolean debug) {
        MapiConfig.debug = debug;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public void setDevMode(boolean devMode) {
        this.devMode = devMode;
    }

    public boolean isDevMode() {
        return devMode;
    }

    public void setSandboxMode(boolean sandboxMode) {
        this.sandboxMode = sandboxMode;
    }

    public boolean isSandboxMode() {
        return sandboxMode;
    }

    public void setCustomSchedulerEnabled(boolean customSchedulerEnabled) {
        this.customSchedulerEnabled = customSchedulerEnabled;
    }

    public boolean isCustomSchedulerEnabled() {
        return customSchedulerEnabled;
    }

    public void setForceSign(boolean forceSign) {
        this.forceSign = forceSign;
    }

    public void setRiskComponentEnabled(boolean riskComponentEnabled) {
        this.riskComponentEnabled = riskComponentEnabled;
    }

    public void setWrapSafeRequest(boolean wrapSafeRequest) {
        this.wrapSafeRequest = wrapSafeRequest;
    }

    public void setAdditionalLfpHeader(boolean additionalLfpHeader) {
        this.additionalLfpHeader = additionalLfpHeader;
    }

    public void setPopEnabled(boolean popEnabled) {
        this.popEnabled = popEnabled;
    }

    public boolean isForceSign() {
        return forceSign;
    }

    public Set<String> getForceSignBlacklist() {
        return forceSignBlacklist;
    }

    public boolean isAdditionalLfpHeader() {
        return additionalLfpHeader;
    }

    public HashMap<String, String[]> getLfpPathRules() {
        return lfpPathRules;
    }

    public boolean isRiskComponentEnabled() {
        // Requires both the local switch and RiskSwitchHelper's answer for the stored context;
        // before init that context is null.
        return riskComponentEnabled && RiskSwitchHelper.isEnabled(context, RiskSwitchHelper.ComponentType2.MAPI);
    }

    public boolean isWrapSafeRequest() {
        return wrapSafeRequest;
    }

    public boolean getPopEnabled() {
        return popEnabled;
    }

    private MapiConfig() {

    }

    public static MapiConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void logConfigs(String tag) {
        MApiLog.logInfo("[" +getAppId(context) + "/" + getPackageName(context) + "][" + tag + "] MAPI CONFIGS:" +
                "\nForceSign: " + forceSign +
                "\n - ForceSignBlackList: " + joinSet(forceSignBlacklist) +
                "\n - Wrap safe request: " + wrapSafeRequest +
                "\nLFP: " + additionalLfpHeader +
                "\n - LFP RULES: " + lfpRules +
                "\n - LFP SHRINK MODE: " + lfpShrinkMode +
                "\n - LFP MAX SHRINK LENGTH: " + lfpShrinkMaxLength +
                "\n - LFP MAX SHRINK ARRAY: " + lfpShrinkMaxArraySize +
                "\nENABLE RISK COMPONENT: " + riskComponentEnabled +
                "\nENABLE CUSTOM SCHEDULER: " + customSchedulerEnabled, true);
    }

    private String joinSet(Set<String> set) {
        StringBuilder builder = new StringBuilder();
        // A null or empty set prints "[]". Otherwise each entry is followed by a comma, for
        // example "a,b,", in the set's iteration order.
        if (null != set && set.size() > 0) {
            Iterator<String> itr = set.iterator();
            while (itr.hasNext()) {
                builder.append(itr.next()).append(",");
            }
        } else {
            builder.append("[]");
        }
        return builder.toString();
    }

    private void applyConfig(String hornConfig, String tag) {
        try {
            // A null or empty config changes nothing and skips logging.
            if (TextUtils.isEmpty(hornConfig)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(hornConfig);
            // The current value is the fallback, so a key missing from the JSON keeps the default
            // from init or the value from an earlier update.
            forceSign = jsonObject.optBoolean("enable_force_sign", forceSign);
            // Rebuilt from scratch, so unlike the boolean and int fields, an absent key empties
            // the blacklist.
            Set<String> forceSignBlacklist2 = new HashSet<String>();
            try {
                JSONArray pathSetArray = jsonObject.optJSONArray("disable_force_sign_path_set");
                if (null != pathSetArray && pathSetArray.length() > 0) {
                    for (int i = 0; i < pathSetArray.length(); i++) {
                        forceSignBlacklist2.add(pathSetArray.getString(i));
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // A parse failure leaves an empty blacklist rather than a partly filled one.
                forceSignBlacklist2 = new HashSet<String>();
            }
            forceSignBlacklist = forceSignBlacklist2;

            wrapSafeRequest = jsonObject.optBoolean("wrap_safe_request", wrapSafeRequest);
            additionalLfpHeader = jsonObject.optBoolean("enable_add_additional_lfp_header", additionalLfpHeader);
            lfpShrinkMode = jsonObject.optInt("lfp_shrink_mode", lfpShrinkMode);
            lfpShrinkMaxLength = jsonObject.optInt("lfp_shrink_max_length", lfpShrinkMaxLength);
            lfpShrinkMaxArraySize = jsonObject.optInt("lfp_shrink_max_array_size", lfpShrinkMaxArraySize);
            try {
                JSONArray rulesArray = jsonObject.optJSONArray("append_lfp_path_rule");
                // When the key is absent, the map comes back empty and lfpRules becomes "".
                lfpPathRules = parseLfpPathRules(rulesArray);
                lfpRules = null == rulesArray ? "" : rulesArray.toString();
            } catch (Throwable e) {
                e.printStackTrace();
                lfpPathRules = new HashMap<String, String[]>();
            }
            riskComponentEnabled = jsonObject.optBoolean("enable_risk_component", riskComponentEnabled);
            customSchedulerEnabled = jsonObject.optBoolean("enable_custom_scheduler", customSchedulerEnabled);
            logConfigs(tag);
        } catch (Throwable e) {
            // Malformed JSON fails in the JSONObject constructor before any field is written, so
            // the previous configuration stays in force.
            e.printStackTrace();
        }
    }

    /**
     * Maps each rule's path to its location query names. Entries that are not objects, or whose
     * path is empty, are skipped; a missing or empty query list gives an empty array; a repeated
     * path overwrites the earlier one. For example,
     * [{"path":"/a","location_queries":["lat","lng"]},{"path":""}] yields {"/a": ["lat","lng"]}.
     */
    private static HashMap<String, String[]> parseLfpPathRules(JSONArray hornRules) {
        try {
            HashMap<String, String[]> result = new HashMap<String, String[]>();
            if (null != hornRules && hornRules.length() > 0) {
                for (int i = 0; i < hornRules.length(); i++) {
                    JSONObject ruleObj = hornRules.optJSONObject(i);
                    if (null != ruleObj) {
                        String path = ruleObj.optString("path");
                        if (!TextUtils.isEmpty(path)) {
                            JSONArray queryArray = ruleObj.optJSONArray("location_queries");
                            if (null == queryArray || queryArray.length() == 0) {
                                result.put(path, new String[0]);
                            } else {
                                String[] queries = new String[queryArray.length()];
                                for (int j = 0; j < queryArray.length(); j++) {
                                    queries[j] = queryArray.optString(j);
                                }
                                result.put(path, queries);
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return new HashMap<String, String[]>();
        }
    }

    public void init(final Context context) {
        if (initialized) {
            return;
        }
        // Set before the remaining steps, so a failure further down does not make a later call run
        // init again.
        initialized = true;
        this.context = context;
        // 设置移动平台Log输出
        boolean isDebug = Logger11.logLevel < Integer.MAX_VALUE;
        // Any log level below Integer.MAX_VALUE counts as debug and turns on all five switches;
        // only Integer.MAX_VALUE leaves them off.
        setDebug(isDebug);
        setDevMode(isDebug);
        setSandboxMode(isDebug);
        setStrictMode(isDebug);
        setCustomSchedulerEnabled(isDebug);
        // Init App Configuration.
        final int appId = getAppId(context);
        String appPackageName = getPackageName(context);
        // Only app id 1, which getAppId gives to packages starting with com.dianping.v1, enables
        // the LFP header, force sign and wrapping by default. These defaults are set before any
        // Horn config because applyConfig keeps them whenever a key is missing.
        if (appId == 1) {
            additionalLfpHeader = true;
            forceSign = true;
            wrapSafeRequest = true;
        } else {
            additionalLfpHeader = false;
            forceSign = false;
            wrapSafeRequest = false;
        }
        // Init Horn configuration.
        final String hornKey = "mapi_sdk_config_v2";
        // The cached config is applied synchronously, so the last known remote values take effect
        // before any live update arrives.
        String hornVal = Horn.accessCache(hornKey);
        applyConfig(hornVal, "cache");
        HashMap<String, String> hornParams = new HashMap<>();
        // The app id and package name are sent as registration parameters for this key.
        hornParams.put("appid", appId + "");
        hornParams.put("apppackagename", appPackageName);
        Horn.register(hornKey, new HornCallback() {
            @Override
            public void onChanged(boolean ok, String config) {

                // Failed or empty updates are ignored, keeping the current values.
                if(ok && !TextUtils.isEmpty(config)) {
                    applyConfig(config, "realtime");
                }
            }
        }, hornParams);

        ServiceLocator2.getInstance().setNetEnvironment(new NetEnvironment() {
            @Override
            public int getNetEnv() {
                return getNetEnv2();
            }
        });
        ServiceLocator2.getInstance().setNamedItem(new NamedItem2() {
            @Override
            public String getTitle() {
                // Asks the MApiServiceConfig provider on each call instead of storing the value.
                return MApiServiceConfig.getProvider().dpid(true);
            }
        });

        Horn.register("mapi_mtsi", new HornCallback() {
            @Override
            public void onChanged(boolean ok, String s) {
                // A missing "pop" key turns pop on. Unparseable or null content is caught, and
                // popEnabled keeps its value.
                if(ok) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        boolean b = jsonObject.optBoolean("pop" , true);
                        MapiConfig.this.setPopEnabled(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Packages starting with com.dianping.v1 give 1, and exactly com.sankuai.meituan gives 10. Any
     * other package, or a null context, uses the provider's appid, with 0 or 10 turned into -1, so
     * 10 comes only from the package match.
     */
    public static int getAppId(Context context) {
        int appId;
        String pkgName = context == null ? "" : context.getPackageName();
        if (pkgName != null && pkgName.startsWith("com.dianping.v1")) {
            appId = 1;
        } else {
            if ("com.sankuai.meituan".equals(pkgName)) {
                appId = 10;
            } else {
                appId = MApiServiceConfig.getProvider().appid();
                if (appId == 0 || appId == 10) {
                    appId = -1;
                }
            }
        }
        return appId;
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
