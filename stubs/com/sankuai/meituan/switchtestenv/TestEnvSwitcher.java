// Stand-in for the in-house test-environment switch SDK's TestEnvSwitcher (not served by any registry):
// maps a request URL to the test host a developer picked. No test environment is picked here, so every
// URL stays as it is.
package com.sankuai.meituan.switchtestenv;

import android.content.Context;

public class TestEnvSwitcher {

    /**
     * Prepares the switch for context's app.
     */
    public static void init(Context context) {
    }

    /**
     * The URL to use instead of originUrl, or null to keep originUrl.
     */
    public static String getSwitchedUrl(Context context, String originUrl) {
        return null;
    }
}
