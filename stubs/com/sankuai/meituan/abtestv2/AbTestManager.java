// Stand-in for the in-house A/B test SDK's AbTestManager (not served by any registry): hands out the
// group a user is in for an experiment. No experiment server is reached here, so no group is assigned.
package com.sankuai.meituan.abtestv2;

import android.content.Context;

public class AbTestManager {

    private static volatile AbTestManager instance;

    private AbTestManager() {
    }

    public static AbTestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager();
                }
            }
        }
        return instance;
    }

    /**
     * The group of experiment key, or null when none is assigned.
     */
    public String getGroup(String key) {
        return null;
    }
}
