/*
 * Keeps one process-wide set of network monitoring settings, built from a JSONObject handed to
 * updateConfig. updateConfig stores that object and copies most keys into volatile fields, using
 * fixed defaults for absent keys; the threshold getters and the ping interval and report getters
 * read the stored object on every call instead. Many values are two-part strings split on '|', the
 * first part being the slow or low value and the second the fast or high value, e.g. "750|180".
 * Until the first update, fields hold the constructor's values, and fields the constructor does
 * not set hold Java's zero, false or null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetMonitorConfig {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built object.
     */
    private static volatile NetMonitorConfig instance;
    private static final List<Integer> defaultPorts = Arrays.asList(80, 443);
    private volatile boolean enabled;
    private volatile int reportSimpleRate;
    private volatile int pingCount;
    private volatile int shortlinkOfflineCount;
    private volatile String defaultPingHost;
    private volatile String defaultHttpPingHost;
    private volatile int requestResultValidTime;
    /**
     * Each of the four host sets is rebuilt on every update, is empty when its key is missing, and
     * never holds an empty string.
     */
    private volatile Set<String> confHostList;
    private volatile Set<String> imgHostList;
    private volatile Set<String> fileHostList;
    private volatile Set<String> apiHostBlackList;
    /**
     * Last object passed to updateConfig; it starts empty, so the getters that read it live return
     * their built-in defaults before any update.
     */
    private volatile JSONObject config;
    private volatile int cacheTimeout;
    private volatile boolean enableV2;
    private volatile int percentile;
    private volatile int tcpRttQuicLow; // 默认使用480
    private volatile int tcpRttQuicHigh; // 默认使用480
    private volatile int ttfbQuicLow; // 默认使用480
    private volatile int ttfbQuicHigh; // 默认使用480

    /**
     * Replaced only when the config holds a '|' list that parses to at least four integers;
     * otherwise it keeps its earlier value.
     */
    public volatile List<Integer> mediaTcpRttTpList;
    public volatile double mediaCrnRttWeight;
    public volatile double mediaCrnThroughputWeight;
    public volatile double mediaCrnTcpRttTp;
    public volatile double mediaCrnHttpRttTp;
    public volatile double mediaCrnThroughputTp;
    /**
     * Same rule as mediaTcpRttTpList: at least four parsed integers, or no change.
     */
    public volatile List<Integer> mediaCrnScoreThresholdList;

    private volatile int minCalTPWinReqSize;
    private volatile int minCalTPWinRevSize;
    
    private volatile int recomputeInterval;
    private volatile int recomputeCountMin;
    private volatile int recomputeTTFBCountMin;

    /**
     * False until the first update, after which an absent key gives true.
     */
    private volatile boolean idempotentOnly;

    /**
     * Like idempotentOnly, false before any update and true by default afterwards.
     */
    private volatile boolean httpRttEnabled;
    private volatile boolean mediaEnabled;

    /**
     * Null until the first updateConfig; afterwards always a set, empty when the key is absent.
     */
    private volatile Set<String> ttfbDomainsOnly;

    /**
     * Private, so instances come only from getInstance. It sets most of the defaults updateConfig
     * also falls back to, but enabled, percentile, cacheTimeout, reportSimpleRate and the
     * recompute settings stay at zero or false here, whereas updateConfig gives cacheTimeout 10000
     * and the recompute settings 10000, 5 and 5 when their keys are absent.
     */
    private NetMonitorConfig() {
        this.config = new JSONObject();
        this.defaultPingHost = "ping.example";
        this.defaultHttpPingHost = "httpping.example";
        this.pingCount = 2;
        this.shortlinkOfflineCount = 8;
        this.requestResultValidTime = 5000;
        this.confHostList = new HashSet<String>();
        this.imgHostList = new HashSet<String>();
        this.fileHostList = new HashSet<String>();
        this.apiHostBlackList = new HashSet<String>();
        this.tcpRttQuicLow = 480;
        this.tcpRttQuicHigh = 480;
        this.ttfbQuicLow = 480;
        this.ttfbQuicHigh = 480;
        this.minCalTPWinReqSize = 2;
        this.minCalTPWinRevSize = 8000;

        this.mediaTcpRttTpList = Arrays.asList(40, 70, 100, 140);
        this.mediaCrnRttWeight = 50;
        this.mediaCrnThroughputWeight = 50;
        this.mediaCrnTcpRttTp = 20;
        this.mediaCrnHttpRttTp = 100;
        this.mediaCrnThroughputTp = 202940;
        this.mediaCrnScoreThresholdList = Arrays.asList(20, 40, 80, 100);
    }

    /**
     * Double-checked locking: the first read skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static NetMonitorConfig getInstance() {
        if (instance == null) {
            synchronized (NetMonitorConfig.class) {
                if (instance == null) {
                    instance = new NetMonitorConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Turns a JSON array into the set of its non-empty string forms. A null array gives an empty
     * set, and duplicates collapse, so ["a","","a"] yields {a}.
     */
    private Set<String> parseStringSet(JSONArray configList) {
        Set<String> list = new HashSet<>();
        if (configList != null) {
            int count = configList.length();
            for (int i = 0; i < count; i++) {
                String item = configList.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Reads the stored config, so it must run after updateConfig has replaced it. With media
     * disabled it returns at once and leaves every media value from the last enabled update in
     * place. When media is enabled, each weight and threshold missing from the config is reset to
     * its default.
     */
    private void parseMediaConfig(JSONObject config) {
        this.mediaEnabled = this.config.optBoolean("NetMonitor.MediaEnable", false);
        if (!this.mediaEnabled) return;

        // parseIntList skips bad entries, so "40|x|70|100|140" gives four values and is accepted,
        // while "40|70|100" gives only three and is ignored.
        List<Integer> mediaTcpRttTpList = parseIntList(this.config.optString("NetMonitor.MediaTcpRttTpList", null));
        if (mediaTcpRttTpList != null && mediaTcpRttTpList.size() >= 4){
            this.mediaTcpRttTpList = mediaTcpRttTpList;
        }

        this.mediaCrnRttWeight = this.config.optDouble("NetMonitor.MediaCrnRttWeight", 50);
        this.mediaCrnThroughputWeight = this.config.optDouble("NetMonitor.MediaCrnThroughputWeight", 50);
        this.mediaCrnTcpRttTp = this.config.optDouble("NetMonitor.MediaCrnTcpRttTp", 20);
        this.mediaCrnHttpRttTp = this.config.optDouble("NetMonitor.MediaCrnHttpRttTp", 100);
        this.mediaCrnThroughputTp = this.config.optDouble("NetMonitor.MediaCrnThroughputTp", 202940);

        List<Integer> mediaCrnScoreThresholdList = parseIntList(this.config.optString("NetMonitor.MediaCrnScoreThresholdList", null));
        if (mediaCrnScoreThresholdList != null && mediaCrnScoreThresholdList.size() >= 4){
            this.mediaCrnScoreThresholdList = mediaCrnScoreThresholdList;
        }
    }

    /**
     * Needs at least two '|' parts, and each part is parsed on its own, so a blank or non-numeric
     * part keeps the old value. "300|600" sets low to 300 and high to 600; "|600" sets only high;
     * "300|" splits to one part because trailing empty parts are dropped, so nothing changes.
     */
    private void parseTcpRttQuicThreshold(String configValue) {
        if (TextUtils.isEmpty(configValue)) {
            return;
        }
        String[] values = configValue.split("\\|");
        if (values == null || values.length < 2) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(values[0])) {
                this.tcpRttQuicLow = Integer.parseInt(values[0]);
            }
        } catch (Exception ignore) {
        }
        try {
            if (!TextUtils.isEmpty(values[1])) {
                this.tcpRttQuicHigh = Integer.parseInt(values[1]);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Same parsing as parseTcpRttQuicThreshold, applied to the TTFB QUIC low and high values.
     */
    private void parseTtfbQuicThreshold(String configValue) {
        if (TextUtils.isEmpty(configValue)) {
            return;
        }
        String[] values = configValue.split("\\|");
        if (values == null || values.length < 2) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(values[0])) {
                this.ttfbQuicLow = Integer.parseInt(values[0]);
            }
        } catch (Exception ignore) {
        }
        try {
            if (!TextUtils.isEmpty(values[1])) {
                this.ttfbQuicHigh = Integer.parseInt(values[1]);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns null for null or empty input, and for input made only of separators such as "|",
     * which splits to no parts. Otherwise it returns the integers that parse and skips the rest,
     * so "a|b" gives an empty list that is not null.
     */
    private List<Integer> parseIntList(String configValue){
        if(TextUtils.isEmpty(configValue)){
            return null;
        }

        List<Integer> resList = new ArrayList<>();
        String[] values = configValue.split("\\|");
        if (values == null || values.length == 0){
            return null;
        }

        for(String value: values){
            try {
               resList.add(Integer.parseInt(value));
            } catch (Throwable throwable){
                throwable.printStackTrace();
            }
        }

        return resList;
    }

    /**
     * Reads the first part of NetMonitor.PingTP on every call. The string must have at least two
     * parts even though only the first is used: "900|200" gives 900, while "900" alone or
     * "abc|200" gives 750.
     */
    public int getPingSlowThreshold() {
        String configValue = this.config.optString("NetMonitor.PingTP", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[0])) {
                try {
                    return Integer.parseInt(values[0]);
                } catch (Exception ignored) {
                }
            }
        }
        return 750;
    }

    /**
     * Second part of NetMonitor.TTFBThresholdTime, or 180 when it is absent or malformed;
     * "750|150" gives 150.
     */
    public int getTtfbFastThreshold() {
        String configValue = this.config.optString("NetMonitor.TTFBThresholdTime", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[1])) {
                try {
                    return Integer.parseInt(values[1]);
                } catch (Exception ignored) {
                }
            }
        }
        return 180;
    }

    /**
     * Same as getTtfbFastThreshold but reads the V2 key, so the two values can differ.
     */
    public int getTtfbFastThresholdV2() {
        String configValue = this.config.optString("NetMonitor.TTFBThresholdTimeV2", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[1])) {
                try {
                    return Integer.parseInt(values[1]);
                } catch (Exception ignored) {
                }
            }
        }
        return 180;
    }

    /**
     * First part of NetMonitor.TTFBThresholdTime, pairing with getTtfbFastThreshold; 750 when
     * absent or malformed.
     */
    public int getTtfbSlowThreshold() {
        String configValue = this.config.optString("NetMonitor.TTFBThresholdTime", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[0])) {
                try {
                    return Integer.parseInt(values[0]);
                } catch (Exception ignored) {
                }
            }
        }
        return 750;
    }

    /**
     * V2 counterpart of getTtfbSlowThreshold, reading NetMonitor.TTFBThresholdTimeV2.
     */
    public int getTtfbSlowThresholdV2() {
        String configValue = this.config.optString("NetMonitor.TTFBThresholdTimeV2", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[0])) {
                try {
                    return Integer.parseInt(values[0]);
                } catch (Exception ignored) {
                }
            }
        }
        return 750;
    }

    /**
     * Second part of NetMonitor.ThresholdTime, 180 by default.
     */
    public int getThresholdFast() {
        String configValue = this.config.optString("NetMonitor.ThresholdTime", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[1])) {
                try {
                    return Integer.parseInt(values[1]);
                } catch (Exception ignored) {
                }
            }
        }
        return 180;
    }

    /**
     * V2 counterpart of getThresholdFast, reading NetMonitor.ThresholdTimeV2.
     */
    public int getThresholdFastV2() {
        String configValue = this.config.optString("NetMonitor.ThresholdTimeV2", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[1])) {
                try {
                    return Integer.parseInt(values[1]);
                } catch (Exception ignored) {
                }
            }
        }
        return 180;
    }

    /**
     * First part of NetMonitor.ThresholdTime, 750 by default.
     */
    public int getThresholdSlow() {
        String configValue = this.config.optString("NetMonitor.ThresholdTime", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[0])) {
                try {
                    return Integer.parseInt(values[0]);
                } catch (Exception ignored) {
                }
            }
        }
        return 750;
    }

    /**
     * V2 counterpart of getThresholdSlow, reading the same V2 key as getThresholdFastV2.
     */
    public int getThresholdSlowV2() {
        String configValue = this.config.optString("NetMonitor.ThresholdTimeV2", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[0])) {
                try {
                    return Integer.parseInt(values[0]);
                } catch (Exception ignored) {
                }
            }
        }
        return 750;
    }


    /**
     * A null argument is ignored and the previous config stays. Otherwise the new object replaces
     * the stored one before any field is read, because the live getters and parseMediaConfig read
     * the stored object. Each field below takes its key or the stated default, so a key dropped
     * from a later config resets that field instead of keeping its last value.
     */
    public void updateConfig(JSONObject config) {
        if (config == null) {
            return;
        }

        this.config = config;

        this.enabled = config.optBoolean("NetMonitor.Enable", false);
        this.reportSimpleRate = this.config.optInt("NetMonitor.ReportSimpleRate", 0);
        this.defaultPingHost = this.config.optString("NetMonitor.DefaultPingHost", "ping.example");
        this.defaultHttpPingHost = this.config.optString("NetMonitor.DefaultHttpPingHost", "httpping.example");
        this.pingCount = this.config.optInt("NetMonitor.PingCount", 2);
        this.minCalTPWinReqSize = this.config.optInt("NetMonitor.minCalTPWinReqSize", 2);
        this.minCalTPWinRevSize = this.config.optInt("NetMonitor.minCalTPWinRevSize", 8000);
        // An absent array makes this an empty set, which also replaces the null held before the
        // first update.
        this.ttfbDomainsOnly = parseStringSet(this.config.optJSONArray("NetMonitor.ttfbDomainsOnly"));
        this.idempotentOnly = this.config.optBoolean("NetMonitor.idempotentOnly", true);
        this.httpRttEnabled = this.config.optBoolean("NetMonitor.httpRttEnable", true);
        this.cacheTimeout = this.config.optInt("NetMonitor.cacheTimeout", 10000);
        this.enableV2 = this.config.optBoolean("NetMonitor.EnableV2", false);

        this.recomputeInterval = this.config.optInt("NetMonitor.recomputeInterval", 10000);
        this.recomputeCountMin = this.config.optInt("NetMonitor.recomputeCountMin", 5);
        this.recomputeTTFBCountMin = this.config.optInt("NetMonitor.recomputeTTFBCountMin", 5);
        this.percentile = this.config.optInt("NetMonitor.percentile", 0);

        this.requestResultValidTime = this.config.optInt("NetMonitor.requestResultValidTime", 5000);
        this.shortlinkOfflineCount = this.config.optInt("NetMonitor.shortlinkOfflineCount", 8);
        this.confHostList = parseStringSet(this.config.optJSONArray("NetMonitor.confHostList"));
        this.imgHostList = parseStringSet(this.config.optJSONArray("NetMonitor.imgHostList"));
        this.fileHostList = parseStringSet(this.config.optJSONArray("NetMonitor.fileHostList"));
        this.apiHostBlackList = parseStringSet(this.config.optJSONArray("NetMonitor.apiHostBlackList"));
        // optString without a fallback gives an empty string for a missing key, and the parser
        // then returns early. Both QUIC values therefore stay as they were, unlike the fields
        // above, which revert to their defaults.
        parseTcpRttQuicThreshold(this.config.optString("NetMonitor.tcpRttQuicThreshold"));
        parseTtfbQuicThreshold(this.config.optString("NetMonitor.ttfbQuicThreshold"));

        parseMediaConfig(config);
    }

    /**
     * The HTTP ping thresholds share one "slow|fast" key: this is the second part, 180 by default.
     */
    public int getHttpPingFastThreshold() {
        String configValue = this.config.optString("NetMonitor.HttpPingTP", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[1])) {
                try {
                    return Integer.parseInt(values[1]);
                } catch (Exception ignored) {
                }
            }
        }
        return 180;
    }

    /**
     * First part of NetMonitor.HttpPingTP, 750 by default.
     */
    public int getHttpPingSlowThreshold() {
        String configValue = this.config.optString("NetMonitor.HttpPingTP", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[0])) {
                try {
                    return Integer.parseInt(values[0]);
                } catch (Exception ignored) {
                }
            }
        }
        return 750;
    }

    /**
     * Second part of NetMonitor.longlinkRequestResult, 3 by default; "8|3" reproduces the defaults
     * of this method and getLonglinkSlowResult.
     */
    public int getLonglinkFastResult() {
        String configValue = this.config.optString("NetMonitor.longlinkRequestResult", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[1])) {
                try {
                    return Integer.parseInt(values[1]);
                } catch (Exception ignore) {
                }
            }
        }
        return 3;
    }

    /**
     * First part of NetMonitor.longlinkRequestResult, 8 by default.
     */
    public int getLonglinkSlowResult() {
        String configValue = this.config.optString("NetMonitor.longlinkRequestResult", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[0])) {
                try {
                    return Integer.parseInt(values[0]);
                } catch (Exception ignore) {
                }
            }
        }
        return 8;
    }

    /**
     * Second part of NetMonitor.PingTP, 180 by default; pairs with getPingSlowThreshold.
     */
    public int getPingFastThreshold() {
        String configValue = this.config.optString("NetMonitor.PingTP", null);
        if (configValue != null) {
            String[] values = configValue.split("\\|");
            if (values != null && values.length >= 2 && !TextUtils.isEmpty(values[1])) {
                try {
                    return Integer.parseInt(values[1]);
                } catch (Exception ignored) {
                }
            }
        }
        return 180;
    }

    public int getRequestResultValidTime() {
        return requestResultValidTime;
    }

    /**
     * Null before the first updateConfig call.
     */
    public Set<String> getTtfbDomainsOnly() {
        return ttfbDomainsOnly;
    }

    public int getShortlinkOfflineCount() {
        return shortlinkOfflineCount;
    }

    public int getTcpRttQuicLow() {
        return tcpRttQuicLow;
    }

    public int getTcpRttQuicHigh() {
        return tcpRttQuicHigh;
    }

    public boolean isIdempotentOnly() {
        return idempotentOnly;
    }

    public boolean isHttpRttEnabled() {
        return httpRttEnabled;
    }

    public boolean isEnableV2() {
        return enableV2;
    }

    public Set<String> getApiHostBlackList() {
        return apiHostBlackList;
    }

    public Set<String> getConfHostList() {
        return confHostList;
    }

    public Set<String> getFileHostList() {
        return fileHostList;
    }

    public Set<String> getImgHostList() {
        return imgHostList;
    }

    /**
     * False until an update sets NetMonitor.MediaEnable to true; while it is false, the media
     * fields are not reparsed.
     */
    public boolean isMediaEnabled() { return mediaEnabled; }

    public int getMinCalTPWinRevSize() {
        return minCalTPWinRevSize;
    }

    public int getMinCalTPWinReqSize() {
        return minCalTPWinReqSize;
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }

    public int getRecomputeInterval() {
        return recomputeInterval;
    }

    public int getRecomputeCountMin() {
        return recomputeCountMin;
    }

    public int getRecomputeTTFBCountMin() {
        return recomputeTTFBCountMin;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getReportSimpleRate() {
        return reportSimpleRate;
    }

    public int getPercentile() {
        return percentile;
    }

    public int getPingCount() {
        return pingCount;
    }

    public String getDefaultPingHost() {
        return defaultPingHost;
    }

    public String getDefaultHttpPingHost() {
        return defaultHttpPingHost;
    }

    /**
     * Read live from the stored config as a double; 60 * 1000 = 60000 when the key is absent.
     */
    public double getPingInterval() {
        return this.config.optDouble("NetMonitor.PingInterval", 60 * 1000);
    }

    /**
     * Also read live, with 10 * 1000 = 10000 as the default.
     */
    public double getPingIntervalForWeak() {
        return this.config.optDouble("NetMonitor.PingIntervalForWeak", 10 * 1000);
    }

    /**
     * Read live on each call; false when the key is absent.
     */
    public boolean isPingReport() {
        return this.config.optBoolean("NetMonitor.PingReport", false);
    }
}
