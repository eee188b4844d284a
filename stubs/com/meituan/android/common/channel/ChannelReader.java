// Stand-in for the channel SDK's ChannelReader (not in this build). The SDK reads the distribution
// channel that packaging writes into the APK; this stand-in reads the same values from the
// application's manifest meta-data, and answers null where the package carries none.
package com.meituan.android.common.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the channel values the installed package carries.
 */
public final class ChannelReader {
    private ChannelReader() {
    }

    /**
     * The package's distribution channel (meta-data "channel"), or null.
     */
    public static String getChannel(Context context) {
        return getChannelInfo(context, "channel");
    }

    /**
     * The channel value stored under the key (meta-data of that name), or null.
     */
    public static String getChannelInfo(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
