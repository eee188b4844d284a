/*
 * Feeds playback info and live metrics from an IjkMediaPlayer to the HUD of a RiverRunVideoView
 * obtained through a PlayerViewProvider. Polling runs on a main-looper Handler every 500 ms, but
 * only while both started and visible are true. start and setVisible(true) begin it;
 * setVisible(false), reset or a failed pass stop it. Static info is sent once per reset cycle
 * through the reported flag, while metrics go out on every pass. Log lines are buffered while the
 * HUD is hidden or no view exists, and are flushed when it is shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.meituan.ijk.media.player.IjkMediaPlayer;
import com.sankuai.meituan.riverrunplayer.statistic.PlayerInfo;
import com.sankuai.meituan.riverrunplayer.statistic.PlayerStatistics;
import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PlayerStatsReporter {

	private volatile boolean visible;
	private volatile boolean started;
	/**
	 * Guards the one-time info report. reset sets it to false so the next pass reports again.
	 */
	private volatile boolean reported;

	private final IjkMediaPlayer player;
	private volatile PlayerViewProvider playerViewProvider;
	private PlayerInfo stats = new PlayerInfo();
	private PlayerStatistics metrics = new PlayerStatistics();
	private Handler handler = new Handler(Looper.getMainLooper());

	private List<String> pendingLogs = new ArrayList<>();

	private Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			pollStats();
		}
	};

	public PlayerStatsReporter(IjkMediaPlayer player) {
		this.player = player;
	}

	private void pollStats() {
		// Clearing all callbacks ends the polling loop. Only setVisible(true) or start() starts it again.
		if (!started || !visible) {
			handler.removeCallbacksAndMessages(null);
			return;
		}
		if (!reported) {
			// report data
			try {
				this.stats.setVersion("1.1.50");
				this.stats.setResolution(player.getVideoWidth() + " * " + player.getVideoHeight());
				this.stats.setUrl(player.getStreamUrl());
				int decoder = player.getVideoDecoder();
				this.stats.setDecoder(decoder);
				// Set before reportConfig, so a missing view still counts as reported; setVisible
				// resends the info later.
				reported = true;
				reportConfig();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// report Metrics
		try {
			float fps = player.getVideoDecodeFramesPerSecond();
			float outputFps = player.getVideoOutputFramesPerSecond();
			long cacheVideo = player.getVideoCachedDuration();
			long cacheAudio = player.getAudioCachedDuration();
			long cacheVideoSize = player.getVideoCachedBytes();
			long cacheAudioSize = player.getAudioCachedBytes();
			long bitrateAudio = player.getTcpSpeed();
			long bitrate = player.getBitRate();

			this.metrics.setVideoOutputFps(outputFps);
			this.metrics.setAudioCachedBytes(cacheAudioSize);
			this.metrics.setAudioCachedDuration(cacheAudio);
			this.metrics.setVideoCachedBytes(cacheVideoSize);
			this.metrics.setVideoCachedDuration(cacheVideo);
			this.metrics.setTcpSpeed(bitrateAudio);
			this.metrics.setBitRate(bitrate);
			this.metrics.setVideoDecodeFps(fps);

			reportMetrics();
			// The next poll is scheduled only after a successful pass. If any getter throws,
			// polling stops until setVisible(true) or start().
			handler.postDelayed(pollTask, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void reportMetrics() {
		final RiverRunVideoView view = getPlayerView2();
		if (view == null) {
			return;
		}
		view.updateStatistics(this.metrics);
	}

	private void reportConfig() {
		final RiverRunVideoView view = getPlayerView2();
		if (view == null) {
			return;
		}
		view.updateInfo(this.stats);
	}

	public void logEvent(String event) {
		long t = System.currentTimeMillis();

		// Each line is the current time as HH:mm:ss:SSS, then a slash, then the event text.
		final String s = new SimpleDateFormat("HH:mm:ss:SSS").format(t) + "/" + event;

		if (!visible) {
			pendingLogs.add(s);
		} else {
			final RiverRunVideoView view = getPlayerView2();
			if (view == null) {
				pendingLogs.add(s);
			} else {
				view.addLog(s);
			}
		}
	}

	public void reset() {
		handler.removeCallbacksAndMessages(null);
		this.started = false;
		// stats and metrics stay null until restart creates new objects.
		this.stats = null;
		this.metrics = null;
		this.reported = false;
		pendingLogs.clear();
	}

	public void restart() {
		reset();
		stats = new PlayerInfo();
		metrics = new PlayerStatistics();
		final RiverRunVideoView view = getPlayerView2();
		if (view == null) {
			return;
		}
		view.clearHud();
	}

	public void setVisible(boolean visible) {
		final RiverRunVideoView view = getPlayerView2();
		if (view != null) {
			view.setHudVisible(visible);
		}
		// Buffered lines are kept if no view is available yet, and are retried on the next show.
		if (visible && !pendingLogs.isEmpty()) {
			final RiverRunVideoView view2 = getPlayerView2();
			if (view2 != null) {
				for (String event : pendingLogs) {
					view2.addLog(event);
				}
				pendingLogs.clear();
			}
		}
		if (visible && started && reported) {
			reportConfig();
		}
		// Stored before pollStats runs, because pollStats checks visible and would otherwise stop
		// at once.
		this.visible = visible;
		if (visible) {
			pollStats();
		} else {
			handler.removeCallbacksAndMessages(null);
		}
	}

	private RiverRunVideoView getPlayerView2() {
		// Returns null when no provider is set or the provider has no view, and every sender
		// checks for this.
		return playerViewProvider == null ? null : playerViewProvider.getPlayerView();
	}

	public void start() {
		this.started = true;
		if (visible) {
			// Removing pending runs first keeps a single polling chain when start is called more
			// than once.
			handler.removeCallbacks(pollTask);
			handler.post(pollTask);
		}
	}

	public interface PlayerViewProvider {
		RiverRunVideoView getPlayerView();
	}

	public void setPlayerViewProvider(PlayerViewProvider playerViewProvider) {
		this.playerViewProvider = playerViewProvider;
	}
}
