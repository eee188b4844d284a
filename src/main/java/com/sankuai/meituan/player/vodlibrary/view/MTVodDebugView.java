/*
 * Shows device model, app version and player statistics in a debug panel of text views. A refresh
 * loop runs on the main handler. Each tick hands off to a shared background executor, which pulls
 * a map from the DebugInfoProvider set through setDebugInfoGetter. It then posts back to the main
 * thread to fill the text views and to schedule the next tick. The loop reschedules itself only
 * while the view is attached to a window, after a 200 ms first delay and then 2000 ms between
 * ticks.
 */
package com.sankuai.meituan.player.vodlibrary.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.android.jarvis.Jarvis;

import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.LayoutIds;
import unnamed.ViewIds8;

public class MTVodDebugView extends FrameLayout {

    private final TextView modelText;
    private final TextView appVersionText;
    private final TextView sdkVersionText;
    private final TextView playerTypeText;
    private final TextView urlText;
    private final TextView streamTypeText;

    private final TextView cpuMemText;
    private final TextView metaText;

    private final TextView mvqText;
    private final TextView vDecText;
    private final TextView aDecText;
    private final TextView playerIdText;
    private final TextView playerStateText;
    private final TextView errorCodeText;

    private final TextView firstFrameCostText;
    private final TextView frozenInfoText;
    private final TextView cacheInfoText;
    private final TextView downloadSpeedText;
    private final TextView downloadTypeText;
    private final TextView seekCostText;

    private final Handler mainHandler;
    private final Runnable refreshTask;

    /**
     * Counted from when the previous tick finishes, so the real period also includes the time
     * getDebugInfo takes on the executor.
     */
    private final int refreshIntervalMs = 2000;

    private String appVersionName = "";
    private String deviceModel = "";

    /**
     * Static, so every instance of this view shares this one executor.
     */
    private static final Executor STAT_EXECUTOR = Jarvis.newSingleThreadExecutor("mtvod_debug_stat");

    /**
     * Returns a map keyed by the DEBUG_INFO_ names read in refreshDebugInfo; it is called on the
     * executor thread, not the main thread.
     */
    public interface DebugInfoProvider {
        Map<String, Object> getDebugInfo();
    }

    private DebugInfoProvider debugInfoProvider;

    /**
     * Read by scheduleNextRefresh to decide whether the loop continues.
     */
    private boolean attached = false;

    public MTVodDebugView(@NonNull Context context) {
        super(context);
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = pi.versionName;
            // A null versionName is covered by isEmpty, and any exception from the lookup also
            // falls back to unknown.
            if (TextUtils.isEmpty(appVersionName) || appVersionName.length() <= 0) {
                appVersionName = "unknown";
            }

        } catch (Throwable ex) {
            appVersionName = "unknown";
        }

        deviceModel = Build.MODEL;

        LayoutInflater.from(context).inflate(LayoutIds.mt_vod_debug_view, this);
        mainHandler = new Handler(Looper.getMainLooper());

        modelText = (TextView) findViewById(ViewIds8.model);
        appVersionText = (TextView) findViewById(ViewIds8.appVersion);
        sdkVersionText = (TextView) findViewById(ViewIds8.sdkVersion);
        playerTypeText = (TextView) findViewById(ViewIds8.playerType);
        urlText = (TextView) findViewById(ViewIds8.url);
        streamTypeText = (TextView) findViewById(ViewIds8.streamType);

        cpuMemText = (TextView) findViewById(ViewIds8.cpuMem);
        metaText = (TextView) findViewById(ViewIds8.meta);

        mvqText = (TextView) findViewById(ViewIds8.mvq);
        vDecText = (TextView) findViewById(ViewIds8.vDec);
        aDecText = (TextView) findViewById(ViewIds8.aDec);
        playerIdText = (TextView) findViewById(ViewIds8.playerId);
        playerStateText = (TextView) findViewById(ViewIds8.playerState);
        errorCodeText = (TextView) findViewById(ViewIds8.errorCode);

        firstFrameCostText = (TextView) findViewById(ViewIds8.firstFrameCost);
        frozenInfoText = (TextView) findViewById(ViewIds8.frozenInfo);
        cacheInfoText = (TextView) findViewById(ViewIds8.cacheInfo);
        downloadSpeedText = (TextView) findViewById(ViewIds8.downloadSpeed);
        downloadTypeText = (TextView) findViewById(ViewIds8.downloadType);
        seekCostText = (TextView) findViewById(ViewIds8.seekCost);

