package unnamed;

import android.media.MediaFormat;
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSource;

/**
 * Common playback interface. seekTo takes its position in milliseconds.
 */
public interface PlayerBackend {

	/**
	 * Sets the data source of {@code dataSource} to use.
	 */
	void setDataSource(DataSource dataSource);

	void setBufferSize(long size);

	void prepare();

	boolean isPlaying();

	void pause();

	void seekTo(long timeMs);

	void release();

	boolean isPaused();

	MediaFormat getFormat();

	long getDuration();
}
