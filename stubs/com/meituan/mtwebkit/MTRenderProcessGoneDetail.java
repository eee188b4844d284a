// Stand-in for the web kernel's render-process-gone detail (the kernel is not in this build): whether the renderer
// crashed, as the system WebView reports it.
package com.meituan.mtwebkit;

public class MTRenderProcessGoneDetail {
    private final boolean didCrash;

    public MTRenderProcessGoneDetail(boolean didCrash) {
        this.didCrash = didCrash;
    }

    public boolean didCrash() {
        return didCrash;
    }
}