        refreshTask = new Runnable() {
            @Override
            public void run() {
                STAT_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Read once into a local, so setting the provider to null from the main
                        // thread mid-tick cannot cause a null dereference here.
                        final DebugInfoProvider provider = debugInfoProvider;
                        if (provider != null) {
                            final Map<String, Object> debugInfo = provider.getDebugInfo();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshDebugInfo(debugInfo);
                                }
                            });
                        }
                        // Posted after the refresh post on the same handler, so the next tick is
                        // queued behind the UI update, and it is scheduled even when no provider
                        // is set.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                scheduleNextRefresh();
                            }
                        });
                    }
                });
            }
        };
        // This first tick runs even before attaching; since attached is still false then, it
        // schedules no further tick unless onAttachedToWindow has run.
        mainHandler.postDelayed(refreshTask, 200);
    }

    private void scheduleNextRefresh() {
        // Removing first keeps at most one tick pending, even if onAttachedToWindow queued one
        // while this tick was on the executor.
        mainHandler.removeCallbacks(refreshTask);
        if (attached) {
            mainHandler.postDelayed(refreshTask, refreshIntervalMs);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Clears any queued tick before posting, so reattaching does not start a second loop.
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.postDelayed(refreshTask, 200);
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Pending ticks are dropped, but a tick already on the executor still posts back;
        // scheduleNextRefresh then sees attached false and stops.
        mainHandler.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    /**
     * Returns none when the map is null or lacks the key, so a missing statistic shows as none
     * rather than blank.
     */
    private String getDebugValue(Map<String, Object> debugInfo, String key) {
        if (debugInfo == null) {
            return "none";
        }
        Object value = debugInfo.get(key);
        if (value != null) {
            return value.toString();
        }
        return "none";
    }

    private void refreshDebugInfo(Map<String, Object> debugInfo) {
        // A null map leaves the previously shown values in place.
        if (debugInfo == null) {
            return;
        }

        modelText.setText(deviceModel);
        appVersionText.setText(appVersionName);
        sdkVersionText.setText(getDebugValue(debugInfo, "DEBUG_INFO_SDK_VERSION"));
        playerTypeText.setText(getDebugValue(debugInfo, "DEBUG_INFO_PLAYERTYPE"));
        urlText.setText(getDebugValue(debugInfo, "DEBUG_INFO_URL"));
        streamTypeText.setText(getDebugValue(debugInfo, "DEBUG_INFO_VIDEO_TYPE"));
        cpuMemText.setText(getDebugValue(debugInfo, "DEBUG_INFO_CPU_MEM"));
        metaText.setText(getDebugValue(debugInfo, "DEBUG_INFO_METADATA"));

        mvqText.setText(getDebugValue(debugInfo, "DEBUG_INFO_MVQ"));
        vDecText.setText(getDebugValue(debugInfo, "DEBUG_INFO_VDEC_INFO"));
        aDecText.setText(getDebugValue(debugInfo, "DEBUG_INFO_ADEC_INFO"));
        playerIdText.setText(getDebugValue(debugInfo, "DEBUG_INFO_PLAYER_ID"));
        playerStateText.setText(getDebugValue(debugInfo, "DEBUG_INFO_PLAYER_STATUS"));
        errorCodeText.setText(getDebugValue(debugInfo, "DEBUG_INFO_PLAYER_ERROR"));

        firstFrameCostText.setText(getDebugValue(debugInfo, "DEBUG_INFO_FIRST_SCREEN"));
        frozenInfoText.setText(getDebugValue(debugInfo, "DEBUG_INFO_BUFFERING"));
        cacheInfoText.setText(getDebugValue(debugInfo, "DEBUG_INFO_CACHE_INFO"));
        downloadSpeedText.setText(getDebugValue(debugInfo, "DEBUG_INFO_DOWNLOAD_SPEED"));
        downloadTypeText.setText(getDebugValue(debugInfo, "DEBUG_INFO_DOWNLOAD_TYPE"));
        seekCostText.setText(getDebugValue(debugInfo, "DEBUG_INFO_SEEK_COST"));

        requestLayout();
    }

    /**
     * set the getter for some player states
     *
     * @param debugInfoProvider the interface for getting some player states
     */
    public void setDebugInfoGetter(DebugInfoProvider debugInfoProvider) {
        // Read by the next tick on the executor thread; null stops updating the fields while the
        // loop keeps ticking.
        this.debugInfoProvider = debugInfoProvider;
    }
}
