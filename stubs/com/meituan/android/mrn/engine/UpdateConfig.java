// Stand-in for the MRN SDK's bundle-update settings (com.meituan.android.mrn.engine.UpdateConfig), which no registry
// serves: the update environments and the one the debug panel chose.
package com.meituan.android.mrn.engine;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class UpdateConfig {
    private static final String PREFERENCES = "mrn_update_config";
    private static final String KEY_ENVIRONMENT = "check_update_environment";

    /** The environments whose update server bundles can be checked against. */
    public static List<String> getEnvironments() {
        return Arrays.asList("product", "test");
    }

    /** The environment chosen for update checks (kept in private preferences), "product" when none was chosen. */
    public static String getCheckUpdateHost(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_ENVIRONMENT, "product");
    }
}
