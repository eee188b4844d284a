// Stand-in for the MRN SDK's page controller (com.meituan.android.mrn.utils.PageController), which no registry serves:
// reloads a page's bundle. No JS engine runs in this build, so a reload has no bundle to run again.
package com.meituan.android.mrn.utils;

import android.util.Log;

import com.meituan.android.mrn.container.MRNPage;

public class PageController {
    private final MRNPage page;

    private PageController(MRNPage page) {
        this.page = page;
    }

    public static PageController getController(MRNPage page) {
        return new PageController(page);
    }

    /** Reloads the page's bundle; nothing runs it here, so it only logs the reload. */
    public void reload() {
        Log.i("MRNPageController", "reload page " + page.rootTag + ": no JS engine runs");
    }
}
