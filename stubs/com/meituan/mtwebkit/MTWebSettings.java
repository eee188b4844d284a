// Stand-in for the web kernel's settings (the kernel is not in this build): the settings of the system web view that
// an MTWebView hosts.
package com.meituan.mtwebkit;

import android.webkit.WebSettings;

public class MTWebSettings {
    private final WebSettings settings;

    MTWebSettings(WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }
}
