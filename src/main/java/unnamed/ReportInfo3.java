/*
 * Mutable record for one report, read and written field by field through getters and setters.
 * platform starts as "Android" and reportTag as "xm_sdk_report"; every other field keeps its Java
 * default until set.
 */
package unnamed;

public class ReportInfo3 {
    private String platform = "Android";
    /**
     * Stays 0, like timestamp, until its setter runs; the string fields stay null until theirs
     * run.
     */
    private short protocolVersion;
    private String deviceId;
    private String sessionId;
    private String appVersion;
    private String channel;
    private String userId;
    private String reportTag = "xm_sdk_report";
    private String eventType;
    private String osVersion;
    private String network;
    private String model;
    private long timestamp;

    public short getProtocolVersion() {
        return this.protocolVersion;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getReportTag() {
        return this.reportTag;
    }

    public String getEventType() {
        return this.eventType;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getModel() {
        return this.model;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Takes a short, so a caller holding an int has to narrow it, for example (short) 2.
     */
    public void setProtocolVersion(short v) {
        this.protocolVersion = v;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOsVersion(String v) {
        this.osVersion = v;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
