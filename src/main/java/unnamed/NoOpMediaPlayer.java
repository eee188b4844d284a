/*
 * Media player on ListenerHost in which every override does nothing. Setters, data sources and
 * playback controls ignore their arguments and never throw the exceptions they declare. Each query
 * returns a fixed idle value. No state is kept, so start followed by isPlaying still yields false,
 * and seeking leaves the position at 0.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final public class NoOpMediaPlayer extends ListenerHost{

	/**
	 * The surface is not retained, and neither is the SurfaceHolder in setDisplay.
	 */
	@Override
	public void setSurface(final Surface surface) {
	}

	@Override
	public void setDataSource(final Context context, final Uri uri, final Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException,
			IllegalStateException {
	}

	@Override
	public void setDataSourceFd(final FileDescriptor fd, final long offset, final long length) throws IOException, IllegalArgumentException,
			IllegalStateException {
	}

	@Override
	public void setMediaKey(final String key) {
	}

	@Override
	public void setDataSource(final String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
	}

	@Override
	public long getCurrentPosition() {
		// Position and duration stay 0 because no media is ever loaded.
		return 0l;
	}

	@Override
	public long getDuration() {
		return 0l;
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public void pause() throws IllegalStateException {
	}

	/**
	 * Nothing is prepared, and no listener is notified from this class.
	 */
	@Override
	public void prepareAsync() throws IllegalStateException {
	}

	@Override
	public void release() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void seekTo(final int msec) throws IllegalStateException {
	}

	@Override
	public void seekTo(final long msec) {
	}

	@Override
	public void setAudioStreamType(final int streamtype) {
	}

	@Override
	public void setDisplay(final SurfaceHolder sh) {
	}

	@Override
	public void setScreenOnWhilePlaying(final boolean screenOn) {
	}

	@Override
	public void setVolume(final float leftVolume, final float rightVolume) {
	}

	@Override
	public void start() throws IllegalStateException {
	}

	@Override
	public void setRate( final float rate ) {

	}

	@Override
	public int getAudioSessionId() {
		// Fixed idle value; no audio session is created.
		return 0;
	}

	@Override
	public int getVideoHeight() {
		return 0;
	}

	@Override
	public int getVideoWidth() {
		return 0;
	}

	@Override
	public Map<String, Object> getMetadata() {
		// A new empty map is built on each call, so changes a caller makes to it touch nothing
		// shared.
		return new HashMap<String, Object>();
	}
}
