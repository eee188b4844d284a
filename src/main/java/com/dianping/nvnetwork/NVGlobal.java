package com.dianping.nvnetwork;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import unnamed.CommandMonitorService;

/**
 * Global settings of the network library: the application context, app id, union id source,
 * background mode and the monitor service. No tunnel runs here, so the tunnel and client status
 * stay 0 (none) and requests take the HTTP path.
 */
public class NVGlobal {
    /**
     * {@link System#nanoTime()} when {@link #init} ran; request timings are measured from it.
     */
    public static volatile long initTimeStamp = System.nanoTime();
    private static volatile Context context;
    private static volatile int appId;
    private static volatile int fetchIPAppId;
    private static volatile b unionidSource;
    private static volatile boolean backgroundMode;
    private static volatile CommandMonitorService monitorService = new NoopReporter();
    private static volatile String debugTunnelHost;
    private static volatile int debugTunnelPort;

    private NVGlobal() {
    }

    /**
     * Gives the union id (device id) to the library.
     */
    public interface b {
        /**
         * Returns the union id.
         */
        String unionid();
    }

    /**
     * Same as {@link b} (the name the older init code uses).
     */
    public interface i extends b {
    }

    /**
     * Starts the library with the application context, the app id and the union id source.
     */
    public static synchronized void init(Context ctx, int id, b unionid) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = id;
        unionidSource = unionid;
        initTimeStamp = System.nanoTime();
    }

    /**
     * Returns whether {@link #init} has run.
     */
    public static boolean isInit() {
        return context != null;
    }

    /**
     * Returns the application context, or null before {@link #init}.
     */
    public static Context context() {
        return context;
    }

    /**
     * Returns the app id given to {@link #init}.
     */
    public static int appId() {
        return appId;
    }

    /**
     * Returns the app id used for IP look-ups, 0 when none is set (callers then use {@link #appId}).
     */
    public static int getFetchIPAppId() {
        return fetchIPAppId;
    }

    /**
     * Returns the union id from the source given to {@link #init}, or "" without one.
     */
    public static String unionid() {
        b source = unionidSource;
        String id = source == null ? null : source.unionid();
        return id == null ? "" : id;
    }

    /**
     * Returns whether the app is built debuggable.
     */
    public static boolean debug() {
        Context ctx = context;
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Returns the app's version name, or "" when unknown.
     */
    public static String appVersion() {
        Context ctx = context;
        if (ctx == null) {
            return "";
        }
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sets whether the app runs in the background.
     */
    public static void setBackgroundMode(boolean background) {
        backgroundMode = background;
    }

    /**
     * Sets the background mode from the app's own lifecycle tracking.
     */
    public static void setBackgroundModeInner(boolean background) {
        backgroundMode = background;
    }

    /**
     * Returns the monitor service that the library reports to.
     */
    public static CommandMonitorService monitorService() {
        return monitorService;
    }

    /**
     * Returns the status of the tunnel connection; no tunnel runs here, so 0.
     */
    public static int sharkTunnelStatus() {
        return 0;
    }

    /**
     * Returns the status of the push client connection; no tunnel runs here, so 0.
     */
    public static int clientStatus() {
        return 0;
    }

    /**
     * Points the tunnel at a debug address, or clears it with a null host.
     */
    public static synchronized void debugTunnelAddress(String host, int port) {
        debugTunnelHost = host;
        debugTunnelPort = host == null ? 0 : port;
    }
}
