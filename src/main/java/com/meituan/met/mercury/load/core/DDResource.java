package com.meituan.met.mercury.load.core;

/**
 * A dynamically delivered resource: the business it belongs to, its name and version, and the
 * local path it was stored at once loaded.
 */
public class DDResource {

    private final String business;

    private final String name;

    private final String version;

    private final String localPath;

    public DDResource(String business, String name, String version, String localPath) {
        this.business = business;
        this.name = name;
        this.version = version;
        this.localPath = localPath;
    }

    public String getBusiness() {
        return business;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getLocalPath() {
        return localPath;
    }
}
