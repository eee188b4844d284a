/*
 * Describes one local file record by its expected hash, name, bundle, ABI, bundle version, size
 * and kind; every field is public and mutable, and toString prints them all.
 */
package com.meituan.android.loader.impl.bean;

public class DynLocalFileBean implements Cloneable {
    public static final int TYPE_SO = 1;
    public static final int TYPE_ASSETS = 2;

    public String originMd5;
    public String name;
    public String bundleName;
    public String abi;
    public String bundleVersion;
    public long fileSize;
    /**
     * Meant to hold TYPE_SO (1) or TYPE_ASSETS (2), but the field itself accepts any int.
     */
    public int type;

    @Override
    public String toString() {
        return "DynLocalFileBean{" +
                "bundleName='" + bundleName + '\'' +
                ", name='" + name + '\'' +
                ", originMd5='" + originMd5 + '\'' +
                ", abi='" + abi + '\'' +
                ", bundleVersion='" + bundleVersion + '\'' +
                ", fileSize=" + fileSize +
                ", type=" + type +
                '}';
    }
}
