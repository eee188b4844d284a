package com.meituan.mars.android.libmain.provider;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;

/**
 * Network access that the host app lends the location SDK. Where none is set, the SDK posts
 * over its own HTTP connection instead.
 */
public interface NetworkRequester {

    /** Uploads one batch of SDK log records. */
    void sendAlogRecord(byte[] body) throws IOException;

    /** Uploads one collector record file and returns the server's answer. */
    String reportCollectorRecord(byte[] record) throws IOException;

    /** Uploads a compressed crash report. */
    void reportException(byte[] compressedData) throws IOException;

    /** Uploads navigation info and returns the server's answer; {@code preferences} hold the SDK's state. */
    String uploadNaviInfo(byte[] body, SharedPreferences preferences) throws IOException;

    /**
     * Returns the SDK's remote settings as a key-value string for the given group, platform, SDK
     * version and owning app, or null.
     */
    String getConfigKeyValues(String group, String platform, String sdkVersion, String appName,
                              String appVersion) throws IOException;

    /**
     * Returns the offline location data around {@code latLng} ("lat,lng") of {@code type}, newer
     * than {@code fileTime}, or null when there is none.
     */
    InputStream getOfflineData(String latLng, int type, String fileTime, String sdkInfo,
                               SharedPreferences preferences) throws IOException;

    /**
     * Returns this user's offline data for network type {@code netType}, newer than
     * {@code fileTime}, or null when there is none.
     */
    InputStream getOfflineUserData(String latLng, int netType, String deviceId, String fileTime,
                                   SharedPreferences preferences) throws IOException;

    /** Returns the location engine's plug-in jar for this SDK version and owning app. */
    InputStream getMegrezJarFile(String ownerId, String sdkVersion, String ownerName) throws IOException;
}
