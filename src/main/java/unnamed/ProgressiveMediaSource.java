package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

/**
 * Provides a single {@link ProgressiveMediaPeriod} that loads the media at a {@link Uri}.
 */
public final class ProgressiveMediaSource implements MediaSource, ProgressiveMediaPeriod.Listener {

	/**
	 * Listener for load errors.
	 */
	public interface ErrorListener {

		/**
		 * Called when an error occurs loading media data.
		 */
		void onLoadError(IOException error);

	}

	/**
	 * Serves exactly one period and reports a single-window timeline, which starts with an unknown
	 * duration.
	 */
	private final DataSource2.DataSourceFactory dataSourceFactory;
	private final int minLoadableRetryCount;
	private final ExtractorsFactory extractorsProvider;
	private final Uri uri;
	private final Handler eventHandler;
	private final ErrorListener eventListener;
	private final String customCacheKey;
	private final com.google.android.exoplayer2.i.b period;

	private final int continueLoadingCheckIntervalBytes;

	private long timelineDurationUs;
	private boolean timelineIsLive;

	private MediaSource.Listener sourceInfoListener;

	/**
	 * @param uri The {@link Uri} of the media stream.
	 * @param dataSourceFactory The factory to create data sources.
	 * @param extractorsProvider The {@link ExtractorsFactory} for the period.
	 * @param eventHandler A handler for events.
	 * @param eventListener A listener of events.
	 */
	public ProgressiveMediaSource(Uri uri, DataSource2.DataSourceFactory dataSourceFactory,
			ExtractorsFactory extractorsProvider, Handler eventHandler, ErrorListener eventListener) {
		this(uri, dataSourceFactory, extractorsProvider, eventHandler, eventListener, null);
	}

	/**
	 * @param uri The {@link Uri} of the media stream.
	 * @param dataSourceFactory The factory to create data sources.
	 * @param extractorsProvider The {@link ExtractorsFactory} for the period.
	 * @param eventHandler A handler for events.
	 * @param eventListener A listener of events.
	 * @param customCacheKey A custom key that may be used for cache indexing.
	 */
	public ProgressiveMediaSource(Uri uri, DataSource2.DataSourceFactory dataSourceFactory,
								  ExtractorsFactory extractorsProvider, Handler eventHandler, ErrorListener eventListener,
								  String customCacheKey) {
		// Defaults: retry count -1 and a continue-loading check every 1048576 bytes (1 MiB).
		this(
				uri,
				dataSourceFactory,
				extractorsProvider,
				-1,
				eventHandler,
				eventListener,
				customCacheKey,
				1048576);
	}

	/**
	 * @param uri The {@link Uri} of the media stream.
	 * @param dataSourceFactory The factory to create data sources.
	 * @param extractorsProvider The {@link ExtractorsFactory} for the period.
	 * @param minLoadableRetryCount The minimum number of times to retry if a loading
	 *            error occurs.
	 * @param eventHandler A handler for events.
	 * @param eventListener A {@link ErrorListener} to receive events.
	 * @param customCacheKey A custom key that may be used for cache indexing.
	 * @param continueLoadingCheckIntervalBytes The loading check interval in bytes.
	 */
	public ProgressiveMediaSource(
			Uri uri,
			DataSource2.DataSourceFactory dataSourceFactory,
			ExtractorsFactory extractorsProvider,
			int minLoadableRetryCount,
			Handler eventHandler,
			ErrorListener eventListener,
			String customCacheKey,
			int continueLoadingCheckIntervalBytes) {
		this.uri = uri;
		this.dataSourceFactory = dataSourceFactory;
		this.extractorsProvider = extractorsProvider;
		this.minLoadableRetryCount = minLoadableRetryCount;
		this.eventHandler = eventHandler;
		this.eventListener = eventListener;
		this.customCacheKey = customCacheKey;
		this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
		this.period = new com.google.android.exoplayer2.i.b();
	}


	private void notifySourceInfo(long timelineDurationUs, boolean timelineIsLive) {
		this.timelineDurationUs = timelineDurationUs;
		this.timelineIsLive = timelineIsLive;
		// Requires prepareSource to have set the listener. After releaseSource clears it, any
		// refresh fails until prepareSource runs again.
		sourceInfoListener.onSourceInfoRefreshed(new SingleWindowTimeline(
				this.timelineDurationUs, this.timelineIsLive), null);
	}

	/**
	 *
	 * @param player The player for this source.
	 * @param isTopLevelSource Whether this source is the top-level source of a composite source.
	 * @param listener A listener to receive timeline refreshes.
	 */
	@Override
	public void prepareSource(com.google.android.exoplayer2.a player, boolean isTopLevelSource,
			MediaSource.Listener listener) {
		sourceInfoListener = listener;
		// The duration is unknown until the period reads it and calls back through
		// onSourceInfoRefreshed.
		notifySourceInfo(-9223372036854775807L, false);
	}

	@Override
	public void maybeThrowSourceInfoRefreshError() throws IOException {
		// Do nothing.
	}

	/**
	 * Creates the media period for the given id.
	 *
	 * @param id The identifier of the period.
	 * @param allocator The allocator passed to the period.
	 */
	@Override
	public MediaPeriodHandle createPeriod(MediaPeriodId id, ItemStack allocator) {
		// Only period index 0 exists. Any other id fails the argument check.
		Preconditions2.checkArgument(id.periodIndex == 0);
		// Each period gets its own data source and extractors. Passing this makes the period
		// report its duration back here.
		return new ProgressiveMediaPeriod(
				uri,
				dataSourceFactory.createDataSource(),
				extractorsProvider.createExtractors(),
				minLoadableRetryCount,
				eventHandler,
				eventListener,
				this,
				allocator,
				customCacheKey,
				continueLoadingCheckIntervalBytes);
	}

	@Override
	public void onSourceInfoRefreshed(long durationUs, boolean isLive) {
		// If we already have the duration from a previous source info refresh, use it.
		durationUs = durationUs == -9223372036854775807L ? timelineDurationUs : durationUs;
		// Example: with a stored 10000000 us duration, a later unknown report maps to 10000000,
		// matches, and sends nothing.
		if (timelineDurationUs == durationUs && timelineIsLive == isLive) {
			// Suppress no-op source info changes.
			return;
		}
		if (timelineDurationUs != -9223372036854775807L && durationUs == -9223372036854775807L) {
			// Suppress changes back to an unknown duration.
			return;
		}
		notifySourceInfo(durationUs, isLive);
	}


	@Override
	public void releasePeriod(MediaPeriodHandle mediaPeriod) {
		((ProgressiveMediaPeriod) mediaPeriod).release();
	}

	@Override
	public void releaseSource() {
		// Only the listener is dropped here. Periods are released separately through
		// releasePeriod.
		sourceInfoListener = null;
	}

}
