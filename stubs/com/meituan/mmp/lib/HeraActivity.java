// Stand-in for the mini-program engine's page Activity (com.meituan.mmp.lib.HeraActivity; the engine is not in this
// build): a page with the runtime of its mini-program, whose config says how its web views are made. No mini-program
// runs here; the runtime's config is the engine's defaults.
package com.meituan.mmp.lib;

import android.support.v7.app.AppCompatActivity;

import com.meituan.mmp.lib.config.ConfigUtils;

public class HeraActivity extends AppCompatActivity {
    private final Runtime runtime = new Runtime();

    /** The runtime of the page's mini-program. */
    public Runtime getRuntime() {
        return runtime;
    }

    /** The runtime of one mini-program. */
    public static class Runtime {
        private final Config config = new Config();

        public Config getConfig() {
            return config;
        }
    }

    /** The mini-program's config. */
    public static class Config {
        public final WebViewSettings webViewSettings = new WebViewSettings();
    }

    /** How the mini-program's web views are made. */
    public static class WebViewSettings {
        /** Whether its web views use the MT web kernel: as the app's MMP config says. */
        public boolean useMtWebView() {
            return ConfigUtils.useMtWebView();
        }
    }
}
