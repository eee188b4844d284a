/*
 * Samples an IjkMediaPlayer on the main looper and pushes the numbers into the HUD of whichever
 * RiverRunVideoView the provider returns. Sampling runs only while started and visible are both
 * true: setVisible(true) takes the first sample, and each successful sample reposts itself after
 * 500 ms. Stream info is read once per playback, and counters are read on every tick. Log lines
 * are timestamped and buffered while the HUD is hidden. release() clears the flags and the
 * holders; reset() also makes new holders and clears the HUD.
 */
package com.sankuai.meituan.riverrunplayer.statistic;

import android.os.Handler;
import android.os.Looper;

import com.meituan.ijk.media.player.IjkMediaPlayer;
import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 监听播放器数据报告并将其输出到hud view。
 * 统计数据的调用需要手动控制
 */
public class StatisticReporter {

    /**
     * The view is looked up on every report rather than cached, so the reporter follows a swapped
     * view.
     */
    public interface PlayerViewProvider {
        RiverRunVideoView getPlayerView();
    }

    private volatile PlayerViewProvider viewProvider;
    private final IjkMediaPlayer player;
    private PlayerInfo playerInfo = new PlayerInfo();
    private PlayerStatistics statistics = new PlayerStatistics();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These flags are volatile so that a flag written on another thread is seen by the poll
     * running on the main looper.
     */
    private volatile boolean started;
    private volatile boolean visible;
    private volatile boolean infoReported;
    /**
     * Timestamped lines wait here until setVisible(true) finds a view; release() drops them.
     */
    private List<String> pendingLogs = new ArrayList<>();

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            pollStatistics();
        }
    };

    public StatisticReporter(IjkMediaPlayer player) {
        this.player = player;
    }

    private void pollStatistics() {
        // 1. 先检查状态
        if (!started || !visible) {
            // Clearing started or visible ends polling here, at the next tick, by removing every
            // pending post on this handler.
            handler.removeCallbacksAndMessages(null);
            return;
        }

        // 2. 上报一次信息
        if (!infoReported) {
            // infoReported is set only after every getter succeeds, so a getter that throws leaves
            // it false and the next tick retries.
            try {
                playerInfo.setVersion("1.1.50");
                playerInfo.setResolution(player.getVideoWidth() + " * " + player.getVideoHeight());
                playerInfo.setUrl(player.getStreamUrl());
                int videoDecoder = player.getVideoDecoder();
                playerInfo.setDecoder(videoDecoder);
                infoReported = true;
                reportPlayerInfo();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {
            float videoDecodeFps = player.getVideoDecodeFramesPerSecond();
            float videoOutputFps = player.getVideoOutputFramesPerSecond();
            long videoCachedDuration = player.getVideoCachedDuration();
            long audioCachedDuration = player.getAudioCachedDuration();
            long videoCachedBytes = player.getVideoCachedBytes();
            long audioCachedBytes = player.getAudioCachedBytes();
            long tcpSpeed = player.getTcpSpeed();
            long bitRate = player.getBitRate();

            statistics.setVideoOutputFps(videoOutputFps);
            statistics.setAudioCachedBytes(audioCachedBytes);
            statistics.setAudioCachedDuration(audioCachedDuration);
            statistics.setVideoCachedBytes(videoCachedBytes);
            statistics.setVideoCachedDuration(videoCachedDuration);
            statistics.setTcpSpeed(tcpSpeed);
            statistics.setBitRate(bitRate);
            statistics.setVideoDecodeFps(videoDecodeFps);

            reportStatistics();

            // The task is reposted only when sampling succeeds. After an exception the chain stops
            // until setVisible(true) calls pollStatistics again.
            handler.postDelayed(pollTask, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        // 暂停但是不清除hudview的选择
        this.release();
        // release() nulls both holders, so they are replaced here before anything reads them.
        // visible is left as it was, which keeps the HUD choice.
        this.playerInfo = new PlayerInfo();
        this.statistics = new PlayerStatistics();
        if (getPlayerView2() != null) {
            getPlayerView2().clearHud();
        }
    }

    public void release() {
        // 应该销毁PlayerStatistics了
        handler.removeCallbacksAndMessages(null);
        this.started = false;
        this.playerInfo = null;
        this.statistics = null;
        this.infoReported = false;
        this.pendingLogs.clear();
    }

    public void start() {
        this.started = true;
    }

    /**
     * 展示hud view
     *
     * @param show 是否显示
     */
    public void setVisible(boolean show) {
        // The HUD must be added before the flush and the info report, because the view drops log
        // lines and updates while its HUD is not shown.
        if (getPlayerView2() != null) {
            // 直接显示/隐藏
            getPlayerView2().setHudVisible(show);
        }

        if (show && !pendingLogs.isEmpty() && getPlayerView2() != null) {
            for (String s : pendingLogs) {
                getPlayerView2().addLog(s);
            }
            pendingLogs.clear();
        }

        // 可以保证之前缓存住的信息一定可以上报
        if (show && started && infoReported) {
            // A new or freshly cleared HUD has no rows yet, so the info read on an earlier tick is
            // sent again.
            reportPlayerInfo();
        }

        this.visible = show;
        if (this.visible) {
            // Takes a sample at once rather than after the first 500 ms delay.
            pollStatistics();
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void reportStatistics() {
        if (getPlayerView2() == null) return;
        getPlayerView2().updateStatistics(statistics);
    }

    private void reportPlayerInfo() {
        if (getPlayerView2() == null) return;
        getPlayerView2().updateInfo(playerInfo);
    }

    public void setPlayerViewProvider(PlayerViewProvider viewProvider) {
        this.viewProvider = viewProvider;
    }

    private RiverRunVideoView getPlayerView2() {
        return viewProvider == null ? null : viewProvider.getPlayerView();
    }

    public void addLog(String l) {
        long now = System.currentTimeMillis();
        // The time goes before a "/", and HudPresenter splits on that "/" to fill its time and
        // text columns, for example "12:03:07:045/prepared".
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss:SSS");
        String time = formatter.format(now);
        String log = time + "/" + l;
        // Lines added while the HUD is hidden, or while there is no view, wait in pendingLogs.
        if (visible && getPlayerView2() != null) {
            getPlayerView2().addLog(log);
        } else {
            pendingLogs.add(log);
        }
    }
}
