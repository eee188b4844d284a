package com.meituan.android.common.statistics;

import android.content.Context;

import com.meituan.android.common.statistics.channel.Channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the analytics SDK. The analytics back-end is not reachable here: this stand-in
 * keeps the state that callers read back (the context, the page names, the pages whose automatic
 * page view is turned off) and hands out {@link Channel}s that send nothing.
 */
public class Statistics {
    private static final String DEFAULT_CHANNEL = "default";
    private static final Map<String, Channel> CHANNELS = new HashMap<>();
    private static final Map<String, String> PAGE_NAMES = new HashMap<>();
    private static final Set<String> NO_AUTO_PV = new HashSet<>();
    private static final Set<String> NO_AUTO_PD = new HashSet<>();
    private static volatile Context context;
    private static volatile boolean initialized;

    private Statistics() {
    }

    /**
     * Starts the SDK with the application context; the default channel takes the given name.
     */
    public static synchronized void initStatistics(Context ctx, Object config, String defaultChannel) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        initialized = true;
        if (defaultChannel != null) {
            CHANNELS.put(DEFAULT_CHANNEL, getChannel(defaultChannel));
        }
    }

    /**
     * Returns whether {@link #initStatistics} has run.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the context given to {@link #initStatistics}, or null before it.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Returns whether this process is the QQ share process; the app has none.
     */
    public static boolean isQQProcess() {
        return false;
    }

    /**
     * Returns the default channel.
     */
    public static synchronized Channel getChannel() {
        Channel channel = CHANNELS.get(DEFAULT_CHANNEL);
        if (channel == null) {
            channel = new Channel(DEFAULT_CHANNEL);
            CHANNELS.put(DEFAULT_CHANNEL, channel);
        }
        return channel;
    }

    /**
     * Returns the channel of that name, made on first use.
     */
    public static synchronized Channel getChannel(String name) {
        String key = name == null || name.isEmpty() ? DEFAULT_CHANNEL : name;
        Channel channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new Channel(key);
            CHANNELS.put(key, channel);
        }
        return channel;
    }

    /**
     * Binds a page (by its page-info key) to its page name (cid).
     */
    public static synchronized void addPageInfo(String pageInfoKey, String cid) {
        PAGE_NAMES.put(pageInfoKey, cid);
    }

    /**
     * Renames the page of that key.
     */
    public static synchronized void resetPageName(String pageInfoKey, String cid) {
        PAGE_NAMES.put(pageInfoKey, cid);
    }

    /**
     * Returns the page name bound to the key, or null.
     */
    public static synchronized String getPageName(String pageInfoKey) {
        return PAGE_NAMES.get(pageInfoKey);
    }

    /**
     * Turns off the automatic page view of that page (the page reports it itself).
     */
    public static synchronized void disableAutoPV(String pageInfoKey) {
        NO_AUTO_PV.add(pageInfoKey);
    }

    /**
     * Turns off the automatic page disappear of that page.
     */
    public static synchronized void disableAutoPD(String pageInfoKey) {
        NO_AUTO_PD.add(pageInfoKey);
    }

    /**
     * Turns off both automatic page view and page disappear of that page.
     */
    public static void disableAutoPVPD(String pageInfoKey) {
        disableAutoPV(pageInfoKey);
        disableAutoPD(pageInfoKey);
    }

    /**
     * Forgets the page name bound to that key.
     */
    public static synchronized void disablePageIdentify(String pageInfoKey) {
        PAGE_NAMES.remove(pageInfoKey);
    }
}
