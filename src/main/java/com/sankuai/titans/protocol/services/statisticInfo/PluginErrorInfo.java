/*
 * Immutable record of an error raised by a plugin: plugin name and version, lifecycle type and
 * name, scheme, page URL, the error text and a Context. The Throwable constructor turns the
 * exception into its stack-trace text through Log.getStackTraceString and delegates to the String
 * constructor, so both forms store the error as a String.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

import android.content.Context;
import android.util.Log;

import com.sankuai.titans.protocol.utils.UrlUtils;

public class PluginErrorInfo {

    private final String pluginName;
    private final String pluginVersion;
    private final LifeCycleType type;
    private final String errorUrl;
    private final String error;
    private final String lifecycle;
    private final String scheme;
    /**
     * The Context is held as given, so this object keeps it reachable for as long as the object
     * lives.
     */
    private final Context context;

    public PluginErrorInfo(Context context, String scheme, LifeCycleType type, String lifecycle, String pluginName, String pluginVersion, String errorUrl, Throwable throwable) {
        this(context, scheme, type, lifecycle, pluginName, pluginVersion, errorUrl, Log.getStackTraceString(throwable));
    }

    public PluginErrorInfo(Context context, String scheme, LifeCycleType type, String lifecycle, String pluginName, String pluginVersion, String errorUrl, String error) {
        this.type = type;
        this.lifecycle = lifecycle;
        this.pluginName = pluginName;
        this.pluginVersion = pluginVersion;
        this.errorUrl = errorUrl;
        this.error = error;
        this.context = context;
        this.scheme = scheme;
    }

    public String getError() {
        return error;
    }

    public LifeCycleType getType() {
        return type;
    }

    public String getLifecycle() {
        return lifecycle;
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    /**
     * Query and fragment are removed on each read, while the stored URL stays unchanged.
     */
    public String getErrorUrl() {
        return UrlUtils.clearQueryAndFragment(errorUrl);
    }

    public Context getContext() {
        return context;
    }

    public String getScheme() {
        return scheme;
    }
}
