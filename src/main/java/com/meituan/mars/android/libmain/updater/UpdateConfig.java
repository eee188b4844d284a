/*
 * Holds one parsed configuration on its way from ConfigCenter.parseConfig to saveConfig; each
 * field keeps its default here unless parseConfig sets it. Setters store values as given and do no
 * checks, so rules such as the ten-minute interval floor are applied in parseConfig.
 */
package com.meituan.mars.android.libmain.updater;

import java.io.Serializable;

class UpdateConfig implements Serializable {
    /**
     * Never reaches storage as this default: parsing sets it from the response or from the stored
     * value, which itself defaults to false.
     */
    private boolean enableReport = true;
    /**
     * Also serves as parseConfig's fallback when no gps_mode was stored.
     */
    private int gpsMode = 1;
    /**
     * 10*60*1000 = 600000 ms, equal to the floor parseConfig applies and to its stored-value
     * fallback.
     */
    private long interval = 10 * 60 * 1000;
    private long updateTime = 0;
    /**
     * parseConfig always replaces this null with the response string or the stored one, which is
     * "" when nothing was stored.
     */
    private String repoUrl = null;
    /**
     * Filled only from the stored last_update_time, never from a response.
     */
    private long lastUpdateTime = 0;
    /**
     * Stays false when the response omits clear_collector_jar; a saved true is later reset by
     * ConfigUpdater.startCollectForeground.
     */
    private boolean clearCollectorJar = false;
    /**
     * The default 0 of these intervals, durations and the crash limit matches the fallback
     * parseConfig uses when nothing is stored.
     */
    private long locWifiInterval = 0;
    private long collWifiscanDuration = 0;
    private long collInertDuration = 0;
    private long collInertInterval = 0;
    private long collWifiInterval = 0;
    private int crashUploadLimit = 0;
    /**
     * For these fields parseConfig has no stored fallback, so the defaults are what gets saved
     * whenever a response omits the key; for example, maxAppsColl saves as 500, fsUploadAppsMin as
     * 20 and alogUploadLimit as 50.
     */
    private boolean enableMegrez1 = false;
    private boolean enableAlogWrite = false;
    private boolean enableAlogUpload = false;
    private boolean enableSubprocessMegrez = false;
    private int maxAppsColl = 500;
    private int fsUploadAppsMin = 20;
    private long reservedTimeA = 0;
    private long reservedTimeB = 0;
    private int alogUploadLimit = 50;
    private int multiWifiScanTimes = 1;
    private boolean permitNaviReportSensor = true;

    /**
     * parseConfig creates one instance per response, starting from the defaults above.
     */
    UpdateConfig() {
    }

    void setCollInertInterval(long collInertInterval) {
        this.collInertInterval = collInertInterval;
    }

    void setCollWifiscanDuration(long collWifiscanDuration) {
        this.collWifiscanDuration = collWifiscanDuration;
    }

    void setCollWifiInterval(long collWifiInterval) {
        this.collWifiInterval = collWifiInterval;
    }

    void setCrashUploadLimit(int crashUploadLimit) {
        this.crashUploadLimit = crashUploadLimit;
    }

    void setEnableAlogUpload(boolean enableAlogUpload) {
        this.enableAlogUpload = enableAlogUpload;
    }

    void setEnableAlogWrite(boolean enableAlogWrite) {
        this.enableAlogWrite = enableAlogWrite;
    }

    void setEnableMegrez1(boolean enableMegrez1) {
        this.enableMegrez1 = enableMegrez1;
    }

    void setEnableReport(boolean enableReport) {
        this.enableReport = enableReport;
    }

    void setEnableSubprocessMegrez(boolean enableSubprocessMegrez) {
        this.enableSubprocessMegrez = enableSubprocessMegrez;
    }

    void setFsUploadAppsMin(int fsUploadAppsMin) {
        this.fsUploadAppsMin = fsUploadAppsMin;
    }

    void setGpsMode(int gpsMode) {
        this.gpsMode = gpsMode;
    }

    /**
     * Stores any value, negative included; the 600000 ms floor is enforced before this call, in
     * parseConfig.
     */
    void setInterval(long interval) {
        this.interval = interval;
    }

    void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    void setLocWifiInterval(long locWifiInterval) {
        this.locWifiInterval = locWifiInterval;
    }

    void setMaxAppsColl(int maxAppsColl) {
        this.maxAppsColl = maxAppsColl;
    }

    void setMultiWifiScanTimes(int multiWifiScanTimes) {
        this.multiWifiScanTimes = multiWifiScanTimes;
    }

    public void setPermitNaviReportSensor(boolean permitNaviReportSensor) {
        this.permitNaviReportSensor = permitNaviReportSensor;
    }

    void setRepoUrl(String repoUrl) {
        this.repoUrl = repoUrl;
    }

    void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    int getAlogUploadLimit() {
        return alogUploadLimit;
    }

    long getCollInertDuration() {
        return collInertDuration;
    }

    long getCollInertInterval() {
        return collInertInterval;
    }

    long getCollWifiscanDuration() {
        return collWifiscanDuration;
    }

    long getCollWifiInterval() {
        return collWifiInterval;
    }

    int getCrashUploadLimit() {
        return crashUploadLimit;
    }

    int getFsUploadAppsMin() {
        return fsUploadAppsMin;
    }

    int getGpsMode() {
        return gpsMode;
    }

    long getInterval() {
        return interval;
    }

    long getLastUpdateTime() {
        return lastUpdateTime;
    }

    long getLocWifiInterval() {
        return locWifiInterval;
    }

    int getMaxAppsColl() {
        return maxAppsColl;
    }

    int getMultiWifiScanTimes() {
        return multiWifiScanTimes;
    }

    String getRepoUrl() {
        return repoUrl;
    }

    long getUpdateTime() {
        return updateTime;
    }

    boolean getClearCollectorJar() {

        return clearCollectorJar;
    }

    boolean getEnableAlogUpload() {
        return enableAlogUpload;
    }

    boolean getEnableAlogWrite() {
        return enableAlogWrite;
    }

    boolean getEnableMegrez1() {
        return enableMegrez1;
    }

    public boolean getPermitNaviReportSensor() {
        return permitNaviReportSensor;
    }

    boolean getEnableReport() {
        return enableReport;
    }

    boolean getEnableSubprocessMegrez() {
        return enableSubprocessMegrez;
    }

    void setAlogUploadLimit(int alogUploadLimit) {
        this.alogUploadLimit = alogUploadLimit;
    }

    /**
     * Called only when the response contains clear_collector_jar.
     */
    void setClearCollectorJar(boolean clearCollectorJar) {
        this.clearCollectorJar = clearCollectorJar;
    }

    void setCollInertDuration(long collInertDuration) {
        this.collInertDuration = collInertDuration;
    }

}
