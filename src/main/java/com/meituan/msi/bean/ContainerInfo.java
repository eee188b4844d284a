package com.meituan.msi.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class ContainerInfo {
    public final String containerId;
    public final String containerName;
    /**
     * Unlike the id and name, the version can still be changed after construction.
     */
    public String containerVersion;
    /**
     * The business the container serves, the environment it runs in and the id of the app it
     * runs, set by the container; bizTag and env are empty until then.
     */
    public String bizTag = "";
    public String env = "";
    public String appId;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContainerName {
    }

    protected Map<String, Object> extras = new HashMap<>();

    public ContainerInfo(String id, String name, String version) {
        this.containerId = id;
        this.containerName = name;
        this.containerVersion = version;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /**
     * Returns a copy, so changes to the result never reach the stored extras; add entries with
     * putExtra.
     */
    public Map<String, Object> getExtras() {
        return new HashMap<>(extras);
    }
}
