// Stand-in for the verification SDK's YodaNetEnvPlugin (not served here): tells the SDK which
// network environment the app uses.
package com.meituan.android.yoda.plugins;

public interface YodaNetEnvPlugin {

    /**
     * Returns the network environment the verification calls should use.
     */
    int getNetEnv();
}
