// Stand-in for the sniffer monitoring SDK's SnifferConfig (com.meituan.android.common.sniffer, not served
// here): what the app tells the monitor about the current user, city and build.
package com.meituan.android.common.sniffer;

public abstract class SnifferConfig {

    /**
     * The id of the city the user is in, as text.
     */
    public abstract String getCityId();

    /**
     * The id of the signed-in user, as text.
     */
    public abstract String getUserId();

    /**
     * A hash of the installed package, or empty.
     */
    public abstract String getApkHash();
}
